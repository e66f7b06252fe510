/*
 * Home screen that loads the current user, shows a privacy-consent dialog until it has been
 * accepted once, and, when the global ad switch is 1, requests a native ad into rlExpress and an
 * interstitial that shows itself once ready. Every tap on the four bound views goes first through
 * initPermission, which either requests missing runtime permissions or hands the view id to
 * viewClick for navigation. Personal center and material center need a non-empty user token;
 * without one, WxLoginDialog is shown, and on success it opens the page that was tapped. userInfo
 * is reloaded in onResume, and the back key needs two presses within waitTime to finish. Of the
 * presenter callbacks, only visitor registration does any work: it stores the returned token.
 */
package com.pc.camera.ui.home;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.module.base.BaseActivity;
import com.base.module.http.bean.HttpError;
import com.base.module.http.bean.HttpResponse;
import com.base.module.utils.ToastUtil;
import com.google.gson.Gson;
import com.rennevex.appsdkdex.ecpresspot.LDNativeAd;
import com.rennevex.appsdkdex.inster.LDInterstitialAd;
import com.rennevex.common.IAdInterListener;
import com.rennevex.common.IAdNativeListener;
import com.pc.camera.R;
import com.pc.camera.app.App;
import com.pc.camera.common.Constants;
import com.pc.camera.login.FinancialInfo;
import com.pc.camera.login.ShareBeanInfo;
import com.pc.camera.login.UserBindInfo;
import com.pc.camera.login.UserDeviceInfo;
import com.pc.camera.login.UserInfo;
import com.pc.camera.share.bean.UserShareBean;
import com.pc.camera.ui.contract.MainTabContract;
import com.pc.camera.ui.home.activity.CameraActivity;
import com.pc.camera.ui.home.activity.EditActivity;
import com.pc.camera.ui.home.activity.MaterialCenterActivity;
import com.pc.camera.ui.home.activity.PersonalCenterActivity;
import com.pc.camera.ui.home.bean.AdBean;
import com.pc.camera.ui.home.bean.AdTermInfo;
import com.pc.camera.ui.home.bean.DownAppBean;
import com.pc.camera.ui.home.bean.TaskCenterMainBean;
import com.pc.camera.ui.presenter.MainTabPresenter;
import com.pc.camera.utils.FileUtil;
import com.pc.camera.utils.LoginDialog;
import com.pc.camera.utils.PrivacyDialog;
import com.pc.camera.utils.SharePreferenceUtils;
import com.pc.camera.utils.UserInfoService;
import com.pc.camera.utils.Util;
import com.pc.camera.utils.WxLoginDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页
 */

public class HomeActivity extends BaseActivity<MainTabPresenter> implements MainTabContract.ITabView {
    /**
     * Request code that pickPictures passes to startActivityForResult and that onActivityResult
     * matches.
     */
    private static final int PHOTO_REQUEST_GALLERY = 1;

    private static final String TAG = "HomeActivity--";
    private PrivacyDialog dialog;
    private UserInfoService userInfoService;
    /**
     * Not null after initEventAndData: an empty UserInfo is used when the service has no current
     * user, and onResume repeats that reload.
     */
    private UserInfo userInfo;
    private LoginDialog loginDialog;
    private WxLoginDialog wxLoginDialog;
    /**
     * Created in loadAd; its onAdReady callback reads this field to show itself, so it is assigned
     * before LoadAd is called.
     */
    private LDInterstitialAd ldInterstitialAd;
    //插屏广告是否加载完成
    private boolean isLoadComplete;
    //插屏广告是否加载成功
    private boolean isLoadSuccess;
    /**
     * Built only after the user accepts the privacy dialog.
     */
    private UserDeviceInfo userDeviceInfo;
    @BindView(R.id.img_camera)
    ImageView imgCamera;
    @BindView(R.id.rlExpress)
    RelativeLayout rlExpress;

