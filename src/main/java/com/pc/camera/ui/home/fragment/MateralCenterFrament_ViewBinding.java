/*
 * Finds rv_property as a RecyclerView and camera_rv_refresh as a RelativeLayout under the given
 * root and stores them on the fragment, throwing if either is missing or has the wrong type.
 * unbind nulls both fields and may run only once; a second call throws IllegalStateException.
 */
package com.pc.camera.ui.home.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pc.camera.R;

public class MateralCenterFrament_ViewBinding implements Unbinder {
  private MateralCenterFrament target;

  @UiThread
  public MateralCenterFrament_ViewBinding(MateralCenterFrament target, View source) {
    this.target = target;

    target.rvProperty = Utils.findRequiredViewAsType(source, R.id.rv_property, "field 'rvProperty'", RecyclerView.class);
    target.cameraRvRefresh = Utils.findRequiredViewAsType(source, R.id.camera_rv_refresh, "field 'cameraRvRefresh'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MateralCenterFrament target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvProperty = null;
    target.cameraRvRefresh = null;
  }
}
