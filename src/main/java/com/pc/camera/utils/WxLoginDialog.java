/*
 * Shows a login dialog at the bottom of the screen that signs the user in through the WeChat SDK
 * and then the app's login service. Tapping the WeChat icon sends an authorization request, but
 * only once the agreement box is checked. The result comes back through ObserverCenter under the
 * "desplay_task_notify" key, and DesPlayWXNotify passes its text to fetchLogin as the code.
 * fetchLogin posts device details with that code. On result code 200 it stores the returned user
 * and token and calls loginSuccess; a failed request or another code calls loginFail. In both
 * cases the dialog is dismissed. In isPhone mode the WeChat row is hidden.
 */
package com.pc.camera.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.base.module.widget.LoadingDialog;
import com.google.gson.Gson;
import com.pc.camera.R;
import com.pc.camera.common.Constants;
import com.pc.camera.login.UserDeviceInfo;
import com.pc.camera.login.UserInfo;
import com.pc.camera.observer.Observer;
import com.pc.camera.observer.ObserverCenter;
import com.pc.camera.share.OkHttpUtils;
import com.pc.camera.share.bean.WXUserInfoBean;
import com.pc.camera.ui.WebViewActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

public class WxLoginDialog extends Dialog {
    /**
     * Static, so every instance uses the API object created by the most recent dialog's regToWx.
     */
    private static IWXAPI wechatApi;
    private Activity activity;
    private LinearLayout layoutLoginWx;
    private ImageView image_close;
    private ImageView image_wx;
    private TextView txtPrivacyPolicy;
    private LinearLayout layoutPrivacyPolicy;
    private CheckBox checkbox;
    private TextView txtTitle;
    private UserInfoService userInfoService;
    private loginInterFace loginInterFace;
    private Gson gson = new Gson();
    private LoadingDialog loadingDialog;
    private UserInfo userInfo;
    private DesPlayWXNotify desPlayWXNotify;
    private boolean isLogin;
    /**
     * Set only by the three-argument constructor; false selects the normal login layout.
     */
    private boolean isPhone;

    public WxLoginDialog(Activity activity, loginInterFace loginInterFace) {
        super(activity, R.style.DialogTheme);
        this.activity = activity;
        this.loginInterFace = loginInterFace;
        // Registering in the constructor makes wechatApi ready before any click handler set in
        // init can use it.
        regToWx();
    }

