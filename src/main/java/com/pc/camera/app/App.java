package com.pc.camera.app;

import android.app.Activity;
import android.app.Application;

import com.pc.camera.ui.home.helper.PushHelper;

import java.util.ArrayList;
import java.util.List;

/** The application: a global instance and the activities that terminate() closes on sign-out. */
public class App extends Application {
    public static App instance;
    private static final List<Activity> activities = new ArrayList<>();

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        PushHelper.preInit(this);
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
