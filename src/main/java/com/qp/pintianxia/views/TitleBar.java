/*
 * Builds itself in code from the layout's android:text: a left box holding a "<" glyph, and a
 * title centred in the whole bar. The left box has no click handling here, so callers get it with
 * getLlLeft and attach their own listener. setTitle replaces the title text later.
 */
package com.qp.pintianxia.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Title bar: a back area on the left and a centred title (android:text in the layout, or setTitle).
 */
public class TitleBar extends RelativeLayout {
    private LinearLayout llLeft;
    private TextView textTitle;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads only android:text; the array is recycled right after the one read, as TypedArray
        // requires.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        CharSequence title = a.getText(0);
        a.recycle();
        // 12 dp in pixels. At density 2.0 this gives 24 px, so the minimum height below is 96 px,
        // which is 48 dp.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setBackgroundColor(Color.WHITE);
        setMinimumHeight(pad * 4);

        llLeft = new LinearLayout(context);
        llLeft.setGravity(Gravity.CENTER_VERTICAL);
        // Horizontal padding only, so the box's tap area is the glyph plus 12 dp on each side,
        // over the full bar height.
        llLeft.setPadding(pad, 0, pad, 0);
        TextView back = new TextView(context);
        back.setText("<");
        back.setTextColor(Color.BLACK);
        // setTextSize(float) takes sp, so both sizes follow the user's font scale.
        back.setTextSize(20);
        llLeft.addView(back);
        addView(llLeft, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        textTitle = new TextView(context);
        textTitle.setTextColor(Color.BLACK);
        textTitle.setTextSize(17);
        textTitle.setText(title);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centred on the whole bar rather than the space right of the back area, so the title
        // stays at mid-width whatever the back area's width.
        lp.addRule(CENTER_IN_PARENT);
        addView(textTitle, lp);
    }

    public LinearLayout getLlLeft() {
        return llLeft;
    }

    public void setTitle(String title) {
        textTitle.setText(title);
    }
}
