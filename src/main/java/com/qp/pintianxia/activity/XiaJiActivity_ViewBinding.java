/*
 * Looks up XiaJiActivity's views and stores them in its fields, then releases them. The
 * one-argument constructor searches the window's decor view. Each lookup fails if the id is
 * missing or has another type, and its message names the field. unbind() nulls the same four
 * fields and may run only once.
 */
package com.qp.pintianxia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qp.pintianxia.R;
import com.qp.pintianxia.views.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class XiaJiActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(), which marks this binding as released.
   */
  private XiaJiActivity target;

  @UiThread
  public XiaJiActivity_ViewBinding(XiaJiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XiaJiActivity_ViewBinding(XiaJiActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.textNum = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'textNum'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XiaJiActivity target = this.target;
    // A second unbind() finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.textName = null;
    target.textNum = null;
    target.refreshLayout = null;
  }
}
