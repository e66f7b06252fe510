/*
 * Binds HomeMainFragment's tab strip and pager by id and attaches a click listener to the search
 * entry that forwards to onViewClicked. unbind() nulls the fields, removes that listener, and can
 * run only once.
 */
package com.pc.camera.ui.home.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.module.widget.CustomViewPager;
import com.pc.camera.R;
import com.pc.camera.tablayout.SlidingTabLayout;

/**
 * Binds HomeMainFragment's tab strip and pager and routes the search entry's click; unbind()
 * reverses it.
 */
public class HomeMainFragment_ViewBinding implements Unbinder {
  private HomeMainFragment target;

  /**
   * The search view is kept here because the fragment has no field for it, and unbind needs it to
   * remove the click listener.
   */
  private View layoutSearchView;

  @UiThread
  public HomeMainFragment_ViewBinding(final HomeMainFragment target, View source) {
    this.target = target;

    View view;
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", CustomViewPager.class);
    // The view is only required to exist, because the fragment keeps no field of its type.
    view = Utils.findRequiredView(source, R.id.layout_search, "method 'onViewClicked'");
    layoutSearchView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled, so a double tap opens search once.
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
    HomeMainFragment target = this.target;
    // A second unbind() throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slidingTabLayout = null;
    target.pager = null;

    // Removing the listener drops its reference to the fragment, so a view that outlives the
    // binding cannot call back into it.
    layoutSearchView.setOnClickListener(null);
    layoutSearchView = null;
  }
}
