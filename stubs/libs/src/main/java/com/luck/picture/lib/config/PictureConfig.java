// Stand-in for PictureSelector 2.2 (com.luck.picture.lib, not served by any registry here): only what this app calls.
package com.luck.picture.lib.config;

/**
 * Request code and selection modes.
 */
public final class PictureConfig {
    public static final int SINGLE = 1;
    public static final int CHOOSE_REQUEST = 188;
}
