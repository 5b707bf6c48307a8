/*
 * Connects MineFragment to its inflated layout. The constructor looks up three display views by id
 * and stores them in the fragment's fields. It then finds twelve clickable views and gives each
 * one a debouncing listener that forwards to MineFragment.onViewClicked. Each clickable view is
 * also kept in a field here so that unbind() can detach its listener later. unbind() nulls the
 * fragment's view fields and every stored view, and a second call throws.
 */
package com.qp.pintianxia.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qp.pintianxia.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), and that null is how a repeated unbind is detected.
   */
  private MineFragment target;

  /**
   * These fields are kept only so unbind() can remove each view's listener, and the constructor is
   * the only place they are set.
   */
  private View imageMingxiView;
  private View textChongzhiView;
  private View textTixianView;
  private View mineBankView;
  private View mineCityView;
  private View mineTeamView;
  private View mineTuiView;
  private View mineCanyuView;
  private View mineOrderView;
  private View mineKefuView;
  private View mineShuomingView;
  private View mineSttingsView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    target.imageTouxiang = Utils.findRequiredViewAsType(source, R.id.image_touxiang, "field 'imageTouxiang'", ImageView.class);
    target.textId = Utils.findRequiredViewAsType(source, R.id.text_id, "field 'textId'", TextView.class);
    target.textMoney = Utils.findRequiredViewAsType(source, R.id.text_money, "field 'textMoney'", TextView.class);
    // One local variable is reused for each clickable view in turn; the field assignment right
    // after each lookup is what keeps the reference.
    View view;
    view = Utils.findRequiredView(source, R.id.image_mingxi, "method 'onViewClicked'");
    imageMingxiView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a double tap does not open the
    // same activity twice. The clicked view is passed on so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_chongzhi, "method 'onViewClicked'");
    textChongzhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_tixian, "method 'onViewClicked'");
    textTixianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_bank, "method 'onViewClicked'");
    mineBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_city, "method 'onViewClicked'");
    mineCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_team, "method 'onViewClicked'");
    mineTeamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_tui, "method 'onViewClicked'");
    mineTuiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_canyu, "method 'onViewClicked'");
    mineCanyuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_order, "method 'onViewClicked'");
    mineOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_kefu, "method 'onViewClicked'");
    mineKefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_shuoming, "method 'onViewClicked'");
    mineShuomingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // This is the last of the twelve clickable views. A new clickable id needs a field, a lookup
    // and listener here, and a matching reset in unbind().
    view = Utils.findRequiredView(source, R.id.mine_sttings, "method 'onViewClicked'");
    mineSttingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied into a local before the field is cleared, so the fragment's fields can
    // still be reset below.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these lets the fragment drop its references to the old views once the view
    // hierarchy is torn down.
    target.imageTouxiang = null;
    target.textId = null;
    target.textMoney = null;

    // Each listener is removed before its reference is dropped, so the view no longer holds a
    // listener that points back at the fragment.
    imageMingxiView.setOnClickListener(null);
    imageMingxiView = null;
    textChongzhiView.setOnClickListener(null);
    textChongzhiView = null;
    textTixianView.setOnClickListener(null);
    textTixianView = null;
    mineBankView.setOnClickListener(null);
    mineBankView = null;
    mineCityView.setOnClickListener(null);
    mineCityView = null;
    mineTeamView.setOnClickListener(null);
    mineTeamView = null;
    mineTuiView.setOnClickListener(null);
    mineTuiView = null;
    mineCanyuView.setOnClickListener(null);
    mineCanyuView = null;
    mineOrderView.setOnClickListener(null);
    mineOrderView = null;
    mineKefuView.setOnClickListener(null);
    mineKefuView = null;
    mineShuomingView.setOnClickListener(null);
    mineShuomingView = null;
    mineSttingsView.setOnClickListener(null);
    mineSttingsView = null;
  }
}
