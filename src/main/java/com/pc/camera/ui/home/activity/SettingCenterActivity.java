/*
 * Runs the settings screen. On start it loads the stored user, or an empty UserInfo when none is
 * stored, and shows the phone, id, app version and watermark switch state; it then asks the
 * presenter for the user share list. Every tap goes through onViewClicked. A tap toggles and saves
 * the watermark flag, opens another screen or web page, starts the share flow, or opens a confirm
 * dialog for logout or account cancellation. The presenter answers through the ITabView callbacks;
 * most are empty here, and only the logout, cancellation, share-URL and share-list replies act.
 * userInfo is the state every branch reads, and it is reread after a phone is bound.
 */
package com.pc.camera.ui.home.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.module.base.BaseActivity;
import com.base.module.http.bean.HttpError;
import com.base.module.http.bean.HttpResponse;
import com.base.module.utils.ToastUtil;
import com.pc.camera.R;
import com.pc.camera.app.App;
import com.pc.camera.login.FinancialInfo;
import com.pc.camera.login.ShareBeanInfo;
import com.pc.camera.login.UserBindInfo;
import com.pc.camera.login.UserInfo;
import com.pc.camera.share.ShareBottomView;
import com.pc.camera.share.bean.UserShareBean;
import com.pc.camera.ui.WebViewActivity;
import com.pc.camera.ui.contract.MainTabContract;
import com.pc.camera.ui.home.bean.AdBean;
import com.pc.camera.ui.home.bean.AdTermInfo;
import com.pc.camera.ui.home.bean.DownAppBean;
import com.pc.camera.ui.home.bean.TaskCenterMainBean;
import com.pc.camera.ui.presenter.MainTabPresenter;
import com.pc.camera.utils.DetailDelDialog;
import com.pc.camera.utils.LoginDialog;
import com.pc.camera.utils.LoginOutDialog;
import com.pc.camera.utils.MarketUtils;
import com.pc.camera.utils.SharePreferenceUtils;
import com.pc.camera.utils.UserInfoService;
import com.pc.camera.utils.Util;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * Acts as the presenter's view. MainTabPresenter replies through the ITabView methods below, so an
 * empty method is a reply this screen ignores.
 */
public class SettingCenterActivity extends BaseActivity<MainTabPresenter> implements MainTabContract.ITabView {

    private static final String TAG = "SettingCenterActivity";

    @BindView(R.id.tv_personal_name)
    TextView tvPersonalName;
    @BindView(R.id.tv_personal_id)
    TextView tvPersonalId;

