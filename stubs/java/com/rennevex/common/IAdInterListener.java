// Stand-in for the rennevex ad SDK (com.rennevex.common): what an interstitial ad request reports.
package com.rennevex.common;

public interface IAdInterListener {
    void onAdRequest();

    void onNoAd(String msg);

    void onAdReady();

    void onExposure();

    void onClick();

    void onAdClose();
}
