// Stand-in for the rennevex ad SDK (com.rennevex.appsdkdex.splash): requests a splash ad for the container when created; there is no
// ad service, so the listener hears onNoAd.
package com.rennevex.appsdkdex.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.rennevex.common.IAdSplashListener;
import com.rennevex.common.NoAd;

public class LDSplashAD {
    public LDSplashAD(Activity activity, ViewGroup container, String appToken, String appKey, String posId, Object extra, IAdSplashListener listener) {
        NoAd.answer(() -> listener.onNoAd(NoAd.MESSAGE));
    }
}
