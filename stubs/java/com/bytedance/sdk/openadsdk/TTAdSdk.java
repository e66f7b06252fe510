// Stand-in for the Pangle (CSJ) ad SDK (com.bytedance.sdk.openadsdk): initialisation and the ad manager.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static TTAdManager manager;

    public static void init(Context context, TTAdConfig adConfig) {
        if (manager == null) manager = new TTAdManager();
    }

    /** Null until init has run. */
    public static TTAdManager getAdManager() {
        return manager;
    }
}
