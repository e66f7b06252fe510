/*
 * Connects WxWithdrawalHistoryActivity to its layout by looking up the RecyclerView and the back
 * button by id. It stores the list in the activity's recycleView field and routes back-button
 * clicks to onViewClicked through a listener that filters rapid repeated clicks. unbind reverses
 * this and may run only once.
 */
package com.pc.camera.ui.home.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pc.camera.R;

public class WxWithdrawalHistoryActivity_ViewBinding implements Unbinder {
  private WxWithdrawalHistoryActivity target;

  private View view7f0900f4;

  @UiThread
  public WxWithdrawalHistoryActivity_ViewBinding(WxWithdrawalHistoryActivity target) {
    // Binds against the activity window's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WxWithdrawalHistoryActivity_ViewBinding(final WxWithdrawalHistoryActivity target,
      View source) {
    this.target = target;

    View view;
    // Fails with the quoted description if the layout lacks this id or the view is not a
    // RecyclerView.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    view7f0900f4 = view;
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
    WxWithdrawalHistoryActivity target = this.target;
    // A second call fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;

    view7f0900f4.setOnClickListener(null);
    view7f0900f4 = null;
  }
}