    /**
     * Mirrors the stored watermark preference. Each toggle writes this field, the icon and the
     * preference together, so the three stay in step.
     */
    private boolean isOpenWatermark = true;
    @BindView(R.id.img_watermark_switch)
    ImageView imgWatermarkSwitch;
    @BindView(R.id.tc_version)
    TextView tc_version;
    private LoginOutDialog loginOutDialog;
    private DetailDelDialog commentDelDialog;
    private LoginDialog loginDialog;
    /**
     * initEventAndData sets this to a fresh UserInfo when no user is stored, so later reads get
     * blank defaults instead of a null object. loginSuccess replaces it with the stored user.
     */
    private UserInfo userInfo;
    private UserInfoService userInfoService;
    /**
     * Filled by getchuUserShareList with the presenter's reply to the request sent at start.
     */
    private List<UserShareBean> userShareBeanList;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_setting_center;
    }

    @Override
    protected void initEventAndData() {
        ((App) getApplication()).add(this);
        // The presenter is created first because the share-list fetch at the end of this method
        // goes through it.
        presenter = new MainTabPresenter(this);
        this.userInfoService = new UserInfoService();
        // Falls back to an empty UserInfo, so the text fields and the token below are read from a
        // non-null object.
        if (this.userInfoService.getCurrentUserInfo() == null) {
            this.userInfo = new UserInfo();
        } else {
            this.userInfo = this.userInfoService.getCurrentUserInfo();
        }
        // With no phone stored, the name field keeps the text the layout gives it.
        if (!TextUtils.isEmpty(userInfo.getPhone())) {
            tvPersonalName.setText(userInfo.getPhone());
        }
        tvPersonalId.setText(String.valueOf(userInfo.getId()));

        // The stored value defaults to true, so a first run shows the watermark as on. The cast
        // relies on this key being written only as a boolean, which the click handler does.
        isOpenWatermark = (boolean) SharePreferenceUtils.get(this, "open_watermark_switch", true);
        if (isOpenWatermark) {
            imgWatermarkSwitch.setImageResource(R.mipmap.ic_watermark_open);
        } else {
            imgWatermarkSwitch.setImageResource(R.mipmap.ic_watermark_off);
        }

        // Sends the current token, which may be blank for an empty user. The reply arrives later
        // in getchuUserShareList.
        presenter.fetchuUserShareList(userInfo.getUserToken());

        tc_version.setText("v " + Util.getVersionName(this));
    }


    /**
     * One handler serves all ten clickable views, which the binding class wires to it. The switch
     * picks the action by view id.
     */
    @OnClick({R.id.img_back, R.id.img_watermark_switch, R.id.layout_login_out, R.id.layout_privacy
            , R.id.layout_login_cancel, R.id.layout_user_agreement, R.id.layout_share, R.id.layout_recharge
            , R.id.layout_task_center, R.id.layout_drainage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_drainage://引流跳转到其他APP
                // Launches the target package if it is installed; otherwise it opens the package's
                // store page through MarketUtils.
                if (Util.isAvilible(this, "com.pc.time")) {
                    startActivity(getPackageManager().getLaunchIntentForPackage("com.pc.time"));
                } else {
                    MarketUtils.getTools().startMarket(this, "com.pc.time");
                }
                break;
            case R.id.img_back:
                finish();
                break;
            // Flips the flag, the icon and the stored preference in one step, so the next start of
            // this screen reads the new state.
            case R.id.img_watermark_switch:
                MobclickAgent.onEvent(activity, "WatermarkSwitch");
                if (isOpenWatermark) {
                    isOpenWatermark = false;
                    imgWatermarkSwitch.setImageResource(R.mipmap.ic_watermark_off);
                    SharePreferenceUtils.put(this, "open_watermark_switch", false);
                } else {
                    isOpenWatermark = true;
                    imgWatermarkSwitch.setImageResource(R.mipmap.ic_watermark_open);
                    SharePreferenceUtils.put(this, "open_watermark_switch", true);
                }
                break;
            case R.id.layout_task_center:
                startActivity(new Intent(activity, TaskCenterMainActivity.class));
                break;
            case R.id.layout_recharge:
                // Withdrawal needs both a token and a bound phone. If either is missing, the
                // bind-phone dialog opens instead.
                if (userInfo != null && !TextUtils.isEmpty(userInfo.getUserToken()) && !TextUtils.isEmpty(userInfo.getPhone())) {
                    startActivity(new Intent(activity, WxWithdrawalActivity.class));
                } else {
                    showBindIngPhoneDialog();
                }
                break;
            case R.id.layout_share:
                // Without a token the tap does nothing. With one, the presenter fetches a URL, and
                // the share sheet is built in getWxAuthorizeUrlSuccess.
                if (userInfo != null && !TextUtils.isEmpty(userInfo.getUserToken())) {
                    presenter.fetchWxAuthorizeUrl(userInfo.getUserToken());
                }
                break;
            case R.id.layout_privacy:
                MobclickAgent.onEvent(this, "setting_privacy");
                // Both agreement entries hand the page address and title to WebViewActivity
                // through the url and urlTitle extras.
                startActivity(new Intent(activity, WebViewActivity.class).putExtra("url", "http://cm.app.example/camera/activity/Agreement/privacyAgreement/privacyAgreement.html").putExtra("urlTitle", "隐私政策"));
                break;
            case R.id.layout_user_agreement:
                MobclickAgent.onEvent(this, "setting_agreement");
                startActivity(new Intent(activity, WebViewActivity.class).putExtra("url", "http://cm.app.example/camera/activity/Agreement/userAgreement/userAgreement.html").putExtra("urlTitle", "用户协议"));
                break;
            case R.id.layout_login_out:
                MobclickAgent.onEvent(activity, "SignOutLogin");

                // Type 1 marks logout, so the dialog's confirm button calls fetUserLogout.
                showDialogTwo(1, "确认退出当前账号吗？");

                break;
            case R.id.layout_login_cancel:
                MobclickAgent.onEvent(activity, "SignCancelLogin");
                // Type 2 marks account cancellation, which sends both the token and the user id.
                showDialogTwo(2, "确认注销当前账号吗？注销后账户信息会被全部删除，确认是否清空");

                break;
            default:
                break;
        }
    }

    /**
     * Builds a confirm/cancel dialog whose buttons branch on type: 1 logs out, 2 cancels the
     * account, and any other value only dismisses. The request result comes back later through the
     * logout or cancellation callbacks. Any Throwable thrown while building or showing the dialog
     * is swallowed, so the tap then has no visible effect.
     */
    private void showDialogTwo(int type, String str) {
        try {
            /**
             * 确定/取消
             */
            commentDelDialog = new DetailDelDialog(activity, str, new DetailDelDialog.DelInterFace() {
                @Override
                public void DelSure() {
                    if (type == 1) {
                        //退出登录确定按钮
                        MobclickAgent.onEvent(activity, "SignOutLogin_sure");
                        ((MainTabPresenter) presenter).fetUserLogout(userInfo.getUserToken());
                    } else if (type == 2) {
                        //注销账号确定按钮
                        MobclickAgent.onEvent(activity, "SignCancelLogin_cancel");
                        ((MainTabPresenter) presenter).fetUserLogCancel(userInfo.getUserToken(), userInfo.getId());
                    }
                    commentDelDialog.dismiss();
                }

                @Override
                public void DelCancel() {
                    if (type == 1) {
                        //退出登录取消
                        MobclickAgent.onEvent(activity, "SignOutLogin_cancel");
                    } else if (type == 2) {
                        //注销账号取消按钮
                        MobclickAgent.onEvent(activity, "SignCancelLogin_cancel_");
                    }
                    commentDelDialog.dismiss();
                }
            });
            commentDelDialog.show();
        } catch (Throwable throwable) {
        }
    }

    private void showBindIngPhoneDialog() {
        try {
            loginDialog = new LoginDialog(activity, new LoginDialog.loginInterFace() {
                @Override
                public void loginSuccess(UserInfo userInfo) {
                    // Rereads the stored user instead of using the callback argument, so the
                    // recharge check reads whatever the service saved after binding.
                    SettingCenterActivity.this.userInfo = SettingCenterActivity.this.userInfoService.getCurrentUserInfo();
                    loginDialog.dismiss();
                    ToastUtil.show(activity, "绑定成功");
                }

                @Override
                public void loginFail(String error) {
                    ToastUtil.show(activity, "绑定失败");
                }
            });
            loginDialog.show();
            // Set after show(). Back presses and outside touches no longer close the dialog, and
            // this code closes it only in loginSuccess.
            loginDialog.setCanceledOnTouchOutside(false);
            loginDialog.setCancelable(false);
        } catch (Throwable throwable) {
        }
    }

    /**
     * Generic presenter callbacks that this screen does not act on.
     */
    @Override
    public void requestSuccess(HttpResponse response) {

    }

    @Override
    public void requestFail(HttpError error) {

    }

    @Override
    public void requestTokenInvalid() {

    }

    @Override
    public void getAdStrategy(AdTermInfo adTermInfo) {

    }

    @Override
    public void getUserVisitorRegisterFailed(String error) {

    }

    @Override
    public void getUserVisitorRegisterSuccess(UserBindInfo userBindInfo) {

    }

    @Override
    public void getUserLogoutFailed(String error) {
        ToastUtil.show(this, "退出登录失败");
    }

    /**
     * The stored user is overwritten with an empty UserInfo before App.terminate() runs.
     */
    @Override
    public void getUserLogoutSuccess(String msg) {
        if (loginOutDialog != null) {
            loginOutDialog.dismiss();
        }
        ToastUtil.show(this, "退出登录成功");
        UserInfo userInfo = new UserInfo();
        userInfoService.updateCurrentUserInfo(userInfo);
        App.terminate();
    }

    @Override
    public void getUserLogCancelFailed(String error) {
        ToastUtil.show(this, "注销账号失败");
    }

    /**
     * Same clean-up as logout: the stored user is overwritten with an empty one before
     * App.terminate().
     */
    @Override
    public void getUserLogCancelSuccess(String msg) {
        if (loginOutDialog != null) {
            loginOutDialog.dismiss();
        }
        ToastUtil.show(this, "注销账号成功");
        UserInfo userInfo = new UserInfo();
        userInfoService.updateCurrentUserInfo(userInfo);
        App.terminate();
    }

    @Override
    public void getUserShareSuccess(ShareBeanInfo info) {

    }

    /**
     * s is the URL fetched by fetchWxAuthorizeUrl and is passed as a share argument. The share
     * text adds a second line with the invite-code label only when a code is present; for example,
     * code ABC gives the title, a newline, then the label followed by ABC.
     */
    @Override
    public void getWxAuthorizeUrlSuccess(String s) {
        if (!TextUtils.isEmpty(userInfo.getInviteCode())) {
            ShareBottomView.showShareBottomView(activity, null, "https://a.app.qq.com/o/simple.jsp?pkgname=com.pc.camera&g_f=1000047", s, "忆刻" + "\n" + "邀请码：" + userInfo.getInviteCode(), null, null, false, "");
            ShareBottomView.goneShareBottomView();
        } else {
            ShareBottomView.showShareBottomView(activity, null, "https://a.app.qq.com/o/simple.jsp?pkgname=com.pc.camera&g_f=1000047", s, "忆刻", null, null, false, "");
            ShareBottomView.goneShareBottomView();
        }
    }

    @Override
    public void getVersionPgyerSuccess(DownAppBean downAppBean) {

    }

    @Override
    public void getchuUserShareList(List<UserShareBean> userShareBeanList) {
        this.userShareBeanList = userShareBeanList;
    }

    @Override
    public void getMainBannerAdSuccess(AdBean adBean) {

    }

    @Override
    public void getMainBannerAdFailed() {

    }

    @Override
    public void getCityJsonSuccess(String s) {

    }

    @Override
    public void getFinancialInfoSuccess(FinancialInfo financialInfo) {

    }

    @Override
    public void getMissionTmpNewSuccess(TaskCenterMainBean taskCenterMainBean) {

    }

    @Override
    public void getMissionTmpSuccess(TaskCenterMainBean taskCenterMainBean) {

    }

    @Override
    public void getMissionTmpFailed() {

    }

    @Override
    public void getMissionTmpReceiveSuccess(String str) {

    }

    @Override
    public void getMissionTmpReceiveFailed(String str) {

    }

    @Override
    public void getMissionTmpReportSuccess() {

    }

    /**
     * Analytics session tracking. onResume here pairs with onPause below, and each resume also
     * logs a screen event.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onEvent(this, "SettingCenterActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


}
