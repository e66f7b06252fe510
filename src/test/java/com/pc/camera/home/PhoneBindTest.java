/*
 * Checks phone binding through LoginDialog. Bob, who has no phone, opens a screen and taps a
 * button that needs one. The tests then enter numbers and read the server user, the locally stored
 * user, the toasts and the next started activity.
 */
package com.pc.camera.home;

import com.pc.camera.AppCase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.pc.camera.AppStart;
import com.pc.camera.R;
import com.pc.camera.ui.home.activity.PersonalCenterActivity;
import com.pc.camera.ui.home.activity.SettingCenterActivity;
import com.pc.camera.ui.home.activity.WxWithdrawalActivity;
import com.pc.camera.utils.LoginDialog;
import com.pc.camera.utils.UserInfoService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Binding a phone through LoginDialog from the personal centre and the settings. */
public class PhoneBindTest extends AppCase {
    /**
     * The activity opened by askForPhone, kept so that later taps reach the same screen.
     */
    private Activity screen;

    /** Signed in as bob (no phone), the screen opened as the app opens it, and the tap that needs a phone. */
    private LoginDialog askForPhone(Class<? extends Activity> cls, int button) throws Exception {
        consented();
        login("bob");
        // Built from an explicit intent to the class, then settled so its loading completes before
        // the tap.
        screen = Robolectric.buildActivity(cls, new Intent(Steps.app(), cls)).setup().get();
        AppStart.settle(800);
        tap(screen.findViewById(button));
        return (LoginDialog) ShadowDialog.getLatestDialog();
    }

    private void enter(LoginDialog dialog, String phone) throws Exception {
        ((EditText) dialog.findViewById(R.id.appclasses_login_phone)).setText(phone);
        tap(dialog.findViewById(R.id.appclasses_login_sure));
        // The settle lets the bind request answer before toasts or the store are read.
        AppStart.settle(1000);
    }

    @Test
    public void bindingAPhoneInThePersonalCentreOpensWithdrawal() throws Exception {
        LoginDialog dialog = askForPhone(PersonalCenterActivity.class, R.id.img_withdrawal);
        enter(dialog, "13711112222");
        // A successful bind writes the number both to user 1002 on the server and to the locally
        // stored user.
        assertEquals("13711112222", server.store().users.get(1002).phone);
        assertEquals("13711112222", new UserInfoService().getCurrentUserInfo().getPhone());
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        Intent next = Steps.started(WxWithdrawalActivity.class);
        // The withdrawal screen follows the bind without another tap, carrying a coin extra of 80.
        assertEquals(80, next.getIntExtra("coin", -1));
    }

    @Test
    public void malformedOrTakenNumbersAreRefusedAndABoundPhoneOpensRecharge() throws Exception {
        LoginDialog dialog = askForPhone(SettingCenterActivity.class, R.id.layout_recharge);
        // Ten digits are rejected locally with the malformed-number toast. The next number is well
        // formed, but the server refuses it as already taken.
        enter(dialog, "1371111222");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        enter(dialog, "13900000003");
        assertEquals("绑定失败", ShadowToast.getTextOfLatestToast());
        // After a refused bind, the dialog stays open, nothing is stored on either side and no
        // withdrawal starts.
        assertTrue(dialog.isShowing());
        assertNull(server.store().users.get(1002).phone);
        assertNull(new UserInfoService().getCurrentUserInfo().getPhone());
        assertNull(Steps.started(WxWithdrawalActivity.class));

        // The same open dialog then binds a valid number, after which the recharge tap opens
        // WxWithdrawalActivity.
        enter(dialog, "13711112222");
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        tap(screen.findViewById(R.id.layout_recharge));
        assertNotNull(Steps.started(WxWithdrawalActivity.class));
    }
}
