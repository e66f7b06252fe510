package com.pc.camera.widget;

import android.app.Activity;

/**
 * Reply input box of the tree hole: the comment box with its own hint.
 */
public class TreeHoleEditPopWindow extends DetailEditPopWindow {

    public TreeHoleEditPopWindow(Activity activity) {
        super(activity, "匿名回复树洞...");
    }
}
