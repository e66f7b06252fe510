/*
 * Binds CameraActivity's views from its layout and sends clicks on eleven of them to the
 * activity's single onViewClicked(View) method. The constructor looks up each id under the given
 * root view and writes the found view into the activity's field when there is one. For each
 * clickable view it also keeps the view here and attaches a ButterKnife debouncing listener, which
 * ignores repeat clicks that come in quick succession. unbind undoes both steps and may run only
 * once per binding.
 */
package com.pc.camera.ui.home.activity;

import android.opengl.GLSurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pc.camera.R;

public class CameraActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first in unbind. A null value marks the bindings as
   * released, which is how unbind detects a second call.
   */
  private CameraActivity target;

  /**
   * Each ...ClickView field keeps a view that got a listener, so unbind can detach it. This covers
   * the back, edit, flip and drop controls, which have no field on the activity.
   */
  private View imgFlashLampClickView;

  private View glSurfaceViewClickView;

  private View imgHomeCameraClickView;

  private View layoutCameraBeautyClickView;

  private View imgCameraCheckClickView;

  private View cameraRvRefreshClickView;

  private View imgCameraSettingClickView;

  private View imgBackClickView;

  private View layoutEditClickView;

  private View imgCameraFlipClickView;

  private View imgCameraDropClickView;

  @UiThread
  public CameraActivity_ViewBinding(CameraActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content must already be
    // set and must contain every id looked up below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraActivity_ViewBinding(final CameraActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception that carries this description when the id is absent. A
    // removed or renamed view id therefore fails here at bind time instead of showing up later as
    // a null field.
    view = Utils.findRequiredView(source, R.id.img_flash_lamp, "field 'imgFlashLamp' and method 'onViewClicked'");
    // castView checks the found view against ImageView and throws if the layout declares an
    // incompatible class.
    target.imgFlashLamp = Utils.castView(view, R.id.img_flash_lamp, "field 'imgFlashLamp'", ImageView.class);
    imgFlashLampClickView = view;
    // The listener captures target, so the view keeps the activity reachable until unbind removes
    // it. All clickable views here call the same onViewClicked, which has to tell them apart by
    // the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.glSurfaceView, "field 'glSurfaceView' and method 'onViewClicked'");
    target.glSurfaceView = Utils.castView(view, R.id.glSurfaceView, "field 'glSurfaceView'", GLSurfaceView.class);
    glSurfaceViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This and the views bound the same way have no click handling. findRequiredViewAsType does
    // the lookup and the type check in one call, and nothing is kept for unbind to detach.
    target.cameraRvProperty = Utils.findRequiredViewAsType(source, R.id.camera_rv_property, "field 'cameraRvProperty'", RecyclerView.class);
    target.layoutCameraBeautyView = Utils.findRequiredViewAsType(source, R.id.layout_camera_beauty_view, "field 'layoutCameraBeautyView'", LinearLayout.class);
    target.layoutCameraBeautyBottomView = Utils.findRequiredViewAsType(source, R.id.layout_camera_beauty_bottom_view, "field 'layoutCameraBeautyBottomView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_home_camera, "field 'imgHomeCamera' and method 'onViewClicked'");
    target.imgHomeCamera = Utils.castView(view, R.id.img_home_camera, "field 'imgHomeCamera'", ImageView.class);
    imgHomeCameraClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_camera_beauty, "field 'layoutCameraBeauty' and method 'onViewClicked'");
    target.layoutCameraBeauty = Utils.castView(view, R.id.layout_camera_beauty, "field 'layoutCameraBeauty'", LinearLayout.class);
    layoutCameraBeautyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_camera_check, "field 'imgCameraCheck' and method 'onViewClicked'");
    target.imgCameraCheck = Utils.castView(view, R.id.img_camera_check, "field 'imgCameraCheck'", ImageView.class);
    imgCameraCheckClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_rv_refresh, "field 'cameraRvRefresh' and method 'onViewClicked'");
    target.cameraRvRefresh = Utils.castView(view, R.id.camera_rv_refresh, "field 'cameraRvRefresh'", RelativeLayout.class);
    cameraRvRefreshClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txt_time = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txt_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_camera_setting, "field 'imgCameraSetting' and method 'onViewClicked'");
    target.imgCameraSetting = Utils.castView(view, R.id.img_camera_setting, "field 'imgCameraSetting'", ImageView.class);
    imgCameraSettingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A click-only binding: the view is found and listened to but not stored on the activity, so
    // its only reference lives in imgBackClickView.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_edit, "method 'onViewClicked'");
    layoutEditClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_camera_flip, "method 'onViewClicked'");
    imgCameraFlipClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_camera_drop, "method 'onViewClicked'");
    imgCameraDropClickView = view;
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
    CameraActivity target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other field, so even if a later step throws, the binding already counts
    // as released.
    this.target = null;

    // Nulling the activity's fields drops its references to views of the layout being torn down.
    target.imgFlashLamp = null;
    target.glSurfaceView = null;
    target.cameraRvProperty = null;
    target.layoutCameraBeautyView = null;
    target.layoutCameraBeautyBottomView = null;
    target.imgHomeCamera = null;
    target.layoutCameraBeauty = null;
    target.imgCameraCheck = null;
    target.cameraRvRefresh = null;
    target.txt_time = null;
    target.imgCameraSetting = null;

    // Removing each listener breaks the link from the view back to the activity that the anonymous
    // listener created. This sequence has to cover all eleven click views registered in the
    // constructor.
    imgFlashLampClickView.setOnClickListener(null);
    imgFlashLampClickView = null;
    glSurfaceViewClickView.setOnClickListener(null);
    glSurfaceViewClickView = null;
    imgHomeCameraClickView.setOnClickListener(null);
    imgHomeCameraClickView = null;
    layoutCameraBeautyClickView.setOnClickListener(null);
    layoutCameraBeautyClickView = null;
    imgCameraCheckClickView.setOnClickListener(null);
    imgCameraCheckClickView = null;
    cameraRvRefreshClickView.setOnClickListener(null);
    cameraRvRefreshClickView = null;
    imgCameraSettingClickView.setOnClickListener(null);
    imgCameraSettingClickView = null;
    imgBackClickView.setOnClickListener(null);
    imgBackClickView = null;
    layoutEditClickView.setOnClickListener(null);
    layoutEditClickView = null;
    imgCameraFlipClickView.setOnClickListener(null);
    imgCameraFlipClickView = null;
    imgCameraDropClickView.setOnClickListener(null);
    imgCameraDropClickView = null;
  }
}
