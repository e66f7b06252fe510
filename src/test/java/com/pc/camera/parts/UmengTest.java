/*
 * Tests the push and analytics SDKs as started by the home screen. For push, home opened while
 * signed out stores no device token for any user. After a login, the token the push agent reports
 * matches the one the test server stored for user 1001. For analytics, the test resets
 * UMConfigure.isInit, starts home after consent, and polls the SDK's SQLite store until its event
 * insert counter rises.
 */
package com.pc.camera.parts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pc.camera.AppCase;
import com.pc.camera.AppStart;
import com.pc.camera.common.Constants;
import com.pc.camera.ui.home.HomeMainActivity;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.service.UMGlobalContext;
import com.umeng.message.PushAgent;
import com.umeng.message.api.UPushRegisterCallback;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

public class UmengTest extends AppCase {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void homeRegistersForPushAndTheDeviceTokenReachesTheSignedInUser() throws Exception {
        consented();
        Robolectric.buildActivity(HomeMainActivity.class).setup();
        AppStart.settle(500);
        // Without a signed-in user, no stored user has received a token.
        assertTrue(server.store().users.values().stream().allMatch(u -> u.deviceToken == null));

        login("alice");
        Robolectric.buildActivity(HomeMainActivity.class).setup();
        AppStart.settle(500);
        String[] token = new String[1];
        // A second register call is made only to read the device token the agent hands out, so it
        // can be compared with the one home sent.
        PushAgent.getInstance(app).register(new UPushRegisterCallback() {
            public void onSuccess(String deviceToken) { token[0] = deviceToken; }
            public void onFailure(String code, String desc) { }
        });
        AppStart.settle(50);
        assertEquals(token[0], server.store().users.get(1001).deviceToken);
    }

    /** How many events the analytics SDK has written to its own store (its event table's insert counter). */
    private static int recorded() {
        // There are no events to count when the SDK has no app context yet, or when its database
        // file is absent.
        File db = UMGlobalContext.getAppContext() == null ? null : UMGlobalContext.getAppContext().getDatabasePath("ua.db");
        if (db == null || !db.exists()) return 0;
        try (SQLiteDatabase ua = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = ua.rawQuery("select seq from sqlite_sequence where name = '__et'", null)) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    @Test
    public void analyticsIsInitialisedOnceConsentLeadsHomeAndRecordsItsEvents() throws Exception {
        UMConfigure.isInit = false; // the SDK's state outlives a test in this JVM: this start has to set it again
        // The counter survives from earlier tests, so growth is measured against this baseline.
        int before = recorded();
        consented();
        Robolectric.buildActivity(HomeMainActivity.class).setup();
        // Polls up to 50 times, letting 100 ms pass each time.
        for (int i = 0; i < 50 && recorded() == before; i++) AppStart.settle(100);
        assertTrue(UMConfigure.isInit);
        assertEquals(Constants.CHANNEL_KEY, UMGlobalContext.getInstance(app).getAppkey());
        assertTrue(recorded() > before);
    }
}
