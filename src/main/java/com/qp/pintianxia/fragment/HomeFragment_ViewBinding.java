/*
 * Connects a HomeFragment to its inflated layout. The constructor finds the banner, tab bar, pager
 * and marquee views in the source view and stores them in the fragment's fields. It also makes the
 * search icon call the fragment's onViewClicked. unbind reverses all of this and may run only once
 * for each binding.
 */
package com.qp.pintianxia.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qp.pintianxia.R;
import com.qp.pintianxia.views.MarqueeView;
import com.youth.banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Holds the search icon so unbind can detach its listener, because the fragment keeps no field
   * for that view.
   */
  private View view7f0902ae;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // These lookups are required, so a layout that lacks one of these ids fails at bind time
    // instead of leaving a null field.
    target.mainBanner = Utils.findRequiredViewAsType(source, R.id.main_banner, "field 'mainBanner'", Banner.class);
    target.tabBar = Utils.findRequiredViewAsType(source, R.id.tabBar, "field 'tabBar'", MagicIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.textGundong = Utils.findRequiredViewAsType(source, R.id.text_gundong, "field 'textGundong'", MarqueeView.class);
    view = Utils.findRequiredView(source, R.id.image_sousuo, "method 'onViewClicked'");
    view7f0902ae = view;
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
    HomeFragment target = this.target;
    // A second unbind finds target already cleared and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainBanner = null;
    target.tabBar = null;
    target.viewpager = null;
    target.textGundong = null;

    // Removing the listener stops the icon from calling into a fragment whose views are gone.
    view7f0902ae.setOnClickListener(null);
    view7f0902ae = null;
  }
}
