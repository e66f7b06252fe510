/*
 * Binds the edit box to edit_content and sends taps on both the back and send buttons to the same
 * onViewClicked, which tells them apart by id. unbind reverses every step.
 */
package com.pc.camera.ui.home.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pc.camera.R;

/**
 * Binds AddTreeHoleActivity's views to its fields and routes its clicks; unbind() reverses it.
 */
public class AddTreeHoleActivity_ViewBinding implements Unbinder {
  private AddTreeHoleActivity target;

  private View imgBackView;

  private View tvSendView;

  @UiThread
  public AddTreeHoleActivity_ViewBinding(AddTreeHoleActivity target) {
    // Searches the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddTreeHoleActivity_ViewBinding(final AddTreeHoleActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field or method, if the layout lacks the id or the
    // view has another type.
    target.edit_content = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'edit_content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    // Debounced listeners ignore a tap that arrives before the previous tap's posted re-enable has
    // run. Both buttons share that gate.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'onViewClicked'");
    tvSendView = view;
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
    AddTreeHoleActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_content = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
  }
}
