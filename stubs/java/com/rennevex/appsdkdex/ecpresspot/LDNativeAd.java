// Stand-in for the rennevex ad SDK (com.rennevex.appsdkdex.ecpresspot): requests a template native ad for the container when created;
// there is no ad service, so the listener hears onNoAd.
package com.rennevex.appsdkdex.ecpresspot;

import android.app.Activity;
import android.view.ViewGroup;

import com.rennevex.common.IAdNativeListener;
import com.rennevex.common.NoAd;

public class LDNativeAd {
    public LDNativeAd(Activity activity, ViewGroup container, String appToken, String appKey, String posId, Object extra, IAdNativeListener listener) {
        NoAd.answer(() -> listener.onNoAd(NoAd.MESSAGE));
    }
}
