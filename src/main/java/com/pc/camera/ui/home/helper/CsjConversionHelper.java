package com.pc.camera.ui.home.helper;

import android.app.Activity;
import android.content.Context;

import com.pc.camera.utils.SharePreferenceUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * Conversion statistics of the home screen, sent as Umeng events: one activation per install, a
 * registration after each new login, and the screen's sessions.
 */
public class CsjConversionHelper {
    private static Context appContext;

    /** Records the activation the first time the app reaches the home screen. */
    public static void init(Activity activity) {
        appContext = activity.getApplicationContext();
        if (!(boolean) SharePreferenceUtils.get(appContext, "csj_conversion_active", false)) {
            SharePreferenceUtils.put(appContext, "csj_conversion_active", true);
            MobclickAgent.onEvent(appContext, "csj_conversion_active");
        }
    }

    /** Records a registration (a login that has not been reported yet). */
    public static void registerStatis() {
        if (appContext != null) {
            MobclickAgent.onEvent(appContext, "csj_conversion_register");
        }
    }

    public static void onResume(Activity activity) {
        MobclickAgent.onResume(activity);
    }

    public static void onPause(Activity activity) {
        MobclickAgent.onPause(activity);
    }
}
