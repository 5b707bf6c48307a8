/*
 * Fills CityActivity's title bar and six input fields from the given root, and forwards taps on
 * the pay view to onViewClicked. unbind nulls those fields, removes the listener, and throws if
 * the bindings were already cleared.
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
import com.qp.pintianxia.views.TitleBar;

/**
 * Butter Knife binding for the address form. It sets seven fields and routes pay clicks to
 * onViewClicked.
 */
public class CityActivity_ViewBinding implements Unbinder {
  private CityActivity target;

  /**
   * This is the pay view. It is kept here so unbind can remove its listener, since the activity
   * holds no field for it.
   */
  private View view2131231026;

  @UiThread
  public CityActivity_ViewBinding(CityActivity target) {
    // Without an explicit root, the decor view is searched, so setContentView must already have
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityActivity_ViewBinding(final CityActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    target.edProvince = Utils.findRequiredViewAsType(source, R.id.ed_province, "field 'edProvince'", EditText.class);
    target.edCity = Utils.findRequiredViewAsType(source, R.id.ed_city, "field 'edCity'", EditText.class);
    target.edArea = Utils.findRequiredViewAsType(source, R.id.ed_area, "field 'edArea'", EditText.class);
    target.edRemarks = Utils.findRequiredViewAsType(source, R.id.ed_remarks, "field 'edRemarks'", EditText.class);
    // The pay view is looked up but not cast, since only its click is used.
    view = Utils.findRequiredView(source, R.id.pay, "method 'onViewClicked'");
    view2131231026 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is dropped because the activity's handler takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CityActivity target = this.target;
    // A repeated unbind throws rather than touching the cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.edName = null;
    target.edPhone = null;
    target.edProvince = null;
    target.edCity = null;
    target.edArea = null;
    target.edRemarks = null;

    view2131231026.setOnClickListener(null);
    view2131231026 = null;
  }
}
