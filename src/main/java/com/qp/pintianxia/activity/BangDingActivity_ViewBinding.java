/*
 * Connects BangDingActivity's title bar, four input fields and pay button to views found under a
 * source view, routes pay clicks to onViewClicked, and reverses all of it in unbind. Each lookup
 * is required, so a layout lacking any of these ids fails when the binding is built.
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

public class BangDingActivity_ViewBinding implements Unbinder {
  private BangDingActivity target;

  /**
   * Holds the pay view so unbind can clear the click listener set on it.
   */
  private View view2131231026;

  @UiThread
  public BangDingActivity_ViewBinding(BangDingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BangDingActivity_ViewBinding(final BangDingActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
    target.edBankNum = Utils.findRequiredViewAsType(source, R.id.ed_bank_num, "field 'edBankNum'", EditText.class);
    target.edBankName = Utils.findRequiredViewAsType(source, R.id.ed_bank_name, "field 'edBankName'", EditText.class);
    // The pay view is looked up once and used both as the pay field, cast to TextView, and as the
    // click source.
    view = Utils.findRequiredView(source, R.id.pay, "field 'pay' and method 'onViewClicked'");
    target.pay = Utils.castView(view, R.id.pay, "field 'pay'", TextView.class);
    view2131231026 = view;
    // Debounced so a quick double tap calls onViewClicked once rather than sending the request
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.edBankZhihang = Utils.findRequiredViewAsType(source, R.id.ed_bank_zhihang, "field 'edBankZhihang'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BangDingActivity target = this.target;
    // Unbinding twice throws. target is cleared first so later calls see null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All six view fields are nulled so the activity keeps no view references after unbind.
    target.title = null;
    target.edName = null;
    target.edBankNum = null;
    target.edBankName = null;
    target.pay = null;
    target.edBankZhihang = null;

    view2131231026.setOnClickListener(null);
    view2131231026 = null;
  }
}
