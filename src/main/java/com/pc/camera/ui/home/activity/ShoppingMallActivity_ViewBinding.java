/*
 * Uses ButterKnife to connect ShoppingMallActivity to its layout. The constructor writes the
 * balance text view and the grid into the activity's fields, and routes back-button clicks to
 * onViewClicked through a DebouncingOnClickListener. unbind clears both fields and the listener,
 * and a second call throws.
 */
package com.pc.camera.ui.home.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pc.camera.R;

/**
 * Binds ShoppingMallActivity's views to its fields and routes its clicks; unbind() reverses it.
 */
public class ShoppingMallActivity_ViewBinding implements Unbinder {
  private ShoppingMallActivity target;

  /**
   * Stored only so unbind can remove the listener it set.
   */
  private View imgBackView;

  @UiThread
  public ShoppingMallActivity_ViewBinding(ShoppingMallActivity target) {
    // The decor view is the lookup root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoppingMallActivity_ViewBinding(final ShoppingMallActivity target, View source) {
    this.target = target;

    View view;
    target.txtCoin = Utils.findRequiredViewAsType(source, R.id.txt_coin, "field 'txtCoin'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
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
    ShoppingMallActivity target = this.target;
    // The null target marks an earlier unbind, so repeated calls fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtCoin = null;
    target.recycleView = null;

    // Detaching the listener stops the back button from holding a reference to the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
