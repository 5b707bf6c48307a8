/*
 * Connects SttingsActivity's two view fields and five clickable views to the layout found under
 * the given root. The constructor looks up each id with required lookups, which throw if the view
 * is missing. Every clickable view gets a debouncing listener that forwards to onViewClicked. The
 * clickable views are kept in fields only so that unbind can detach their listeners.
 */
package com.qp.pintianxia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qp.pintianxia.R;
import com.qp.pintianxia.views.TitleBar;

public class SttingsActivity_ViewBinding implements Unbinder {
  private SttingsActivity target;

  private View llTouxiangView;

  private View mineDengluView;

  private View mineZhifuView;

  private View mineZhuxiaoView;

  private View payView;

  @UiThread
  public SttingsActivity_ViewBinding(SttingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SttingsActivity_ViewBinding(final SttingsActivity target, View source) {
    this.target = target;

    View view;
    target.titilbar = Utils.findRequiredViewAsType(source, R.id.titilbar, "field 'titilbar'", TitleBar.class);
    target.imageTouxiang = Utils.findRequiredViewAsType(source, R.id.image_touxiang, "field 'imageTouxiang'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_touxiang, "method 'onViewClicked'");
    llTouxiangView = view;
    // DebouncingOnClickListener drops further clicks until the main thread runs its posted reset,
    // so one quick double tap triggers the action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_denglu, "method 'onViewClicked'");
    mineDengluView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_zhifu, "method 'onViewClicked'");
    mineZhifuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_zhuxiao, "method 'onViewClicked'");
    mineZhuxiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay, "method 'onViewClicked'");
    payView = view;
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
    SttingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titilbar = null;
    target.imageTouxiang = null;

    llTouxiangView.setOnClickListener(null);
    llTouxiangView = null;
    mineDengluView.setOnClickListener(null);
    mineDengluView = null;
    mineZhifuView.setOnClickListener(null);
    mineZhifuView = null;
    mineZhuxiaoView.setOnClickListener(null);
    mineZhuxiaoView = null;
    payView.setOnClickListener(null);
    payView = null;
  }
}
