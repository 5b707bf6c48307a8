/*
 * Binds ChongZhiActivity's title bar, two text views and amount field from the given root, and
 * sends taps on the ll_all and pay views to its onViewClicked, passing along the tapped view.
 * unbind clears those fields and detaches both listeners, and it can run only once per binding.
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
 * ButterKnife binding for ChongZhiActivity: its fields and the two click handlers.
 */
public class ChongZhiActivity_ViewBinding implements Unbinder {
  private ChongZhiActivity target;

  /**
   * The activity keeps no field for ll_all or pay, so this reference and viewPay are how unbind
   * reaches those views to remove their listeners.
   */
  private View viewLlAll;

  private View viewPay;

  @UiThread
  public ChongZhiActivity_ViewBinding(ChongZhiActivity target) {
    // With no root given, lookups search the window's decor view, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChongZhiActivity_ViewBinding(final ChongZhiActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.textXiane = Utils.findRequiredViewAsType(source, R.id.text_xiane, "field 'textXiane'", TextView.class);
    target.edMoney = Utils.findRequiredViewAsType(source, R.id.ed_money, "field 'edMoney'", EditText.class);
    // findRequiredView fails, rather than returning null, when the id is absent; the description
    // string names what needed it.
    view = Utils.findRequiredView(source, R.id.ll_all, "method 'onViewClicked'");
    viewLlAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay, "method 'onViewClicked'");
    viewPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChongZhiActivity target = this.target;
    // A second call finds target already null and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.textName = null;
    target.textXiane = null;
    target.edMoney = null;

    viewLlAll.setOnClickListener(null);
    viewLlAll = null;
    viewPay.setOnClickListener(null);
    viewPay = null;
  }
}
