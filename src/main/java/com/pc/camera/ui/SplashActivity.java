/*
 * Launch screen that holds the app behind a privacy agreement and an optional splash ad before
 * opening HomeMainActivity. Without stored consent, it shows a non-cancelable privacy dialog;
 * agreeing records consent, starts the ad module, sends device details and goes straight home.
 * With consent stored, it requests the ad strategy, starts a two-second fallback timer, and
 * decides from stored preferences whether to load the splash ad. The timer and the ad's dismiss
 * and no-ad callbacks all lead to next(), whose canJump flag lets it leave only while the screen
 * is in the foreground.
 */
package com.pc.camera.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.base.module.base.BaseActivity;
import com.base.module.http.bean.HttpError;
import com.base.module.http.bean.HttpResponse;
import com.rennevex.appsdkdex.LdDexLoader;
import com.rennevex.appsdkdex.splash.LDSplashAD;
import com.rennevex.common.IAdSplashListener;
import com.pc.camera.R;
import com.pc.camera.common.Constants;
import com.pc.camera.login.FinancialInfo;
import com.pc.camera.login.ShareBeanInfo;
import com.pc.camera.login.UserBindInfo;
import com.pc.camera.login.UserDeviceInfo;
import com.pc.camera.login.UserInfo;
import com.pc.camera.share.bean.UserShareBean;
import com.pc.camera.ui.contract.MainTabContract;
import com.pc.camera.ui.home.HomeMainActivity;
import com.pc.camera.ui.home.bean.AdBean;
import com.pc.camera.ui.home.bean.AdTermInfo;
import com.pc.camera.ui.home.bean.DownAppBean;
import com.pc.camera.ui.home.bean.TaskCenterMainBean;
import com.pc.camera.ui.presenter.MainTabPresenter;
import com.pc.camera.utils.PrivacyDialog;
import com.pc.camera.utils.SharePreferenceUtils;
import com.pc.camera.utils.UserInfoService;
import com.pc.camera.utils.Util;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class SplashActivity extends BaseActivity<MainTabPresenter> implements MainTabContract.ITabView {

    private static final String TAG = "SplashActivity";
    /**
     * onResume sets this flag true, and so does a next() call that finds it false; onPause clears
     * it. next() navigates only when the flag is already true, so a jump requested while paused
     * waits for the next resume.
     */
    private boolean canJump = false;
    /**
     * Runs next() on message 1, which only the runnable sends. The handler is built on the main
     * thread that creates the activity, so next() runs there too.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                next();
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Posted with a two-second delay as the fallback that leaves the splash when no ad takes over.
     * removeCallbacks on it only helps before it runs, because after that message 1 is already
     * queued.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            mHandler.sendEmptyMessage(1);
        }
    };
    /**
     * Container into which the splash ad view is added.
     */
    RelativeLayout splash;
    private LinearLayout layout_bottom;
    private LinearLayout layout_bottom2;
    private com.pc.camera.utils.PrivacyDialog dialog;

    private UserInfoService userInfoService;
    private UserInfo userInfo;
    private UserDeviceInfo userDeviceInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initEventAndData() {


        // Hides the status bar while laying content out as if it were shown, so the splash fills
        // the screen. setStatusBarColor needs API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);

        }

        splash = findViewById(R.id.splash);
        layout_bottom = findViewById(R.id.layout_bottom);
        layout_bottom2 = findViewById(R.id.layout_bottom2);

        userInfoService = new UserInfoService();
        // Falling back to an empty UserInfo keeps userInfo non-null when its id is sent for the ad
        // strategy below.
        if (userInfoService.getCurrentUserInfo() == null) {
            userInfo = new UserInfo();
        } else {
            userInfo = userInfoService.getCurrentUserInfo();
        }
        Util.getUdIDID4();

        // The presenter is created before the branch because the consented path uses it
        // immediately.
        presenter = new MainTabPresenter(this);


        // Consent flag written by the dialog's sure(); false or absent means the user has not yet
        // agreed.
        boolean isCamera_privacy = (boolean) SharePreferenceUtils.get(activity, "camera_privacy", false);

        if (isCamera_privacy) {
            layout_bottom2.setVisibility(View.GONE);
            layout_bottom.setVisibility(View.VISIBLE);
            // initSplash reads the switch and protection values that getAdStrategy stores. Unless
            // this reply arrives before initSplash runs, those values come from an earlier
            // response.
            presenter.fetAdStrategy(String.valueOf(userInfo.getId()));
            mHandler.postDelayed(runnable, 2000); //延迟2秒
            initSplash();
        } else {
            layout_bottom2.setVisibility(View.VISIBLE);
            layout_bottom.setVisibility(View.GONE);
            // This path starts no timer and no splash ad; the dialog's sure() opens home directly.
            showDialog();
        }
    }

    private void showDialog() {

        try {
            Constants.isShowPolicy = true;
            // sure() runs the first-run setup in order: ad module and analytics event, stored
            // consent, device details, then home. Any Throwable is swallowed, so a failing step
            // skips every step after it and leaves the dialog open.
            dialog = new PrivacyDialog(activity, new PrivacyDialog.DialogInterFace() {
                @Override
                public void sure() {
                    try {
                        // The ad module is initialised only after agreement, with the same token
                        // and key that updateAd later passes.
                        LdDexLoader.initWMADModule(SplashActivity.this, Constants.YOUR_APPTOKEN, Constants.YOUR_APPKey);

                        MobclickAgent.onEvent(activity, "AgreeToPolicy");

                        // Makes the next launch take the consented branch of initEventAndData.
                        SharePreferenceUtils.put(activity, "camera_privacy", true);

                        // Device identifiers, app and system versions, and the channel are read
                        // only after agreement, then bundled into UserDeviceInfo.
                        String androidId = Util.fillAndroidId(SplashActivity.this);
                        String imei = Util.getIMEI(SplashActivity.this);
                        String oaid = Util.getOaid(SplashActivity.this);
                        String appVersion = Util.getVersionName(SplashActivity.this);
                        String sysVersionInt = String.valueOf(Build.VERSION.SDK_INT);

                        String phoneModel = null;
                        String phoneBrand = null;
                        try {
                            phoneModel = Build.MODEL;
                            phoneBrand = Build.BRAND;
                        } catch (Exception e) {
                            phoneBrand = null;
                        }
                        userDeviceInfo = new UserDeviceInfo(androidId, imei, oaid, appVersion, phoneModel, phoneBrand, sysVersionInt, Constants.CHANNEL_NAME, "http://privacy.example/camera/activity/Agreement/privacyAgreement/privacyAgreement.html");

                        // Sent through a presenter of its own: this screen finishes right away,
                        // and its presenter's requests are dropped when it is destroyed.
                        new MainTabPresenter(SplashActivity.this).fetuserAuthAdd(userDeviceInfo);

                        dialog.dismiss();
                        // Goes home without the timer or a splash ad; finish() takes the splash
                        // out of the back stack.
                        startActivity(new Intent(activity, HomeMainActivity.class));
                        finish();
                    } catch (Throwable t) {
                    }
                }
            });
            dialog.show();
            // With both set to false, back presses and outside touches leave the dialog showing;
            // within this class, only sure() dismisses it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
        } catch (Throwable t) {
        }
    }

    private void initSplash() {
        /**
         * 1. 如果开启广告:
         *
         * 2. 如果关闭广告，判断下次更新时间，
         * sharepreferences 记录系统时间
         * 记录更新后的的系统时间
         *
         */
        try {
            // Reset to 0 on every launch. Only updateAd sets it to 1, so it tells whether this
            // launch requested a splash ad.
            Constants.AD_ALL_SWITCH = 0;
            int isSwitch = (int) SharePreferenceUtils.get(this, "ad_switch", 0); //ad开关 1开/0关
            int termofprotection = (int) SharePreferenceUtils.get(this, "ad_termofprotection", 0); //保护期
            Log.d(TAG, "AD_SWITCH--" + isSwitch + "--" + termofprotection);

            // A switch of 1 always loads the ad. With a switch of 0, the ad waits until the
            // protection period, counted in whole days, has passed since the stored time.
            if (isSwitch == 1) {
                updateAd();
            } else {
                long currentTimeMillis = System.currentTimeMillis();
                //当开关为0 ，从sharepreferences 中取出上次更新时间
                long updateAdsystemTime = (long) SharePreferenceUtils.get(this, "ad_systemTime", 0L);
                // With the switch off, a protection period of 0 means no splash ad at all.
                if (updateAdsystemTime > 0) {
                    if (termofprotection > 0) {
                        long day = 24 * 60 * 60 * 1000; //86400000 毫秒
                        long time = currentTimeMillis - updateAdsystemTime;
                        long days = time / day;

                        // Example: protection 3 and a stored time 3 days 5 hours ago give days =
                        // 3, and 3 >= 3, so the ad loads. At 2 days 23 hours, days = 2 and only
                        // the timer moves on.
                        if (days >= termofprotection) {
                            updateAd();
                        }
                    }
                } else {
                    // First launch with the switch off: record the time that starts the protection
                    // period, and show no ad this time.
                    SharePreferenceUtils.put(this, "ad_systemTime", currentTimeMillis);
                }
            }

        } catch (Throwable t) {
            // A failure here, such as a stored preference of another type failing its cast, is
            // only logged; the two-second timer still moves on.
            Log.d(TAG, "Throwable--" + t.toString());
        }
    }

    private void updateAd() {
        // Marks this launch as showing ads, then builds the splash ad in the splash container with
        // the app token, key and placement id.
        Constants.AD_ALL_SWITCH = 1;

        // 第二个参数containerId 放置Splash广告的父容器，动态添加splashview
        // 第三个参数: appToken
        // 第四个参数: appKey
        // 第五个参数: 广告位
        LDSplashAD splashAD = new LDSplashAD(this, splash, Constants.YOUR_APPTOKEN, Constants.YOUR_APPKey, Constants.YOUR_SPLASH_POSID, null, new IAdSplashListener() {
            @Override
            public void onAdRequest() {
                Log.d(TAG, "onAdRequest: ");
            }

            @Override
            public void onExposure() {
                Log.d(TAG, "onExposure: ");
                // Once the ad is visible, the fallback timer is cancelled so the ad is not cut off
                // at two seconds; leaving then waits for onAdDismissed.
                if (mHandler != null) {
                    mHandler.removeCallbacks(runnable);
                }
            }

            @Override
            public void onAdDismissed() {
                Log.d(TAG, "onAdDismissed: ");
                next();
            }

            @Override
            public void onClick() {
                Log.d(TAG, "onClick: ");

            }

            @Override
            public void onNoAd(String msg) {
                Log.d(TAG, "onNoAd: " + msg);
                // With no ad to show, it moves on at once instead of waiting out the timer.
                next();
            }
        });


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request code 111, when every result is granted, including an empty results array, it
        // starts the timer and the splash decision. Any denial goes straight home without them.
        switch (requestCode) {
            case 111:
                boolean allGranted = true;
                for (int grant : grantResults) {
                    if (grant != PackageManager.PERMISSION_GRANTED) {
                        allGranted = false;
                        break;
                    }
                }
                if (allGranted) {
                    mHandler.postDelayed(runnable, 2000); //延迟2秒
                    initSplash();
                } else {
                    startActivity(new Intent(activity, HomeMainActivity.class));
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        //注意页面销毁 关闭定时器
        if (mHandler != null) {
            mHandler.removeCallbacks(runnable);
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        canJump = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume only arms canJump. A resume after a pause calls next() when next() ran
        // while paused and set canJump.
        if (canJump) {
            next();
        }
        canJump = true;
    }

    /**
     * Trace: resume sets canJump true, then the timer calls next(), which opens home. If the
     * screen is paused when onAdDismissed calls next(), it only sets canJump true, and onResume
     * later calls next() to open home.
     */
    private void next() {
        if (canJump) {
            startActivity(new Intent(this, HomeMainActivity.class));
            finish();
        } else {
            canJump = true;
        }
    }


    @Override
    public void getAdStrategy(AdTermInfo adTermInfo) {
        // Stores the server's ad switch and protection days for the next initSplash. A null result
        // leaves the stored values unchanged, and write failures are ignored.
        if (adTermInfo != null) {
            try {
                SharePreferenceUtils.put(this, "ad_switch", adTermInfo.getAd()); //ad开关 1开/0关
                SharePreferenceUtils.put(this, "ad_termofprotection", adTermInfo.getTermOfProtection()); //保护期
            } catch (Throwable t) {
            }
        }
    }

    /**
     * This and the remaining view callbacks do nothing, so this screen acts only on the
     * ad-strategy result.
     */
    @Override
    public void requestFail(HttpError error) {

    }

    @Override
    public void requestSuccess(HttpResponse response) {

    }

    @Override
    public void requestTokenInvalid() {

    }

    @Override
    public void getMainBannerAdFailed() {

    }

    @Override
    public void getMainBannerAdSuccess(AdBean adBean) {

    }

    @Override
    public void getUserLogoutSuccess(String meg) {

    }

    @Override
    public void getUserLogoutFailed(String meg) {

    }

    @Override
    public void getUserLogCancelSuccess(String meg) {

    }

    @Override
    public void getUserLogCancelFailed(String meg) {

    }

    @Override
    public void getMissionTmpSuccess(TaskCenterMainBean taskCenterMainBean) {

    }

    @Override
    public void getMissionTmpReportSuccess() {

    }

    @Override
    public void getMissionTmpFailed() {

    }

    @Override
    public void getMissionTmpReceiveSuccess(String meg) {

    }

    @Override
    public void getMissionTmpReceiveFailed(String meg) {

    }

    @Override
    public void getMissionTmpNewSuccess(TaskCenterMainBean taskCenterMainBean) {

    }

    @Override
    public void getVersionPgyerSuccess(DownAppBean downAppBean) {

    }

    @Override
    public void getchuUserShareList(List<UserShareBean> userShareBeans) {

    }

    @Override
    public void getFinancialInfoSuccess(FinancialInfo financialInfo) {

    }

    @Override
    public void getCityJsonSuccess(String meg) {

    }

    @Override
    public void getUserVisitorRegisterSuccess(UserBindInfo userBindInfo) {

    }

    @Override
    public void getUserVisitorRegisterFailed(String meg) {

    }

    @Override
    public void getUserShareSuccess(ShareBeanInfo shareBeanInfo) {

    }

    @Override
    public void getWxAuthorizeUrlSuccess(String meg) {

    }
}
