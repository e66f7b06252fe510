/*
 * Binds CameraSettingActivity's two text fields from its layout and sends clicks on the back
 * control to onViewClicked. unbind clears the fields and the listener, and it may run only once.
 */
package com.pc.camera.ui.home.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pc.camera.R;

public class CameraSettingActivity_ViewBinding implements Unbinder {
  private CameraSettingActivity target;

  private View imgPersionBackClickView;

  @UiThread
  public CameraSettingActivity_ViewBinding(CameraSettingActivity target) {
    // The decor view is the lookup root, so the layout must already be set on the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraSettingActivity_ViewBinding(final CameraSettingActivity target, View source) {
    this.target = target;

    View view;
    target.tvPersonalName = Utils.findRequiredViewAsType(source, R.id.tv_personal_name, "field 'tvPersonalName'", TextView.class);
    target.tvPersonalId = Utils.findRequiredViewAsType(source, R.id.tv_personal_id, "field 'tvPersonalId'", TextView.class);
    // The back control has no field on the activity. The view is kept here only so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.img_persion_back, "method 'onViewClicked'");
    imgPersionBackClickView = view;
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
    CameraSettingActivity target = this.target;
    // Throws on a second call because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPersonalName = null;
    target.tvPersonalId = null;

    imgPersionBackClickView.setOnClickListener(null);
    imgPersionBackClickView = null;
  }
}
