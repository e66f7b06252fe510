/*
 * Connects ThumbsHistoryActivity to its layout: the constructor looks up three views by id into
 * the activity's fields, and it forwards debounced clicks on the back button to onViewClicked.
 * unbind undoes both and works only once.
 */
package com.pc.camera.ui.home.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pc.camera.R;

public class ThumbsHistoryActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a second unbind finds null and throws.
   */
  private ThumbsHistoryActivity target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View view7f0900f4;

  @UiThread
  public ThumbsHistoryActivity_ViewBinding(ThumbsHistoryActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThumbsHistoryActivity_ViewBinding(final ThumbsHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.rvRroperty = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'rvRroperty'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.layout_bg = Utils.findRequiredViewAsType(source, R.id.layout_bg, "field 'layout_bg'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    view7f0900f4 = view;
    // Clicks that repeat in quick succession are dropped before they reach onViewClicked.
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
    ThumbsHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRroperty = null;
    target.refreshLayout = null;
    target.layout_bg = null;

    view7f0900f4.setOnClickListener(null);
    view7f0900f4 = null;
  }
}
