/*
 * Connects WanChengFragment's refreshLayout field to the view with that id under the given root,
 * and clears it on unbind. Binding needs the inflated layout, and unbind may run only once.
 */
package com.qp.pintianxia.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qp.pintianxia.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * ButterKnife binding for WanChengFragment: its refresh layout only.
 */
public class WanChengFragment_ViewBinding implements Unbinder {
  private WanChengFragment target;

  @UiThread
  public WanChengFragment_ViewBinding(WanChengFragment target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is absent under source or the view is not a
    // SmartRefreshLayout.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WanChengFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target cleared, a second unbind throws at the check above.
    this.target = null;

    target.refreshLayout = null;
  }
}
