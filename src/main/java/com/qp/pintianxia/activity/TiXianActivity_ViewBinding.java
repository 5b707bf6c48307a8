/*
 * Looks up TiXianActivity's title bar, money input and four text labels in a given root view,
 * stores them in the activity's fields, and wires the pay view to the activity's onViewClicked.
 * Unbind undoes both steps. The binding keeps the activity and the pay view so unbind can clear
 * them later.
 */
package com.qp.pintianxia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qp.pintianxia.R;
import com.qp.pintianxia.views.TitleBar;

/**
 * Binds TiXianActivity's views and its pay button click; unbind releases them. Call it once per
 * binding.
 */
public class TiXianActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value marks the binding as already
     * released.
     */
    private TiXianActivity target;

    private View view2131231031;

    @UiThread
    public TiXianActivity_ViewBinding(TiXianActivity target) {
        // Uses the window's decor view as the search root, so every bound id must exist in the
        // activity's inflated layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TiXianActivity_ViewBinding(final TiXianActivity target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
        target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
        target.textNumber = Utils.findRequiredViewAsType(source, R.id.text_number, "field 'textNumber'", TextView.class);
        target.edMoney = Utils.findRequiredViewAsType(source, R.id.ed_money, "field 'edMoney'", EditText.class);
        target.textBanle = Utils.findRequiredViewAsType(source, R.id.text_banle, "field 'textBanle'", TextView.class);
        target.textFree = Utils.findRequiredViewAsType(source, R.id.text_free, "field 'textFree'", TextView.class);
        // Kept in a field only so unbind can remove the listener. The debounced listener drops
        // clicks that arrive while an earlier one is still being debounced.
        view2131231031 = Utils.findRequiredView(source, R.id.pay, "method 'onViewClicked'");
        view2131231031.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TiXianActivity target = this.target;
        // A second unbind fails here instead of touching fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.textName = null;
        target.textNumber = null;
        target.edMoney = null;
        target.textBanle = null;
        target.textFree = null;

        // Removing the listener drops the anonymous class's hold on the activity, so the pay view
        // no longer references it.
        view2131231031.setOnClickListener(null);
        view2131231031 = null;
    }
}
