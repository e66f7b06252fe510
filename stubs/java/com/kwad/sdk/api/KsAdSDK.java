// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): initialisation and the load manager; without an ad service every request answers, on the main
// thread, that nothing was filled and then onError (no ad).
package com.kwad.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class KsAdSDK {
    private static KsLoadManager loadManager;

    public static boolean init(Context context, SdkConfig sdkConfig) {
        if (loadManager == null) {
            final Handler main = new Handler(Looper.getMainLooper());
            loadManager = (scene, listener) -> main.post(() -> {
                listener.onRequestResult(0);
                listener.onError(40003, "no ad");
            });
        }
        return true;
    }

    /** Null until init has run. */
    public static KsLoadManager getLoadManager() {
        return loadManager;
    }
}
