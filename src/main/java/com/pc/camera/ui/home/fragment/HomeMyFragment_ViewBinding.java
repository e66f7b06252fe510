/*
 * Finds twenty views by id under the given root, stores eleven of them in the fragment's fields,
 * and sends clicks on twelve of them to the fragment's one onViewClicked method. The constructor
 * does all the wiring in one pass. For views that need a click listener, it keeps its own
 * reference so that unbind can detach the listener later. unbind clears the fragment's fields and
 * the listeners and may run only once. Three views (img_header, tv_id, layout_main_bg) are both
 * stored and clickable, and nine are clickable only.
 */
package com.pc.camera.ui.home.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.module.widget.CircleImageSView;
import com.base.module.widget.CustomViewPager;
import com.pc.camera.R;

public class HomeMyFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first thing in unbind; a null here is how a second unbind is
   * detected and rejected.
   */
  private HomeMyFragment target;

  /**
   * These View fields exist only so unbind can reach each clickable view and remove its listener,
   * including the nine clickable views that have no field on the fragment.
   */
  private View imgHeaderView;

  private View tvIdView;

  private View layoutMainBgView;

  private View layoutFollowView;

  private View layoutFansView;

  private View layoutThumbsView;

  private View layoutNewsView;

  private View imgSetView;

  private View btnExchangeView;

  private View layoutMyVisitorView;

  private View layoutOneView;

  private View layoutTwoView;

  /**
   * Must run on the UI thread with the inflated layout root as source. Every lookup is required,
   * so a layout missing any of the twenty ids, or holding one of the wrong type, makes
   * construction throw instead of leaving a field null.
   */
  @UiThread
  public HomeMyFragment_ViewBinding(final HomeMyFragment target, View source) {
    this.target = target;

    // Reused for each view that gets a listener, so the same reference can be cast into the
    // fragment field, saved for unbind, and given its listener.
    View view;
    // The description text only feeds the exception message; it names both the field and the
    // method because this view serves both.
    view = Utils.findRequiredView(source, R.id.img_header, "field 'img_header' and method 'onViewClicked'");
    target.img_header = Utils.castView(view, R.id.img_header, "field 'img_header'", CircleImageSView.class);
    imgHeaderView = view;
    // Each listener is a debouncing listener, which drops rapid repeat clicks, and passes the
    // clicked view on so onViewClicked can branch on its id. All twelve listeners share that one
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that are never clicked are found and cast in a single call and are not remembered
    // here, so unbind only nulls their fragment fields.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_id, "field 'tv_id' and method 'onViewClicked'");
    target.tv_id = Utils.castView(view, R.id.tv_id, "field 'tv_id'", TextView.class);
    tvIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_follow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tv_follow'", TextView.class);
    target.tv_fans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tv_fans'", TextView.class);
    target.tv_dz = Utils.findRequiredViewAsType(source, R.id.tv_dz, "field 'tv_dz'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_main_bg, "field 'layout_main_bg' and method 'onViewClicked'");
    target.layout_main_bg = Utils.castView(view, R.id.layout_main_bg, "field 'layout_main_bg'", LinearLayout.class);
    layoutMainBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_my_dz = Utils.findRequiredViewAsType(source, R.id.tv_my_dz, "field 'tv_my_dz'", TextView.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", CustomViewPager.class);
    target.layout_back_color = Utils.findRequiredViewAsType(source, R.id.layout_back_color, "field 'layout_back_color'", LinearLayout.class);
    // Click-only view: the description names just the method, no fragment field is assigned, and
    // the saved reference below is the only one this class keeps.
    view = Utils.findRequiredView(source, R.id.layout_follow, "method 'onViewClicked'");
    layoutFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_fans, "method 'onViewClicked'");
    layoutFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_thumbs, "method 'onViewClicked'");
    layoutThumbsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_news, "method 'onViewClicked'");
    layoutNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_set, "method 'onViewClicked'");
    imgSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_exchange, "method 'onViewClicked'");
    btnExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_my_visitor, "method 'onViewClicked'");
    layoutMyVisitorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_one, "method 'onViewClicked'");
    layoutOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_two, "method 'onViewClicked'");
    layoutTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Reads and clears target before anything else, so a repeated call fails at the guard rather
   * than partway through.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeMyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to views that belong to the layout being
    // released.
    target.img_header = null;
    target.tv_name = null;
    target.tv_id = null;
    target.tv_follow = null;
    target.tv_fans = null;
    target.tv_dz = null;
    target.tv_address = null;
    target.layout_main_bg = null;
    target.tv_my_dz = null;
    target.pager = null;
    target.layout_back_color = null;

    // The fragment fields are already null at this point, so the saved view references are the
    // only way to reach these views and remove their listeners before they are dropped.
    imgHeaderView.setOnClickListener(null);
    imgHeaderView = null;
    tvIdView.setOnClickListener(null);
    tvIdView = null;
    layoutMainBgView.setOnClickListener(null);
    layoutMainBgView = null;
    layoutFollowView.setOnClickListener(null);
    layoutFollowView = null;
    layoutFansView.setOnClickListener(null);
    layoutFansView = null;
    layoutThumbsView.setOnClickListener(null);
    layoutThumbsView = null;
    layoutNewsView.setOnClickListener(null);
    layoutNewsView = null;
    imgSetView.setOnClickListener(null);
    imgSetView = null;
    btnExchangeView.setOnClickListener(null);
    btnExchangeView = null;
    layoutMyVisitorView.setOnClickListener(null);
    layoutMyVisitorView = null;
    layoutOneView.setOnClickListener(null);
    layoutOneView = null;
    layoutTwoView.setOnClickListener(null);
    layoutTwoView = null;
  }
}
