/*
 * Connects NoticeActivity's pager and tab-layout fields to views in its layout and sends
 * back-button clicks to ViewOnClick. unbind removes these connections.
 */
package com.pc.camera.ui.home.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.module.widget.CustomViewPager;
import com.pc.camera.R;
import com.pc.camera.tablayout.SlidingTabLayout;

public class NoticeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings are already gone.
   */
  private NoticeActivity target;

  private View imgBackView;

  @UiThread
  public NoticeActivity_ViewBinding(NoticeActivity target) {
    // Looks views up from the window's decor view, so they must be in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeActivity_ViewBinding(final NoticeActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a mismatched view type makes this throw, and the message names the field.
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", CustomViewPager.class);
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'ViewOnClick'");
    imgBackView = view;
    // The debouncing listener ignores clicks that follow another click too closely, so repeated
    // taps on back call ViewOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewOnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeActivity target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.slidingTabLayout = null;

    // Dropping the listener ends its reference to the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
