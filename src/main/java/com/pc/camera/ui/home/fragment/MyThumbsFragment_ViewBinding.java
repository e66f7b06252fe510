/*
 * Connects MyThumbsFragment's three @BindView fields to views in the inflated layout, and later
 * clears them. The constructor looks up each view by id and type, and findRequiredViewAsType
 * throws if one is missing or has the wrong type.
 */
package com.pc.camera.ui.home.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pc.camera.R;

public class MyThumbsFragment_ViewBinding implements Unbinder {
  private MyThumbsFragment target;

  @UiThread
  public MyThumbsFragment_ViewBinding(MyThumbsFragment target, View source) {
    this.target = target;

    target.rvRroperty = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'rvRroperty'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.layout_bg = Utils.findRequiredViewAsType(source, R.id.layout_bg, "field 'layout_bg'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyThumbsFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRroperty = null;
    target.refreshLayout = null;
    target.layout_bg = null;
  }
}
