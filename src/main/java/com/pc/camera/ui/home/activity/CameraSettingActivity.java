/*
 * Shows the stored user's name and id on a settings screen and closes the screen when the back
 * control is tapped. CameraSettingActivity_ViewBinding fills the @BindView fields, and it must
 * have run before initEventAndData reads them. The class implements the main tab view contract,
 * but every callback body is empty, so results delivered to it change nothing on screen.
 */
package com.pc.camera.ui.home.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.module.base.BaseActivity;
import com.base.module.http.bean.HttpError;
import com.base.module.http.bean.HttpResponse;
import com.pc.camera.R;
import com.pc.camera.login.FinancialInfo;
import com.pc.camera.login.ShareBeanInfo;
import com.pc.camera.login.UserBindInfo;
import com.pc.camera.login.UserInfo;
import com.pc.camera.share.bean.UserShareBean;
import com.pc.camera.ui.contract.MainTabContract;
import com.pc.camera.ui.home.bean.AdBean;
import com.pc.camera.ui.home.bean.AdTermInfo;
import com.pc.camera.ui.home.bean.DownAppBean;
import com.pc.camera.ui.home.bean.TaskCenterMainBean;
import com.pc.camera.ui.presenter.MainTabPresenter;
import com.pc.camera.utils.UserInfoService;

import java.util.List;

public class CameraSettingActivity extends BaseActivity<MainTabPresenter> implements MainTabContract.ITabView {

    private UserInfoService userInfoService;
    /**
     * Never null after initEventAndData: a newly created UserInfo is used when no current user is
     * stored.
     */
    private UserInfo userInfo;
    @BindView(R.id.tv_personal_name)
    TextView tvPersonalName;
    @BindView(R.id.tv_personal_id)
    TextView tvPersonalId;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_camera_setting;
    }


    @Override
    protected void initEventAndData() {
        userInfoService = new UserInfoService();
        // The null check guards the getName and getId calls below against a missing user.
        if (userInfoService.getCurrentUserInfo() == null) {
            userInfo = new UserInfo();
        }
        else {
            userInfo = userInfoService.getCurrentUserInfo();
        }
        // An empty or missing name leaves the layout's own text in tvPersonalName instead of
        // clearing it.
        if(!TextUtils.isEmpty(userInfo.getName())){
            tvPersonalName.setText(userInfo.getName());
        }
        // The id is written with no check, so with the newly created UserInfo the screen shows
        // whatever getId returns for a fresh object.
        tvPersonalId.setText(String.valueOf(userInfo.getId()));

    }

    @OnClick({R.id.img_persion_back})
    public void onViewClicked(View view) {
        // Only the back control is registered, and the switch ignores any other view id.
        switch (view.getId()) {
            case R.id.img_persion_back:
                finish();
                break;
        }
    }

    /**
     * This and the following contract callbacks have empty bodies, so this screen does not react
     * to any of these results.
     */
    @Override
    public void requestSuccess(HttpResponse<Object> httpResponse) {

    }

    @Override
    public void requestFail(HttpError error) {

    }

    @Override
    public void requestTokenInvalid() {

    }

    @Override
    public void getCityJsonSuccess(String json) {

    }

    @Override
    public void getMainBannerAdSuccess(AdBean adBeans) {

    }

    @Override
    public void getMainBannerAdFailed() {

    }

    @Override
    public void getFinancialInfoSuccess(FinancialInfo financialInfo) {

    }

    @Override
    public void getUserLogoutSuccess(String s) {

    }

    @Override
    public void getUserLogoutFailed(String errMsg) {

    }

    @Override
    public void getUserLogCancelSuccess(String s) {

    }

    @Override
    public void getUserLogCancelFailed(String errMsg) {

    }

    @Override
    public void getMissionTmpSuccess(TaskCenterMainBean taskCenterBean) {

    }

    @Override
    public void getMissionTmpNewSuccess(TaskCenterMainBean taskCenterBean) {

    }

    @Override
    public void getMissionTmpFailed() {

    }

    @Override
    public void getMissionTmpReportSuccess() {

    }

    @Override
    public void getAdStrategy(AdTermInfo adTermInfo) {

    }

    @Override
    public void getMissionTmpReceiveSuccess(String rewardObtain) {

    }

    @Override
    public void getMissionTmpReceiveFailed(String errMsg) {

    }

    @Override
    public void getUserShareSuccess(ShareBeanInfo shareBeanInfo) {

    }

    @Override
    public void getchuUserShareList(List<UserShareBean> userShareList) {

    }

    @Override
    public void getWxAuthorizeUrlSuccess(String s) {

    }

    @Override
    public void getUserVisitorRegisterSuccess(UserBindInfo userBindInfo) {

    }

    @Override
    public void getUserVisitorRegisterFailed(String error) {

    }

    @Override
    public void getVersionPgyerSuccess(DownAppBean downAppBean) {

    }
}
