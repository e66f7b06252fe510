/*
 * Tests cash withdrawal on WxWithdrawalMainActivity, which withdrawalFromTaskCentre opens from the
 * task centre for a logged-in alice. pick selects an amount by its child index in
 * money_chose_money (0.3, 1, 5 and 10 yuan). The withdraw button then sends the request, and the
 * test server's cash and exchange list are compared with the screen.
 */
package com.pc.camera.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.pc.camera.AppCase;
import com.pc.camera.R;
import com.pc.camera.ui.home.activity.TaskCenterMainActivity;
import com.pc.camera.ui.home.activity.WxWithdrawalMainActivity;
import com.pc.camera.ui.home.activity.WxWithdrawalHistoryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** WeChat cash withdrawal (WxWithdrawalMainActivity) and its record. */
public class WithdrawalTest extends AppCase {

    private Activity withdrawalFromTaskCentre() throws Exception {
        consented();
        login("alice");
        Activity tc = Robolectric.buildActivity(TaskCenterMainActivity.class).setup().get();
        tap(tc.findViewById(R.id.btn_withdrawal), 1500);
        return follow(WxWithdrawalMainActivity.class, 1500);
    }

    private static void pick(Activity w, int i) {
        ((ViewGroup) w.findViewById(R.id.money_chose_money)).getChildAt(i).performClick();
    }

    @Test
    public void withdrawPicksAnAmountPaysItOutRefusesMoreThanTheBalanceAndKeepsARecord() throws Exception {
        Activity w = withdrawalFromTaskCentre();
        assertEquals("2.5", text(w, R.id.txt_cash));
        assertEquals(Arrays.asList("0.3元", "1元", "5元", "10元"), texts(w.findViewById(R.id.money_chose_money)));

        // Index 1 is 1 yuan: 2.5 − 1 = 1.5, both on the server and on screen.
        pick(w, 1);
        tap(w.findViewById(R.id.btn_withdrawal), 1500);
        assertEquals(1.5, server.store().users.get(1001).cash, 1e-9);
        assertEquals("1.5", text(w, R.id.txt_cash));

        // Index 2 is 5 yuan, more than 1.5, so the screen refuses it with its own toast and stores
        // no second exchange.
        pick(w, 2);
        tap(w.findViewById(R.id.btn_withdrawal), 1500);
        assertEquals("您当前余额不足...", ShadowToast.getTextOfLatestToast());
        assertEquals(1.5, server.store().users.get(1001).cash, 1e-9);
        assertEquals(1, server.store().exchanges.size());

        // The record page lists the 1 yuan withdrawal in its first row.
        tap(w.findViewById(R.id.text_exchange_record), 1500);
        Activity record = follow(WxWithdrawalHistoryActivity.class, 1500);
        assertTrue(Steps.rowTexts(record, R.id.recycleView, 0).containsAll(Arrays.asList("微信提现1元", "兑换成功")));
    }

    @Test
    public void theServersRefusalIsShownWithItsMessage() throws Exception {
        Activity w = withdrawalFromTaskCentre();
        // Lowers only the server balance to 0.5. The screen still shows 2.5, so it sends the 1
        // yuan request, and the refusal text comes from the server while the shown 2.5 is left
        // unchanged.
        server.store().users.get(1001).cash = 0.5;
        pick(w, 1);
        tap(w.findViewById(R.id.btn_withdrawal), 1500);
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        assertEquals(0.5, server.store().users.get(1001).cash, 1e-9);
        assertEquals("2.5", text(w, R.id.txt_cash));
    }
}
