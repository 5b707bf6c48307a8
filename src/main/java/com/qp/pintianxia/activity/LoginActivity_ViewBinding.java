/*
 * Finds the login screen's views in a source view, stores thirteen of them in the target
 * activity's fields, and routes clicks on five of them to the activity's single onViewClicked
 * method. Each lookup is required, so Utils throws if an id is missing or a view has the wrong
 * type. That means the layout must be in place before construction. unbind undoes the work: it
 * nulls each field set here, detaches each listener, and throws if it is called a second time.
 */
package com.qp.pintianxia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qp.pintianxia.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; the null is how a repeated unbind call is detected.
   */
  private LoginActivity target;

  /**
   * This and the four fields below hold the clickable views only so unbind can remove their
   * listeners.
   */
  private View view7f090078;

  private View view7f090095;

  private View view7f09006a;

  private View view7f090288;

  private View view7f09012b;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the raw view so it can be cast into a field, kept
    // for unbind and given a listener.
    View view;
    target.textMima = Utils.findRequiredViewAsType(source, R.id.text_mima, "field 'textMima'", TextView.class);
    target.viewMima = Utils.findRequiredView(source, R.id.view_mima, "field 'viewMima'");
    target.textDuanxin = Utils.findRequiredViewAsType(source, R.id.text_duanxin, "field 'textDuanxin'", TextView.class);
    target.viewDuanxin = Utils.findRequiredView(source, R.id.view_duanxin, "field 'viewDuanxin'");
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    target.edMimaNumber = Utils.findRequiredViewAsType(source, R.id.ed_mima_number, "field 'edMimaNumber'", EditText.class);
    target.llMimaNumber = Utils.findRequiredViewAsType(source, R.id.ll_mima_number, "field 'llMimaNumber'", LinearLayout.class);
    target.edDuanxinNumber = Utils.findRequiredViewAsType(source, R.id.ed_duanxin_number, "field 'edDuanxinNumber'", EditText.class);
    // The description names both the field and the method, so a lookup failure reports both uses
    // of the view.
    view = Utils.findRequiredView(source, R.id.text_duanxin_ma, "field 'textDuanxinMa' and method 'onViewClicked'");
    target.textDuanxinMa = Utils.castView(view, R.id.text_duanxin_ma, "field 'textDuanxinMa'", TextView.class);
    view7f090288 = view;
    // The debouncing listener drops extra taps that arrive before an earlier click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same handler, so onViewClicked must tell the sources apart
        // by the view it receives.
        target.onViewClicked(p0);
      }
    });
    target.llDuanxinNumber = Utils.findRequiredViewAsType(source, R.id.ll_duanxin_number, "field 'llDuanxinNumber'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.pay, "field 'pay' and method 'onViewClicked'");
    target.pay = Utils.castView(view, R.id.pay, "field 'pay'", TextView.class);
    view7f09012b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_tishi, "field 'imageTishi' and method 'onViewClicked'");
    target.imageTishi = Utils.castView(view, R.id.image_tishi, "field 'imageTishi'", ImageView.class);
    view7f09006a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textTishi = Utils.findRequiredViewAsType(source, R.id.text_tishi, "field 'textTishi'", TextView.class);
    // ll_mima and ll_duanxin are bound for clicks only; no activity field receives them.
    view = Utils.findRequiredView(source, R.id.ll_mima, "method 'onViewClicked'");
    view7f090078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_duanxin, "method 'onViewClicked'");
    view7f090095 = view;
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
    LoginActivity target = this.target;
    // Fails at once on a second call instead of touching views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textMima = null;
    target.viewMima = null;
    target.textDuanxin = null;
    target.viewDuanxin = null;
    target.edPhone = null;
    target.edMimaNumber = null;
    target.llMimaNumber = null;
    target.edDuanxinNumber = null;
    target.textDuanxinMa = null;
    target.llDuanxinNumber = null;
    target.pay = null;
    target.imageTishi = null;
    target.textTishi = null;

    // The anonymous listeners hold the captured target, so detaching them drops the views'
    // reference to the activity.
    view7f090288.setOnClickListener(null);
    view7f090288 = null;
    view7f09012b.setOnClickListener(null);
    view7f09012b = null;
    view7f09006a.setOnClickListener(null);
    view7f09006a = null;
    view7f090078.setOnClickListener(null);
    view7f090078 = null;
    view7f090095.setOnClickListener(null);
    view7f090095 = null;
  }
}
