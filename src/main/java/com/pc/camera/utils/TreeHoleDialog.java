/*
 * Shows a fixed explanatory layout in the reward_login_dialog style. Its single button dismisses
 * the dialog, and no result is passed back to the caller.
 */
package com.pc.camera.utils;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.pc.camera.R;

/**
 * Explains what the tree hole is; the button closes it.
 */
public class TreeHoleDialog extends Dialog {

    public TreeHoleDialog(Activity activity) {
        super(activity, R.style.reward_login_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appclasses_tree_hole_dialog);
        // The listener is attached after setContentView, because the button exists only once the
        // layout is inflated.
        findViewById(R.id.appclasses_tree_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
