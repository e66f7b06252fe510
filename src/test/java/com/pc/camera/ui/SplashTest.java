/*
 * Tests SplashActivity's start paths: the first start with its privacy dialog, a later start that
 * stores the server's ad settings, and when the ad request is made. It also checks that a non-OK
 * answer reaches MainTabPresenter's failure callback. Consent is read from preferences under
 * camera_privacy, and tests that call consented() see no dialog. Started activities are read back
 * through AppStart.nextStarted, which yields null when nothing starts within the wait.
 */
package com.pc.camera.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.pc.camera.AppCase;
import com.pc.camera.AppStart;
import com.pc.camera.R;
import com.pc.camera.ui.contract.MainTabContract;
import com.pc.camera.ui.home.HomeMainActivity;
import com.pc.camera.ui.presenter.MainTabPresenter;
import com.pc.camera.utils.SharePreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

public class SplashTest extends AppCase {

    @Test
    public void firstStartAcceptStoresConsentRegistersDeviceAndOpensHome() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());

        // Confirming before ticking the agreement box only shows the toast and stores no consent.
        privacy.findViewById(R.id.confirm_ok).performClick();
        assertEquals("请勾选已阅读《用户协议与隐私政策》", ShadowToast.getTextOfLatestToast());
        assertFalse((boolean) SharePreferenceUtils.get(splash, "camera_privacy", false));

        // Ticking the box layout and then confirming stores consent, starts HomeMainActivity and
        // finishes the splash.
        privacy.findViewById(R.id.check_bok_layout).performClick();
        privacy.findViewById(R.id.confirm_ok).performClick();
        assertTrue((boolean) SharePreferenceUtils.get(splash, "camera_privacy", false));
        Intent next = AppStart.nextStarted(500);
        assertEquals(HomeMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The device count is checked only after a further settle, since registration may land
        // after Home has started.
        AppStart.settle(500);
        assertEquals(1, server.store().devices.size());
    }

    @Test
    public void firstStartDeclineClosesTheApp() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Declining finishes the splash. Nothing starts even within 2.5 s, and consent stays
        // false.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_cancel).performClick();
        assertTrue(splash.isFinishing());
        assertNull(AppStart.nextStarted(2500));
        assertFalse((boolean) SharePreferenceUtils.get(splash, "camera_privacy", false));
    }

    @Test
    public void laterStartFetchesAdStrategyAndOpensHomeAfterTwoSeconds() throws Exception {
        consented();
        // Server ad settings that the splash is expected to copy into the ad_switch and
        // ad_termofprotection preferences.
        server.store().adSwitch = 1;
        server.store().adTermOfProtection = 5;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        // Waits up to 3 s, which covers the two-second timer before Home starts.
        Intent next = AppStart.nextStarted(3000);
        assertEquals(HomeMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, (int) SharePreferenceUtils.get(splash, "ad_switch", 0));
        assertEquals(5, (int) SharePreferenceUtils.get(splash, "ad_termofprotection", 0));
    }

    @Test
    public void adIsRequestedOnlyOnceTheProtectionPeriodHasPassed() throws Exception {
        consented();
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        // One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
        long day = 24 * 60 * 60 * 1000L;
        // A 2-day protection period with a last time one day ago is still inside the period. The
        // switch stays 0 and nothing starts within 300 ms.
        SharePreferenceUtils.put(app, "ad_termofprotection", 2);
        SharePreferenceUtils.put(app, "ad_systemTime", System.currentTimeMillis() - day);
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(0, com.pc.camera.common.Constants.AD_ALL_SWITCH);
        assertNull(AppStart.nextStarted(300));

        // Three days ago is past the 2-day period, so the switch turns on and the ad request is
        // made.
        SharePreferenceUtils.put(app, "ad_systemTime", System.currentTimeMillis() - 3 * day);
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(1, com.pc.camera.common.Constants.AD_ALL_SWITCH);
        // the ad stand-in answers no ad, which moves on at once instead of after the 2 s timer
        assertEquals(HomeMainActivity.class.getName(), AppStart.nextStarted(300).getComponent().getClassName());
    }

    @Test
    public void nonOkAnswerReachesTheFailureCallback() throws Exception {
        List<String> calls = new ArrayList<>();
        // A dynamic proxy records each ITabView call as its method name, with :argument appended
        // when there is exactly one argument, and returns null.
        MainTabContract.ITabView view = (MainTabContract.ITabView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{MainTabContract.ITabView.class}, (proxy, method, args) -> {
                    calls.add(method.getName() + (args != null && args.length == 1 ? ":" + args[0] : ""));
                    return null;
                });
        // An unknown token draws a non-OK answer, whose message must reach getUserLogCancelFailed.
        new MainTabPresenter(view).fetUserLogCancel("unknown-token", 1);
        AppStart.settle(1000);
        // The recorded calls serve as the failure message, showing what was called instead.
        assertTrue(calls.toString(), calls.contains("getUserLogCancelFailed:登录已失效，请重新登录"));
    }
}
