/*
 * Collects the main tab's contract. It covers sharing, login and visitor registration, logout and
 * account cancellation, and version checks. It also covers ad banners and strategy, the city file,
 * financial info and task templates. ITabPresenter issues the requests, and ITabView receives
 * beans or message strings as results.
 */
package com.pc.camera.ui.contract;

import com.base.module.base.IBaseView;
import com.pc.camera.login.FinancialInfo;
import com.pc.camera.login.ShareBeanInfo;
import com.pc.camera.login.UserBindInfo;
import com.pc.camera.login.UserDeviceInfo;
import com.pc.camera.login.UserInfo;
import com.pc.camera.login.VisitorRegisterInfo;
import com.pc.camera.share.bean.UserShareBean;
import com.pc.camera.ui.home.bean.AdBean;
import com.pc.camera.ui.home.bean.AdTermInfo;
import com.pc.camera.ui.home.bean.DownAppBean;
import com.pc.camera.ui.home.bean.TaskCenterMainBean;

import java.util.List;

public interface MainTabContract {
    /**
     * Several callbacks here pass a String message on both success and failure, so the view can
     * show server text either way.
     */
    interface ITabView extends IBaseView {
        //获取分享的页面
        void getUserShareSuccess(ShareBeanInfo info);

        void getWxAuthorizeUrlSuccess(String msg);

        /**
         * Only the failure passes a String. Success passes the UserBindInfo produced by
         * registration.
         */
        void getUserVisitorRegisterFailed(String msg);

        void getUserVisitorRegisterSuccess(UserBindInfo info);

        void getUserLogoutSuccess(String msg);

        void getUserLogoutFailed(String msg);


        void getUserLogCancelFailed(String msg);

        void getUserLogCancelSuccess(String msg);

        //获取解析的城市文件
        void getCityJsonSuccess(String result);

        //获取金融页面
        void getFinancialInfoSuccess(FinancialInfo info);

        /**
         * Has no failure counterpart here, so the view gets nothing when the version check fails.
         */
        void getVersionPgyerSuccess(DownAppBean bean);

        void getMainBannerAdSuccess(AdBean bean);

        void getMainBannerAdFailed();

        void getMissionTmpSuccess(TaskCenterMainBean mainBean);

        void getMissionTmpFailed();

        void getMissionTmpReceiveSuccess(String message);

        void getMissionTmpReceiveFailed(String message);

        /**
         * Receives the list of UserShareBean for the shared list requested by fetchuUserShareList.
         */
        void getchuUserShareList(List<UserShareBean> list);

        void getAdStrategy(AdTermInfo info);

        //任务的接口
        void getMissionTmpReportSuccess();

        void getMissionTmpNewSuccess(TaskCenterMainBean mainBean);
    }

    /**
     * Mixes token-based requests with ones that take no token, such as fetchCityJson and
     * fetchMainBannerAd.
     */
    interface ITabPresenter {
        //分享的请求
        void fetchUserShare(String token);

        //请求分享出去的页面
        void fetchuUserShareList(String token);

        /**
         * Passes an int status along with the token, whereas fetUserLogout takes only the token.
         */
        void fetUserLogCancel(String token, int status);

        void fetchWxAuthorizeUrl(String token);

        /**
         * Registration takes no token, unlike most requests here, and relies on the
         * VisitorRegisterInfo bean alone.
         */
        void fetuserVisitorRegister(VisitorRegisterInfo info);

        void fetuserAuthAdd(UserDeviceInfo info);

        void fetchUserUpdate(String token, UserInfo userInfo);

        void fetchUserDeviceToken(String token, String getuiToken);


        void fetUserLogout(String token);

        //获取金融页面
        void fetFinancialInfo(String token);

        //获取文件
        void fetchCityJson();

        /**
         * Sends the version code as an int, with platform and shortCut as Strings.
         */
        void fetchVersionPgyer(int versionCode, String platform, String shortCut);

        void fetAdStrategy(String token);

        void fetchMainBannerAd();

        void fetchMissionTmpList(String token, int type, int is_daily);

        /**
         * Takes two arguments here, while the same-named method in EditSortContract takes three
         * and CameraContract's takes a String id and an int.
         */
        void fetchmissionTmpReport(String id, int tp);

        void fetchMissionTmpReceive(String token, long task_id);
    }
}
