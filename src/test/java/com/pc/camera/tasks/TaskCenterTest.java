/*
 * Exercises the task centre against the test server. The first test reaches it from the home
 * screen and walks through the banner, the seven-day check-in row, a make-up day, a task claim and
 * the links to camera, rules and shop. The second test covers exchanging presents in the shop.
 * Each step clicks a view, settles, then compares user 1001's stored coin balance on the server
 * with the figure on screen, so the two must move together. Rows are reached through Steps.laid,
 * which measures and lays out a RecyclerView so its view holders exist.
 */
package com.pc.camera.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.pc.camera.AppCase;
import com.pc.camera.AppStart;
import com.pc.camera.R;
import com.pc.camera.common.Constants;
import com.pc.camera.login.UserInfo;
import com.pc.camera.ui.WebViewActivity;
import com.pc.camera.ui.home.HomeMainActivity;
import com.pc.camera.ui.home.activity.ShoppingMallActivity;
import com.pc.camera.ui.home.activity.TaskCenterMainActivity;
import com.pc.camera.utils.TaskSignDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The task centre (TaskCenterMainActivity): banner, check-in, make-up, tasks, balance, shop. */
public class TaskCenterTest extends AppCase {

    @Test
    public void taskCentreFromTheMeTabChecksInMakesUpADayClaimsATaskAndOpensItsPages() throws Exception {
        consented();
        UserInfo me = login("alice");
        // Records a use on the server through the API before any screen is built, so that state
        // already exists when the task centre later loads its list.
        call(me.getUserToken(), "GET", "missionTmp/report?reportType=4&useNum=1", null);
        FragmentActivity home = Robolectric.buildActivity(HomeMainActivity.class).setup().get();
        AppStart.settle(1000);
        // The home fragments are searched one by one, and each btn_exchange found is clicked,
        // which is expected to open the task centre.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            View b = f.getView() == null ? null : f.getView().findViewById(R.id.btn_exchange);
            if (b != null) b.performClick();
        }
        Activity tc = follow(TaskCenterMainActivity.class, 1500);
        // Opening balances seeded for alice: 1500 coins and 2.5 cash.
        assertEquals("1500", text(tc, R.id.tv_coin));
        assertEquals("2.5", text(tc, R.id.tv_cash));
        assertEquals(View.VISIBLE, tc.findViewById(R.id.layout_banner).getVisibility());
        ViewPager vp = tc.findViewById(R.id.vp);
        // ViewPager adds its page views while measuring, so it is measured and laid out at 720×200
        // before its first page is clicked.
        vp.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        vp.layout(0, 0, 720, 200);
        ((ViewGroup) vp.getChildAt(0)).getChildAt(0).performClick();
        // The banner page opens a URL built from the server base, the check-in page path and the
        // user's token.
        assertEquals(server.baseUrl() + "page/checkin?token=" + me.getUserToken(), AppStart.nextStarted(100).getStringExtra("url"));

        // day 4 of the cycle is today: a double tap checks in once, the stand-in refuses the second
        assertEquals(7, Steps.laid(tc, R.id.rc_sign_list).getAdapter().getItemCount());
        // This click does not settle, so both check-in requests are sent before either answer is
        // handled. The following tapRow settles for both.
        Steps.laid(tc, R.id.rc_sign_list).findViewHolderForAdapterPosition(3).itemView.performClick();
        Steps.tapRow(tc, R.id.rc_sign_list, 3);
        assertTrue(ShadowToast.showedToast("签到成功") && ShadowToast.showedToast("今日已签到"));
        // A single check-in is worth 40 coins: 1500 to 1540.
        assertEquals(1540, server.store().users.get(1001).coin);
        assertEquals("1540", text(tc, R.id.tv_coin));
        assertTrue(Steps.rowTexts(tc, R.id.rc_sign_list, 3).contains("已签"));

        // Row 1 is a past day. Confirming its TaskSignDialog makes up that day for 20 coins,
        // taking 1540 to 1560.
        Steps.tapRow(tc, R.id.rc_sign_list, 1);
        Steps.dialog(TaskSignDialog.class).findViewById(R.id.img_sure).performClick();
        AppStart.settle(1500);
        assertEquals("补签成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1560, server.store().users.get(1001).coin);
        assertEquals("1560", text(tc, R.id.tv_coin));
        // Row 2 gets the refusal toast and the balance stays at 1560.
        Steps.tapRow(tc, R.id.rc_sign_list, 2);
        assertEquals("暂不可补签", ShadowToast.getTextOfLatestToast());
        assertEquals(1560, server.store().users.get(1001).coin);

        // Task row 1 shows progress 1/1. Claiming it adds 50 coins (1560 to 1610) and leaves a
        // TaskSignDialog showing.
        assertTrue(Steps.rowTexts(tc, R.id.recycleView, 1).contains("1/1"));
        Steps.tapRow(tc, R.id.recycleView, 1);
        assertEquals(1610, server.store().users.get(1001).coin);
        assertEquals("1610", text(tc, R.id.tv_coin));
        assertTrue(Steps.dialog(TaskSignDialog.class).isShowing());

        // Grants the camera permissions first so that tapping task row 0 can go straight to
        // CameraActivity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Constants.NEED_PERMISSIONS_CAMERA);
        Steps.tapRow(tc, R.id.recycleView, 0);
        assertEquals("com.pc.camera.ui.home.activity.CameraActivity", AppStart.nextStarted(100).getComponent().getClassName());
        tap(tc.findViewById(R.id.tv_rule), 1500);
        Intent rule = AppStart.nextStarted(100);
        assertEquals(WebViewActivity.class.getName(), rule.getComponent().getClassName());
        // The rule link opens WebViewActivity, with its title passed as the urlTitle extra.
        assertEquals("提现规则", rule.getStringExtra("urlTitle"));
        tap(tc.findViewById(R.id.btn_shopping), 1500);
        assertEquals(ShoppingMallActivity.class.getName(), AppStart.nextStarted(100).getComponent().getClassName());
    }

    @Test
    public void shopExchangesAPresentForItsPointsAndRefusesWhatTheyCannotPay() throws Exception {
        consented();
        login("alice");
        // Builds the task centre directly, skipping the home screen, then follows the shop button.
        Activity tc = Robolectric.buildActivity(TaskCenterMainActivity.class).setup().get();
        tap(tc.findViewById(R.id.btn_shopping), 1500);
        Activity shop = follow(ShoppingMallActivity.class, 1500);
        assertEquals("1500", text(shop, R.id.txt_coin));
        // Two presents, with each row flattened to category, name, price and button text, in list
        // order.
        assertEquals(Arrays.asList("生活用品", "定制马克杯", "800积分", "兑换", "数码配件", "手机支架", "500积分", "兑换"),
                texts(Steps.laid(shop, R.id.recycleView)));
        // The holder at position 1 costs 800 points: the balance falls from 1500 to 700 and a
        // TaskSignDialog is shown.
        Steps.laid(shop, R.id.recycleView).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_exchange).performClick();
        AppStart.settle(1500);
        assertEquals(700, server.store().users.get(1001).coin);
        assertEquals("700", text(shop, R.id.txt_coin));
        assertNotNull(Steps.dialog(TaskSignDialog.class));
        // The same 800-point exchange again is more than 700, so it is refused and the balance
        // stays at 700.
        Steps.laid(shop, R.id.recycleView).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_exchange).performClick();
        AppStart.settle(500);
        assertEquals("您当前积分不足", ShadowToast.getTextOfLatestToast());
        assertEquals(700, server.store().users.get(1001).coin);
    }
}
