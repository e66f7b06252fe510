/*
 * Wraps three share routes behind static methods. WeChat shares build a WXMediaMessage (text, web
 * page or image). sendToWechat then creates and registers an API handle for the fixed app id,
 * checks that WeChat is installed and sends the request with a per-call transaction tag. QQ and
 * SMS shares build an Intent and start it, catching a missing target app. Failures surface only as
 * toasts posted to the main thread.
 */
package com.pc.camera.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.base.module.utils.ToastUtil;
import com.pc.camera.common.Constants;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;

/**
 * Sends shares to WeChat (through its SDK), QQ (by intent to the QQ app) and SMS.
 */
public class ShareUtils {
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";
    private static final String FILE_PROVIDER = "com.pc.camera.FileProvider";

    /** Text message to a WeChat chat. */
    public static void shareLinkToWechatSession(Context context, String text) {
        WXTextObject object = new WXTextObject(text);
        WXMediaMessage msg = new WXMediaMessage(object);
        msg.description = text;
        // Transaction tags are a type prefix followed by the current time in milliseconds, so
        // calls made in different milliseconds get different tags.
        sendToWechat(context, "text" + System.currentTimeMillis(), msg, SendMessageToWX.Req.WXSceneSession);
    }

    /** Web page to WeChat moments. Safe to call off the main thread. */
    public static void shareLinkToWechatTimeline(Activity activity, String transaction, String title, String content, Bitmap thumb, String url) {
        sendToWechat(activity, transaction, webMessage(title, content, thumb, url), SendMessageToWX.Req.WXSceneTimeline);
    }

    /** Web page to a WeChat chat or to moments. */
    public static void shareWebToWechat(Context context, String title, String content, Bitmap thumb, String url, boolean timeline) {
        sendToWechat(context, "web" + System.currentTimeMillis(), webMessage(title, content, thumb, url),
                timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession);
    }

    /** Image to a WeChat chat or to moments. */
    public static void shareImageToWechat(Context context, Bitmap image, boolean timeline) {
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(image));
        // The thumbnail is 120 px wide, with the height scaled to keep the aspect ratio. A 1080 x
        // 1920 image gives 120 * 1920 / 1080 = 213 (integer division). Math.max(1, …) only keeps
        // the division from failing on a zero width.
        msg.setThumbImage(Bitmap.createScaledBitmap(image, 120, 120 * image.getHeight() / Math.max(1, image.getWidth()), true));
        sendToWechat(context, "img" + System.currentTimeMillis(), msg,
                timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession);
    }

    /** Text to QQ. */
    public static void shareToQQ(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        startQQ(context, intent);
    }

    /** Image file to QQ. */
    public static void shareImageToQQ(Context context, File file) {
        // The authority must match the FileProvider declared in the app manifest, and the file
        // must lie under one of its configured paths. Otherwise getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, FILE_PROVIDER, file);
        // The read grant lets QQ open the content URI without a storage permission of its own.
        Intent intent = new Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startQQ(context, intent);
    }

    /** Opens the SMS editor with the text filled in. */
    public static void shareToSms(Context context, String text) {
        // An "smsto:" URI with no number opens the message editor with an empty recipient, and
        // "sms_body" pre-fills the text. NEW_TASK is needed when the context is not an Activity.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:")).putExtra("sms_body", text)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            toast(context, "您的设备不支持短信");
        }
    }

    private static WXMediaMessage webMessage(String title, String content, Bitmap thumb, String url) {
        WXMediaMessage msg = new WXMediaMessage(new WXWebpageObject(url));
        msg.title = title;
        msg.description = content;
        if (thumb != null) {
            // Web thumbnails are scaled to 120 x 120 whatever the source proportions. A null thumb
            // sends the message without one.
            msg.setThumbImage(Bitmap.createScaledBitmap(thumb, 120, 120, true));
        }
        return msg;
    }

    private static void sendToWechat(Context context, String transaction, WXMediaMessage msg, int scene) {
        // A new API handle is created and registered on every call, so no state is kept between
        // shares.
        IWXAPI api = WXAPIFactory.createWXAPI(context, Constants.WECHAT_APK_ID, false);
        api.registerApp(Constants.WECHAT_APK_ID);
        // When WeChat is missing, the request is never built and the caller gets no signal beyond
        // the toast.
        if (!api.isWXAppInstalled()) {
            toast(context, "您的设备未安装微信客户端");
            return;
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = transaction;
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }

    private static void startQQ(Context context, Intent intent) {
        // setPackage restricts resolution to the QQ app, so the system cannot hand the intent to
        // another app or a chooser.
        intent.setPackage(QQ_PACKAGE).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            toast(context, "您的设备未安装QQ客户端");
        }
    }

    private static void toast(final Context context, final String msg) {
        // Posting to the main looper lets the toast show even when the caller is on a background
        // thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ToastUtil.shortShow(context, msg);
            }
        });
    }
}
