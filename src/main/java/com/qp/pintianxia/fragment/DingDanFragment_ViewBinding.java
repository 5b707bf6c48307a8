/*
 * Connects DingDanFragment's refreshLayout field to the view with that id under the given root,
 * and clears it on unbind. The constructor must run after the fragment's layout exists, and unbind
 * works once.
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
 * ButterKnife binding for DingDanFragment: its refresh layout only.
 */
public class DingDanFragment_ViewBinding implements Unbinder {
  private DingDanFragment target;

  @UiThread
  public DingDanFragment_ViewBinding(DingDanFragment target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is missing under source or the view is not a
    // SmartRefreshLayout.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DingDanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind fail at the check above instead of silently
    // running again.
    this.target = null;

    target.refreshLayout = null;
  }
}
