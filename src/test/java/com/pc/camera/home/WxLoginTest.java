/*
 * Tests WeChat sign-in. WxLoginDialog sends an auth request to WeChat, and Steps.wechatAnswers
 * plays WeChat's reply into WXEntryActivity. The app then exchanges the code at the login endpoint
 * and stores the user. home and tabs are created on the first openLogin and reused, so each later
 * call taps the same activity's 我的 tab and returns whichever dialog is latest.
 */
package com.pc.camera.home;

import com.pc.camera.AppCase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.pc.camera.AppStart;
import com.pc.camera.R;
import com.pc.camera.login.UserInfo;
import com.pc.camera.ui.home.HomeMainActivity;
import com.pc.camera.utils.SharePreferenceUtils;
import com.pc.camera.utils.UserInfoService;
import com.pc.camera.utils.WxLoginDialog;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** WeChat sign-in through WxLoginDialog, WXEntryActivity and the login endpoint. */
public class WxLoginTest extends AppCase {
    /**
     * Created once per test by openLogin; later calls reuse it, so dialogs stack on the same
     * activity.
     */
    private HomeMainActivity home;
    private ViewGroup tabs;

    /** A later start (promo and camera prompt already seen); a tap on "我的" while signed out opens the login dialog. */
    private WxLoginDialog openLogin() throws Exception {
        if (home == null) {
            consented();
            SharePreferenceUtils.put(Steps.app(), "camera_ad_type", true);
            SharePreferenceUtils.put(Steps.app(), "pc_msg_type", true);
            home = Robolectric.buildActivity(HomeMainActivity.class).setup().get();
            AppStart.settle(1500);
            tabs = home.findViewById(R.id.tabs);
        }
        // While signed out, this tab raises the login dialog instead of switching pages.
        tap(tabs.getChildAt(1));
        return (WxLoginDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void signInFromTheTabStripStoresTheUserAndOpensMe() throws Exception {
        WxLoginDialog login = openLogin();
        assertTrue(login.isShowing());
        assertEquals(0, ((ViewPager) home.findViewById(R.id.pager)).getCurrentItem());
        // WeChat is installed before the image tap. Without the agreement box ticked, the tap only
        // shows a toast and sends nothing.
        Steps.installWeChat();
        tap(login.findViewById(R.id.image_wx));
        assertEquals("请同意用户相关协议", ShadowToast.getTextOfLatestToast());
        assertNull(AppStart.nextStarted(100));

        tap(login.findViewById(R.id.checkbox));
        tap(login.findViewById(R.id.image_wx));
        // With the box ticked, the tap sends an auth request to WeChat's package asking for the
        // snsapi_userinfo scope.
        Intent request = AppStart.nextStarted(100);
        assertEquals("com.tencent.mm", request.getComponent().getPackageName());
        assertEquals("snsapi_userinfo", request.getStringExtra("_wxapi_sendauth_req_scope"));

        Steps.wechatAnswers(server.store().code("alice"), BaseResp.ErrCode.ERR_OK);
        // The answer signs alice in: the stored user is 1001 with her phone, and the server maps
        // the new token to 1001.
        UserInfo user = new UserInfoService().getCurrentUserInfo();
        assertEquals(1001, user.getId());
        assertEquals("13800000001", user.getPhone());
        assertEquals(1001, (int) server.store().tokens.get(user.getUserToken()));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isShowing());
        // Signed in, the same tab tap now moves the pager to page 1, which shows alice's id.
        tap(tabs.getChildAt(1));
        assertEquals(1, ((ViewPager) home.findViewById(R.id.pager)).getCurrentItem());
        AppStart.settle(1000);
        assertTrue(texts(home.findViewById(R.id.pager)).contains("ID:1001"));
    }

    @Test
    public void onlyAGrantedAcceptedCodeSignsInAndOnlyTheShowingDialogTakesIt() throws Exception {
        WxLoginDialog login = openLogin();
        tap(login.findViewById(R.id.checkbox));
        // A cancelled answer leaves the dialog open and issues no token.
        Steps.wechatAnswers(server.store().code("alice"), BaseResp.ErrCode.ERR_USER_CANCEL);
        assertTrue(login.isShowing());
        assertTrue(server.store().tokens.isEmpty());

        String used = server.store().code("carol");
        // Carol's code is accepted here. Clearing the local user afterwards returns the app to
        // signed out, so the dialog can open again.
        Steps.wechatAnswers(used, BaseResp.ErrCode.ERR_OK);
        new UserInfoService().updateCurrentUserInfo(null);
        login = openLogin();
        tap(login.findViewById(R.id.checkbox));
        Steps.wechatAnswers(used, BaseResp.ErrCode.ERR_OK); // the same code again: a code is exchanged once
        // The reused code is refused with 401: the dialog closes and no user is stored.
        assertEquals("登录失败401", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isShowing());
        assertNull(new UserInfoService().getCurrentUserInfo());

        Dialog closed = openLogin();
        // Back closes this dialog before dave's answer arrives. The newly opened dialog takes the
        // answer and signs dave in as 1004, even though its box was never ticked.
        closed.onBackPressed();
        AppStart.settle(100);
        openLogin();
        Steps.wechatAnswers(server.store().code("dave"), BaseResp.ErrCode.ERR_OK);
        assertEquals(1004, new UserInfoService().getCurrentUserInfo().getId());
        assertEquals(2, server.store().tokens.size()); // carol's and dave's
    }
}
