/*
 * Binds HomeMainItemFragment's two lists, its refresh layout, the draw layout and image, and the
 * layout_bg container, all by id. It attaches click listeners to layout_bg and to the
 * draw_image_close button, and both forward the clicked view to ViewOnClick. unbind() nulls every
 * field, removes both listeners, and can run only once.
 */
package com.pc.camera.ui.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pc.camera.R;

/**
 * Binds HomeMainItemFragment's views to its fields and routes its clicks; unbind() reverses it.
 */
public class HomeMainItemFragment_ViewBinding implements Unbinder {
  private HomeMainItemFragment target;

  /**
   * Held only so that unbind can remove its listener, since the close button has no field in the
   * fragment.
   */
  private View drawImageCloseView;

  /**
   * The same view as target.layout_bg, kept here so its listener can be removed after the
   * fragment's field is nulled.
   */
  private View layoutBgView;

  @UiThread
  public HomeMainItemFragment_ViewBinding(final HomeMainItemFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws at bind time if the id is missing or the view has another type.
    target.recycleViewType = Utils.findRequiredViewAsType(source, R.id.recycleView_type, "field 'recycleViewType'", RecyclerView.class);
    target.rvRroperty = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'rvRroperty'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.draw_layout = Utils.findRequiredViewAsType(source, R.id.draw_layout, "field 'draw_layout'", RelativeLayout.class);
    target.drawImageView = Utils.findRequiredViewAsType(source, R.id.draw_image, "field 'drawImageView'", ImageView.class);
    // layout_bg is both a field and a click source. It is found once as a plain View, then cast
    // for the field, and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.layout_bg, "field 'layout_bg' and method 'ViewOnClick'");
    target.layout_bg = Utils.castView(view, R.id.layout_bg, "field 'layout_bg'", RelativeLayout.class);
    layoutBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewOnClick(p0);
      }
    });
    // The close button only routes clicks and gets no field. Both listeners call ViewOnClick with
    // the clicked view, so one handler serves both.
    view = Utils.findRequiredView(source, R.id.draw_image_close, "method 'ViewOnClick'");
    drawImageCloseView = view;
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
    HomeMainItemFragment target = this.target;
    // A second unbind() throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleViewType = null;
    target.rvRroperty = null;
    target.refreshLayout = null;
    target.draw_layout = null;
    target.drawImageView = null;
    target.layout_bg = null;

    // Both listeners are removed so that the views no longer hold the fragment through their
    // callbacks.
    drawImageCloseView.setOnClickListener(null);
    drawImageCloseView = null;
    layoutBgView.setOnClickListener(null);
    layoutBgView = null;
  }
}
