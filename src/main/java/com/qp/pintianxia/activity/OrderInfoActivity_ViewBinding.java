/*
 * Connects an OrderInfoActivity to its layout: each bound field is looked up by id in the source
 * view, checked against its declared type and assigned, and the pay view gets a debounced click
 * listener that calls onViewClicked. unbind reverses this by clearing every field and the
 * listener, and it may run only once.
 */
package com.qp.pintianxia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qp.pintianxia.R;
import com.qp.pintianxia.views.TitleBar;
import com.youth.banner.Banner;

public class OrderInfoActivity_ViewBinding implements Unbinder {
  private OrderInfoActivity target;

  /**
   * Kept so unbind can remove the click listener from the pay view.
   */
  private View view2131231026;

  @UiThread
  public OrderInfoActivity_ViewBinding(OrderInfoActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderInfoActivity_ViewBinding(final OrderInfoActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type fails here, with the quoted field name in the
    // error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.textMoney = Utils.findRequiredViewAsType(source, R.id.text_money, "field 'textMoney'", TextView.class);
    target.textNum = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'textNum'", TextView.class);
    target.textGuize = Utils.findRequiredViewAsType(source, R.id.text_guize, "field 'textGuize'", TextView.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
    target.textPin = Utils.findRequiredViewAsType(source, R.id.text_pin, "field 'textPin'", TextView.class);
    target.llPin = Utils.findRequiredViewAsType(source, R.id.ll_pin, "field 'llPin'", LinearLayout.class);
    target.textPinnum = Utils.findRequiredViewAsType(source, R.id.text_pinnum, "field 'textPinnum'", TextView.class);
    target.textPinnumber = Utils.findRequiredViewAsType(source, R.id.text_pinnumber, "field 'textPinnumber'", TextView.class);
    target.textCanshu = Utils.findRequiredViewAsType(source, R.id.text_canshu, "field 'textCanshu'", TextView.class);
    target.llCanshu = Utils.findRequiredViewAsType(source, R.id.ll_canshu, "field 'llCanshu'", LinearLayout.class);
    target.mainBanner = Utils.findRequiredViewAsType(source, R.id.main_banner, "field 'mainBanner'", Banner.class);
    target.textTunumber = Utils.findRequiredViewAsType(source, R.id.text_tunumber, "field 'textTunumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pay, "method 'onViewClicked'");
    view2131231026 = view;
    // The debouncing listener drops repeated taps that arrive in quick succession, so a double tap
    // does not open two popups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderInfoActivity target = this.target;
    // A second unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.textName = null;
    target.textMoney = null;
    target.textNum = null;
    target.textGuize = null;
    target.recyclerView1 = null;
    target.textPin = null;
    target.llPin = null;
    target.textPinnum = null;
    target.textPinnumber = null;
    target.textCanshu = null;
    target.llCanshu = null;
    target.mainBanner = null;
    target.textTunumber = null;

    view2131231026.setOnClickListener(null);
    view2131231026 = null;
  }
}
