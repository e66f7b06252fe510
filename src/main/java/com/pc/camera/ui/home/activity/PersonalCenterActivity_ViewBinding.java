/*
 * Uses ButterKnife to connect PersonalCenterActivity to its layout. The constructor writes the
 * header image, text views, two RecyclerViews and two task layouts into the activity's fields. It
 * also gives five views (back, withdrawal, share, guide and setting) a DebouncingOnClickListener,
 * and every one of them calls the same onViewClicked, which has to tell them apart by view id.
 * unbind clears each field and listener, and throws if called twice.
 */
package com.pc.camera.ui.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.module.widget.CircleImageSView;
import com.pc.camera.R;

/**
 * Binds PersonalCenterActivity's views to its fields and routes its clicks; unbind() reverses it.
 */
public class PersonalCenterActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set to null by unbind to mark the bindings as cleared.
   */
  private PersonalCenterActivity target;

  /**
   * These five fields keep the clickable views only so unbind can detach their listeners.
   */
  private View imgPersionBackView;

  private View imgWithdrawalView;

  private View layoutShareView;

  private View imgGuideView;

  private View txtSettingView;

  @UiThread
  public PersonalCenterActivity_ViewBinding(PersonalCenterActivity target) {
    // Without an explicit root, views are looked up under the window's decor view, so the layout
    // must be inflated before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalCenterActivity_ViewBinding(final PersonalCenterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type, so a
    // layout change that drops any of these ids fails at bind time, not later.
    target.imageHeader = Utils.findRequiredViewAsType(source, R.id.img_header, "field 'imageHeader'", CircleImageSView.class);
    target.tvPersonalName = Utils.findRequiredViewAsType(source, R.id.tv_personal_name, "field 'tvPersonalName'", TextView.class);
    target.tvPersonalId = Utils.findRequiredViewAsType(source, R.id.tv_personal_id, "field 'tvPersonalId'", TextView.class);
    target.txt_share_number = Utils.findRequiredViewAsType(source, R.id.txt_share_number, "field 'txt_share_number'", TextView.class);
    target.txtCoin = Utils.findRequiredViewAsType(source, R.id.txt_coin, "field 'txtCoin'", TextView.class);
    target.txt_share_integral = Utils.findRequiredViewAsType(source, R.id.txt_share_integral, "field 'txt_share_integral'", TextView.class);
    target.txtShareNumberWin = Utils.findRequiredViewAsType(source, R.id.txt_share_number_win, "field 'txtShareNumberWin'", TextView.class);
    // The guide image is both a bound field and a click source, so it is looked up once as a plain
    // View, then cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.img_guide, "field 'imgGuide' and method 'onViewClicked'");
    target.imgGuide = Utils.castView(view, R.id.img_guide, "field 'imgGuide'", ImageView.class);
    imgGuideView = view;
    // Each listener passes the clicked view on, which is how onViewClicked knows which of the five
    // was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvRroperty = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'rvRroperty'", RecyclerView.class);
    target.recycleViewNew = Utils.findRequiredViewAsType(source, R.id.recycleView_new, "field 'recycleViewNew'", RecyclerView.class);
    target.layoutTaskDay = Utils.findRequiredViewAsType(source, R.id.layout_task_day, "field 'layoutTaskDay'", LinearLayout.class);
    target.layoutTaskNew = Utils.findRequiredViewAsType(source, R.id.layout_task_new, "field 'layoutTaskNew'", LinearLayout.class);
    // The back button, withdrawal button, share layout and setting text have no field in the
    // activity; only their click handler is bound.
    view = Utils.findRequiredView(source, R.id.img_persion_back, "method 'onViewClicked'");
    imgPersionBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_withdrawal, "method 'onViewClicked'");
    imgWithdrawalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_share, "method 'onViewClicked'");
    layoutShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_setting, "method 'onViewClicked'");
    txtSettingView = view;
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
    PersonalCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity stops referring to views after unbind.
    target.imageHeader = null;
    target.tvPersonalName = null;
    target.tvPersonalId = null;
    target.txt_share_number = null;
    target.txtCoin = null;
    target.txt_share_integral = null;
    target.txtShareNumberWin = null;
    target.imgGuide = null;
    target.rvRroperty = null;
    target.recycleViewNew = null;
    target.layoutTaskDay = null;
    target.layoutTaskNew = null;

    // Each stored view loses its listener before the reference is dropped, so no click can reach
    // the activity afterwards.
    imgPersionBackView.setOnClickListener(null);
    imgPersionBackView = null;
    imgWithdrawalView.setOnClickListener(null);
    imgWithdrawalView = null;
    layoutShareView.setOnClickListener(null);
    layoutShareView = null;
    imgGuideView.setOnClickListener(null);
    imgGuideView = null;
    txtSettingView.setOnClickListener(null);
    txtSettingView = null;
  }
}
