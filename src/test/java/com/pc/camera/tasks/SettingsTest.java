/*
 * Tests the settings screen reached from the personal centre. It covers the account details, the
 * watermark switch and its effect on a published photo, the pages the screen opens, logging out,
 * deleting the account, and recharge for a user without a phone. Started screens are read through
 * AppStart.nextStarted and server state through server.store(). The watermark test renders real
 * pixels and shadows MediaStore so the photo file is read from disk.
 */
package com.pc.camera.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import com.pc.camera.AppCase;
import com.pc.camera.AppStart;
import com.pc.camera.R;
import com.pc.camera.login.UserInfo;
import com.pc.camera.ui.WebViewActivity;
import com.pc.camera.ui.home.activity.EditingActivity;
import com.pc.camera.ui.home.activity.PersonalCenterActivity;
import com.pc.camera.ui.home.activity.TaskCenterMainActivity;
import com.pc.camera.utils.DetailDelDialog;
import com.pc.camera.utils.LoginDialog;
import com.pc.camera.utils.SharePreferenceUtils;
import com.pc.camera.utils.UserInfoService;
import com.pc.camera.ui.home.activity.SettingCenterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.FileOutputStream;

/** The settings screen. */
public class SettingsTest extends AppCase {

    /**
     * Needs a logged-in user, since the personal centre finishes without one. It taps the settings
     * entry and follows to the settings screen.
     */
    private static Activity settingsFromPersonalCentre() throws Exception {
        Activity pc = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        tap(pc.findViewById(R.id.txt_setting), 1500);
        return follow(SettingCenterActivity.class, 1500);
    }

    @Test
    public void settingsShowTheAccountSwitchTheWatermarkOpenPagesAndLogOut() throws Exception {
        consented();
        UserInfo me = login("alice");
        Activity set = settingsFromPersonalCentre();
        // The name field shows the account's phone number.
        assertEquals("13800000001", text(set, R.id.tv_personal_name));
        assertEquals("1001", text(set, R.id.tv_personal_id));
        assertEquals("v 1.0", text(set, R.id.tc_version));

        tap(set.findViewById(R.id.img_watermark_switch), 1500);
        // Each read uses the opposite default, so an absent key cannot satisfy the check. The
        // switch starts on, and the first tap turns it off.
        assertFalse((boolean) SharePreferenceUtils.get(set, "open_watermark_switch", true));
        tap(set.findViewById(R.id.img_watermark_switch), 1500);
        assertTrue((boolean) SharePreferenceUtils.get(set, "open_watermark_switch", false));

        tap(set.findViewById(R.id.layout_drainage), 1500);
        // The drainage row opens a store listing through its data URI.
        assertEquals("market://details?id=com.pc.time", AppStart.nextStarted(100).getDataString());
        tap(set.findViewById(R.id.layout_task_center), 1500);
        assertEquals(TaskCenterMainActivity.class.getName(), AppStart.nextStarted(100).getComponent().getClassName());
        tap(set.findViewById(R.id.layout_privacy), 1500);
        Intent web = AppStart.nextStarted(100);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The privacy and agreement rows both open WebViewActivity, told apart by the urlTitle
        // extra.
        assertEquals("隐私政策", web.getStringExtra("urlTitle"));
        tap(set.findViewById(R.id.layout_user_agreement), 1500);
        assertEquals("用户协议", AppStart.nextStarted(100).getStringExtra("urlTitle"));

        tap(set.findViewById(R.id.layout_login_out), 1500);
        Steps.dialog(DetailDelDialog.class).findViewById(R.id.appclasses_del_sure).performClick();
        AppStart.settle(1500);
        assertTrue(set.isFinishing());
        // Logging out removes the token from the server and from the local user but keeps user
        // 1001. The personal centre then closes for lack of a user.
        assertFalse(server.store().tokens.containsKey(me.getUserToken()));
        assertNull(new UserInfoService().getCurrentUserInfo().getUserToken());
        assertEquals(1001, (int) server.store().users.get(1001).id);
        assertTrue(Robolectric.buildActivity(PersonalCenterActivity.class).setup().get().isFinishing());
    }

