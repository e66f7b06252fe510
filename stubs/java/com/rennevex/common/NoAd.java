// Stand-in for the rennevex ad SDK (com.rennevex.common): every request is answered on the main thread, as a network answer
// would be, with "no ad" — there is no ad service here.
package com.rennevex.common;

import android.os.Handler;
import android.os.Looper;

public final class NoAd {
    public static final String MESSAGE = "暂无广告";

    private NoAd() {
    }

    public static void answer(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
