/*
 * Base dialog that records its outermost owner activity and sets its window width when shown.
 * show() uses the screen width less 80dp, and showInLandscape() uses half the screen width. The
 * context given to any constructor must be an Activity, because init casts it.
 */
package com.pc.camera.versionupgrade;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.base.module.utils.Utils;
import com.pc.camera.app.App;

public class BlurDialog extends Dialog {

    private Activity activity;

    public BlurDialog(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    public BlurDialog(Context context) {
        super(context);
        init(context);
    }

    protected BlurDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(Context context) {
        setOwnerActivity((Activity) context);
        activity = getActivity();
    }

    @Override
    public void show() {
        super.show();
        // Width is changed after super.show(). On a 1080-pixel screen where 80dp converts to 240
        // pixels, the dialog is 840 pixels wide.
        WindowManager.LayoutParams lap = getWindow().getAttributes();
        lap.width = getDeviceWidth(getContext()) - Utils.dip2px(App.instance, 80f);
        getWindow().setAttributes(lap);
    }

    public void showInLandscape() {
        super.show();
        WindowManager.LayoutParams lap = getWindow().getAttributes();
        // Half the screen width, for example 1200 pixels on a 2400-pixel screen.
        lap.width = getDeviceWidth(getContext()) / 2;
        getWindow().setAttributes(lap);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * 获取Activity，因为该MainActivity可能嵌套在其他的Activity上面
     */
    private Activity getActivity() {
        Activity tempActivity = getOwnerActivity();
        // Climbs the parent chain to the outermost activity; init sets the owner activity first,
        // so the starting value is non-null.
        while (tempActivity.getParent() != null) {
            tempActivity = tempActivity.getParent();
        }
        return tempActivity;
    }

    /**
     * 获取设备宽度
     */
    public static int getDeviceWidth(Context context) {
        int deviceWidth = getDeviceSize(context)[0];
        return deviceWidth;
    }

    /**
     * 取得屏幕分辨率大小，第一个元素为宽度，第二个元素为高度
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    public static int[] getDeviceSize(Context context) {

        int deviceWidth = 0;
        int deviceHeight = 0;

        int[] size = new int[2];
        Point outSize = new Point();
        // Sizes come from the application instance's WindowManager and resources, not from the
        // context argument.
        WindowManager wm = (WindowManager) App.instance.getSystemService(Context.WINDOW_SERVICE);
        // Display.getSize exists from API 13; older devices fall back to DisplayMetrics.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            wm.getDefaultDisplay().getSize(outSize);
            deviceWidth = outSize.x;
            deviceHeight = outSize.y;
        } else {
            DisplayMetrics dm = App.instance.getResources().getDisplayMetrics();
            deviceWidth = dm.widthPixels;
            deviceHeight = dm.heightPixels;
        }
        size[0] = deviceWidth;
        size[1] = deviceHeight;
        return size;
    }
}
