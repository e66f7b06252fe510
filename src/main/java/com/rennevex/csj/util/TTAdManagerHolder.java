package com.rennevex.csj.util;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Initialises the Pangle SDK once per process and hands out its ad manager.
 */
public class TTAdManagerHolder {
    private static boolean initialized;

    public static synchronized void init(Context context, String appId) {
        if (!initialized) {
            TTAdSdk.init(context.getApplicationContext(), new TTAdConfig.Builder().appId(appId).build());
            initialized = true;
        }
    }

    /** The SDK's manager; init must have run first. */
    public static TTAdManager get() {
        if (!initialized) {
            throw new IllegalStateException("TTAdManagerHolder.init has not been called");
        }
        return TTAdSdk.getAdManager();
    }
}
