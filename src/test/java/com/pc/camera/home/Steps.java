package com.pc.camera.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.pc.camera.AppStart;
import com.pc.camera.common.Constants;
import com.pc.camera.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A user's steps on the home screens, and WeChat's side of the sign-in (WeChat is absent on this machine). */
final class Steps {
    static Application app() { return RuntimeEnvironment.getApplication(); }

    /** The next activity the app started with this component, skipping others (permission requests); null if none. */
    static Intent started(Class<?> cls) throws InterruptedException {
        for (Intent next; (next = AppStart.nextStarted(300)) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(cls.getName())) return next;
        }
        return null;
    }

    /** Puts WeChat on the device, as the SDK's isWXAppInstalled looks for it. */
    static void installWeChat() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        shadowOf(app().getPackageManager()).installPackage(info);
    }

    /** WeChat's answer to the app's auth request: a SendAuth.Resp sent through the SDK's own channel to WXEntryActivity. */
    static void wechatAnswers(String code, int errCode) throws InterruptedException {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.errCode = errCode;
        resp.state = "wechat_sdk";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app().getPackageName();
        args.content = "weixin://sendresp?appid=" + Constants.WECHAT_APK_ID;
        args.bundle = bundle;
        MMessageActV2.send(new ContextWrapper(app()) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, args);
        Robolectric.buildActivity(WXEntryActivity.class, started(WXEntryActivity.class)).setup();
        AppStart.settle(1500);
    }
}
