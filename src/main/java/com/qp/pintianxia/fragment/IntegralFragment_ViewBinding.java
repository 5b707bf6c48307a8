/*
 * Ties IntegralFragment's bound fields to its layout. Clicks on the detail text and the search
 * icon go to onViewClicked(View) with the clicked view, so the fragment can switch on its id.
 * unbind clears the fields and listeners and throws if called twice.
 */
package com.qp.pintianxia.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qp.pintianxia.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IntegralFragment_ViewBinding implements Unbinder {
  private IntegralFragment target;

  /**
   * These two fields keep the clickable views so unbind can detach their listeners.
   */
  private View view7f0901bf;

  private View view7f0900a8;

  @UiThread
  public IntegralFragment_ViewBinding(final IntegralFragment target, View source) {
    this.target = target;

    View view;
    target.textNumber = Utils.findRequiredViewAsType(source, R.id.text_number, "field 'textNumber'", TextView.class);
    // text_mingxi is both a field and a click target. It is found once as a plain View and then
    // cast, so the field and the listener share the same reference.
    view = Utils.findRequiredView(source, R.id.text_mingxi, "field 'textMingxi' and method 'onViewClicked'");
    target.textMingxi = Utils.castView(view, R.id.text_mingxi, "field 'textMingxi'", TextView.class);
    view7f0901bf = view;
    // The debouncing listener filters rapid repeated clicks before calling the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The search icon has no field in the fragment. It is found only to attach the listener.
    view = Utils.findRequiredView(source, R.id.image_sousuo, "method 'onViewClicked'");
    view7f0900a8 = view;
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
    IntegralFragment target = this.target;
    // A second unbind finds target already null and fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textNumber = null;
    target.textMingxi = null;
    target.recyclerView1 = null;
    target.refreshLayout = null;

    // Detaching the listeners stops the views from calling into a fragment whose bindings are
    // cleared.
    view7f0901bf.setOnClickListener(null);
    view7f0901bf = null;
    view7f0900a8.setOnClickListener(null);
    view7f0900a8 = null;
  }
}
