/*
 * Builds and shows a share dialog anchored to the bottom of the screen, and wires each channel
 * button to a ShareUtils call. The caller picks link mode or image mode once. One shared click
 * handler then branches on the tapped view's id, picks a channel code and label, performs the
 * share, tells the optional listener and dismisses the dialog. Cancel only dismisses. The caller's
 * dismiss listener runs in either case.
 */
package com.pc.camera.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.base.module.utils.ToastUtil;
import com.pc.camera.R;
import com.pc.camera.utils.AppEnvironment;

import java.io.File;

/**
 * Share panel at the bottom of the screen: WeChat chat, WeChat moments, QQ and SMS (SMS only for
 * links). In link mode it shares shareUrl (url when shareUrl is empty) with the title and
 * description; in image mode it shares the image saved by BitmapUtil.saveBitmap under imageName.
 * Choosing a channel reports it to the listener and closes the panel.
 */
public class ShareBottomView {
    /**
     * Shorter form with no item listener. It passes null, which the click handler checks for
     * before calling.
     */
    public static void showShareBottomView(Activity activity, Bitmap thumb, String url, String shareUrl, String title,
                                           String description, DialogInterface.OnDismissListener onDismiss,
                                           boolean isImage, String imageName) {
        showShareBottomView(activity, thumb, url, shareUrl, title, null, description, onDismiss, isImage, imageName);
    }

    public static void showShareBottomView(final Activity activity, Bitmap thumb, String url, String shareUrl, final String title,
                                           final ItemClickListener listener, String description,
                                           DialogInterface.OnDismissListener onDismiss,
                                           final boolean isImage, String imageName) {
        final Dialog dialog = new Dialog(activity, R.style.DialogTheme);
        dialog.setContentView(R.layout.appclasses_share_bottom);
        Window window = dialog.getWindow();
        // Bottom gravity plus a full-width, wrap-height layout pin the dialog as a strip along the
        // bottom edge.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setOnDismissListener(onDismiss);

        // A null or empty shareUrl falls back to url: shareUrl "" with url U gives link U. A
        // non-empty shareUrl always wins.
        final String link = TextUtils.isEmpty(shareUrl) ? url : shareUrl;
        final String desc = description == null ? "" : description;
        // Link shares always get a thumbnail, because the app's launcher icon is decoded when no
        // thumb is given.
        final Bitmap linkThumb = thumb != null ? thumb
                : BitmapFactory.decodeResource(activity.getResources(), activity.getApplicationInfo().icon);
        // A null imageName becomes "", which points the file at the image directory itself.
        // Decoding a directory fails, so a WeChat image share then ends at the missing-image
        // toast.
        final File imageFile = new File(AppEnvironment.SD_CARD_DIR_IMAGE, imageName == null ? "" : imageName);

        View.OnClickListener onChannel = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code;
                String label;
                int id = v.getId();
                // Chat and moments share one branch, and only the scene flag, code and label
                // differ.
                if (id == R.id.appclasses_share_wechat || id == R.id.appclasses_share_circle) {
                    boolean timeline = id == R.id.appclasses_share_circle;
                    code = timeline ? "wechat_circle" : "wechat";
                    label = timeline ? "朋友圈" : "微信";
                    if (isImage) {
                        Bitmap image = BitmapFactory.decodeFile(imageFile.getPath());
                        // A missing or unreadable file stops here. The toast shows, the listener
                        // is not told and the dialog stays open.
                        if (image == null) {
                            ToastUtil.shortShow(activity, "分享图片不存在");
                            return;
                        }
                        ShareUtils.shareImageToWechat(activity, image, timeline);
                    } else {
                        ShareUtils.shareWebToWechat(activity, title, desc, linkThumb, link, timeline);
                    }
                } else if (id == R.id.appclasses_share_qq) {
                    code = "qq";
                    label = "QQ";
                    if (isImage) {
                        // QQ receives the file through a content URI, so no Bitmap is decoded on
                        // this path.
                        ShareUtils.shareImageToQQ(activity, imageFile);
                    } else {
                        ShareUtils.shareToQQ(activity, title + "\n" + link);
                    }
                } else {
                    code = "sms";
                    label = "短信";
                    ShareUtils.shareToSms(activity, title + "\n" + link);
                }
                // The listener hears the choice right after the share call returns, not after the
                // other app finishes.
                if (listener != null) {
                    listener.itemClicked(code, label);
                }
                dialog.dismiss();
            }
        };
        dialog.findViewById(R.id.appclasses_share_wechat).setOnClickListener(onChannel);
        dialog.findViewById(R.id.appclasses_share_circle).setOnClickListener(onChannel);
        dialog.findViewById(R.id.appclasses_share_qq).setOnClickListener(onChannel);
        View sms = dialog.findViewById(R.id.appclasses_share_sms);
        // Image mode hides SMS, since the SMS route here carries only text.
        sms.setVisibility(isImage ? View.GONE : View.VISIBLE);
        sms.setOnClickListener(onChannel);
        dialog.findViewById(R.id.appclasses_share_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /** Does nothing: the panel stays open until a choice or cancel closes it. */
    public static void goneShareBottomView() {
    }
}