    /** Publishes a white 400x1000 photo and answers the colour where the watermark goes. */
    private static int publishedPixel() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The directory is the external files path with BarcodeBitmap appended directly, with no
        // separator.
        File dir = new File(host.getExternalFilesDir(null).getPath() + "BarcodeBitmap");
        dir.mkdirs();
        Bitmap white = Bitmap.createBitmap(400, 1000, Bitmap.Config.ARGB_8888);
        white.eraseColor(Color.WHITE);
        // The photo is fully white, so any darker pixel after publishing comes from the watermark.
        try (FileOutputStream out = new FileOutputStream(new File(dir, "w.png"))) { white.compress(Bitmap.CompressFormat.PNG, 100, out); }
        // EditingActivity takes a JSON array of file names, here the one photo written above.
        Activity edit = Robolectric.buildActivity(EditingActivity.class,
                new Intent().putExtra("editint_uri_path", "[\"w.png\"]")).setup().get();
        ((EditText) edit.findViewById(R.id.edit_title)).setText("标题");
        ((EditText) edit.findViewById(R.id.edit_query)).setText("内容");
        tap(edit.findViewById(R.id.img_request), 1500);
        // Publishing rewrites w.png in place, so the file is read back from the same path.
        byte[] b = java.nio.file.Files.readAllBytes(new File(dir, "w.png").toPath());
        // Pixel (100, 920) lies near the bottom of the 1000-pixel-tall photo, where the watermark
        // lands; its ARGB value is returned.
        return BitmapFactory.decodeByteArray(b, 0, b.length).getPixel(100, 920);
    }

    /** Reads the photo file itself where Robolectric's MediaStore would answer a blank 100x100 bitmap. */
    @Implements(MediaStore.Images.Media.class)
    public static class FileMedia {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver cr, Uri uri) throws Exception {
            // Only the URI's path is used: all bytes of that file are read and decoded.
            byte[] b = java.nio.file.Files.readAllBytes(new File(uri.getPath()).toPath());
            return BitmapFactory.decodeByteArray(b, 0, b.length);
        }
    }

    /**
     * Native graphics mode draws real pixels, and FileMedia makes the editor load the actual
     * photo, so the stamped file can be measured.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = FileMedia.class)
    public void publishingStampsTheWatermarkOnlyWhileTheSwitchIsOn() throws Exception {
        consented();
        login("alice");
        // With the switch on by default, the stamp darkens the pixel to a green value below 200,
        // where white has 255.
        assertTrue(Color.green(publishedPixel()) < 200);
        Activity set = settingsFromPersonalCentre();
        tap(set.findViewById(R.id.img_watermark_switch), 1500);
        // After the switch is turned off, the pixel stays near white, with green above 245.
        assertTrue(Color.green(publishedPixel()) > 245);
    }

    @Test
    public void deletingTheAccountMakesTheServerForgetTheUser() throws Exception {
        consented();
        login("bob");
        Activity set = settingsFromPersonalCentre();
        tap(set.findViewById(R.id.layout_login_cancel), 1500);
        Steps.dialog(DetailDelDialog.class).findViewById(R.id.appclasses_del_sure).performClick();
        AppStart.settle(1500);
        // Unlike logging out, deleting the account removes user 1002 from the server store; it
        // also closes the screen and clears the local token.
        assertFalse(server.store().users.containsKey(1002));
        assertTrue(set.isFinishing());
        assertNull(new UserInfoService().getCurrentUserInfo().getUserToken());
    }

    @Test
    public void rechargeWithoutAPhoneAsksToBindOne() throws Exception {
        consented();
        login("bob");
        Activity set = settingsFromPersonalCentre();
        tap(set.findViewById(R.id.layout_recharge), 1500);
        // bob has no phone, so recharge shows the binding dialog and starts no screen.
        assertTrue(Steps.dialog(LoginDialog.class).isShowing());
        assertNull(AppStart.nextStarted(300));
    }
}
