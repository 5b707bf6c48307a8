// Stand-in for MagicIndicator (net.lucode.hackware, not served by any registry here): only what this app calls.
package net.lucode.hackware.magicindicator.abs;

/**
 * The view a MagicIndicator shows; told which page is selected.
 */
public interface IPagerNavigator {
    void onPageSelected(int position);
}
