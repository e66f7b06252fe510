/*
 * Sizes and labels a MsgView as an unread badge. The view must sit in a RelativeLayout, and sizes
 * are given in dp, converted through the screen density. A count of zero or less gives a plain
 * dot, 1 to 9 a round badge, 10 to 99 a padded capsule, and anything larger shows "99+".
 */
package com.pc.camera.tablayout.utils;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.pc.camera.tablayout.widget.MsgView;

public class UnreadMsgUtils {

    public static void show(MsgView msgView, int num) {
        if (msgView == null) {
            return;
        }
        // The cast requires the badge's parent to be a RelativeLayout; any other parent's layout
        // params throw ClassCastException here.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) msgView.getLayoutParams();
        DisplayMetrics dm = msgView.getResources().getDisplayMetrics();
        msgView.setVisibility(View.VISIBLE);
        // A zero or negative count draws a 5dp dot with no text or stroke. For example, at density
        // 3.0 that gives (int)(5 * 3.0) = 15 px per side.
        if (num <= 0) { //圆点,设置默认宽高
            msgView.setStrokeWidth(0);
            msgView.setText("");
            lp.width = (int) (5 * dm.density);
            lp.height = (int) (5 * dm.density);
            msgView.setLayoutParams(lp);
        } else {
            // Every numbered badge is 18dp tall, which is 54 px at density 3.0.
            lp.height = (int) (18 * dm.density);
            if (num > 0 && num < 10) { //圆
                lp.width = (int) (18 * dm.density);
                msgView.setText(num + "");
            } else if (num > 9 && num < 100) { //胶囊
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                msgView.setPadding((int) (6 * dm.density), 0, (int) (6 * dm.density), 0);
                msgView.setText(num + "");
            } else {
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                msgView.setPadding((int) (6 * dm.density), 0, (int) (6 * dm.density), 0);
                msgView.setText("99+");
            }
            msgView.setLayoutParams(lp);
        }
    }


    /**
     * Unlike show(), the size here is applied as raw pixels with no density scaling, and it sets
     * width and height to the same value.
     */
    public static void setSize(MsgView rtv, int size) {
        if (rtv == null) {
            return;
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rtv.getLayoutParams();
        lp.width = size;
        lp.height = size;
        rtv.setLayoutParams(lp);
    }
}
