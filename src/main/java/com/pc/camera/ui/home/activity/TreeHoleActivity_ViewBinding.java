/*
 * Connects TreeHoleActivity to its layout. It looks up the RecyclerView and SwipeRefreshLayout by
 * id into the activity's fields, and routes clicks on four image views to onViewClicked through
 * debouncing listeners. unbind reverses this once, clearing those fields and listeners; a second
 * call throws IllegalStateException.
 */
package com.pc.camera.ui.home.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pc.camera.R;

public class TreeHoleActivity_ViewBinding implements Unbinder {
    private TreeHoleActivity target;
    /**
     * Each of these four fields keeps one clicked view so unbind can remove its listener.
     */
    private View view2131296500;
    private View view2131296555;
    private View view2131296554;
    private View view2131296553;
    @UiThread
    public TreeHoleActivity_ViewBinding(TreeHoleActivity target) {
        // Uses the window's decor view as the root for every id lookup.
        this(target,target.getWindow().getDecorView());
    }

    @UiThread
    public TreeHoleActivity_ViewBinding(final TreeHoleActivity target, View source) {
        this.target= target;
        // findRequiredViewAsType fails if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.rvRroperty = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'rvRroperty'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
        view2131296500 = view;
        // DebouncingOnClickListener drops clicks that follow too soon after a handled one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_tree_pre, "method 'onViewClicked'");
        view2131296555 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_tree_banner, "method 'onViewClicked'");
        view2131296554 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_tree_add, "method 'onViewClicked'");
        view2131296553 = view;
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
        TreeHoleActivity target= this.target;
        // target also acts as the bound flag: null means unbind already ran.
        if (target== null) throw new IllegalStateException("Bindings already cleared.");
        this.target= null;
        target.rvRroperty = null;
        target.refreshLayout = null;
        view2131296500.setOnClickListener(null);
        view2131296500 = null;
        view2131296555.setOnClickListener(null);
        view2131296555 = null;
        view2131296554.setOnClickListener(null);
        view2131296554 = null;
        view2131296553.setOnClickListener(null);
        view2131296553 = null;
    }
}
