/*
 * Shows a tip dialog whose confirm button and close icon both simply dismiss it. onCreate sets the
 * layout, and init wires the two buttons. showProgress and hideProgress manage an optional
 * LoadingDialog on top of it. That dialog is created lazily and discarded on hide, so the first
 * show after a hide uses a fresh instance.
 */
package com.pc.camera.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.base.module.widget.LoadingDialog;
import com.pc.camera.R;
import com.pc.camera.login.UserInfo;
import com.pc.camera.utils.UserInfoService;

public class WxWithdrawalTipsDialog extends Dialog {
    private Activity activity;
    private UserInfo userInfo;
    private UserInfoService userInfoService;
    private ImageView imgClose;
    private Button btn_sure;
    private LoadingDialog loadingDialog;

    public WxWithdrawalTipsDialog(Activity context) {
        super(context, R.style.reward_login_dialog);
        this.activity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.withdraw_tips_dialog);

        init();
    }

    private void init() {
        userInfoService = new UserInfoService();
        userInfo = userInfoService.getCurrentUserInfo();

        imgClose = findViewById(R.id.img_close);
        btn_sure = findViewById(R.id.btn_sure);

        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 显示弹出框.
     */
    public void showProgress() {
        // While the loading dialog is showing, repeated calls leave just the one visible instance.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext());
            loadingDialog.setCancelable(true);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * 隐藏弹出框.
     */
    public void hideProgress() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // The reference is cleared even when the loading dialog was not showing.
        loadingDialog = null;
    }
}
