/*
 * Binds TaskCenterMainActivity's views for ButterKnife: the constructor looks up seven views by
 * id, stores them in the activity's fields and wires four clickable views to onViewClicked, and
 * unbind undoes all of it. The binding keeps its own references to the four click views so that
 * unbind can detach their listeners.
 */
package com.pc.camera.ui.home.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pc.camera.R;
import com.pc.camera.widget.RoundRelativeTwoLayout;

public class TaskCenterMainActivity_ViewBinding implements Unbinder {
  private TaskCenterMainActivity target;

  private View imgBackView;
  private View btnWithdrawalView;
  private View btnShoppingView;
  private View tvRuleView;

  @UiThread
  public TaskCenterMainActivity_ViewBinding(TaskCenterMainActivity target) {
    // The one-argument form uses the window's decor view as the root, so the content layout must
    // already be set when binding happens.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskCenterMainActivity_ViewBinding(final TaskCenterMainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // description string names the field in that error.
    target.rvRroperty = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'rvRroperty'", RecyclerView.class);
    target.rcSignList = Utils.findRequiredViewAsType(source, R.id.rc_sign_list, "field 'rcSignList'", RecyclerView.class);
    target.tv_cash = Utils.findRequiredViewAsType(source, R.id.tv_cash, "field 'tv_cash'", TextView.class);
    target.tv_coin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tv_coin'", TextView.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.ll_indicator = Utils.findRequiredViewAsType(source, R.id.ll_indicator, "field 'll_indicator'", LinearLayout.class);
    target.layoutBanner = Utils.findRequiredViewAsType(source, R.id.layout_banner, "field 'layoutBanner'", RoundRelativeTwoLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread enables it again, so
    // a double tap does not start the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_withdrawal, "method 'onViewClicked'");
    btnWithdrawalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_shopping, "method 'onViewClicked'");
    btnShoppingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rule, "method 'onViewClicked'");
    tvRuleView = view;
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
    TaskCenterMainActivity target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRroperty = null;
    target.rcSignList = null;
    target.tv_cash = null;
    target.tv_coin = null;
    target.vp = null;
    target.ll_indicator = null;
    target.layoutBanner = null;

    // Clearing the listeners drops their references to the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    btnWithdrawalView.setOnClickListener(null);
    btnWithdrawalView = null;
    btnShoppingView.setOnClickListener(null);
    btnShoppingView = null;
    tvRuleView.setOnClickListener(null);
    tvRuleView = null;
  }
}
