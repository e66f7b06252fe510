/*
 * Sets up the global instance and push first, then counts started activities to tell when the
 * whole app leaves and re-enters the foreground. started goes up on each start and down on each
 * stop. The stop that brings it to 0 records whether the app really went to the back. The next
 * start from 0 opens the splash if the app did go to the back and the privacy consent flag is
 * stored.
 */
package com.pc.camera.app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.pc.camera.ui.SplashFrontBackActivity;
import com.pc.camera.ui.home.helper.PushHelper;
import com.pc.camera.utils.SharePreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: a global instance, the activities that terminate() closes on sign-out, and the
 * front/back splash shown when the app comes back to the front once consent is stored.
 */
public class App extends Application {
    public static App instance;
    /**
     * Static list; add ignores an activity already present, and terminate empties the list after
     * finishing the ones still open.
     */
    private static final List<Activity> activities = new ArrayList<>();
    private int started;
    private boolean wentBack;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        PushHelper.preInit(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                // The post-increment compares the old count, so only the start that moves 0 to 1
                // qualifies. The splash itself is excluded so it cannot relaunch itself.
                if (started++ == 0 && wentBack && !(activity instanceof SplashFrontBackActivity)
                        && (boolean) SharePreferenceUtils.get(activity, "camera_privacy", false)) {
                    activity.startActivity(new Intent(activity, SplashFrontBackActivity.class));
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (--started == 0) {
                    // A stop caused by rotation or another configuration change leaves wentBack
                    // false, so the recreated activity does not bring up the splash.
                    wentBack = !activity.isChangingConfigurations();
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public void add(Activity activity) {
        if (!activities.contains(activity)) activities.add(activity);
    }

    /** Finishes every added activity still open. */
    public static void terminate() {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) activity.finish();
        }
        activities.clear();
    }
}
