/*
 * Binds ChongZhi2Activity's views and clicks. The constructor looks up each required view under a
 * root, assigns it to the activity's fields, and routes clicks from six views to onViewClicked
 * through debouncing listeners. unbind undoes both: it nulls the fields and detaches the
 * listeners. It can run only once, because `target` is cleared on the first call and a second call
 * throws.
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
import com.qp.pintianxia.views.TitleBar;

public class ChongZhi2Activity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private ChongZhi2Activity target;

  /**
   * Each clicked view is kept so unbind can remove its listener, including the copy and pay views,
   * which have no field in the activity.
   */
  private View viewBtnShangma;

  private View viewFuzhi1;

  private View viewFuzhi2;

  private View viewFuzhi3;

  private View viewPay;

  private View viewUpImage;

  @UiThread
  public ChongZhi2Activity_ViewBinding(ChongZhi2Activity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChongZhi2Activity_ViewBinding(final ChongZhi2Activity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call fails if the id is absent or has another type, so the layout must
    // contain every one of these views.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
    target.shouName = Utils.findRequiredViewAsType(source, R.id.shou_name, "field 'shouName'", TextView.class);
    target.shouNumber = Utils.findRequiredViewAsType(source, R.id.shou_number, "field 'shouNumber'", TextView.class);
    target.shouYinhang = Utils.findRequiredViewAsType(source, R.id.shou_yinhang, "field 'shouYinhang'", TextView.class);
    target.chongName = Utils.findRequiredViewAsType(source, R.id.chong_name, "field 'chongName'", EditText.class);
    target.chongNumber = Utils.findRequiredViewAsType(source, R.id.chong_number, "field 'chongNumber'", EditText.class);
    target.chongId = Utils.findRequiredViewAsType(source, R.id.chong_id, "field 'chongId'", TextView.class);
    // up_image is both a field and a click source, so it is found once, cast into the field and
    // then given a listener.
    view = Utils.findRequiredView(source, R.id.up_image, "field 'upImage' and method 'onViewClicked'");
    target.upImage = Utils.castView(view, R.id.up_image, "field 'upImage'", ImageView.class);
    viewUpImage = view;
    // The debouncing listener suppresses rapid repeat clicks and passes the clicked view on, so
    // onViewClicked branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_shangma, "field 'btnShangma' and method 'onViewClicked'");
    target.btnShangma = Utils.castView(view, R.id.btn_shangma, "field 'btnShangma'", LinearLayout.class);
    viewBtnShangma = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The copy and pay views are bound only for clicks and are not stored in the activity.
    view = Utils.findRequiredView(source, R.id.fuzhi_1, "method 'onViewClicked'");
    viewFuzhi1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fuzhi_2, "method 'onViewClicked'");
    viewFuzhi2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fuzhi_3, "method 'onViewClicked'");
    viewFuzhi3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay, "method 'onViewClicked'");
    viewPay = view;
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
    ChongZhi2Activity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.shouName = null;
    target.shouNumber = null;
    target.shouYinhang = null;
    target.chongName = null;
    target.chongNumber = null;
    target.chongId = null;
    target.upImage = null;
    target.btnShangma = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // handlers.
    viewUpImage.setOnClickListener(null);
    viewUpImage = null;
    viewBtnShangma.setOnClickListener(null);
    viewBtnShangma = null;
    viewFuzhi1.setOnClickListener(null);
    viewFuzhi1 = null;
    viewFuzhi2.setOnClickListener(null);
    viewFuzhi2 = null;
    viewFuzhi3.setOnClickListener(null);
    viewFuzhi3 = null;
    viewPay.setOnClickListener(null);
    viewPay = null;
  }
}
