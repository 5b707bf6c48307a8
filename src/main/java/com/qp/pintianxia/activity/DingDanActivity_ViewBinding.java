/*
 * Sets DingDanActivity's title bar, tab layout and pager from the given root, and nulls them on
 * unbind. No listeners are attached, so unbind has no views of its own to release.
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

/**
 * Butter Knife binding for the title bar, the tabs and the pager; no clicks.
 */
public class DingDanActivity_ViewBinding implements Unbinder {
  private DingDanActivity target;

  @UiThread
  public DingDanActivity_ViewBinding(DingDanActivity target) {
    // The decor view is the search root, so the layout must be set beforehand.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DingDanActivity_ViewBinding(DingDanActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DingDanActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tablayout = null;
    target.viewPager = null;
  }
}
