// Stand-in for the rennevex ad SDK (com.rennevex.appsdkdex.nativepot): requests self-rendered native ads when created; there is no ad
// service, so the listener hears onNoAD.
package com.rennevex.appsdkdex.nativepot;

import android.content.Context;

import com.rennevex.common.IAdNativePotListener;
import com.rennevex.common.NoAd;

public class LDNativePotAd {
    public LDNativePotAd(Context context, String appToken, String appKey, String posId, Object extra, IAdNativePotListener listener) {
        NoAd.answer(() -> listener.onNoAD(NoAd.MESSAGE));
    }
}
