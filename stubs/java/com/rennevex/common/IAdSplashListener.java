// Stand-in for the rennevex ad SDK (com.rennevex.common): what a splash ad request reports.
package com.rennevex.common;

public interface IAdSplashListener {
    void onAdRequest();

    void onExposure();

    void onAdDismissed();

    void onClick();

    void onNoAd(String msg);
}
