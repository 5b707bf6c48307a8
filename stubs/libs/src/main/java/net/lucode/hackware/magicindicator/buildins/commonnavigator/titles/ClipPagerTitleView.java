// Stand-in for MagicIndicator (net.lucode.hackware, not served by any registry here): only what this app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * A title text: textColor normally, clipColor while selected.
 */
public class ClipPagerTitleView extends TextView implements IPagerTitleView {
    private int textColor;
    private int clipColor;

    public ClipPagerTitleView(Context context) {
        super(context);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        setGravity(Gravity.CENTER);
        textColor = clipColor = getCurrentTextColor();
    }

    @Override
    public void setTextColor(int color) {
        textColor = color;
        applyColors();
    }

    public void setClipColor(int color) {
        clipColor = color;
        applyColors();
    }

    /**
     * Colours switch whole on selection; the real view clips clipColor text across the title as a
     * swipe progresses.
     */
    private void applyColors() {
        setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}}, new int[]{clipColor, textColor}));
    }
}
