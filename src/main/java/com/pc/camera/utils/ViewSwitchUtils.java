/*
 * Cross-fades an ImageView to a new bitmap over one second. The view's TransitionDrawable is
 * reused across calls, so each switch starts from the image the previous call faded in.
 */
package com.pc.camera.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

public class ViewSwitchUtils {
    /**
     * 背景渐变过渡
     */
    public static void startSwitchBackgroundAnim(ImageView imageView, Bitmap newBackground) {
        Drawable currentDrawable = imageView.getDrawable();
        TransitionDrawable transitionDrawable = null;
        Drawable currentBaseDrawable;
        // A TransitionDrawable here was built by an earlier call, and its layer with id 1 holds
        // the image faded in last time.
        if (currentDrawable instanceof TransitionDrawable) {
            transitionDrawable = (TransitionDrawable) currentDrawable;
            currentBaseDrawable = transitionDrawable.findDrawableByLayerId(transitionDrawable.getId(1));
        } else if (currentDrawable instanceof BitmapDrawable) {
            currentBaseDrawable = currentDrawable;
        } else {
            // A view with no bitmap starts from a fixed flat color.
            currentBaseDrawable = new ColorDrawable(0xFFC2C2C2);
        }
        if (transitionDrawable == null) {
            transitionDrawable = new TransitionDrawable(new Drawable[]{
                    currentBaseDrawable,
                    new BitmapDrawable(newBackground)
            });
            transitionDrawable.setId(0, 0);
            transitionDrawable.setId(1, 1);
            // Cross-fade also fades the bottom layer out, instead of only fading the top layer in
            // over it.
            transitionDrawable.setCrossFadeEnabled(true);
            imageView.setImageDrawable(transitionDrawable);
        } else {
            // The last target moves to the bottom layer and the new bitmap takes the top, so
            // startTransition fades from old to new.
            transitionDrawable.setDrawableByLayerId(transitionDrawable.getId(0), currentBaseDrawable);
            transitionDrawable.setDrawableByLayerId(transitionDrawable.getId(1), new BitmapDrawable(newBackground));
        }
        transitionDrawable.startTransition(1000);
    }
}
