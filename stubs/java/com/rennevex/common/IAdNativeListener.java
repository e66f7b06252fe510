// Stand-in for the rennevex ad SDK (com.rennevex.common): what a native (feed) ad request reports.
package com.rennevex.common;

public interface IAdNativeListener {
    void onAdRequest();

    void onNoAd(String message);

    void onExposure();

    void onClick();

    void onAdClose();

    void onADIsVideo(boolean isVideo);

    void onAdReady();
}
