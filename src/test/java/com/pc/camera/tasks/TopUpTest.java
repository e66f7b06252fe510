/*
 * Tests topping up a phone with points on WxWithdrawalActivity. The screen is reached from the
 * personal centre or from settings, and the settings path sends no coin extra. A
 * WxWithdrawalPhoneDialog opens first: enterPhone fills and confirms it, and closing it ends the
 * screen instead. Each exchange is checked on the test server's stored balance and exchange list,
 * on screen, and in the locally kept user info.
 */
package com.pc.camera.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.pc.camera.AppCase;
import com.pc.camera.AppStart;
import com.pc.camera.R;
import com.pc.camera.ui.home.activity.PersonalCenterActivity;
import com.pc.camera.ui.home.activity.SettingCenterActivity;
import com.pc.camera.utils.UserInfoService;
import com.pc.camera.widget.WxWithdrawalPhoneDialog;
import com.pc.camera.widget.WxWithdrawalTipsDialog;
import com.pc.camera.ui.home.activity.WxWithdrawalActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Phone top-up with points (WxWithdrawalActivity). */
public class TopUpTest extends AppCase {

    private static void enterPhone(Activity top, String phone) throws Exception {
        // Takes the last WxWithdrawalPhoneDialog shown, open or not, so a second call after a
        // rejected number acts on the same dialog.
        WxWithdrawalPhoneDialog d = Steps.dialog(WxWithdrawalPhoneDialog.class);
        ((EditText) d.findViewById(R.id.editText_phone)).setText(phone);
        d.findViewById(R.id.btn_sure).performClick();
        AppStart.settle(200);
    }

    @Test
    public void topUpFromPersonalCentreRedeemsAPresentForItsPrice() throws Exception {
        consented();
        login("alice");
        Activity pc = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        AppStart.settle(1000);
        tap(pc.findViewById(R.id.img_withdrawal), 1500);
        Activity top = follow(WxWithdrawalActivity.class, 1500);
        assertEquals("1500", text(top, R.id.txt_coin));

        // A seven-digit number is rejected with a toast and the dialog stays open. An eleven-digit
        // number closes it.
        enterPhone(top, "1380000");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(Steps.dialog(WxWithdrawalPhoneDialog.class).isShowing());
        enterPhone(top, "13800000001");
        assertFalse(Steps.dialog(WxWithdrawalPhoneDialog.class).isShowing());

        assertEquals(3, Steps.laid(top, R.id.recycleView).getAdapter().getItemCount());
        assertEquals(Arrays.asList("10元话费", "需1000积分", "立即兑换"), Steps.rowTexts(top, R.id.recycleView, 0));
        // Clicks row 0 without settling, so the 1000-point exchange is still pending when row 1 is
        // tapped.
        Steps.laid(top, R.id.recycleView).findViewHolderForAdapterPosition(0).itemView.performClick();
        Steps.tapRow(top, R.id.recycleView, 1); // 2000 is refused while the exchange is on its way
        assertTrue(ShadowToast.showedToast("您当前积分不足"));
        // Only the 1000-point present went through: 1500 − 1000 = 500. The entered phone number is
        // stored on the exchange.
        assertEquals(500, server.store().users.get(1001).coin);
        assertEquals("13800000001", server.store().exchanges.get(0).phone);
        assertEquals("500", text(top, R.id.txt_coin));
        // The new balance is also written into the locally kept user info, not only shown on
        // screen.
        assertEquals(500, new UserInfoService().getCurrentUserInfo().getFinancialInfo().getCoin());
        // The redeemed row's button text changes and a tips dialog appears. The dialog is
        // dismissed before the next tap.
        assertEquals("已兑换", Steps.rowTexts(top, R.id.recycleView, 0).get(2));
        assertTrue(Steps.dialog(WxWithdrawalTipsDialog.class).isShowing());
        Steps.dialog(WxWithdrawalTipsDialog.class).dismiss();

        // Row 1 again, this time settled: 2000 is more than 500, so no second exchange is
        // recorded.
        Steps.tapRow(top, R.id.recycleView, 1);
        assertEquals("您当前积分不足", ShadowToast.getTextOfLatestToast());
        assertEquals(500, server.store().users.get(1001).coin);
        assertEquals(1, server.store().exchanges.size());
    }

    @Test
    public void fromSettingsWithoutTheCoinExtraTheScreenAsksForTheCoins() throws Exception {
        consented();
        login("carol");
        Activity settings = Robolectric.buildActivity(SettingCenterActivity.class).setup().get();
        tap(settings.findViewById(R.id.layout_recharge), 1500);
        Activity top = follow(WxWithdrawalActivity.class, 1500);
        // No coin extra arrives from settings, yet carol's 300 is shown, so the screen fetches the
        // balance itself.
        assertFalse(top.getIntent().hasExtra("coin"));
        assertEquals("300", text(top, R.id.txt_coin));
        enterPhone(top, "13900000003");
        // Row 0 costs 1000, which is more than 300, so it is refused and user 1003 keeps 300.
        Steps.tapRow(top, R.id.recycleView, 0);
        assertEquals("您当前积分不足", ShadowToast.getTextOfLatestToast());
        assertEquals(300, server.store().users.get(1003).coin);
    }

    @Test
    public void closingThePhoneDialogLeavesTheScreen() throws Exception {
        consented();
        login("alice");
        Activity settings = Robolectric.buildActivity(SettingCenterActivity.class).setup().get();
        tap(settings.findViewById(R.id.layout_recharge), 1500);
        Activity top = follow(WxWithdrawalActivity.class, 1500);
        // Closing the phone dialog with its close icon finishes the whole screen.
        Steps.dialog(WxWithdrawalPhoneDialog.class).findViewById(R.id.img_close).performClick();
        assertTrue(top.isFinishing());
    }
}
