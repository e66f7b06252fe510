/*
 * Connects EditActivitySortTypeFrament's pager and slidingTabLayout fields to the views with ids
 * pager and tab_layout in the source view, and throws if either is missing or of another type.
 * Clicks on img_ed_cancel reach onViewClicked through a DebouncingOnClickListener, so a quick
 * double tap fires the handler once. unbind clears both fields, detaches that listener and forgets
 * the view, and throws IllegalStateException if called a second time.
 */
package com.pc.camera.ui.home.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pc.camera.R;
import com.pc.camera.tablayout.SlidingTabLayout;

public class EditActivitySortTypeFrament_ViewBinding implements Unbinder {
    private EditActivitySortTypeFrament target;

    /**
     * Kept so that unbind can remove the click listener set on it.
     */
    private View view7f090107;

    @UiThread
    public EditActivitySortTypeFrament_ViewBinding(final EditActivitySortTypeFrament target, View source) {
        this.target = target;

        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
        target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'slidingTabLayout'", SlidingTabLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.img_ed_cancel, "method 'onViewClicked'");
        view7f090107 = view;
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
        EditActivitySortTypeFrament target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pager = null;
        target.slidingTabLayout = null;

        view7f090107.setOnClickListener(null);
        view7f090107 = null;
    }
}
