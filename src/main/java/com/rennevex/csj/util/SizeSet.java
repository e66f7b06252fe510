package com.rennevex.csj.util;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Ad view sizes: the native template's accepted size in dp, and the screen size in pixels.
 */
public class SizeSet {
    public static float nativeWidth = 350;
    public static float nativeHeight = 0;

    public static int getDeviceWidthInPixel(Activity activity) {
        return metrics(activity).widthPixels;
    }

    public static int getDeviceHeightInPixel(Activity activity) {
        return metrics(activity).heightPixels;
    }

    private static DisplayMetrics metrics(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm;
    }
}
