/*
 * Small display and view helpers: dp and pixel conversions from the screen density, the screen
 * size in pixels, a visibility setter that skips no-op changes, and image loading from a file
 * path.
 */
package com.base.module.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

public class Utils {
    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 is 27.5,
        // and 27.5 + 0.5 casts to 28 instead of the truncated 27.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static void setViewVisibility(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) view.setVisibility(visibility);
    }

    /** Decodes the image file at path; null when it can't be read. */
    public static Bitmap iconBitmap(Context context, String path) {
        return BitmapFactory.decodeFile(path);
    }

    public static Drawable iconDrawable(Context context, String path) {
        Bitmap bitmap = iconBitmap(context, path);
        // A null bitmap yields null rather than an empty drawable, so callers must check the
        // result.
        return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
    }
}
