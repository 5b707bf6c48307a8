// Stand-in for MagicIndicator (net.lucode.hackware, not served by any registry here): only what this app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.ViewGroup;

/**
 * Marks the selected title among the given row of titles.
 */
public interface IPagerIndicator {
    void onPageSelected(ViewGroup titles, int position);
}
