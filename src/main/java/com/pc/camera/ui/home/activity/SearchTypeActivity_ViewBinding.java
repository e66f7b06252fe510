/*
 * Binds SearchTypeActivity to its layout. Three views are looked up into the activity's fields,
 * and the back and send views get debounced listeners that both call ViewOnClick, which tells them
 * apart by view id. unbind clears those fields and listeners, and a second call throws.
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
import com.pc.camera.widget.FlexBoxLayout;
import com.pc.camera.widget.TextEditTextView;

public class SearchTypeActivity_ViewBinding implements Unbinder {
  private SearchTypeActivity target;

  private View imgBackView;

  private View sendTextTVView;

  @UiThread
  public SearchTypeActivity_ViewBinding(SearchTypeActivity target) {
    // The decor view is the search root, so setContentView must have run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchTypeActivity_ViewBinding(final SearchTypeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if flex_box_layout is missing or is not a FlexBoxLayout, which catches a layout and a
    // field that have drifted apart.
    target.flexBoxLayout = Utils.findRequiredViewAsType(source, R.id.flex_box_layout, "field 'flexBoxLayout'", FlexBoxLayout.class);
    target.recycleViewTz = Utils.findRequiredViewAsType(source, R.id.recycleView_tz, "field 'recycleViewTz'", RecyclerView.class);
    target.et_discuss = Utils.findRequiredViewAsType(source, R.id.et_discuss, "field 'et_discuss'", TextEditTextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'ViewOnClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sendTextTV, "method 'ViewOnClick'");
    sendTextTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewOnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchTypeActivity target = this.target;
    // Guards against a repeat call, since the activity reference is already gone after the first
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flexBoxLayout = null;
    target.recycleViewTz = null;
    target.et_discuss = null;

    // Detaching the listeners drops the views' references to the callbacks, which point back to
    // the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    sendTextTVView.setOnClickListener(null);
    sendTextTVView = null;
  }
}
