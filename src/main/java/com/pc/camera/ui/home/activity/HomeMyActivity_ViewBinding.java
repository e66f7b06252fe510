/*
 * Connects HomeMyActivity to its inflated layout. The constructor fills eighteen activity fields
 * and attaches click listeners to eight views, all routed to the activity's onViewClicked with the
 * clicked view. Seven of the clickable views, including the tv_follow, tv_fans, tv_dz and tv_id
 * texts, are also activity fields; img_back is held only by this binding. unbind() nulls the
 * fields, detaches the eight listeners and throws on a second call.
 */
package com.pc.camera.ui.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.module.widget.CircleImageSView;
import com.pc.camera.R;

/**
 * Binds HomeMyActivity's views to its fields and routes its clicks; unbind() reverses it.
 */
public class HomeMyActivity_ViewBinding implements Unbinder {
  private HomeMyActivity target;

  /**
   * One reference per clickable view, set in the constructor and used only by unbind() to remove
   * its listener; each is non-null from construction until unbind().
   */
  private View imgBackView;

  private View imgFollowView;

  private View tvIdView;

  private View imgPriLetterView;

  private View layoutMyThumbsView;

  private View tvFansView;

  private View tvFollowView;

  private View tvDzView;

  @UiThread
  public HomeMyActivity_ViewBinding(HomeMyActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set;
    // otherwise every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeMyActivity_ViewBinding(final HomeMyActivity target, View source) {
    this.target = target;

    View view;
    // img_set and img_header are bound as fields only, with no listener attached in this binding.
    target.img_set = Utils.findRequiredViewAsType(source, R.id.img_set, "field 'img_set'", ImageView.class);
    target.img_header = Utils.findRequiredViewAsType(source, R.id.img_header, "field 'img_header'", CircleImageSView.class);
    // findRequiredView gets the untyped view and castView checks it is an ImageView, so the field
    // and the listener share one instance; a failure message names both uses.
    view = Utils.findRequiredView(source, R.id.img_follow, "field 'img_follow' and method 'onViewClicked'");
    target.img_follow = Utils.castView(view, R.id.img_follow, "field 'img_follow'", ImageView.class);
    imgFollowView = view;
    // DebouncingOnClickListener ignores a click that comes before the main thread runs the
    // re-enable it posts after a handled click, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_pri_letter, "field 'img_pri_letter' and method 'onViewClicked'");
    target.img_pri_letter = Utils.castView(view, R.id.img_pri_letter, "field 'img_pri_letter'", ImageView.class);
    imgPriLetterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tv_follow' and method 'onViewClicked'");
    target.tv_follow = Utils.castView(view, R.id.tv_follow, "field 'tv_follow'", TextView.class);
    tvFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_dz and tv_my_dz are separate ids: tv_dz is clickable, while tv_my_dz below is bound as a
    // field only.
    view = Utils.findRequiredView(source, R.id.tv_dz, "field 'tv_dz' and method 'onViewClicked'");
    target.tv_dz = Utils.castView(view, R.id.tv_dz, "field 'tv_dz'", TextView.class);
    tvDzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_my_dz = Utils.findRequiredViewAsType(source, R.id.tv_my_dz, "field 'tv_my_dz'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_fans, "field 'tv_fans' and method 'onViewClicked'");
    target.tv_fans = Utils.castView(view, R.id.tv_fans, "field 'tv_fans'", TextView.class);
    tvFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    // tv_id is a TextView that is also a click source; onViewClicked receives it like the image
    // views and must branch on its id.
    view = Utils.findRequiredView(source, R.id.tv_id, "field 'tv_id' and method 'onViewClicked'");
    target.tv_id = Utils.castView(view, R.id.tv_id, "field 'tv_id'", TextView.class);
    tvIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_my_thumbs, "field 'layout_my_thumbs' and method 'onViewClicked'");
    target.layout_my_thumbs = Utils.castView(view, R.id.layout_my_thumbs, "field 'layout_my_thumbs'", LinearLayout.class);
    layoutMyThumbsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layout_news = Utils.findRequiredViewAsType(source, R.id.layout_news, "field 'layout_news'", LinearLayout.class);
    target.layout_item = Utils.findRequiredViewAsType(source, R.id.layout_item, "field 'layout_item'", LinearLayout.class);
    target.layout_bg = Utils.findRequiredViewAsType(source, R.id.layout_bg, "field 'layout_bg'", RelativeLayout.class);
    target.layout_follow_tab = Utils.findRequiredViewAsType(source, R.id.layout_follow_tab, "field 'layout_follow_tab'", LinearLayout.class);
    // rvRroperty and refreshLayout come from the ids recycleView and refreshLayout; only the id
    // decides which view is found.
    target.rvRroperty = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'rvRroperty'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    // The only click source without an activity field; this binding's reference is the sole handle
    // unbind() has on it.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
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
    HomeMyActivity target = this.target;
    // A repeated unbind() throws here, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all eighteen fields the constructor set, so the activity no longer reaches the views
    // through them.
    target.img_set = null;
    target.img_header = null;
    target.img_follow = null;
    target.img_pri_letter = null;
    target.tv_follow = null;
    target.tv_dz = null;
    target.tv_my_dz = null;
    target.tv_fans = null;
    target.tv_name = null;
    target.tv_id = null;
    target.tv_address = null;
    target.layout_my_thumbs = null;
    target.layout_news = null;
    target.layout_item = null;
    target.layout_bg = null;
    target.layout_follow_tab = null;
    target.rvRroperty = null;
    target.refreshLayout = null;

    // Each anonymous listener holds target, so it is detached before its view reference is
    // dropped; leaving it attached would let the views keep reaching the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgFollowView.setOnClickListener(null);
    imgFollowView = null;
    tvIdView.setOnClickListener(null);
    tvIdView = null;
    imgPriLetterView.setOnClickListener(null);
    imgPriLetterView = null;
    layoutMyThumbsView.setOnClickListener(null);
    layoutMyThumbsView = null;
    tvFansView.setOnClickListener(null);
    tvFansView = null;
    tvFollowView.setOnClickListener(null);
    tvFollowView = null;
    tvDzView.setOnClickListener(null);
    tvDzView = null;
  }
}
