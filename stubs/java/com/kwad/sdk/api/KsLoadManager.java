// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): loads ads.
package com.kwad.sdk.api;

import androidx.annotation.NonNull;

public interface KsLoadManager {
    void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener);

    interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(@NonNull KsSplashScreenAd splashScreenAd);
    }
}
