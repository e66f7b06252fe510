/*
 * Asks the user for a phone number and hands a validated number back to the caller through
 * phoneInterFace. The confirm button reads the text field and shows a toast when the text is empty
 * or fails Util.isMobilPhone; otherwise it calls surePhone. The close icon calls close rather than
 * dismissing, so the caller decides when the dialog goes away. showProgress and hideProgress let
 * the caller overlay a loading dialog while it handles the number.
 */
package com.pc.camera.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.base.module.utils.ToastUtil;
import com.base.module.widget.LoadingDialog;
import com.pc.camera.R;
import com.pc.camera.login.UserInfo;
import com.pc.camera.utils.UserInfoService;
import com.pc.camera.utils.Util;

public class WxWithdrawalPhoneDialog extends Dialog {
    private Activity activity;
    private UserInfo userInfo;
    private UserInfoService userInfoService;
    private ImageView imgClose;
    private Button btnSure;
    private EditText editTextPhone;
    private LoadingDialog loadingDialog;
    private String phone;

    /**
     * May be null. In that case both callbacks are skipped, and the close icon does nothing.
     */
    private phoneInterFace loginInterFace;

    public WxWithdrawalPhoneDialog(Activity context, phoneInterFace loginInterFace) {
        super(context, R.style.reward_login_dialog);
        this.activity = context;
        this.loginInterFace = loginInterFace;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.withdraw_phone_dialog);
        init();
    }

    private void init() {
        userInfoService = new UserInfoService();
        userInfo = userInfoService.getCurrentUserInfo();

        imgClose = findViewById(R.id.img_close);
        btnSure = findViewById(R.id.btn_sure);
        editTextPhone = findViewById(R.id.editText_phone);

        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // phone holds the last submitted text even when that text fails validation.
                phone = editTextPhone.getText().toString();
                if(TextUtils.isEmpty(phone)){
                    ToastUtil.shortShow(activity, "请输入您的手机号");
                }else if(!Util.isMobilPhone(phone)){
                    ToastUtil.shortShow(activity, "请输入正确的手机号");
                }else {
                    if (loginInterFace != null) {
                        loginInterFace.surePhone(phone);
                    }
                }

            }
        });

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loginInterFace != null) {
                    loginInterFace.close();
                }
            }
        });
    }

    /**
     * 显示弹出框.
     */
    public void showProgress() {
        // The loading dialog is created lazily on the first call and then reused. show is skipped
        // when it is already visible, so repeated calls still display a single dialog.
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
        // Dropping the reference means the next showProgress builds a fresh LoadingDialog.
        loadingDialog = null;
    }

    /**
     * Implemented by the caller. surePhone receives only text that passed both the empty check and
     * the phone-number check.
     */
    public interface phoneInterFace {
        void close();

        void surePhone(String phone);
    }
}
