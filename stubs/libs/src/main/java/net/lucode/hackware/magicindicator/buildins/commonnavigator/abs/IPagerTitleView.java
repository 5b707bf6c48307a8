// Stand-in for MagicIndicator (net.lucode.hackware, not served by any registry here): only what this app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * A title view; the selected one gets View.setSelected(true).
 */
public interface IPagerTitleView {
}
