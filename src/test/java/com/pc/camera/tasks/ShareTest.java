/*
 * Drives the app's share panels under Robolectric by clicking each share target and checking the
 * toast or the Intent that results. The first test opens the panel from the settings screen
 * through panel(). Picking a target closes the dialog, so panel() is called again before each
 * target. The second test builds a ShareTopView on a bare Activity and counts its item-click
 * callbacks. Both tests read started Intents back through AppStart.nextStarted and find dialogs
 * through Steps.
 */
package com.pc.camera.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.pc.camera.AppCase;
import com.pc.camera.AppStart;
import com.pc.camera.R;
import com.pc.camera.share.QQTransitionActivity;
import com.pc.camera.share.ShareParams;
import com.pc.camera.share.ShareTopView;
import com.pc.camera.ui.home.activity.SettingCenterActivity;
import com.pc.camera.widget.LinkCodeDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Sharing through WeChat (its SDK refuses: no WeChat here), QQ, Qzone, SMS and the copied link. */
public class ShareTest extends AppCase {
    /**
     * Expected toast for every wechat and moments target. The first test compares it as exact text
     * and the second polls for it with showedToast.
     */
    private static final String NO_WECHAT = "您的设备未安装微信客户端";

    /**
     * Taps the settings share row and returns the latest dialog only if it is showing, otherwise
     * null. If the panel fails to open, the caller's next findViewById throws a
     * NullPointerException.
     */
    private Dialog panel(Activity set) throws Exception {
        tap(set.findViewById(R.id.layout_share), 1500);
        return Steps.dialog();
    }

    @Test
    public void settingsSharePanelSendsTheInviteToWechatQqAndSms() throws Exception {
        consented();
        login("alice");
        Activity set = Robolectric.buildActivity(SettingCenterActivity.class).setup().get();
        String invite = server.baseUrl() + "invite?code=ALICE1";
        Dialog panel = panel(set);
        // containsAll ignores order and extra texts, so this only checks that all four target
        // labels appear.
        assertTrue(texts(panel.getWindow().getDecorView()).containsAll(Arrays.asList("微信", "朋友圈", "QQ", "短信")));
        panel.findViewById(R.id.appclasses_share_wechat).performClick();
        AppStart.settle(200);
        assertEquals(NO_WECHAT, ShadowToast.getTextOfLatestToast());
        assertTrue(!panel.isShowing());
        // Clears the recorded toast so the moments check cannot pass on the toast left by the
        // wechat tap.
        ShadowToast.reset();
        panel(set).findViewById(R.id.appclasses_share_circle).performClick();
        AppStart.settle(200);
        assertEquals(NO_WECHAT, ShadowToast.getTextOfLatestToast());

        panel(set).findViewById(R.id.appclasses_share_qq).performClick();
        Intent qq = AppStart.nextStarted(100);
        assertEquals(Intent.ACTION_SEND, qq.getAction());
        // QQ gets a plain ACTION_SEND aimed at its package. The text joins the app name, the
        // invite code line and the invite URL (built from the test server's base address) with
        // newlines.
        assertEquals("com.tencent.mobileqq", qq.getPackage());
        assertEquals("忆刻\n邀请码：ALICE1\n" + invite, qq.getStringExtra(Intent.EXTRA_TEXT));

        panel(set).findViewById(R.id.appclasses_share_sms).performClick();
        Intent sms = AppStart.nextStarted(100);
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:", sms.getDataString());
        // Only the end of the SMS body is pinned, so its leading wording can change without
        // failing the test.
        assertTrue(sms.getStringExtra("sms_body").endsWith(invite));
    }

    @Test
    public void invitePanelCopiesTheLinkForMomentsAndQzoneAndHandsQzoneToQq() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // One-element array so the lambda can count clicks. Four targets are clicked below, and
        // the final check expects 4.
        int[] clicks = {0};
        ShareTopView top = new ShareTopView(host, "http://x.example/dl", "ALICE1", "来拍照").setItemClickListener(p -> clicks[0]++);
        top.findViewById(R.id.layout_wechat_friends).performClick();
        AppStart.settle(200);
        assertEquals(NO_WECHAT, ShadowToast.getTextOfLatestToast());
        top.findViewById(R.id.layout_message).performClick();
        // The SMS body from ShareTopView is the code line, then the given title, then the given
        // URL, one per line.
        assertEquals("我的邀请码:ALICE1\n来拍照\nhttp://x.example/dl", AppStart.nextStarted(100).getStringExtra("sms_body"));

        ShadowToast.reset();
        top.findViewById(R.id.layout_wechat_cicle).performClick();
        // Moments first shows a LinkCodeDialog. Confirming it puts the invite text on the
        // clipboard before the wechat hand-off.
        Steps.dialog(LinkCodeDialog.class).findViewById(R.id.confirm).performClick();
        ClipboardManager cm = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(cm.getPrimaryClip().getItemAt(0).getText().toString().startsWith("我的邀请码:ALICE1\n"));
        // Polls up to 60 times at 100 ms each, about 6 seconds, until the toast appears. The next
        // assertion fails if it never does.
        for (int i = 0; i < 60 && !ShadowToast.showedToast(NO_WECHAT); i++) AppStart.settle(100);
        assertTrue(ShadowToast.showedToast(NO_WECHAT));

        top.findViewById(R.id.layout_qq_zone).performClick();
        Steps.dialog(LinkCodeDialog.class).findViewById(R.id.confirm).performClick();
        Intent qzone = AppStart.nextStarted(100);
        // Qzone goes out as an Intent tagged type qzone, carrying a ShareParams whose content is
        // only the code line, without title or URL.
        assertEquals("qzone", qzone.getStringExtra("type"));
        assertEquals("我的邀请码:ALICE1", ((ShareParams) qzone.getSerializableExtra("shareParams")).getContent());
        // QQTransitionActivity, set up with that Intent, is expected to be finishing by the end of
        // setup.
        Activity qq = Robolectric.buildActivity(QQTransitionActivity.class, qzone).setup().get();
        assertTrue(qq.isFinishing());
        assertEquals(4, clicks[0]);
    }
}
