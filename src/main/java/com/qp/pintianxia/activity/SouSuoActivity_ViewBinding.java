/*
 * Binds SouSuoActivity's edMessage and refreshLayout fields by ID and sends clicks on the titilbar
 * and pay views to onViewClicked; unbind clears the fields and listeners. The two click views get
 * no field on the activity, so this class keeps them itself for unbind.
 */
package com.qp.pintianxia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qp.pintianxia.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SouSuoActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, so a second call can be detected.
   */
  private SouSuoActivity target;

  /**
   * Held only so unbind can take the listeners off these views.
   */
  private View titilbarView;
  private View payView;

  @UiThread
  public SouSuoActivity_ViewBinding(SouSuoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SouSuoActivity_ViewBinding(final SouSuoActivity target, View source) {
    this.target = target;

    View view;
    target.edMessage = Utils.findRequiredViewAsType(source, R.id.ed_message, "field 'edMessage'", EditText.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // A required lookup; its message names only the method because this view has no field.
    view = Utils.findRequiredView(source, R.id.titilbar, "method 'onViewClicked'");
    titilbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay, "method 'onViewClicked'");
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SouSuoActivity target = this.target;
    // A second unbind throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edMessage = null;
    target.refreshLayout = null;

    // Removing the listeners drops the views' references to the activity held through the
    // listeners.
    titilbarView.setOnClickListener(null);
    titilbarView = null;
    payView.setOnClickListener(null);
    payView = null;
  }
}
