/*
 * Looks up the three views MyDiaryFragment needs in its inflated layout and assigns them to the
 * fragment's bound fields, then clears them on unbind. The description string passed to each
 * lookup names the field in the error raised when that view id is absent or of another type.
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

public class MyDiaryFragment_ViewBinding implements Unbinder {
  private MyDiaryFragment target;

  @UiThread
  public MyDiaryFragment_ViewBinding(MyDiaryFragment target, View source) {
    this.target = target;

    target.rvRroperty = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'rvRroperty'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.layout_bg = Utils.findRequiredViewAsType(source, R.id.layout_bg, "field 'layout_bg'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDiaryFragment target = this.target;
    // unbind works once: the first call nulls target, so a second call throws instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRroperty = null;
    target.refreshLayout = null;
    target.layout_bg = null;
  }
}
