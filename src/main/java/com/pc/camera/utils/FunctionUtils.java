package com.pc.camera.utils;

import android.os.SystemClock;

/**
 * Guards against a second tap that lands right after the first.
 */
public class FunctionUtils {
    private static final long MIN_INTERVAL = 800;
    private static long lastClickTime;

    /** True when called again within 800 ms of the last accepted call; such a call is not recorded. */
    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < MIN_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
