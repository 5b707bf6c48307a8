// Stand-in for BottomBarLayout (com.chaychan.library, not served by any registry here): only what this app calls.
package com.chaychan.library;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Its child views are the items: tapping item i selects page i; the current item is setSelected(true).
 */
public class BottomBarLayout extends LinearLayout {

    public BottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(final ViewPager viewPager) {
        if (viewPager.getAdapter() == null || viewPager.getAdapter().getCount() != getChildCount()) {
            throw new IllegalStateException("The item count must equal the page count");
        }
        for (int i = 0; i < getChildCount(); i++) {
            final int page = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(page, false);
                }
            });
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }
}
