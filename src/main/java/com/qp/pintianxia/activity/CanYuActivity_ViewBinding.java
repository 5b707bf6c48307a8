/*
 * Finds CanYuActivity's title bar, tab layout and view pager under a source view and assigns them
 * to its fields. No click listeners are set, so unbind only nulls those fields.
 */
package com.qp.pintianxia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.qp.pintianxia.R;
import com.qp.pintianxia.views.TitleBar;

public class CanYuActivity_ViewBinding implements Unbinder {
  private CanYuActivity target;

  @UiThread
  public CanYuActivity_ViewBinding(CanYuActivity target) {
    // When only an activity is given, its window's decor view is the root searched for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CanYuActivity_ViewBinding(CanYuActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CanYuActivity target = this.target;
    // A second unbind throws. target is cleared before the fields so the check catches any repeat
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tablayout = null;
    target.viewPager = null;
  }
}
