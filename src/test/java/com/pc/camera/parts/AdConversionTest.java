/*
 * Tests when AdConversionHelper decides to report, by seeding its preference keys and reading what
 * it logs under the "AdConversionHelper--" tag. One test starts home after a login and waits for
 * the network-failure path. It checks that the failure clears the token and the request flag. The
 * other test calls fetHttp directly through dayCode, which clears the log and parses the day code
 * from the newest "---dataType--" line.
 */
package com.pc.camera.parts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.base.module.http.bean.HttpError;
import com.pc.camera.AppCase;
import com.pc.camera.AppStart;
import com.pc.camera.ui.home.HomeMainActivity;
import com.pc.camera.ui.home.helper.AdConversionHelper;
import com.pc.camera.utils.SharePreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

public class AdConversionTest extends AppCase {
    /**
     * Milliseconds in a day: 86,400,000.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Scans every log line under the tag and keeps the last match, so the newest message wins.
     * Returns null when nothing matches.
     */
    private static String last(String part) {
        String found = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdConversionHelper--")) {
            if (item.msg.contains(part)) found = item.msg;
        }
        return found;
    }

    @Test
    public void afterALoginTheReportIsAskedForOnceAndItsFailureHereIsHandled() throws Exception {
        consented();
        login("alice");
        SharePreferenceUtils.put(app, "yk_ad_token", "signed-in");
        Robolectric.buildActivity(HomeMainActivity.class).setup();
        // Polls up to 100 times, letting 100 ms pass each time, and stops as soon as the failure
        // message has been logged.
        for (int i = 0; i < 100 && last("网络连接失败") == null; i++) AppStart.settle(100);
        assertEquals(HttpError.class.getName() + ": 网络连接失败，请检查网络", last("网络连接失败"));
        // The default "x" would come back if the key were gone, so getting "" shows the failure
        // wrote an empty token rather than removing the key.
        assertEquals("", SharePreferenceUtils.get(app, "yk_ad_token", "x"));
        assertFalse((boolean) SharePreferenceUtils.get(app, "yk_ad_req", false));
    }

    /** The day code fetHttp works out when first use was daysAgo days back and the last window opened windowAgo ms back. */
    private String dayCode(double daysAgo, long windowAgo, boolean reported) {
        long now = System.currentTimeMillis();
        // Backdates first use. For example, daysAgo 2.5 stores now minus 216,000,000 ms.
        SharePreferenceUtils.put(app, "yk_ad_day", now - (long) (daysAgo * DAY));
        SharePreferenceUtils.put(app, "yk_ad_day_req", now - windowAgo);
        SharePreferenceUtils.put(app, "yk_ad_req", reported);
        return dayCode();
    }

    private String dayCode() {
        ShadowLog.clear();
        new AdConversionHelper(app, null).fetHttp(0, 7L);
        String line = last("---dataType--");
        // Takes the text after the last "--". A line ending "---dataType--9" gives "9". The result
        // is null when fetHttp logged no dataType line.
        return line == null ? null : line.substring(line.lastIndexOf("--") + 2);
    }

    @Test
    public void dayCodeFollowsDaysSinceFirstUseAndReportsAtMostOncePerDay() {
        SharePreferenceUtils.put(app, "yk_ad_oaid", "oaid-1");
        // No yk_ad_day is stored yet, so this call records first use as now and reports day code
        // "1".
        assertEquals("1", dayCode());
        long firstUse = (long) SharePreferenceUtils.get(app, "yk_ad_day", 0L);
        assertTrue(System.currentTimeMillis() - firstUse < 5000);

        String[] codes = {"1", "4", "9", "10", "11", "12", "13", "14", "1"};
        // Each step d backdates first use by d + 0.5 days and opens the last window two days back,
        // so every call falls in a fresh window. Days 0 to 8 map to the codes in the array, and
        // day 8 gives "1" again.
        for (int day = 0; day < codes.length; day++) assertEquals("day " + day, codes[day], dayCode(day + 0.5, 2 * DAY, true));
        // Each call that reports moves the window start to the current time.
        long window = (long) SharePreferenceUtils.get(app, "yk_ad_day_req", 0L);
        assertTrue(System.currentTimeMillis() - window < 5000);

        // Same half-day window and already reported: no dataType line is logged. Unreported, the
        // same window yields the day-2 code "9".
        assertNull(dayCode(2.5, DAY / 2, true));
        assertEquals("9", dayCode(2.5, DAY / 2, false));
        // The report is dropped before any request: the code's AES key is a placeholder.
        assertNull(last("signature--"));
        // The dropped report leaves yk_ad_req false.
        assertFalse((boolean) SharePreferenceUtils.get(app, "yk_ad_req", true));
    }
}
