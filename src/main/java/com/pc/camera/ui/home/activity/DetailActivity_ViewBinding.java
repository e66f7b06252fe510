/*
 * Connects DetailActivity to its inflated layout in one constructor pass. Twenty-one views go into
 * activity fields, and ten views get click listeners that all call the activity's onViewClicked
 * with the clicked view. Six of the clickable views are also activity fields, while the back,
 * share, layout_bottom_two and layout_like views are held only by this binding. The binding's
 * private view references let unbind() detach each listener after the activity fields are cleared,
 * and a second unbind() throws.
 */
package com.pc.camera.ui.home.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.module.widget.CircleImageSView;
import com.pc.camera.R;

/**
 * Binds DetailActivity's views to its fields and routes its clicks; unbind() reverses it.
 */
public class DetailActivity_ViewBinding implements Unbinder {
  private DetailActivity target;

  /**
   * One reference per clickable view, set in the constructor and used only by unbind() to remove
   * the listener; each is non-null from construction until unbind().
   */
  private View btnFollowView;

  private View imgBackView;

  private View imgDelView;

  private View imgReportView;

  private View imgHeaderView;

  private View imgUpdateView;

  private View imgShareView;

  private View layoutBottomView;

  private View layoutBottomTwoView;

  private View layoutLikeView;

  @UiThread
  public DetailActivity_ViewBinding(DetailActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set;
    // otherwise the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailActivity_ViewBinding(final DetailActivity target, View source) {
    this.target = target;

    View view;
    target.rvRroperty = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'rvRroperty'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    // Views that are both a field and a click source take two steps. findRequiredView gets the
    // untyped view and castView checks its type, so the field and the listener share one instance,
    // and a failure message names both uses.
    view = Utils.findRequiredView(source, R.id.btn_follow, "field 'btnFollow' and method 'onViewClicked'");
    target.btnFollow = Utils.castView(view, R.id.btn_follow, "field 'btnFollow'", Button.class);
    btnFollowView = view;
    // DebouncingOnClickListener ignores a click that comes before the main thread runs the
    // re-enable it posts after a handled click, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler gets the clicked view, so onViewClicked can branch on its id; all ten
        // listeners in this constructor route here.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_del, "field 'imgDel' and method 'onViewClicked'");
    target.imgDel = Utils.castView(view, R.id.img_del, "field 'imgDel'", ImageView.class);
    imgDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_report, "field 'imgReport' and method 'onViewClicked'");
    target.imgReport = Utils.castView(view, R.id.img_report, "field 'imgReport'", ImageView.class);
    imgReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_update, "field 'imgUpdate' and method 'onViewClicked'");
    target.imgUpdate = Utils.castView(view, R.id.img_update, "field 'imgUpdate'", ImageView.class);
    imgUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_header, "field 'img_header' and method 'onViewClicked'");
    // castView accepts only a CircleImageSView or a subclass at img_header; a plain ImageView at
    // that id makes construction throw.
    target.img_header = Utils.castView(view, R.id.img_header, "field 'img_header'", CircleImageSView.class);
    imgHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_likename = Utils.findRequiredViewAsType(source, R.id.tv_likename, "field 'tv_likename'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The field viewPager is filled from the layout id vp; only the id is looked up, so the Java
    // name and the id need not match.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", ViewPager.class);
    target.ll_indicator = Utils.findRequiredViewAsType(source, R.id.ll_indicator, "field 'll_indicator'", LinearLayout.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    target.tv_comment_two = Utils.findRequiredViewAsType(source, R.id.tv_comment_two, "field 'tv_comment_two'", TextView.class);
    target.img_header_two = Utils.findRequiredViewAsType(source, R.id.img_header_two, "field 'img_header_two'", CircleImageSView.class);
    view = Utils.findRequiredView(source, R.id.layout_bottom, "field 'layout_bottom' and method 'onViewClicked'");
    target.layout_bottom = Utils.castView(view, R.id.layout_bottom, "field 'layout_bottom'", RelativeLayout.class);
    layoutBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layout_vp = Utils.findRequiredViewAsType(source, R.id.layout_vp, "field 'layout_vp'", RelativeLayout.class);
    target.tv_indicator = Utils.findRequiredViewAsType(source, R.id.tv_indicator, "field 'tv_indicator'", TextView.class);
    target.tv_title1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tv_title1'", TextView.class);
    target.img_like = Utils.findRequiredViewAsType(source, R.id.img_like, "field 'img_like'", ImageView.class);
    // The remaining four click sources have no activity field, so this binding's reference is the
    // only handle unbind() has on them.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "method 'onViewClicked'");
    imgShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_bottom_two, "method 'onViewClicked'");
    layoutBottomTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_like, "method 'onViewClicked'");
    layoutLikeView = view;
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
    DetailActivity target = this.target;
    // A repeated unbind() throws here, since the first call set target to null on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all twenty-one fields the constructor set, so the activity no longer reaches the views
    // through them.
    target.rvRroperty = null;
    target.refreshLayout = null;
    target.btnFollow = null;
    target.imgDel = null;
    target.tv_name = null;
    target.imgReport = null;
    target.imgUpdate = null;
    target.img_header = null;
    target.tv_likename = null;
    target.tv_title = null;
    target.viewPager = null;
    target.ll_indicator = null;
    target.tv_time = null;
    target.tv_comment = null;
    target.tv_comment_two = null;
    target.img_header_two = null;
    target.layout_bottom = null;
    target.layout_vp = null;
    target.tv_indicator = null;
    target.tv_title1 = null;
    target.img_like = null;

    // Each listener is an anonymous class holding target, so detaching it stops the views from
    // reaching the activity after unbind. The reference is dropped only after
    // setOnClickListener(null), since that call needs it.
    btnFollowView.setOnClickListener(null);
    btnFollowView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgDelView.setOnClickListener(null);
    imgDelView = null;
    imgReportView.setOnClickListener(null);
    imgReportView = null;
    imgHeaderView.setOnClickListener(null);
    imgHeaderView = null;
    imgUpdateView.setOnClickListener(null);
    imgUpdateView = null;
    imgShareView.setOnClickListener(null);
    imgShareView = null;
    layoutBottomView.setOnClickListener(null);
    layoutBottomView = null;
    layoutBottomTwoView.setOnClickListener(null);
    layoutBottomTwoView = null;
    layoutLikeView.setOnClickListener(null);
    layoutLikeView = null;
  }
}
