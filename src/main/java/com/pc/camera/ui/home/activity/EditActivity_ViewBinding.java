/*
 * Connects EditActivity to its inflated layout. The constructor fills nine activity fields, two of
 * them CustomViewPager instances from different ids, and attaches click listeners to seven views
 * that all call onViewClicked with the clicked view. The save, photo frame and release views are
 * also activity fields, while back, share, text_clean and text_sure exist only as this binding's
 * references. unbind() clears the fields, then detaches the seven listeners, and throws if called
 * again.
 */
package com.pc.camera.ui.home.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.module.widget.CustomViewPager;
import com.pc.camera.R;
import com.pc.camera.tablayout.SlidingTabLayout;

/**
 * Binds EditActivity's views to its fields and routes its clicks; unbind() reverses it.
 */
public class EditActivity_ViewBinding implements Unbinder {
  private EditActivity target;

  /**
   * One per clickable view, kept so unbind() can detach its listener; non-null from construction
   * until unbind().
   */
  private View imgBackView;

  private View layoutSaveView;

  private View layoutEditPhotoFrameView;

  private View layoutEditReleaseView;

  private View imgShareView;

  private View textCleanView;

  private View textSureView;

  @UiThread
  public EditActivity_ViewBinding(EditActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set;
    // otherwise every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditActivity_ViewBinding(final EditActivity target, View source) {
    this.target = target;

    View view;
    // custom_pager and view_photo both bind as CustomViewPager, into customViewPager and viewPhoto
    // respectively; swapping the ids swaps which pager each field refers to.
    target.customViewPager = Utils.findRequiredViewAsType(source, R.id.custom_pager, "field 'customViewPager'", CustomViewPager.class);
    // slidingTabStrip must be a SlidingTabLayout, or a subclass, at the tabs id, or the
    // constructor throws.
    target.slidingTabStrip = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'slidingTabStrip'", SlidingTabLayout.class);
    // Lookup then castView, so the stored field and the view carrying the listener are the same
    // LinearLayout.
    view = Utils.findRequiredView(source, R.id.layout_save, "field 'layoutSave' and method 'onViewClicked'");
    target.layoutSave = Utils.castView(view, R.id.layout_save, "field 'layoutSave'", LinearLayout.class);
    layoutSaveView = view;
    // Debounced: a click that arrives before the main thread runs the re-enable posted after the
    // previous handled click is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_edit_photo_frame, "field 'layoutEditPhotoframe' and method 'onViewClicked'");
    target.layoutEditPhotoframe = Utils.castView(view, R.id.layout_edit_photo_frame, "field 'layoutEditPhotoframe'", LinearLayout.class);
    layoutEditPhotoFrameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a field only; no listener is attached, so clicks on this view never reach
    // onViewClicked through this binding.
    target.layoutEditStickersView = Utils.findRequiredViewAsType(source, R.id.layout_edit_stickers_view, "field 'layoutEditStickersView'", LinearLayout.class);
    target.layoutEditBottom = Utils.findRequiredViewAsType(source, R.id.layout_edit_bottom, "field 'layoutEditBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_edit_release, "field 'layoutEditRelease' and method 'onViewClicked'");
    target.layoutEditRelease = Utils.castView(view, R.id.layout_edit_release, "field 'layoutEditRelease'", LinearLayout.class);
    layoutEditReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIndicator = Utils.findRequiredViewAsType(source, R.id.tv_indicator, "field 'tvIndicator'", TextView.class);
    target.viewPhoto = Utils.findRequiredViewAsType(source, R.id.view_photo, "field 'viewPhoto'", CustomViewPager.class);
    // From here on the views are click-only: no activity field, just the binding's reference.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "method 'onViewClicked'");
    imgShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_clean, "method 'onViewClicked'");
    textCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_sure, "method 'onViewClicked'");
    textSureView = view;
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
    EditActivity target = this.target;
    // A repeated unbind() throws here, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customViewPager = null;
    target.slidingTabStrip = null;
    target.layoutSave = null;
    target.layoutEditPhotoframe = null;
    target.layoutEditStickersView = null;
    target.layoutEditBottom = null;
    target.layoutEditRelease = null;
    target.tvIndicator = null;
    target.viewPhoto = null;

    // The anonymous listeners capture target, so each one is removed before its view reference is
    // dropped.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    layoutSaveView.setOnClickListener(null);
    layoutSaveView = null;
    layoutEditPhotoFrameView.setOnClickListener(null);
    layoutEditPhotoFrameView = null;
    layoutEditReleaseView.setOnClickListener(null);
    layoutEditReleaseView = null;
    imgShareView.setOnClickListener(null);
    imgShareView = null;
    textCleanView.setOnClickListener(null);
    textCleanView = null;
    textSureView.setOnClickListener(null);
    textSureView = null;
  }
}
