/*
 * Connects SettingCenterActivity to its layout. The constructor looks up four views into the
 * activity's fields and attaches a debouncing click listener to ten views, each forwarding to
 * onViewClicked. Each clicked view is also kept in its own field so that unbind can detach its
 * listener. Every lookup is required and fails if the id is absent, so the activity's layout must
 * already be set. unbind may run once; a second call throws.
 */
package com.pc.camera.ui.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pc.camera.R;

public class SettingCenterActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private SettingCenterActivity target;

    /**
     * Each View field below holds one view that received a click listener. It is kept only so that
     * unbind can clear that listener.
     */
    private View view7f09012f;

    private View view7f0900f4;

    private View view7f0903c5;

    private View view7f0903d3;

    private View view7f0903eb;

    private View view7f0903c4;

    private View view7f0903e0;

    private View view7f0903d8;

    private View view7f0903e4;

    private View view7f0903ab;

    @UiThread
    public SettingCenterActivity_ViewBinding(SettingCenterActivity target) {
        // Uses the window's decor view as the root, so any view in the activity's layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingCenterActivity_ViewBinding(final SettingCenterActivity target, View source) {
        this.target = target;

        View view;
        target.tvPersonalName = Utils.findRequiredViewAsType(source, R.id.tv_personal_name, "field 'tvPersonalName'", TextView.class);
        target.tvPersonalId = Utils.findRequiredViewAsType(source, R.id.tv_personal_id, "field 'tvPersonalId'", TextView.class);
        // One lookup serves two roles: the view is stored in the activity field as an ImageView
        // and also gets a click listener. The description string is used in the error if the id is
        // missing.
        view = Utils.findRequiredView(source, R.id.img_watermark_switch, "field 'imgWatermarkSwitch' and method 'onViewClicked'");
        target.imgWatermarkSwitch = Utils.castView(view, R.id.img_watermark_switch, "field 'imgWatermarkSwitch'", ImageView.class);
        view7f09012f = view;
        // DebouncingOnClickListener drops clicks that arrive before the previous click's re-enable
        // runs, so a rapid double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tc_version = Utils.findRequiredViewAsType(source, R.id.tc_version, "field 'tc_version'", TextView.class);
        // The remaining views are bound only for clicks; the activity keeps no field for them.
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
        view7f0900f4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_login_out, "method 'onViewClicked'");
        view7f0903c5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_privacy, "method 'onViewClicked'");
        view7f0903d3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_user_agreement, "method 'onViewClicked'");
        view7f0903eb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_login_cancel, "method 'onViewClicked'");
        view7f0903c4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_share, "method 'onViewClicked'");
        view7f0903e0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_recharge, "method 'onViewClicked'");
        view7f0903d8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_task_center, "method 'onViewClicked'");
        view7f0903e4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_drainage, "method 'onViewClicked'");
        view7f0903ab = view;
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
        SettingCenterActivity target = this.target;
        // A second unbind fails fast instead of clearing the fields of a target it no longer
        // holds.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields drops the activity's references to views of its layout.
        target.tvPersonalName = null;
        target.tvPersonalId = null;
        target.imgWatermarkSwitch = null;
        target.tc_version = null;

        // Each listener is removed before its field is nulled, because the listener is the object
        // that calls back into the activity.
        view7f09012f.setOnClickListener(null);
        view7f09012f = null;
        view7f0900f4.setOnClickListener(null);
        view7f0900f4 = null;
        view7f0903c5.setOnClickListener(null);
        view7f0903c5 = null;
        view7f0903d3.setOnClickListener(null);
        view7f0903d3 = null;
        view7f0903eb.setOnClickListener(null);
        view7f0903eb = null;
        view7f0903c4.setOnClickListener(null);
        view7f0903c4 = null;
        view7f0903e0.setOnClickListener(null);
        view7f0903e0 = null;
        view7f0903d8.setOnClickListener(null);
        view7f0903d8 = null;
        view7f0903e4.setOnClickListener(null);
        view7f0903e4 = null;
        view7f0903ab.setOnClickListener(null);
        view7f0903ab = null;
    }
}
