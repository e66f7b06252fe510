/*
 * Runs the home screen: a tab strip over a pager, plus startup work for login, push registration,
 * analytics, conversion tracking and a permission-gated APK download. The presenter is created
 * first, and its banner-ad callbacks choose between a one-time image ad dialog and an interstitial
 * ad. userInfo, landIngUrl and bannerType are shared by the ad dialog and the login dialog, so a
 * user who is asked to log in from the ad is routed to the landing target after login succeeds.
 * Opening the camera goes through a runtime permission request with code 222, which is answered in
 * onRequestPermissionsResult. Stored preference flags keep the ad dialog and the message dialog
 * from showing again once they have appeared.
 */
package com.pc.camera.ui.home;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.module.base.BaseActivity;
import com.base.module.http.bean.HttpError;
import com.base.module.http.bean.HttpResponse;
import com.base.module.utils.StringUtils;
import com.base.module.utils.ToastUtil;
import com.base.module.widget.CustomViewPager;
import com.google.gson.Gson;
import com.rennevex.appsdkdex.inster.LDInterstitialAd;
import com.rennevex.common.IAdInterListener;
import com.pc.camera.R;
import com.pc.camera.app.App;
import com.pc.camera.common.Constants;
import com.pc.camera.login.FinancialInfo;
import com.pc.camera.login.ShareBeanInfo;
import com.pc.camera.login.UserBindInfo;
import com.pc.camera.login.UserInfo;
import com.pc.camera.share.bean.UserShareBean;
import com.pc.camera.ui.WebViewActivity;
import com.pc.camera.ui.contract.MainTabContract;
import com.pc.camera.ui.home.activity.CameraActivity;
import com.pc.camera.ui.home.adapter.HomeMainAdapter;
import com.pc.camera.ui.home.bean.AdBannerHeaderBean;
import com.pc.camera.ui.home.bean.AdBean;
import com.pc.camera.ui.home.bean.AdItemBean;
import com.pc.camera.ui.home.bean.AdTermInfo;
import com.pc.camera.ui.home.bean.DownAppBean;
import com.pc.camera.ui.home.bean.MainItemEventBean;
import com.pc.camera.ui.home.bean.TaskCenterMainBean;
import com.pc.camera.ui.home.helper.AdConversionHelper;
import com.pc.camera.ui.home.helper.CsjConversionHelper;
import com.pc.camera.ui.home.helper.PushHelper;
import com.pc.camera.ui.presenter.MainTabPresenter;
import com.pc.camera.utils.FunctionUtils;
import com.pc.camera.utils.MobclickAgentHelper;
import com.pc.camera.utils.MsgDialog;
import com.pc.camera.utils.SharePreferenceUtils;
import com.pc.camera.utils.UserInfoService;
import com.pc.camera.utils.WxLoginDialog;
import com.pc.camera.widget.InterImageDialog;
import com.pc.camera.widget.PagerSlidingTabStrip;
import com.pc.camera.widget.fix.PgyDownWidget;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeMainActivity extends BaseActivity<MainTabPresenter> implements MainTabContract.ITabView {

    /**
     * Log tag for the interstitial ad callbacks; the load-start and request logs use the "Interst"
     * tag instead.
     */
    private static final String TAG = "HomeMainActivity--";
    @BindView(R.id.tabs)
    PagerSlidingTabStrip slidingTabStrip;
    @BindView(R.id.pager)
    CustomViewPager pager;

    private HomeMainAdapter homeAdapter;

    private UserInfo userInfo;
    private UserInfoService userInfoService;
    private WxLoginDialog wxLoginDialog;
    private String typeId = "0";
    /**
     * Serializes AdBannerHeaderBean into the "value" extra passed to WebViewActivity.
     */
    private Gson gson = new Gson();
    /**
     * Landing target of the first screen ad: a string starting with "http" is opened in
     * WebViewActivity, and anything else is started as an activity class name. Written in
     * getMainBannerAdSuccess and read by both the ad dialog and the login callback.
     */
    private String landIngUrl;
    /**
     * Set to 1 only when the ad dialog is tapped with no logged-in user, and reset to 0 in
     * loginSuccess once the redirect is handled.
     */
    private int bannerType = 0; //1：登录成功后需跳转广告落地页 0：无需跳转
    private View popupView = null;

    /**
     * Cached "ad_switch" preference; only the value 1 allows loadAd to run from
     * getMainBannerAdSuccess.
     */
    private int adSwitch;
    private LDInterstitialAd ldInterstitialAd;
    private boolean isLoadSuccess;
    /**
     * True while a LoadAd call is pending; cleared by onAdReady or onNoAd, so LoadAd is not issued
     * twice for one request.
     */
    private boolean isLoadComplete;
    /**
     * Never reset, so at most one interstitial object is created and loaded per activity instance.
     */
    private boolean isLoadAd;  //是否已开始加载插屏广告


    @Override
    protected int getLayoutId() {
        return R.layout.home_main_activity;
    }

    @Override
    protected void initEventAndData() {

        ((App) getApplication()).add(this);
        userInfoService = new UserInfoService();

        // Falls back to an empty UserInfo, so the later checks rest on the token being empty
        // rather than on userInfo being null.
        if (userInfoService.getCurrentUserInfo() == null) {
            userInfo = new UserInfo();
        } else {
            userInfo = userInfoService.getCurrentUserInfo();
        }

        // Read once here; getMainBannerAdFailed reads the preference again instead of using this
        // field.
        adSwitch = (int) SharePreferenceUtils.get(activity, "ad_switch", 0);

        // Must be created before fetchMainBannerAd and before the push callback, which calls into
        // the presenter.
        presenter = new MainTabPresenter(this);

        presenter.fetchMainBannerAd(); //获取首页banner

        PushHelper.init(getApplicationContext(),new PushHelper.UmPushInterFace() {
            @Override
            public void deviceSuccess(String deviceToken) {

                // Reads the userInfo field when the callback fires, so the token is reported only
                // if a user is logged in by then and the device token is non-empty.
                if (userInfo != null && !StringUtils.isEmpty(userInfo.getUserToken())) {
                    if (!StringUtils.isEmpty(deviceToken)){
                        presenter.fetchUserDeviceToken(userInfo.getUserToken(),deviceToken);
                    }
                }

            }
        });

        MobclickAgent.onEvent(activity, "home_main_act");

        // The flag is stored before the first-launch event is sent, so the event fires only on the
        // first run for as long as the flag is kept.
        boolean isFirst = (boolean) SharePreferenceUtils.get(activity, "open_act_first", false);
        if (!isFirst) {
            SharePreferenceUtils.put(activity, "open_act_first", true);
            MobclickAgentHelper agentHelper = new MobclickAgentHelper();
            agentHelper.HomeActFirst(activity);
        }

        slidingTabStrip.setTextColor(getResources().getColor(R.color.white));
        slidingTabStrip.setSelectTextColor(getResources().getColor(R.color.white));
        slidingTabStrip.setTabBackground(getResources().getColor(R.color.transparent));
        slidingTabStrip.setSelectBackgroundColor(getResources().getColor(R.color.transparent));
        // A login tap opens the login dialog; a double click posts MainItemEventBean(true) on the
        // default EventBus for whatever subscribers listen.
        slidingTabStrip.setMyClickCallBack(new PagerSlidingTabStrip.MyClickCallBack() {
            @Override
            public void loginClick() {
                MobclickAgent.onEvent(activity, "home_my_act_login");
                showWxLoginDialog(); //登录
            }

            @Override
            public void doubleClick() {
                MainItemEventBean mainItemEventBean = new MainItemEventBean(true);
                EventBus.getDefault().post(mainItemEventBean);
            }
        });

        // Keeps two pages on each side of the current one alive, so nearby tab fragments are not
        // recreated when tabs change.
        pager.setOffscreenPageLimit(2);
        pager.setSlide(false);
        homeAdapter = new HomeMainAdapter(getSupportFragmentManager(), this);


        pager.setAdapter(homeAdapter);
        slidingTabStrip.setViewPager(pager);

        //穿山甲转化
        CsjConversionHelper.init(this);
        // One-shot token: when it is present, the conversion is registered and fetHttpId(2) is
        // sent, then the token is cleared so this runs only once per stored token.
        String ykToken = (String) SharePreferenceUtils.get(this,"yk_ad_token","");
        if (!StringUtils.isEmpty(ykToken)) {
            CsjConversionHelper.registerStatis();

            AdConversionHelper adConversionHelper = new AdConversionHelper(this, null);
            adConversionHelper.fetHttpId(2);

            SharePreferenceUtils.put(this, "yk_ad_token", "");
        }

        showMsgDialog();
        // initPermission only checks the permissions and never requests them, so the download
        // starts only when every write permission was already granted.
        boolean isStoragePermission = initPermission();
        if (isStoragePermission) {
            PgyDownWidget.dowApk(this);
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Returns true when every permission in NEED_PERMISSIONS_WRITE is granted, or when the device
     * runs below API 23; a single missing permission makes it false.
     */
    private boolean  initPermission(){    //判断是否开启存储权限
        // 逐个判断哪些权限未授予，未授予的权限存储到mPermissionList中
        List<String> mPermissionList = new ArrayList<>();

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            for (String permission : Constants.NEED_PERMISSIONS_WRITE) {
                if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    mPermissionList.add(permission);
                }
            }

            String[] permissions = mPermissionList.toArray(new String[mPermissionList.size()]);
            if (permissions.length > 0) {
                return false;
            } else return true;

        } else {
            // 6.0以下的手机视为已授权
            return true;
        }
    }

    /**
     * Builds a new dialog on each call and keeps it in wxLoginDialog so loginSuccess can dismiss
     * it. On success, when bannerType is 1, it re-reads the stored user and routes to landIngUrl
     * the same way the ad dialog does. loginFail only shows a toast and leaves the dialog open.
     */
    private void showWxLoginDialog() {
        wxLoginDialog = new WxLoginDialog(activity, new WxLoginDialog.loginInterFace() {
            @Override
            public void loginSuccess(UserInfo info) {
                HomeMainActivity.this.userInfo = info;
                ToastUtil.show(activity, "登录成功");

                if (bannerType == 1) {
                    bannerType = 0;
                    userInfo = userInfoService.getCurrentUserInfo();
                    if (userInfo != null && !TextUtils.isEmpty(userInfo.getUserToken())) {
                        // The "http" prefix check also matches "https" URLs; any other value is
                        // treated as a class name.
                        if (landIngUrl.startsWith("http")) {
                                String value = "";
                                if (userInfoService.getCurrentUserInfo() != null) {
                                    userInfo = userInfoService.getCurrentUserInfo();
                                    // The user token is sent to the web page as JSON in the
                                    // "value" extra; without a stored user the page opens with
                                    // only url and title.
                                    AdBannerHeaderBean headerBean = new AdBannerHeaderBean(userInfo.getUserToken());
                                    value = gson.toJson(headerBean);
                                }
//                            传参
                                if (!TextUtils.isEmpty(value)) {
                                    activity.startActivity(new Intent(activity, WebViewActivity.class).putExtra("url", landIngUrl)
                                            .putExtra("urlTitle", "白日梦相机")
                                            .putExtra("value", value));
                                } else {
                                    activity.startActivity(new Intent(activity, WebViewActivity.class).putExtra("url", landIngUrl)
                                            .putExtra("urlTitle", "白日梦相机"));
                                }
                        } else {
                            Intent intent = new Intent();
                            // The class name is resolved inside this app's own package.
                            intent.setClassName(activity, landIngUrl);
                            activity.startActivity(intent);
                        }
                    }
                }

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
     * On API 23 and above, collects the camera permissions that are not yet granted and requests
     * them with code 222; if none are missing, it logs the click and opens CameraActivity at once.
     * Below API 23 it opens the camera directly and logs a plain event.
     */
    private void initCameraPermission() {
        List<String> perList = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (int i = 0; i < Constants.NEED_PERMISSIONS_CAMERA.length; i++) {
                if (ActivityCompat.checkSelfPermission(this, Constants.NEED_PERMISSIONS_CAMERA[i]) != PackageManager.PERMISSION_GRANTED) {
                    perList.add(Constants.NEED_PERMISSIONS_CAMERA[i]);
                }
            }

            String[] per = perList.toArray(new String[perList.size()]);
            if (per.length > 0) {
                requestPermissions(per, 222);
            } else {
                MobclickAgentHelper agentHelper = new MobclickAgentHelper();
                agentHelper.ClickHomeCamera(activity);
                startActivity(new Intent(this, CameraActivity.class));
            }
        }else{
            MobclickAgent.onEvent(activity, "click_home_camera");
            startActivity(new Intent(this, CameraActivity.class));
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 222:
                // Counts as granted only when results exist and every entry is granted; an empty
                // result array, from an interrupted request, is treated as denied. For example,
                // results {GRANTED, DENIED} stop at the second entry and show the toast.
                boolean granted = grantResults.length > 0;
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        granted = false;
                        break;
                    }
                }

                if (granted) {
                    MobclickAgentHelper agentHelper = new MobclickAgentHelper();
                    agentHelper.AgreeCamera(activity);
                    agentHelper.ClickHomeCamera(activity);
                    startActivity(new Intent(this, CameraActivity.class));
                } else {
                    // The denial toast and event are skipped when
                    // FunctionUtils.isFastDoubleClick() returns true.
                    if (!FunctionUtils.isFastDoubleClick()) {
                        MobclickAgentHelper agentHelper = new MobclickAgentHelper();
                        agentHelper.DisagreeCamera(activity);
                        ToastUtil.shortShow(this, "未开启相机使用权限，请开启后使用");
                    }
                }

                break;
            default:
                break;
        }
    }

    /**
     * Shows only after the ad dialog flag "camera_ad_type" has been stored and while "pc_msg_type"
     * is still unset. The flag is written when the dialog appears, so it shows once. Its open
     * button goes through the same camera permission path.
     */
    private void showMsgDialog(){
        if(!((boolean)SharePreferenceUtils.get(activity,"camera_ad_type",false))){
            return;
        }

        if((boolean)SharePreferenceUtils.get(this,"pc_msg_type",false)){
            return;
        }

        // Runs after 3000 ms on the main thread; the isFinishing check keeps the dialog from
        // opening on a closing activity.
        new Handler().postDelayed(new Runnable(){
            public void run() {
                if(!isFinishing()){
                    SharePreferenceUtils.put(HomeMainActivity.this,"pc_msg_type",true);
                    MobclickAgent.onEvent(activity, "show_msg_dialog");
                    new MsgDialog(HomeMainActivity.this, new MsgDialog.OpenInterFace() {
                        @Override
                        public void open() {
                            MobclickAgent.onEvent(activity, "click_msg_dialog");
                            initCameraPermission();
                        }
                    }).show();
                }
            }
        }, 3000);   // 延迟执行的时间,毫秒为单位
    }

    /**
     * Click wiring comes from HomeMainActivity_ViewBinding, which wraps this handler in a
     * debouncing listener.
     */
    @OnClick(R.id.layout_pc)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_pc:
                initCameraPermission();
                break;
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Clears the shared image-editing state each time the home screen comes to the foreground.
        Constants.editingImageBeanList = new ArrayList<>();
        Constants.editMsg = "";
        Constants.editTitle = "";
        CsjConversionHelper.onResume(this);

        // A positive Constants.currentItem jumps to that tab, and -1 jumps to the first tab; both
        // reset it to 0, so the jump happens once. For example, 2 shows tab 2 and then becomes 0;
        // a value of 0 leaves the page as it is.
        if (Constants.currentItem > 0) {
            pager.setCurrentItem(Constants.currentItem);
            Constants.currentItem = 0;
        } else if (Constants.currentItem == -1) {
            pager.setCurrentItem(0);
            Constants.currentItem = 0;
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the CsjConversionHelper.onResume call in onResume.
        CsjConversionHelper.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The generic HTTP and lifecycle callbacks below have no work to do on this screen.
     */
    @Override
    public void requestSuccess(HttpResponse pResponse) {

    }


    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void requestTokenInvalid() {

    }

    @Override
    public void requestFail(HttpError pHttpError) {

    }

    @Override
    public void getMainBannerAdSuccess(AdBean adBean) {
        // Any Throwable thrown here, such as from a null screen list, ends the method without
        // showing anything.
        try{
            // Shows the image dialog only if the "camera_ad_type" flag is unset. The flag is
            // stored before the dialog shows, so a later response goes to the interstitial branch.
            // Only the first screen entry is used, and nothing is shown when its image URL or
            // landing target is empty.
            if(adBean != null && !adBean.getScreen().isEmpty()){
                boolean cameraBanner = (boolean)SharePreferenceUtils.get(activity,"camera_ad_type",false);
                if(!cameraBanner){
                    SharePreferenceUtils.put(activity,"camera_ad_type",true);

                    String imgUrl = adBean.getScreen().get(0).getImgUrl();
                    landIngUrl = adBean.getScreen().get(0).getLanding();
                    if(!TextUtils.isEmpty(imgUrl) && !TextUtils.isEmpty(landIngUrl)){
                        InterImageDialog interImageDialog = new InterImageDialog(activity, imgUrl, landIngUrl, new InterImageDialog.OpenInterFace() {
                            @Override
                            public void open() {
                                MobclickAgent.onEvent(HomeMainActivity.this.activity, "click_open_ad_dialog");

                                userInfo = userInfoService.getCurrentUserInfo();
                                // A logged-in user is routed at once; otherwise bannerType is set
                                // to 1 and the login dialog opens, and routing finishes in
                                // loginSuccess. Repeated fast taps are ignored.
                                if (userInfo != null && !TextUtils.isEmpty(userInfo.getUserToken())) {
                                    if(landIngUrl.startsWith("http")){
                                        String value = "";
                                        if (userInfoService.getCurrentUserInfo() != null) {
                                            userInfo = userInfoService.getCurrentUserInfo();
                                            AdBannerHeaderBean headerBean = new AdBannerHeaderBean(userInfo.getUserToken());
                                            value = gson.toJson(headerBean);
                                        }
//                            传参
                                        if (!TextUtils.isEmpty(value)) {
                                            activity.startActivity(new Intent(activity, WebViewActivity.class).putExtra("url", landIngUrl)
                                                    .putExtra("urlTitle", "白日梦相机")
                                                    .putExtra("value", value));
                                        } else {
                                            activity.startActivity(new Intent(activity, WebViewActivity.class).putExtra("url", landIngUrl)
                                                    .putExtra("urlTitle", "白日梦相机"));
                                        }
                                    } else{
                                        Intent intent = new Intent();
                                        intent.setClassName(activity, landIngUrl);
                                        activity.startActivity(intent);
                                    }
                                } else {
                                    if (!FunctionUtils.isFastDoubleClick() ) {
                                        bannerType = 1;
                                        showWxLoginDialog();
                                    }
                                }
                            }
                        });
                        interImageDialog.show();
                    }
                }else{
                    if(adSwitch == 1){
                        loadAd();
                    }
                }
            }else{
                if(adSwitch == 1){
                    loadAd();
                }
            }
        }catch (Throwable t){

        }

    }

    @Override
    public void getMainBannerAdFailed() {
        // Reads the switch from preferences again; this local variable hides the field.
        int adSwitch = (int)SharePreferenceUtils.get(activity, "ad_switch", 0);
        if(adSwitch == 1){
            loadAd();
        }
    }

    /**
     * Creates the interstitial with the app token, key and position id from Constants. LoadAd is
     * called only when no load is pending, and onAdReady shows the ad through showAd after a
     * delay.
     */
    private void loadAd(){
        try{
            if(isLoadAd){
                return;
            }
            isLoadAd = true;
            Log.d("Interst", "isLoadAd: ");
            ldInterstitialAd = new LDInterstitialAd(activity, Constants.YOUR_APPTOKEN, Constants.YOUR_APPKey/* 实际使用Appkey  */, Constants.YOUR_INTER_POSID, null, new IAdInterListener() {

                @Override
                public void onAdReady() {
                    Log.d(TAG, "onAdReady: ");
                    // Clears the pending-load flag and marks success, then consumes the success
                    // flag at once so the show is scheduled once per ready event.
                    isLoadComplete = false;
                    isLoadSuccess = true;

                    if(isLoadSuccess && ldInterstitialAd != null) {
                        isLoadSuccess = false;
                        Log.d(TAG, "showAd: -----------");
                        // Shows the ad 1000 ms after it is ready, on this thread's looper.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                ldInterstitialAd.showAd(HomeMainActivity.this);
                            }
                        }, 1000);   // 展示插屏广告
                    }

                }

                @Override
                public void onAdRequest() {

                    Log.d("Interst", "onAdRequest: ");

                }

                @Override
                public void onNoAd(String s) {
                    // Clears only the pending flag; isLoadAd stays true, so this activity makes no
                    // further load attempt.
                    isLoadComplete = false;
                    Log.d(TAG, "onNoAd: " + s);
                }

                @Override
                public void onExposure() {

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

            if (!isLoadComplete && ldInterstitialAd != null) {
                isLoadComplete = true;
                ldInterstitialAd.LoadAd();
            }
        }catch (Throwable t){

        }

    }


    /**
     * The remaining MainTabContract callbacks are required by the interface but do nothing on this
     * screen.
     */
    @Override
    public void getMissionTmpSuccess(TaskCenterMainBean taskCenterMainBean) {


    }

    @Override
    public void getMissionTmpFailed() {

    }

    @Override
    public void getMissionTmpReportSuccess() {

    }

    @Override
    public void getMissionTmpReceiveSuccess(String score) {

    }

    @Override
    public void getMissionTmpReceiveFailed(String score) {

    }

    @Override
    public void getMissionTmpNewSuccess(TaskCenterMainBean taskCenterMainBean) {

    }

    @Override
    public void getCityJsonSuccess(String cityJson) {
    }

    @Override
    public void getFinancialInfoSuccess(FinancialInfo financialInfo) {

    }

    @Override
    public void getUserShareSuccess(ShareBeanInfo shareBean) {
    }

    @Override
    public void getUserLogoutSuccess(String value) {

    }

    @Override
    public void getUserLogoutFailed(String errMsg) {

    }

    @Override
    public void getVersionPgyerSuccess(DownAppBean downApp) {

    }

    @Override
    public void getUserVisitorRegisterSuccess(UserBindInfo userBindInfo) {

    }

    @Override
    public void getUserVisitorRegisterFailed(String errMsg) {

    }

    @Override
    public void getWxAuthorizeUrlSuccess(String value) {

    }

    @Override
    public void getchuUserShareList(List<UserShareBean> shareBeanList) {

    }

    @Override
    public void getUserLogCancelSuccess(String value) {

    }

    @Override
    public void getUserLogCancelFailed(String errMsg) {

    }

    @Override
    public void getAdStrategy(AdTermInfo adTermInfo) {

    }
}
