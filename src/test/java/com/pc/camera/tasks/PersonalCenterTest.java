/*
 * Checks the personal centre reached from home for alice, the phone-binding step before withdrawal
 * for bob, and the screen closing when no user is signed in. Texts and list sizes are read from
 * the views. Coins, shares and phone numbers are checked in the stub server's store after each
 * tap, and started screens are taken from AppStart.nextStarted.
 */
package com.pc.camera.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.pc.camera.AppCase;
import com.pc.camera.AppStart;
import com.pc.camera.R;
import com.pc.camera.common.Constants;
import com.pc.camera.ui.home.HomeActivity;
import com.pc.camera.ui.home.activity.PersonalCenterActivity;
import com.pc.camera.ui.home.activity.SettingCenterActivity;
import com.pc.camera.ui.home.activity.WxWithdrawalActivity;
import com.pc.camera.utils.AppEnvironment;
import com.pc.camera.utils.LoginDialog;
import com.pc.camera.widget.PersonalCenterTaskDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The personal centre (PersonalCenterActivity). */
public class PersonalCenterTest extends AppCase {

    @Test
    public void personalCentreFromHomeShowsTheUserClaimsARewardSharesTheInviteAndOpensWithdrawal() throws Exception {
        consented();
        login("alice");
        // NEED_PERMISSIONS are granted before HomeActivity is built, so its setup sees them as
        // already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Constants.NEED_PERMISSIONS);
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AppStart.settle(500);
        tap(home.findViewById(R.id.img_home_persional), 1500);
        Activity pc = follow(PersonalCenterActivity.class, 1500);
        assertEquals("小爱", text(pc, R.id.tv_personal_name));
        assertEquals("ID:1001", text(pc, R.id.tv_personal_id));
        // alice starts with 1500 coins, 3 shares, 1 share won and 100 points from shares.
        assertEquals("1500", text(pc, R.id.txt_coin));
        assertEquals("3", text(pc, R.id.txt_share_number));
        assertEquals("1", text(pc, R.id.txt_share_number_win));
        assertEquals("100", text(pc, R.id.txt_share_integral));
        assertEquals(3, Steps.laid(pc, R.id.recycleView).getAdapter().getItemCount());
        // The screen shows three task rows and two new-user reward rows.
        assertEquals(2, Steps.laid(pc, R.id.recycleView_new).getAdapter().getItemCount());

        Steps.tapRow(pc, R.id.recycleView_new, 0);
        // Claiming the first new-user reward raises the server balance from 1500 to 1700, and the
        // screen shows the same value.
        assertEquals(1700, server.store().users.get(1001).coin);
        assertEquals("1700", text(pc, R.id.txt_coin));
        Dialog reward = Steps.dialog(PersonalCenterTaskDialog.class);
        assertTrue(reward.isShowing() && texts(reward.getWindow().getDecorView()).contains("已获得1700积分"));
        // The claimed row then shows it has been collected.
        assertTrue(Steps.rowTexts(pc, R.id.recycleView_new, 0).contains("已领取"));
        reward.dismiss();

        Steps.tapRow(pc, R.id.recycleView, 0);
        // The first task row starts the camera screen.
        assertEquals("com.pc.camera.ui.home.activity.CameraActivity", AppStart.nextStarted(100).getComponent().getClassName());

        // Counts the share*.png poster files before sharing, so the check below sees exactly one
        // new poster.
        int posters = posters();
        tap(pc.findViewById(R.id.layout_share), 1500);
        AppStart.settle(1500);
        assertEquals(posters + 1, posters());
        Dialog panel = Steps.dialog();
        panel.findViewById(R.id.appclasses_share_wechat).performClick();
        AppStart.settle(1500);
        // The chat-share button ends in the not-installed toast here, yet the share is still
        // recorded: four shares on the server and the share task reading 1/1.
        assertEquals("您的设备未安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertEquals(4, server.store().users.get(1001).shares.size());
        assertTrue(Steps.rowTexts(pc, R.id.recycleView, 1).contains("1/1"));

        tap(pc.findViewById(R.id.img_withdrawal), 1500);
        Intent withdraw = AppStart.nextStarted(100);
        assertEquals(WxWithdrawalActivity.class.getName(), withdraw.getComponent().getClassName());
        // The withdrawal screen receives the current balance, which is 1700 after the claim.
        assertEquals(1700, withdraw.getIntExtra("coin", 0));
        tap(pc.findViewById(R.id.txt_setting), 1500);
        assertEquals(SettingCenterActivity.class.getName(), AppStart.nextStarted(100).getComponent().getClassName());
    }

    private static int posters() {
        // File.list returns null when the directory does not exist, and that counts as zero
        // posters.
        String[] names = new File(AppEnvironment.SD_CARD_DIR_IMAGE).list((d, n) -> n.startsWith("share") && n.endsWith(".png"));
        return names == null ? 0 : names.length;
    }

    @Test
    public void withdrawWithoutAPhoneBindsOneFirstThenOpensWithdrawal() throws Exception {
        consented();
        login("bob");
        Activity pc = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        tap(pc.findViewById(R.id.img_withdrawal), 1500);
        // bob has no phone, so the first tap starts nothing and shows the binding dialog instead.
        assertNull(AppStart.nextStarted(100));
        LoginDialog bind = Steps.dialog(LoginDialog.class);
        ((EditText) bind.findViewById(R.id.appclasses_login_phone)).setText("13700000002");
        bind.findViewById(R.id.appclasses_login_sure).performClick();
        AppStart.settle(1500);
        // The phone is stored on the server for 1002, and withdrawal then opens with bob's 80
        // coins.
        assertEquals("13700000002", server.store().users.get(1002).phone);
        Intent withdraw = AppStart.nextStarted(100);
        assertEquals(WxWithdrawalActivity.class.getName(), withdraw.getComponent().getClassName());
        assertEquals(80, withdraw.getIntExtra("coin", 0));
    }

    @Test
    public void withoutASignedInUserTheScreenCloses() throws Exception {
        Activity pc = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        // With no user logged in, setup alone finishes the screen.
        assertTrue(pc.isFinishing());
    }
}
