/*
 * Walks the app from a cold start to the screen shown when it returns to the front, and from that
 * screen's permission check into HomeActivity. Each helper builds the next activity from the
 * intent the previous one started, so tests run on the app's own intent chain. Steps.started skips
 * permission-request intents along the way. The tests then check HomeActivity's privacy consent,
 * camera and gallery entries, the sign-in gate on the personal centre, and the two-press exit.
 */
package com.pc.camera.home;

import com.pc.camera.AppCase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.KeyEvent;

import androidx.viewpager.widget.ViewPager;

import com.pc.camera.AppStart;
import com.pc.camera.R;
import com.pc.camera.common.Constants;
import com.pc.camera.ui.SplashActivity;
import com.pc.camera.ui.SplashFrontBackActivity;
import com.pc.camera.ui.home.HomeMainActivity;
import com.pc.camera.ui.home.HomeActivity;
import com.pc.camera.ui.home.activity.CameraActivity;
import com.pc.camera.ui.home.activity.EditActivity;
import com.pc.camera.ui.home.activity.MaterialCenterActivity;
import com.pc.camera.ui.home.activity.PersonalCenterActivity;
import com.pc.camera.utils.SharePreferenceUtils;
import com.pc.camera.utils.WxLoginDialog;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 4 and 5: SplashFrontBackActivity, shown when the app comes back to the front, and the HomeActivity it opens on a refused permission. */
public class HomeActivityTest extends AppCase {

    /** From the launcher to the home screen, the home button and back: the splash App starts then. */
    private Intent backToFront() throws Exception {
        // Cycling the splash once starts nothing by itself. The privacy dialog must be accepted,
        // box first, before HomeMainActivity is started.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        splash.pause().stop().restart().resume();
        assertNull(AppStart.nextStarted(100));
        Dialog privacy = ShadowDialog.getLatestDialog();
        privacy.findViewById(R.id.check_bok_layout).performClick();
        privacy.findViewById(R.id.confirm_ok).performClick();
        Intent next = AppStart.nextStarted(500);
        assertEquals(HomeMainActivity.class.getName(), next.getComponent().getClassName());
        // The main screen is built from the splash's intent. The splash is then destroyed, so only
        // the main screen goes to the background and returns.
        ActivityController<HomeMainActivity> main = Robolectric.buildActivity(HomeMainActivity.class, next).setup();
        splash.pause().stop().destroy();
        main.pause().stop().restart().resume();
        // That return to the front is what starts SplashFrontBackActivity.
        Intent front = Steps.started(SplashFrontBackActivity.class);
        assertNotNull(front);
        return front;
    }

    /** SplashFrontBackActivity (from the given intent) with a permission refused, then the HomeActivity it starts. */
    private HomeActivity refuseAndOpenHome(Intent front) throws Exception {
        SplashFrontBackActivity splash = Robolectric.buildActivity(SplashFrontBackActivity.class, front).setup().get();
        // The screen asks for exactly the permissions listed in NEED_PERMISSIONS.
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        assertEquals(Constants.NEED_PERMISSIONS.length, asked.length);
        // Request code 111 gets three grants (0 is PERMISSION_GRANTED) and a denial in the fourth
        // slot. One refusal is enough for the splash to finish and start HomeActivity.
        splash.onRequestPermissionsResult(111, asked, new int[]{0, 0, 0, PackageManager.PERMISSION_DENIED});
        assertTrue(splash.isFinishing());
        Intent next = Steps.started(HomeActivity.class);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        // The settle lets HomeActivity's start-up work finish, including the privacy dialog that
        // the consent test reads.
        AppStart.settle(300);
        return home;
    }

    @Test
    public void splashClosesWhenAllPermissionsAreGranted() throws Exception {
        // With everything granted beforehand, the screen requests nothing and closes on a timer:
        // it is still open at 1800 ms, finishing by 2200 ms, and it starts nothing.
        shadowOf(Steps.app()).grantPermissions(Constants.NEED_PERMISSIONS);
        SplashFrontBackActivity splash = Robolectric.buildActivity(SplashFrontBackActivity.class, backToFront()).setup().get();
        assertNull(shadowOf(splash).getLastRequestedPermission());
        AppStart.settle(1800);
        assertFalse(splash.isFinishing());
        AppStart.settle(400);
        assertTrue(splash.isFinishing());
        assertNull(AppStart.nextStarted(100));
    }

    @Test
    public void consentCameraAndGalleryEdit() throws Exception {
        // Given no intent, the front-back screen is built on its own rather than from backToFront.
        HomeActivity home = refuseAndOpenHome(null);
        Dialog privacy = ShadowDialog.getLatestDialog();
        privacy.findViewById(R.id.check_bok_layout).performClick();
        privacy.findViewById(R.id.confirm_ok).performClick();
        AppStart.settle(1000);
        assertFalse(privacy.isShowing());
        // Accepting stores camera_privacy as true and registers exactly one device with the
        // server.
        assertTrue((boolean) SharePreferenceUtils.get(home, "camera_privacy", false));
        assertEquals(1, server.store().devices.size());

        // Without the permissions, the camera tap starts nothing; once they are granted, the same
        // tap opens CameraActivity.
        tap(home.findViewById(R.id.img_camera));
        assertNull(Steps.started(CameraActivity.class));
        shadowOf(Steps.app()).grantPermissions(Constants.NEED_PERMISSIONS);
        tap(home.findViewById(R.id.img_camera));
        assertNotNull(Steps.started(CameraActivity.class));

        // The edit tile opens a GET_CONTENT picker. The picked URI reaches EditActivity as a
        // one-element JSON array, and the editor's pager shows one page for it.
        tap(home.findViewById(R.id.layout_home_item_edit));
        Intent pick = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent edit = Steps.started(EditActivity.class);
        assertEquals("[\"content://media/external/images/media/7\"]", edit.getStringExtra("edit_uri_path"));
        EditActivity editor = Robolectric.buildActivity(EditActivity.class, edit).setup().get();
        assertEquals(1, ((ViewPager) editor.findViewById(R.id.view_photo)).getAdapter().getCount());
    }

    @Test
    public void personalAndMaterialCentreNeedSignInAndBackTwiceLeaves() throws Exception {
        HomeActivity home = refuseAndOpenHome(backToFront());
        shadowOf(Steps.app()).grantPermissions(Constants.NEED_PERMISSIONS);
        // Signed out, the personal centre raises the login dialog instead. Once WeChat answers
        // with bob's code, PersonalCenterActivity starts without a second tap.
        tap(home.findViewById(R.id.img_home_persional));
        assertNull(Steps.started(PersonalCenterActivity.class));
        WxLoginDialog login = (WxLoginDialog) ShadowDialog.getLatestDialog();
        tap(login.findViewById(R.id.checkbox));
        Steps.wechatAnswers(server.store().code("bob"), BaseResp.ErrCode.ERR_OK);
        assertNotNull(Steps.started(PersonalCenterActivity.class));
        // Now signed in, the material centre opens directly.
        tap(home.findViewById(R.id.layout_material_center));
        assertNotNull(Steps.started(MaterialCenterActivity.class));

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press only shows the exit toast and keeps the activity; the second press
        // finishes it.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(home.isFinishing());
    }
}
