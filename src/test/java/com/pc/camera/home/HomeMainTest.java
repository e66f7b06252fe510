/*
 * Tests HomeMainActivity after privacy consent: the one-time promo, the delayed camera prompt, the
 * camera permission path, the device push-token upload, the version check and the home tab's
 * double-tap reload. start builds a fresh activity and settles for 1500 ms, so each call is a new
 * launch sharing the same preferences and server store. Some tests set camera_ad_type and
 * pc_msg_type first, so the launch behaves as a later one with no promo or prompt covering the
 * screen.
 */
package com.pc.camera.home;

import com.pc.camera.AppCase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonParser;
import com.pc.camera.AppStart;
import com.pc.camera.R;
import com.pc.camera.common.Constants;
import com.pc.camera.stub.Store;
import com.pc.camera.ui.WebViewActivity;
import com.pc.camera.ui.home.HomeMainActivity;
import com.pc.camera.ui.home.activity.CameraActivity;
import com.pc.camera.utils.MsgDialog;
import com.pc.camera.utils.SharePreferenceUtils;
import com.pc.camera.utils.UserInfoService;
import com.pc.camera.utils.WxLoginDialog;
import com.pc.camera.widget.InterImageDialog;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** HomeMainActivity, its tabs, promo, camera prompt, camera button, push token, update check and reload. */
public class HomeMainTest extends AppCase {

    private HomeMainActivity start() throws Exception {
        HomeMainActivity home = Robolectric.buildActivity(HomeMainActivity.class).setup().get();
        AppStart.settle(1500);
        return home;
    }

    /**
     * Counts every dialog of that type shown during the test, across all launches, not just the
     * latest one.
     */
    private long shown(Class<? extends Dialog> type) {
        return ShadowDialog.getShownDialogs().stream().filter(type::isInstance).count();
    }

