// Stand-in for Banner 1.4 (com.youth.banner, not served by any registry here): only what this app calls.
package com.youth.banner.listener;

/**
 * Told the position of a tapped page.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
