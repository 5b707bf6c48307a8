/*
 * Looks up TuiGuangActivity's title bar and poster image by id under a root view, casts each to
 * its field type and stores it in the activity. Unbind nulls both fields and drops the target, so
 * a second unbind throws.
 */
package com.qp.pintianxia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qp.pintianxia.R;
import com.qp.pintianxia.views.TitleBar;

/**
 * Butter Knife binding for the title bar and the poster image; no clicks.
 */
public class TuiGuangActivity_ViewBinding implements Unbinder {
  private TuiGuangActivity target;

  @UiThread
  public TuiGuangActivity_ViewBinding(TuiGuangActivity target) {
    // With no root given, the window's decor view is searched, so the layout must already be set,
    // as BaseActivity.onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TuiGuangActivity_ViewBinding(TuiGuangActivity target, View source) {
    this.target = target;

    // The quoted field name goes into the error raised when the id is absent or the view has
    // another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
    target.imageHaibao = Utils.findRequiredViewAsType(source, R.id.image_haibao, "field 'imageHaibao'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuiGuangActivity target = this.target;
    // The target is cleared first, so any later call fails this check instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.imageHaibao = null;
  }
}