    @Test
    public void promoOnceThenOnALaterStartTheCameraPromptPushTokenAndNoUpdate() throws Exception {
        consented();
        HomeMainActivity first = start();
        assertTrue(texts(first.findViewById(R.id.tabs)).containsAll(java.util.Arrays.asList("首页", "我的")));
        Dialog promo = ShadowDialog.getLatestDialog();
        assertTrue(promo instanceof InterImageDialog && promo.isShowing());
        tap(promo.findViewById(R.id.layout_close));
        assertFalse(promo.isShowing());
        // Closing the promo before any sign-in leaves every user without a device token.
        assertTrue(server.store().users.values().stream().allMatch(u -> u.deviceToken == null));

        login("alice");
        shadowOf(Steps.app()).grantPermissions(Constants.NEED_PERMISSIONS_WRITE);
        HomeMainActivity later = start();
        // One promo across both launches: the second start does not show it again.
        assertEquals(1, shown(InterImageDialog.class));
        // Signed in, the start uploads a push token for alice, user 1001.
        assertNotNull(server.store().users.get(1001).deviceToken);
        // The camera prompt is absent right after the start and appears only after a further 1600
        // ms. No update alert shows, because pgyer.latest.build is unset.
        assertEquals(0, shown(MsgDialog.class));
        AppStart.settle(1600);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof MsgDialog && prompt.isShowing());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        tap(prompt.findViewById(R.id.img_start));
        assertFalse(prompt.isShowing());
        // The prompt's start button requests CAMERA first. Answering request code 222 with a grant
        // starts CameraActivity.
        assertEquals(Manifest.permission.CAMERA, shadowOf(later).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(Steps.app()).grantPermissions(Manifest.permission.CAMERA);
        later.onRequestPermissionsResult(222, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertNotNull(Steps.started(CameraActivity.class));
    }

    @Test
    public void promoTapSignsInFirstThenOpensTheLanding() throws Exception {
        consented();
        start();
        // Tapping the promo image while signed out raises WeChat login, and the landing page waits
        // for sign-in.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.iv_main));
        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue(login instanceof WxLoginDialog);
        assertNull(Steps.started(WebViewActivity.class));
        tap(login.findViewById(R.id.checkbox));
        Steps.wechatAnswers(server.store().code("carol"), BaseResp.ErrCode.ERR_OK);
        Intent landing = Steps.started(WebViewActivity.class);
        // After carol signs in, the landing opens the server's promo page. Its JSON value carries
        // the stored user's token.
        assertEquals(server.baseUrl() + "page/promo", landing.getStringExtra("url"));
        assertEquals(new UserInfoService().getCurrentUserInfo().getUserToken(),
                JsonParser.parseString(landing.getStringExtra("value")).getAsJsonObject().get("token").getAsString());
    }

    @Test
    public void cameraButtonNeedsThePermission() throws Exception {
        consented();
        // These flags make this a later start, so no promo or prompt sits over the camera button.
        SharePreferenceUtils.put(Steps.app(), "camera_ad_type", true);
        SharePreferenceUtils.put(Steps.app(), "pc_msg_type", true);
        HomeMainActivity home = start();
        tap(home.findViewById(R.id.layout_pc));
        // Three permissions are requested. Refusing all three under code 222 gives the
        // camera-permission toast and no camera.
        assertEquals(3, shadowOf(home).getLastRequestedPermission().requestedPermissions.length);
        home.onRequestPermissionsResult(222, Constants.NEED_PERMISSIONS_CAMERA, new int[]{-1, -1, -1});
        assertEquals("未开启相机使用权限，请开启后使用", ShadowToast.getTextOfLatestToast());
        assertNull(Steps.started(CameraActivity.class));

        // Once they are granted, the same tap goes straight to CameraActivity.
        shadowOf(Steps.app()).grantPermissions(Constants.NEED_PERMISSIONS_CAMERA);
        tap(home.findViewById(R.id.layout_pc));
        assertNotNull(Steps.started(CameraActivity.class));
    }

    @Test
    public void doubleTapOnTheHomeTabReloadsTheFeed() throws Exception {
        consented();
        SharePreferenceUtils.put(Steps.app(), "camera_ad_type", true);
        HomeMainActivity home = start();
        // Post 500 goes straight into the store after the feed has loaded, so only a reload can
        // show its title.
        Store.Post post = new Store.Post();
        post.id = 500; post.ownerId = 1002; post.title = "刚发布的作品"; post.topics.add(1);
        server.store().posts.put(post.id, post);
        View tab = ((ViewGroup) home.findViewById(R.id.tabs)).getChildAt(0);
        // A single tap on the current tab does not reload: the title is still missing after 1500
        // ms.
        tab.performClick();
        AppStart.settle(1500);
        assertFalse(texts(home.findViewById(R.id.pager)).contains("刚发布的作品"));
        // Two taps 100 ms apart count as a double tap and reload the feed, which then shows the
        // new post.
        tab.performClick();
        AppStart.settle(100);
        tab.performClick();
        AppStart.settle(1500);
        assertTrue(texts(home.findViewById(R.id.pager)).contains("刚发布的作品"));
    }

    @Test
    public void updateCheckRunsOnceStorageIsGranted() throws Exception {
        consented();
        SharePreferenceUtils.put(Steps.app(), "camera_ad_type", true);
        // The property supplies the latest build the check reads. It is cleared in finally so that
        // no other test sees an update.
        System.setProperty("pgyer.latest.build", "999,9.9.9");
        try {
            start();
            // Without storage permission, the first start shows no update alert. After granting, a
            // new start runs the check and shows version 9.9.9 from the property.
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
            shadowOf(Steps.app()).grantPermissions(Constants.NEED_PERMISSIONS_WRITE);
            start();
            AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("新版本更新: v 9.9.9", shadowOf(update).getMessage().toString());
        } finally {
            System.clearProperty("pgyer.latest.build");
        }
    }
}
