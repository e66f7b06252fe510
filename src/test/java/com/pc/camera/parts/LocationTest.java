/*
 * Tests location handling from the home screen. Tapping the "同城" tab makes AMapLocationHelper
 * create a location client. That client's error leaves the stored city unchanged. Fixes fed
 * straight into the helper's static listener are written to preferences, and they are passed to a
 * callback once one is registered through initLocation.
 */
package com.pc.camera.parts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.pc.camera.AppCase;
import com.pc.camera.AppStart;
import com.pc.camera.common.Constants;
import com.pc.camera.ui.home.HomeMainActivity;
import com.pc.camera.utils.AMapLocationHelper;
import com.pc.camera.utils.SharePreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

public class LocationTest extends AppCase {

    /**
     * Searches depth-first and returns the first TextView whose text equals the given text
     * exactly, or null. For any view that is not a ViewGroup, the loop does not run.
     */
    static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Returns the first "location Error" message under "TAG---". It stays null until the client
     * has reported an error.
     */
    private static String error() {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TAG---")) {
            if (item.msg.startsWith("location Error")) return item.msg;
        }
        return null;
    }

    @Test
    public void localTabAsksTheRealClientAndAFixIsStoredAndReported() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        consented();
        shadowOf(app).grantPermissions(Constants.NEED_PERMISSIONS);
        SharePreferenceUtils.put(app, "yk_address_city", "上海市");
        HomeMainActivity home = Robolectric.buildActivity(HomeMainActivity.class).setup().get();
        AppStart.settle(300);
        // Cleared so that the non-null check after the tap proves the tab made a client, not one
        // left over from home's start.
        AMapLocationHelper.mLocationClient = null;
        find(home.getWindow().getDecorView(), "同城").performClick();
        AppStart.settle(300);
        assertNotNull(AMapLocationHelper.mLocationClient);
        // No location source on this machine: the client answers with an error, and the stored place stays.
        for (int i = 0; i < 200 && error() == null; i++) AppStart.settle(200);
        assertTrue(error(), error().startsWith("location Error, ErrCode:13"));
        assertEquals("上海市", SharePreferenceUtils.get(app, "yk_address_city", ""));

        AMapLocation fix = new AMapLocation("lbs");
        fix.setErrorCode(0);
        fix.setLatitude(30.25);
        fix.setLongitude(120.16);
        fix.setCity("杭州市");
        fix.setDistrict("西湖区");
        // The fix goes straight to the static listener, bypassing the client.
        AMapLocationHelper.mLocationListener.onLocationChanged(fix);
        assertEquals("杭州市", SharePreferenceUtils.get(app, "yk_address_city", ""));
        assertEquals("西湖区", SharePreferenceUtils.get(app, "yk_address_district", ""));
        // Coordinates are stored as strings, so 30.25 is read back as "30.25".
        assertEquals("30.25", SharePreferenceUtils.get(app, "yk_address_lat", ""));
        assertEquals("120.16", SharePreferenceUtils.get(app, "yk_address_lng", ""));

        // Publishing asks with a callback, which hears each fix.
        List<String> heard = new ArrayList<>();
        AMapLocationHelper.initLocation(home, (city, district) -> heard.add(city + "·" + district));
        fix.setDistrict("滨江区");
        AMapLocationHelper.mLocationListener.onLocationChanged(fix);
        // There is one entry, formatted as city·district. The fix sent before registration is not
        // replayed to the callback.
        assertEquals("[杭州市·滨江区]", heard.toString());
    }
}
