/*
 * ButterKnife binding for HomeMainActivity. It looks up required views in the window's decor view,
 * assigns the tab strip and pager fields, and forwards clicks on layout_pc through a debouncing
 * listener to onViewClicked. unbind clears all of these.
 */
package com.pc.camera.ui.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.module.widget.CustomViewPager;
import com.pc.camera.R;
import com.pc.camera.widget.PagerSlidingTabStrip;

public class HomeMainActivity_ViewBinding implements Unbinder {
  private HomeMainActivity target;

  private View layoutPcView;

  @UiThread
  public HomeMainActivity_ViewBinding(HomeMainActivity target) {
    // Binds against the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeMainActivity_ViewBinding(final HomeMainActivity target, View source) {
    this.target = target;

    View view;
    target.slidingTabStrip = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'slidingTabStrip'", PagerSlidingTabStrip.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", CustomViewPager.class);
    view = Utils.findRequiredView(source, R.id.layout_pc, "method 'onViewClicked'");
    layoutPcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMainActivity target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slidingTabStrip = null;
    target.pager = null;

    layoutPcView.setOnClickListener(null);
    layoutPcView = null;
  }
}
