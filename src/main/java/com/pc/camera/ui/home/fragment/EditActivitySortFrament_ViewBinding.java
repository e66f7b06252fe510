/*
 * Connects EditActivitySortFrament's rvProperty and cameraRvRefresh fields to the views with ids
 * rv_property and camera_rv_refresh inside the source view, and throws if either is missing or of
 * another type. unbind clears both fields and drops the target, so a second call throws
 * IllegalStateException.
 */
package com.pc.camera.ui.home.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pc.camera.R;

public class EditActivitySortFrament_ViewBinding implements Unbinder {
    private EditActivitySortFrament target;

    @UiThread
    public EditActivitySortFrament_ViewBinding(EditActivitySortFrament target, View source) {
        this.target = target;

        target.rvProperty = Utils.findRequiredViewAsType(source, R.id.rv_property, "field 'rvProperty'", RecyclerView.class);
        target.cameraRvRefresh = Utils.findRequiredViewAsType(source, R.id.camera_rv_refresh, "field 'cameraRvRefresh'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditActivitySortFrament target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvProperty = null;
        target.cameraRvRefresh = null;
    }
}
