/*
 * Lazily creates one wrapper over the app-private preferences file and reads long values from it.
 */
package com.base.module.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class BuguPreferenceManager {
    private static BuguPreferenceManager instance;
    private final SharedPreferences preferences;

    private BuguPreferenceManager(Context context) {
        // The application context is kept so the singleton holds no activity alive, whichever
        // context first called getInstance.
        preferences = context.getApplicationContext().getSharedPreferences("bugu_preferences", Context.MODE_PRIVATE);
    }

    public static synchronized BuguPreferenceManager getInstance(Context context) {
        if (instance == null) instance = new BuguPreferenceManager(context);
        return instance;
    }

    public long getPreferencesLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }
}
