/*
 * Binds MyNewsFragment's views for ButterKnife. The constructor finds the RecyclerView and the
 * SwipeRefreshLayout by id and stores them in the fragment's fields. unbind() clears them and can
 * run only once for each binding.
 */
package com.pc.camera.ui.home.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pc.camera.R;

/**
 * Binds MyNewsFragment's views to its fields; unbind() reverses it.
 */
public class MyNewsFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. It is nulled on unbind, and that null marks the bindings as cleared.
   */
  private MyNewsFragment target;

  @UiThread
  public MyNewsFragment_ViewBinding(MyNewsFragment target, View source) {
    this.target = target;

    // Throws at bind time if the layout lacks this id or the view is not of the field's type, so
    // the layout and the field have to agree.
    target.rvRroperty = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'rvRroperty'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyNewsFragment target = this.target;
    // A second unbind() throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRroperty = null;
    target.refreshLayout = null;
  }
}
