// Stand-in for the rennevex ad SDK (com.rennevex.appsdkdex.inster): an interstitial ad; LoadAd asks for one, and as there is no ad
// service the listener hears onNoAd, so showAd has nothing to show.
package com.rennevex.appsdkdex.inster;

import android.app.Activity;

import com.rennevex.common.IAdInterListener;
import com.rennevex.common.NoAd;

public class LDInterstitialAd {
    private final IAdInterListener listener;

    public LDInterstitialAd(Activity activity, String appToken, String appKey, String posId, Object extra, IAdInterListener listener) {
        this.listener = listener;
    }

    public void LoadAd() {
        NoAd.answer(() -> listener.onNoAd(NoAd.MESSAGE));
    }

    public void showAd(Activity activity) {
    }
}
