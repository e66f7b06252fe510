/*
 * Binds HomeActivity's image and ad-container views to its fields and routes clicks on the four
 * tappable views to onViewClicked; unbind undoes every step. The constructor looks up each id
 * under source and throws if one is missing; the description string names the field or method in
 * the error message.
 */
package com.pc.camera.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pc.camera.R;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings were already released.
   */
  private HomeActivity target;

  private View imgCameraView;
  private View homePersionalView;
  private View homeItemEditView;
  private View materialCenterView;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_camera, "field 'imgCamera' and method 'onViewClicked'");
    target.imgCamera = Utils.castView(view, R.id.img_camera, "field 'imgCamera'", ImageView.class);
    imgCameraView = view;
    // The debouncing listener filters quick repeated taps before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rlExpress only gets a field and no listener.
    target.rlExpress = Utils.findRequiredViewAsType(source, R.id.rlExpress, "field 'rlExpress'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_home_persional, "method 'onViewClicked'");
    homePersionalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_home_item_edit, "method 'onViewClicked'");
    homeItemEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_material_center, "method 'onViewClicked'");
    materialCenterView = view;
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
    HomeActivity target = this.target;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCamera = null;
    target.rlExpress = null;

    // Listeners are removed so the views no longer hold the activity through the anonymous
    // classes.
    imgCameraView.setOnClickListener(null);
    imgCameraView = null;
    homePersionalView.setOnClickListener(null);
    homePersionalView = null;
    homeItemEditView.setOnClickListener(null);
    homeItemEditView = null;
    materialCenterView.setOnClickListener(null);
    materialCenterView = null;
  }
}
