/*
 * Collects a phone number, checks it with Util.isMobilPhone and, when it passes, sends the stored
 * user carrying that number through fetchUserUpdate. A reply with code 200 saves the updated user
 * through UserInfoService and hands it to loginSuccess. Any other reply, or a request error, goes
 * to loginFail with the server or error message. The confirm button is disabled while the request
 * runs and enabled again on either outcome.
 */
package com.pc.camera.utils;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.base.module.http.HttpObserver;
import com.base.module.http.RetrofitManager;
import com.base.module.http.RxSchedulers;
import com.base.module.http.bean.HttpError;
import com.base.module.http.bean.HttpResponse;
import com.base.module.utils.ToastUtil;
import com.pc.camera.R;
import com.pc.camera.app.App;
import com.pc.camera.http.HttpAPIs;
import com.pc.camera.login.UserInfo;

import io.reactivex.disposables.Disposable;

/**
 * Phone binding. The typed number must be a mainland mobile number; it is then saved on the
 * current user through user/update, and on success the stored user gets it too and is passed to
 * loginSuccess. The caller dismisses the dialog; the close button also does.
 */
public class LoginDialog extends Dialog {
    private final Activity activity;
    private final loginInterFace loginInterFace;
    /**
     * These views are looked up in onCreate, so they stay null until the dialog is first shown.
     */
    private EditText editPhone;
    private View btnSure;

    public LoginDialog(Activity activity, loginInterFace loginInterFace) {
        super(activity, R.style.reward_login_dialog);
        this.activity = activity;
        this.loginInterFace = loginInterFace;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appclasses_login_dialog);
        editPhone = findViewById(R.id.appclasses_login_phone);
        btnSure = findViewById(R.id.appclasses_login_sure);
        findViewById(R.id.appclasses_login_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Surrounding whitespace is trimmed before the check. An 11-digit number starting
                // 13 to 19 passes, while a 10-digit one shows the error toast and sends nothing.
                String phone = editPhone.getText().toString().trim();
                if (!Util.isMobilPhone(phone)) {
                    ToastUtil.shortShow(activity, "请输入正确的手机号");
                    return;
                }
                bindPhone(phone);
            }
        });
    }

    private void bindPhone(String phone) {
        final UserInfoService service = new UserInfoService();
        // A stored user is updated in place and sent with its own token. Without one, a new
        // UserInfo carrying only the phone is sent.
        final UserInfo user = service.getCurrentUserInfo() == null ? new UserInfo() : service.getCurrentUserInfo();
        user.setPhone(phone);
        // Disabling the button stops repeated taps from sending a second update while one is in
        // flight; both outcome callbacks below re-enable it.
        btnSure.setEnabled(false);
        RetrofitManager.getInstance().getHttpAPIs(HttpAPIs.class)
                .fetchUserUpdate(user.getUserToken(), user)
                .compose(RxSchedulers.<HttpResponse>defaultScheduler())
                .subscribe(new HttpObserver<HttpResponse>(App.getInstance()) {
                    // Left empty, so the Disposable is not kept and nothing here cancels the
                    // request when the dialog closes.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResponse response) {
                        btnSure.setEnabled(true);
                        // Only code 200 counts as success. The preferences copy is written only in
                        // this branch, so a refused number is not stored here.
                        if (response != null && response.getCode() == 200) {
                            service.updateCurrentUserInfo(user);
                            if (loginInterFace != null) {
                                loginInterFace.loginSuccess(user);
                            }
                        } else if (loginInterFace != null) {
                            // A null response is reported as an empty message.
                            loginInterFace.loginFail(response == null ? "" : response.getMessage());
                        }
                    }

                    @Override
                    protected void onError(HttpError error) {
                        btnSure.setEnabled(true);
                        if (loginInterFace != null) {
                            loginInterFace.loginFail(error.getMessage());
                        }
                    }

                    @Override
                    protected void onCompleted() {
                    }
                });
    }

    public interface loginInterFace {
        void loginSuccess(UserInfo userInfo);

        void loginFail(String msg);
    }
}