    /**
     * Milliseconds allowed between two back presses for the second one to finish the activity;
     * also passed as the toast duration.
     */
    long waitTime = 2000;
    /**
     * Time of the last counted back press; starting at 0 means the first press always shows the
     * toast, because currentTime - 0 exceeds 2000.
     */
    long touchTime = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.home_activity;
    }

    @Override
    protected void initEventAndData() {

        ((App) getApplication()).add(this);
        // The presenter must exist before showDialog, because the consent callback calls
        // presenter.fetuserAuthAdd.
        presenter = new MainTabPresenter(this);
        userInfoService = new UserInfoService();
        if (userInfoService.getCurrentUserInfo() == null) {
            userInfo = new UserInfo();
        } else {
            userInfo = userInfoService.getCurrentUserInfo();
        }

        // Any Throwable from the consent dialog or ad setup is swallowed, so the home screen still
        // opens.
        try {
            if (TextUtils.isEmpty(userInfo.getUserToken())) {

            }
            showDialog();
            // Both ad requests run only when the global switch is 1: native first, then
            // interstitial.
            if (Constants.AD_ALL_SWITCH == 1) {
                getNativeAd();
                loadAd();
            }

        } catch (Throwable e) {
        }
    }


    private void showDialog() {
        try {
            // The consent flag defaults to false, so a fresh install shows the dialog; once sure()
            // writes true, later launches skip it.
            Boolean isPrivacy = (Boolean) SharePreferenceUtils.get(this, "camera_privacy", false);
            if (!isPrivacy) {
                // Marks process-wide that the policy dialog is being shown.
                Constants.isShowPolicy = true;
                dialog = new PrivacyDialog(activity, new PrivacyDialog.DialogInterFace() {
                    @Override
                    public void sure() {
                        try {

                            MobclickAgent.onEvent(activity, "AgreeToPolicy");
                            // The flag is saved before the device report, so if a later step
                            // throws, consent still counts as given; the Throwable is swallowed
                            // and dismiss is not reached.
                            SharePreferenceUtils.put(activity, "camera_privacy", true);
                            openMobSDKPush();
                            // Device identifiers are read only inside the consent callback, after
                            // the user agreed.
                            String imid = Util.fillAndroidId(HomeActivity.this);

                            String IMEI = Util.getIMEI(HomeActivity.this);

                            String oaid = Util.getOaid(HomeActivity.this);
                            String version = Util.getVersionName(HomeActivity.this);
                            String androidVersion = String.valueOf(Build.VERSION.SDK_INT);
                            String deviceName = null;
                            String deviceVendor = null;
                            // Model and brand are passed to UserDeviceInfo as reported by
                            // Build.
                            try {
                                deviceName = Build.MODEL;
                                deviceVendor = Build.BRAND;
                            } catch (Exception e) {
                            }
                            // Address of the privacy agreement sent with the device record.
                            String privateProtocol = "http://agreement.example/camera/activity/Agreement/privacyAgreement/privacyAgreement.html";
                            userDeviceInfo = new UserDeviceInfo(imid, IMEI, oaid, version, deviceName, deviceVendor, androidVersion, Constants.CHANNEL_NAME, privateProtocol);
                            // Sends the device record through the presenter; results return
                            // through the MainTabContract.ITabView callbacks of this class.
                            presenter.fetuserAuthAdd(userDeviceInfo);

                            dialog.dismiss();
                        } catch (Throwable e) {
                        }
                    }
                });
                // Neither outside taps nor back can close the dialog, so sure() is the only way
                // out that this class provides.
                dialog.show();
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
            }
        } catch (Throwable e) {
        }
    }

    /**
     * 原生广告
     */
    private void getNativeAd() {
        try {
            // The native ad renders into rlExpress, which must already be bound; every listener
            // method only logs.
            new LDNativeAd(this, rlExpress, Constants.YOUR_APPTOKEN, Constants.YOUR_APPKey,
                    Constants.YOUR_NATIVEEXT_POSID, null, new IAdNativeListener() {
                        @Override
                        public void onAdRequest() {
                            Log.d(TAG, "onAdRequest: ");
                        }

                        @Override
                        public void onNoAd(String message) {
                            Log.d(TAG, "onNoAD: " + message);
                        }

                        @Override
                        public void onExposure() {
                            Log.d(TAG, "onADExposure: ");
                        }

                        @Override
                        public void onClick() {
                            Log.d(TAG, "onClick: ");
                        }

                        @Override
                        public void onAdClose() {
                            Log.d(TAG, "onAdClose: ");
                        }

                        @Override
                        public void onADIsVideo(boolean isVideo) {
                            Log.d(TAG, "onADIsVideo: " + isVideo);
                        }

                        @Override
                        public void onAdReady() {
                            Log.d(TAG, "onAdReady: ");
                        }

                    });
        } catch (Throwable e) {
        }

    }

    private void loadAd() {
        try {
            // The interstitial listener drives the flags: readiness shows the ad immediately, and
            // no-fill only resets the guard.
            ldInterstitialAd = new LDInterstitialAd(this, Constants.YOUR_APPTOKEN, Constants.YOUR_APPKey,
                    Constants.YOUR_INTER_POSID, null, new IAdInterListener() {
                        @Override
                        public void onAdRequest() {
                            Log.d("Interst", "onAdRequest: ");
                        }

                        @Override
                        public void onNoAd(String msg) {
                            // Clearing the in-flight guard lets a later loadAd call request again.
                            isLoadComplete = false;
                            Log.d(TAG, "onNoAd: " + msg);
                        }

                        @Override
                        public void onAdReady() {
                            //这个回调方法主要表示广告被拉取成功，并能够展现给用户。
                            Log.d(TAG, "onAdReady: ");
                            // The guard is released, and isLoadSuccess is true only between this
                            // line and the showAd call below, so each ready event shows the ad at
                            // once.
                            isLoadComplete = false;
                            isLoadSuccess = true;

                            if (isLoadSuccess) {
                                if (ldInterstitialAd != null) {
                                    isLoadSuccess = false;
                                    ldInterstitialAd.showAd(HomeActivity.this);
                                }
                            }

                        }

                        @Override
                        public void onExposure() {
                            //广告的曝光回调
                            Log.d(TAG, "onExposure: ");
                        }

                        @Override
                        public void onClick() {
                            Log.d(TAG, "onClick: ");
                        }

                        @Override
                        public void onAdClose() {
                            Log.d(TAG, "onAdClose: ");
                        }

                    });

            // isLoadComplete works as an in-flight guard: it is set true just before LoadAd and
            // cleared by onNoAd or onAdReady.
            if (!isLoadComplete) {
                if (ldInterstitialAd != null) {
                    isLoadComplete = true;
                    ldInterstitialAd.LoadAd();
                }
            }
        } catch (Throwable e) {
        }
    }


    /**
     * The four views are wired here by HomeActivity_ViewBinding; each tap is checked for
     * permissions before any navigation.
     */
    @OnClick({R.id.img_camera, R.id.img_home_persional, R.id.layout_home_item_edit, R.id.layout_material_center})
    public void onViewClicked(View view) {
        initPermission(view.getId());
    }

    /**
     * Navigation after the permission check. Example: tapping material center with an empty token
     * opens the login dialog with that id, and the dialog's success callback then opens
     * MaterialCenterActivity.
     */
    private void viewClick(int viewId) {
        switch (viewId) {
            case R.id.img_camera:
                startActivity(new Intent(this, CameraActivity.class));
                break;
            case R.id.img_home_persional:
                if (!TextUtils.isEmpty(userInfo.getUserToken())) {
                    startActivity(new Intent(this, PersonalCenterActivity.class));
                } else {
                    showWxLoginDialog(viewId);
                }
                break;
            case R.id.layout_home_item_edit:
                pickPictures();
                break;
            case R.id.layout_material_center:
                if (!TextUtils.isEmpty(userInfo.getUserToken())) {
                    startActivity(new Intent(this, MaterialCenterActivity.class));
                } else {
                    showWxLoginDialog(viewId);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Collects every permission in Constants.NEED_PERMISSIONS that is not yet granted. If any are
     * missing, it requests them with code 111 and returns without calling viewClick. Below API 23,
     * permissions are granted at install, so it navigates directly.
     */
    private void initPermission(int viewId) {
        List<String> permissionList = new ArrayList<>();
        //版本判断。当手机系统大于 23 时，才有必要去判断权限是否获取
        if (Build.VERSION.SDK_INT >= 23) {
            for (String permission : Constants.NEED_PERMISSIONS) {
                //判断是否拥有权限，checkSelfPermission()判断是否有某项权限
                if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    permissionList.add(permission);
                }
            }
            //若有权限没有被许可,创建String数组保存缺少权限
            String[] permissions = permissionList.toArray(new String[permissionList.size()]);
            if (permissions.length > 0) {
                //申请缺少的权限
                requestPermissions(permissions, 111);
            } else {
                //请求的权限全部授权成功，此处可以做自己想做的事了
                viewClick(viewId);
            }
        } else {
            //6.0才用动态权限
            viewClick(viewId);
        }
    }

    /**
     * 登录 内部登录
     */
    private void showDialogTwo(int id) {
        try {
            // Unlike showWxLoginDialog, success does not store the returned user in the field, and
            // the dialog is dismissed before navigating.
            loginDialog = new LoginDialog(activity, new LoginDialog.loginInterFace() {

                @Override
                public void loginSuccess(UserInfo userInfo) {
                    loginDialog.dismiss();
                    ToastUtil.show(activity, "登录成功");
                    // Only the two token-guarded ids navigate after login; any other id just
                    // closes the dialog.
                    switch (id) {
                        case R.id.img_home_persional:
                            startActivity(new Intent(HomeActivity.this, PersonalCenterActivity.class));
                            break;
                        case R.id.layout_material_center:
                            startActivity(new Intent(HomeActivity.this, MaterialCenterActivity.class));
                            break;
                    }

                }

                @Override
                public void loginFail(String msg) {
                    ToastUtil.show(activity, "登录失败");
                }
            });
            loginDialog.show();
            loginDialog.setCanceledOnTouchOutside(false);
            loginDialog.setCancelable(false);
        } catch (Throwable e) {
        }

    }

    /**
     * Logs an analytics event, then shows the login dialog; the id decides which page opens after
     * success.
     */
    private void showWxLoginDialog(int id) {
        MobclickAgent.onEvent(this, "showWxLoginDialog");
        wxLoginDialog = new WxLoginDialog(activity, new WxLoginDialog.loginInterFace() {
            @Override
            public void loginSuccess(UserInfo userInfo) {
                // Storing the returned user lets later taps pass the token check without waiting
                // for onResume.
                HomeActivity.this.userInfo = userInfo;

                ToastUtil.show(activity, "登录成功");
                switch (id) {
                    case R.id.img_home_persional:
                        startActivity(new Intent(HomeActivity.this, PersonalCenterActivity.class));
                        break;
                    case R.id.layout_material_center:
                        startActivity(new Intent(HomeActivity.this, MaterialCenterActivity.class));
                        break;
                }
                // Dismissed only on success; a failure shows the message and leaves the dialog
                // open for another try.
                wxLoginDialog.dismiss();
            }

            @Override
            public void loginFail(String msg) {
                Toast.makeText(activity, "登录失败" + msg, Toast.LENGTH_SHORT).show();
            }
        });
        wxLoginDialog.show();
    }


    /**
     * 选择相册中的图片
     */
    private void pickPictures() {

        Intent intent = new Intent();
        //选择图片
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        //启动 intent
        startActivityForResult(intent, PHOTO_REQUEST_GALLERY);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PHOTO_REQUEST_GALLERY) {
            // resultCode is not checked. A cancelled pick arrives with null data or a null Uri and
            // is ignored. The Uri goes as a one-item JSON list under "edit_uri_path", as EditActivity reads it.
            if (data != null && data.getData() != null) {
                Intent intent = new Intent(HomeActivity.this, EditActivity.class);
                intent.putExtra("edit_uri_path", new Gson().toJson(new String[]{data.getData().toString()}));
                intent.putExtra("edit_uri_bol", 1);
                startActivity(intent);
            }
        }


    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onEvent(this, "HomeActivity");
        // Reloaded on every resume, so a token saved by another screen or by the login dialogs is
        // seen by the next tap.
        if (userInfoService.getCurrentUserInfo() == null) {
            userInfo = new UserInfo();
        } else {
            userInfo = userInfoService.getCurrentUserInfo();
        }


    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);//主要负责分析用户启动某个Activity的频率。
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only ACTION_DOWN events take part in the double-press logic.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return super.onKeyDown(keyCode, event);
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                long currentTime = System.currentTimeMillis();
                // Example: with touchTime 0, a press at 10000 gives 10000 >= 2000, so the toast
                // shows and touchTime becomes 10000. A press at 11500 gives 1500 < 2000 and
                // finishes; a press at 12500 instead shows the toast again and restarts the
                // window.
                if (currentTime - touchTime >= waitTime) {
                    //让Toast的显示时间和等待时间相同
                    Toast.makeText(this, "再按一次退出", (int) waitTime).show();
                    touchTime = currentTime;
                } else {
                    HomeActivity.this.finish();
                }
                // Back is consumed in both branches, so default back handling never runs for this
                // key.
                return true;
        }
        return super.onKeyDown(keyCode, event);


    }


    @Override
    public void getUserVisitorRegisterSuccess(UserBindInfo userBindInfo) {
        try {
            //默认 给视客授权
            if (userBindInfo != null && !TextUtils.isEmpty(userBindInfo.getUserToken())) {
                userInfo.setUserToken(userBindInfo.getUserToken());
                userInfo.setId(userBindInfo.getId());
                userInfoService.updateCurrentUserInfo(userInfo);

                FileUtil.writeToFile(new Gson().toJson(userBindInfo));
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * This and the remaining ITabView callbacks have no body here, so whatever they deliver is
     * dropped.
     */
    @Override
    public void getUserVisitorRegisterFailed(String msg) {

    }


    @Override
    public void getUserLogoutSuccess(String succdess) {

    }

    @Override
    public void getUserLogoutFailed(String error) {

    }

    @Override
    public void getUserLogCancelSuccess(String success) {

    }

    @Override
    public void getUserLogCancelFailed(String error) {

    }

    @Override
    public void getMissionTmpSuccess(TaskCenterMainBean bean) {

    }

    @Override
    public void getMissionTmpFailed() {

    }

    @Override
    public void getMissionTmpReportSuccess() {

    }

    @Override
    public void getMissionTmpReceiveSuccess(String success) {

    }

    @Override
    public void getMissionTmpReceiveFailed(String error) {

    }

    @Override
    public void getMissionTmpNewSuccess(TaskCenterMainBean bean) {

    }

    @Override
    public void getFinancialInfoSuccess(FinancialInfo financialInfo) {

    }

    @Override
    public void getAdStrategy(AdTermInfo adTermInfo) {

    }

    @Override
    public void getMainBannerAdSuccess(AdBean adBean) {

    }

    @Override
    public void getMainBannerAdFailed() {

    }

    @Override
    public void getWxAuthorizeUrlSuccess(String msg) {

    }

    @Override
    public void getUserShareSuccess(ShareBeanInfo shareBeanInfo) {

    }

    @Override
    public void getVersionPgyerSuccess(DownAppBean downAppBean) {

    }

    @Override
    public void getCityJsonSuccess(String msg) {

    }

    @Override
    public void getchuUserShareList(List<UserShareBean> userShareBeans) {

    }

    @Override
    public void requestSuccess(HttpResponse response) {

    }

    @Override
    public void requestFail(HttpError error) {

    }

    @Override
    public void requestTokenInvalid() {

    }

    private void openMobSDKPush() {

    }


}
