/*
 * Connects EditingUpdateActivity to its inflated layout. The constructor fills seven activity
 * fields and attaches click listeners to five views, each calling the activity's onViewClick with
 * the clicked view. layout_select_friend and layout_main are both fields and click sources, while
 * layout_back, img_request and layout_add_address are referenced only by this binding. unbind()
 * undoes both parts and can run once.
 */
package com.pc.camera.ui.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pc.camera.R;
import com.pc.camera.widget.FlexBoxLayout;
import com.pc.camera.widget.TEditText;

/**
 * Binds EditingUpdateActivity's views to its fields and routes its clicks; unbind() reverses it.
 */
public class EditingUpdateActivity_ViewBinding implements Unbinder {
  private EditingUpdateActivity target;

  private View layoutBackView;

  private View imgRequestView;

  private View layoutAddAddressView;

  private View layoutSelectFriendView;

  private View layoutMainView;

  @UiThread
  public EditingUpdateActivity_ViewBinding(EditingUpdateActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set;
    // otherwise every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditingUpdateActivity_ViewBinding(final EditingUpdateActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException naming the quoted field when the id is absent
    // under source or the view has a different type.
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.edit_query = Utils.findRequiredViewAsType(source, R.id.edit_query, "field 'edit_query'", TEditText.class);
    target.rvRroperty = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'rvRroperty'", RecyclerView.class);
    // Found once and cast once, so the layoutSelectFriend field and the view carrying the listener
    // are the same object.
    view = Utils.findRequiredView(source, R.id.layout_select_friend, "field 'layoutSelectFriend' and method 'onViewClick'");
    target.layoutSelectFriend = Utils.castView(view, R.id.layout_select_friend, "field 'layoutSelectFriend'", LinearLayout.class);
    layoutSelectFriendView = view;
    // Debounced: a click that arrives before the main thread runs the re-enable posted after the
    // last handled click is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // flexBoxLayout must be a FlexBoxLayout at flex_box_layout; no listener is set on it here.
    target.flexBoxLayout = Utils.findRequiredViewAsType(source, R.id.flex_box_layout, "field 'flexBoxLayout'", FlexBoxLayout.class);
    target.edit_title = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'edit_title'", EditText.class);
    view = Utils.findRequiredView(source, R.id.layout_main, "field 'layout_main' and method 'onViewClick'");
    target.layout_main = Utils.castView(view, R.id.layout_main, "field 'layout_main'", LinearLayout.class);
    layoutMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Click-only views from here on; onViewClick must tell them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.layout_back, "method 'onViewClick'");
    layoutBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_request, "method 'onViewClick'");
    imgRequestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_add_address, "method 'onViewClick'");
    layoutAddAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditingUpdateActivity target = this.target;
    // A repeated unbind() throws here, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddress = null;
    target.edit_query = null;
    target.rvRroperty = null;
    target.layoutSelectFriend = null;
    target.flexBoxLayout = null;
    target.edit_title = null;
    target.layout_main = null;

    // The anonymous listeners capture target, so each one is removed before its view reference is
    // dropped.
    layoutBackView.setOnClickListener(null);
    layoutBackView = null;
    imgRequestView.setOnClickListener(null);
    imgRequestView = null;
    layoutAddAddressView.setOnClickListener(null);
    layoutAddAddressView = null;
    layoutSelectFriendView.setOnClickListener(null);
    layoutSelectFriendView = null;
    layoutMainView.setOnClickListener(null);
    layoutMainView = null;
  }
}
