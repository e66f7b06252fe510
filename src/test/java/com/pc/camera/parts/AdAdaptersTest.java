/*
 * Checks that each ad adapter, given a throwaway activity, a container and its ids, answers a
 * failed request through its listener. Dynamic proxies stand in for the listeners and log every
 * callback into one shared list. After the main looper is given time through AppStart.settle, the
 * test checks three things: the non-numeric space id gets the adapter's fixed no-ad text, the
 * other three requests each end in onNoAd, and no adapter put a view into the container.
 */
package com.pc.camera.parts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import com.pc.camera.AppStart;
import com.rennevex.common.IAdNativeListener;
import com.rennevex.common.IAdSplashListener;
import com.rennevex.csj.CSJExpress;
import com.rennevex.csj.CSJSplash;
import com.rennevex.ks.KsSDKFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** Does the ad SDK host's part: creates each adapter with a container and ids and asks it for an ad. */
@RunWith(RobolectricTestRunner.class)
public class AdAdaptersTest {
    /**
     * Shared by every proxy made in this test. It holds one "name.method[:firstArg]" entry per
     * callback, in the order they arrive.
     */
    private final List<String> heard = new ArrayList<>();

    @SuppressWarnings("unchecked")
    private <T> T listener(Class<T> type, String name) {
        // The proxy implements only the one interface it is given and logs any method on it. It
        // returns null, so a listener method with a primitive return type would throw when the
        // null is unboxed.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> {
                    // Only the first argument is kept. A call with no arguments logs just
                    // "name.method".
                    heard.add(name + "." + method.getName() + (args == null ? "" : ":" + args[0]));
                    return null;
                });
    }

    @Test
    public void eachAdapterReportsNoAdToItsListener() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(host);
        new CSJExpress(host, container, "5001001", "945001001", 0).nativeExpressAd(listener(IAdNativeListener.class, "csjExpress"));
        new CSJSplash(host, container, "5001001", "887001001").splash(listener(IAdSplashListener.class, "csjSplash"));
        // The SDK is set up with the same app id that both splash calls pass below.
        KsSDKFactory.initKSSDK(host, "90010");
        KsSDKFactory ks = new KsSDKFactory(host);
        ks.splash(host, container, "90010", "9001000001", 0, listener(IAdSplashListener.class, "ksSplash"));
        ks.splash(host, container, "90010", "not-a-number", 0, listener(IAdSplashListener.class, "ksBadId"));
        AppStart.settle(100);
        assertTrue(heard.toString(), heard.remove("ksBadId.onNoAd:暂无广告")); // the adapter's own answer to a non-numeric space id
        // This counts what is left after the bad-id entry is removed: one entry each for
        // csjExpress, csjSplash and ksSplash.
        assertEquals(3, heard.size());
        for (String h : heard) assertTrue(h, h.matches("(csjExpress|csjSplash|ksSplash)\\.onNoAd:.*"));
        // No adapter left a view in the shared container.
        assertEquals(0, container.getChildCount());
    }
}
