/*
 * Binds JinFenInfoActivity's eight view fields and sends clicks on the pay view to onViewClicked,
 * then undoes both in unbind. Views are looked up by id in the source, which is the window decor
 * view by default. A missing id or a wrong type fails at construction. The pay view is kept in
 * view2131231026 so that unbind can remove its listener. A second unbind throws because target is
 * already null.
 */
package com.qp.pintianxia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qp.pintianxia.R;
import com.qp.pintianxia.views.TitleBar;
import com.youth.banner.Banner;

public class JinFenInfoActivity_ViewBinding implements Unbinder {
  private JinFenInfoActivity target;

  private View view2131231026;

  @UiThread
  public JinFenInfoActivity_ViewBinding(JinFenInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JinFenInfoActivity_ViewBinding(final JinFenInfoActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.textMoney = Utils.findRequiredViewAsType(source, R.id.text_money, "field 'textMoney'", TextView.class);
    target.textGuize = Utils.findRequiredViewAsType(source, R.id.text_guize, "field 'textGuize'", TextView.class);
    target.textCanshu = Utils.findRequiredViewAsType(source, R.id.text_canshu, "field 'textCanshu'", TextView.class);
    target.llCanshu = Utils.findRequiredViewAsType(source, R.id.ll_canshu, "field 'llCanshu'", LinearLayout.class);
    target.mainBanner = Utils.findRequiredViewAsType(source, R.id.main_banner, "field 'mainBanner'", Banner.class);
    target.textTunumber = Utils.findRequiredViewAsType(source, R.id.text_tunumber, "field 'textTunumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pay, "method 'onViewClicked'");
    view2131231026 = view;
    // DebouncingOnClickListener filters rapid repeated taps, so a quick double tap calls
    // onViewClicked once instead of stacking two popups.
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
    JinFenInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.textName = null;
    target.textMoney = null;
    target.textGuize = null;
    target.textCanshu = null;
    target.llCanshu = null;
    target.mainBanner = null;
    target.textTunumber = null;

    // Removing the listener drops this listener's hold on the activity before the held view
    // reference is cleared.
    view2131231026.setOnClickListener(null);
    view2131231026 = null;
  }
}