    public WxLoginDialog(Activity activity, boolean isPhone, loginInterFace loginInterFace) {
        super(activity, R.style.DialogTheme);
        this.activity = activity;
        this.isPhone = isPhone;
        this.loginInterFace = loginInterFace;
        regToWx();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wx_dialog_login);
        // Touches outside the window do not close the dialog.
        setCanceledOnTouchOutside(false);
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM); //  设置Dialog位置
        dialogWindow.setWindowAnimations(R.style.main_menu_animStyle); // 设置 Dialog动画
        // Full width and content height, so with bottom gravity the dialog sits as a sheet along
        // the lower edge.
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        init();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // On the first show, onCreate runs before onStart, so init has already created
        // desPlayWXNotify by the time it is registered here.
        ObserverCenter.register("desplay_task_notify", desPlayWXNotify);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ObserverCenter.unregister("desplay_task_notify", desPlayWXNotify);
    }

    private void regToWx() {
        // The final false argument turns off the SDK's app signature check.
        wechatApi = WXAPIFactory.createWXAPI(activity, com.pc.camera.common.Constants.WECHAT_APK_ID, false);
        wechatApi.registerApp(Constants.WECHAT_APK_ID);
    }

    private void init() {
        userInfoService = new UserInfoService();
        // Loads the stored user; a successful login later replaces this field with the server's
        // data.
        userInfo = userInfoService.getCurrentUserInfo();
        desPlayWXNotify = new DesPlayWXNotify();
        // Registered in onStart and unregistered in onStop, so it is active only while shown.
        layoutLoginWx = findViewById(R.id.layout_login_wx);
        image_close = findViewById(R.id.image_close);
        image_wx = findViewById(R.id.image_wx);
        txtPrivacyPolicy = findViewById(R.id.txt_privacy_policy);
        layoutPrivacyPolicy = findViewById(R.id.layout_privacy_policy);
        checkbox = findViewById(R.id.checkbox);
        txtTitle = findViewById(R.id.txt_title);
        Paint paint = txtPrivacyPolicy.getPaint();
        paint.setFlags(Paint.UNDERLINE_TEXT_FLAG);
        paint.setAntiAlias(true);
        // Phone-binding mode changes only the title and the WeChat row; the close and privacy
        // handlers below are set in both modes.
        if (isPhone) {
            txtTitle.setText("绑定手机号");
            layoutLoginWx.setVisibility(View.GONE);
        } else {
            txtTitle.setText("登录");
            layoutLoginWx.setVisibility(View.VISIBLE);
        }
        image_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(activity, "login_click");
                dismiss();
                // Removing the observer here keeps a late authorization result from reaching this
                // closed dialog.
                ObserverCenter.unregister("desplay_task_notify", desPlayWXNotify);
            }
        });

        image_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(activity, "click_login");
                // The agreement box must be ticked before any request is sent; otherwise a toast
                // asks for consent and nothing else happens.
                if (checkbox.isChecked()) {
                    if (!wechatApi.isWXAppInstalled()) {
                        Toast.makeText(activity, "您的设备未安装微信客户端", Toast.LENGTH_SHORT).show();
                    } else {
                        // The reply is not handled here; the code arrives later through the
                        // observer registered in onStart.
                        SendAuth.Req req = new SendAuth.Req();
                        req.scope = "snsapi_userinfo";
                        req.state = "wechat_sdk";
                        wechatApi.sendReq(req);
                    }
                } else {
                    Toast.makeText(activity, "请同意用户相关协议", Toast.LENGTH_SHORT).show();
                }
            }
        });

        layoutPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(activity, "click_login_privacy");
                // The same privacy address is also sent as the privacy field of the login request.
                activity.startActivity(new Intent(activity, WebViewActivity.class)
                        .putExtra("url", "http://cm.photo-app.example/camera/activity/Agreement/privacyAgreement/privacyAgreement.html")
                        .putExtra("urlTitle", "隐私政策"));
            }
        });
    }

    /**
     * Only the first notification starts a login. isLogin is never reset, so one dialog performs
     * at most one login request; a dialog already closed (e.g. by back) takes none.
     */
    class DesPlayWXNotify implements Observer{
        @Override
        public void notify(Object o) {
            if (!isLogin && isShowing()) {
                isLogin = true;
                fetchLogin(o.toString());
            }
        }
    }

    /**
     * Callbacks to the dialog's creator; every call site checks for a null listener and skips the
     * call if there is none.
     */
    public interface loginInterFace {
        void loginSuccess(UserInfo userInfo);
        void loginFail(String msg);
    }

    /**
     * Shows the spinner, then posts the request asynchronously. The callbacks hide the spinner and
     * then dismiss this dialog.
     */
    public void fetchLogin(String code) {
        showProgress();
        try {
            OkHttpUtils.ResultCallback<String> nullCallback = new OkHttpUtils.ResultCallback<String>() {
                @Override
                public void onSuccess(String response) {
                    try {
                        // Hiding the spinner before parsing means a parse exception caught below
                        // still leaves it cleared.
                        hideProgress();
                        WXUserInfoBean userInfo = gson.fromJson(response, WXUserInfoBean.class);
                        // Only the result code is logged; the response carries the user token
                        Log.d("fetchLogin---DV--", (userInfo != null ? String.valueOf(userInfo.getCode()) : "null") + "---");
                        // A null parse result, as Gson gives for an empty body, or any code other
                        // than 200 goes to the failure branch.
                        if (userInfo != null && userInfo.getCode() == 200) {
                            MobclickAgent.onEvent(activity, "login_success");
                            WxLoginDialog.this.userInfo = userInfo.getData();
                            userInfoService.updateCurrentUserInfo(WxLoginDialog.this.userInfo);
                            // The token is set globally even without a listener, but the
                            // SharedPreferences copy below is written only when a listener exists.
                            com.pc.camera.common.Constants.APP_LOGIN_TOKEN = WxLoginDialog.this.userInfo.getUserToken();
                            if(null != loginInterFace){
                                SharePreferenceUtils.put(activity, "yk_ad_token", WxLoginDialog.this.userInfo.getUserToken());
                                loginInterFace.loginSuccess(WxLoginDialog.this.userInfo);
                            }
                        } else {
                            MobclickAgent.onEvent(activity, "login_fail");
                            hideProgress();
                            if (loginInterFace!=null) {
                                // The message is the result code as text, for example "500", or
                                // "null" when nothing was parsed.
                                loginInterFace.loginFail(userInfo != null ? String.valueOf(userInfo.getCode()) : "null");
                            }
                        }
                    } catch (Throwable e) {
                        // Exceptions from parsing or from the listener are only printed, and no
                        // loginFail is sent for them.
                        e.printStackTrace();
                    }
                    // Runs after both branches and after a caught exception, so a received
                    // response always closes the dialog.
                    dismiss();
                }
                @Override
                public void onFailure(Exception e) {
                    hideProgress();
                    if (loginInterFace!=null) {
                        // Appending "" turns a null exception message into the text "null".
                        loginInterFace.loginFail(e.getMessage()+"");
                    }
                    dismiss();
                }
            };
            String androidId = Util.fillAndroidId(activity);//androidId
            String imei = Util.getIMEI(activity);//imei
            String oaid = Util.getOaid(activity);//oaid
            String realVersionName = Util.getVersionName(activity);//realVersionName
            String phoneVersion = String.valueOf(android.os.Build.VERSION.SDK_INT);//phoneVersion
            String phoneModel = null;//phoneModel
            String phoneBrand = null;//phoneBrand
            try {
                phoneModel = android.os.Build.MODEL;
                phoneBrand = android.os.Build.BRAND;
            } catch (Exception e) {
                phoneBrand = null;
            }
            String privacy = "http://cm.photo-app.example/camera/activity/Agreement/privacyAgreement/privacyAgreement.html";//privacy

            UserDeviceInfo deviceInfo = new UserDeviceInfo(androidId, imei, oaid,
                    realVersionName, phoneModel, phoneBrand, phoneVersion,
                    com.pc.camera.common.Constants.CHANNEL_NAME, privacy);
            String cache = gson.toJson(deviceInfo);
            // The authorization code goes in as a path segment; for code abc the path ends in
            // /wxLogin/abc/0.
            String url = "https://service.photo-app.example/user/wxLogin/"+code+"/0";
            OkHttpUtils.post(url, nullCallback, "", cache);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the loading dialog lazily and shows it only if it is not already on screen, so
     * repeated calls do not stack dialogs.
     */
    public void showProgress(){
        if(null == loadingDialog){
            loadingDialog = new LoadingDialog(getContext());
            loadingDialog.setCancelable(true);
        }
        if(!loadingDialog.isShowing()){
            loadingDialog.show();
        }
    }

    public void hideProgress(){
        if(loadingDialog!=null&&loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
        // The reference is dropped even when nothing was showing, so the next showProgress builds
        // a fresh dialog.
        loadingDialog = null;
    }
}
