/*
 * Wires a SearchActivity to its layout. The constructor looks up ten views by id into the
 * activity's fields and attaches debounced click listeners to the back and send views, both routed
 * to the activity's ViewOnClick. The two clickable views are kept in fields so that unbind can
 * detach their listeners later. Binding has to happen after the layout is set, and unbind may run
 * only once, after which the activity's view fields are null.
 */
package com.pc.camera.ui.home.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pc.camera.R;
import com.pc.camera.widget.TextEditTextView;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * This is null once unbind has run, and that null is how a second unbind call is detected.
   */
  private SearchActivity target;

  private View imgBackView;

  private View sendTextTVView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the layout or the view is not of the
    // given class; the quoted text names the field in that error.
    target.rvRroperty = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'rvRroperty'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.et_discuss = Utils.findRequiredViewAsType(source, R.id.et_discuss, "field 'et_discuss'", TextEditTextView.class);
    target.layout_bg = Utils.findRequiredViewAsType(source, R.id.layout_bg, "field 'layout_bg'", RelativeLayout.class);
    target.layout_search_user = Utils.findRequiredViewAsType(source, R.id.layout_search_user, "field 'layout_search_user'", RelativeLayout.class);
    target.img_user_header = Utils.findRequiredViewAsType(source, R.id.img_user_header, "field 'img_user_header'", ImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_user_id = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tv_user_id'", TextView.class);
    target.btn_follow = Utils.findRequiredViewAsType(source, R.id.btn_follow, "field 'btn_follow'", Button.class);
    target.layout_follow = Utils.findRequiredViewAsType(source, R.id.layout_follow, "field 'layout_follow'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'ViewOnClick'");
    imgBackView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so one double tap
    // calls ViewOnClick only once.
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
    SearchActivity target = this.target;
    // Checked before anything is cleared, so a second unbind fails loudly instead of touching an
    // activity that has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRroperty = null;
    target.refreshLayout = null;
    target.et_discuss = null;
    target.layout_bg = null;
    target.layout_search_user = null;
    target.img_user_header = null;
    target.tv_user_name = null;
    target.tv_user_id = null;
    target.btn_follow = null;
    target.layout_follow = null;

    // Removing the listeners means the views no longer hold the anonymous callbacks, which
    // reference the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    sendTextTVView.setOnClickListener(null);
    sendTextTVView = null;
  }
}
