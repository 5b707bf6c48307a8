// Stand-in for Banner 1.4 (com.youth.banner, not served by any registry here): only what this app calls.
package com.youth.banner;

/**
 * Indicator gravity values.
 */
public class BannerConfig {
    public static final int CENTER = 6;
}
