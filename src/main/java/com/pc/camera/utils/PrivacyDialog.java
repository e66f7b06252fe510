/*
 * Shows the privacy-agreement dialog on a blurred background, built in onCreate through init. Two
 * text views get tappable agreement links through StringEditBeanUtils, and each link opens
 * WebViewActivity with a page address and a title. A check box row toggles isCheckedBox, and the
 * confirm image reaches the caller's sure callback only while that flag is set; otherwise it shows
 * a toast. The cancel image records an analytics event, closes the dialog and finishes the host
 * activity.
 */
package com.pc.camera.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.base.module.utils.ToastUtil;
import com.pc.camera.R;
import com.pc.camera.ui.WebViewActivity;
import com.pc.camera.versionupgrade.BlurDialog;
import com.pc.camera.widget.TypeFaceTextView;
import com.umeng.analytics.MobclickAgent;

/**
 * 隐私协议Dialog
 */
public class PrivacyDialog extends BlurDialog {

    private ImageView confirm_ok;
    private ImageView confirm_cancel;

    /**
     * Starts false, so the user must tap the check box row once before confirming can succeed;
     * each later tap flips it.
     */
    private boolean isCheckedBox;

    private LinearLayout check_bok_layout;
    private ImageView check_bok_image;

    private TextView tv_pri;
    private Activity activity;

    /**
     * Receives sure when the user confirms with the box checked; it may be null.
     */
    private DialogInterFace dialogInterFace;

    private TypeFaceTextView tv_pre_value;

    public PrivacyDialog(Activity activity, DialogInterFace dialogInterFace) {
        super(activity, R.style.reward_dialog);
        this.activity = activity;
        this.dialogInterFace = dialogInterFace;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy);

        // Views are looked up only after setContentView, because findViewById searches the
        // inflated layout.
        init();

    }

    private void init() {
        tv_pri = (TextView) findViewById(R.id.tv_pri);
        confirm_ok = (ImageView) findViewById(R.id.confirm_ok);
        confirm_cancel = (ImageView) findViewById(R.id.confirm_cancel);
        check_bok_layout = (LinearLayout) findViewById(R.id.check_bok_layout);
        check_bok_image = (ImageView) findViewById(R.id.check_bok_image);
        tv_pre_value = findViewById(R.id.tv_pre_value);

        // Link phrases are found in the resource string with indexOf, so a phrase that does not
        // appear word for word in tv_private gets no link and stays plain text.
        StringEditBeanUtils.setTextOnTextView(tv_pri, activity.getResources().getString(R.string.tv_private),
                new StringEditBeanUtils("《用户协议》", activity.getResources().getColor(R.color.color_five), new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // Passes the page address as the url extra and its heading as urlTitle.
                        activity.startActivity(new Intent(activity, WebViewActivity.class)
                                .putExtra("url", "http://agreement.example/camera/activity/Agreement/userAgreement/userAgreement.html")
                                .putExtra("urlTitle", "用户协议"));
                    }
                }), new StringEditBeanUtils("《白日梦相机隐私政策》", activity.getResources().getColor(R.color.color_five), new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        activity.startActivity(new Intent(activity, WebViewActivity.class)
                                .putExtra("url", "http://agreement.example/camera/activity/Agreement/privacyAgreement/privacyAgreement.html")
                                .putExtra("urlTitle", "白日梦相机隐私政策"));
                    }
                }));

        // In this sentence 《用户协议》 is found at index 7 and spans 7 to 13, and 《隐私政策》 spans 14 to
        // 20; only the first occurrence of each phrase gets a link.
        StringEditBeanUtils.setTextOnTextView(tv_pre_value, "我已阅读并同意《用户协议》和《隐私政策》",
                new StringEditBeanUtils("《用户协议》", activity.getResources().getColor(R.color.color_five), new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        activity.startActivity(new Intent(activity, WebViewActivity.class)
                                .putExtra("url", "http://agreement.example/camera/activity/Agreement/userAgreement/userAgreement.html")
                                .putExtra("urlTitle", "用户协议"));
                    }
                }), new StringEditBeanUtils("《隐私政策》", activity.getResources().getColor(R.color.color_five), new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        activity.startActivity(new Intent(activity, WebViewActivity.class)
                                .putExtra("url", "http://agreement.example/camera/activity/Agreement/privacyAgreement/privacyAgreement.html")
                                .putExtra("urlTitle", "隐私政策"));
                    }
                }));

        check_bok_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The flag and the check image change together, so the picture shows whether
                    // confirming will go through.
                    if (isCheckedBox) {
                        isCheckedBox = false;
                        check_bok_image.setBackgroundResource(R.mipmap.apk_choose_nomal);
                    } else {
                        isCheckedBox = true;
                        check_bok_image.setBackgroundResource(R.mipmap.apk_choose_ative);

                    }
                } catch (Throwable e) {
                }
            }
        });
        confirm_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The dialog does not dismiss itself here; closing it, if needed, is left to
                    // the sure callback.
                    if (isCheckedBox) {//判断是否已选中
                        if (dialogInterFace != null) {
                            dialogInterFace.sure();
                        }
                    } else {
                        // Without the box checked, the tap only shows a short toast and nothing
                        // else changes.
                        ToastUtil.shortShow(activity, "请勾选已阅读《用户协议与隐私政策》");

                    }
                } catch (Throwable e) {

                }
            }
        });
        confirm_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is sent before the dialog closes and the activity finishes, so the
                // refusal is recorded even though the screen goes away.
                MobclickAgent.onEvent(activity, "DisagreeWithPolicy");
                dismiss();
                // Declining the policy ends the host activity, not just the dialog.
                activity.finish();
            }
        });


    }

    /**
     * Single-method callback for a confirmed agreement.
     */
    public interface DialogInterFace {
        void sure();
    }


}
