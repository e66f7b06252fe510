/*
 * Declares the task center's contract. It covers task lists and claiming rewards, check-in and
 * make-up check-in, banners, user info and WeChat cash-out. Check-in failures pass an int error
 * number and a message string, so the view can branch on the code.
 */
package com.pc.camera.ui.contract;

import com.base.module.base.IBaseView;
import com.pc.camera.ui.home.bean.BannerInfoBean;
import com.pc.camera.ui.home.bean.SignInMainBean;
import com.pc.camera.ui.home.bean.TaskCenterMainBean;
import com.pc.camera.ui.home.bean.UserInfoBean;

import java.util.List;

public interface TaskCenterContract {
    interface ITabView extends IBaseView {
        //获取任务的页面
        void getMissionTmpSuccess(TaskCenterMainBean mainBean);

        void getMissionTmpFailed();

        void getMissionTmpReceiveSuccess(String message);

        /**
         * Receives a String message, as its success does, so the view can show text in either
         * case.
         */
        void getMissionTmpReceiveFailed(String message);

        /**
         * Passes an int home next to the bean, letting the same callback serve more than one
         * calling context.
         */
        void getSheckInSuccess(SignInMainBean  mainBean,int home);

        void getSheckInFailed(int errNo,String errMsg);

        void getBannerAdSuccess(List<BannerInfoBean> list);

        void getBannerAdFailed();

        //获取用户信息的页面
        void getUserInfoSuccess(UserInfoBean bean);

        void getUserInfoFailed();

        /**
         * Reports success with only an int type, as getCheckInSupplementSuccess does, rather than
         * a bean.
         */
        void getPutCheckInSuccess(int type);

        void getPutCheckInFailed(int errNo, String errMsg);

        void getWxPaytRansferSuccess();

        void getWxPaytRansferFailed();

        void getCheckInSupplementSuccess(int type);

        /**
         * Like the other check-in failures, passes both errNo and errMsg.
         */
        void getCheckInSupplementFailed(int errNo, String errMsg);
    }

    /**
     * Each request takes the token first, and fetchCheckInSupplement adds a createAt string naming
     * the day to make up.
     */
    interface ITabPresenter {
        //获取任务的页面
        void fetchMissionTmpList(String token);

        /**
         * Identifies the task by a long id, matching MainTabContract's fetchMissionTmpReceive.
         */
        void fetchMissionTmpReceive(String token, long tasId);

        //签到的页面
        void fetchCheckIn(String token);

        //提交签到的页面
        void fetchPutCheckIn(String token);

        //获取主页动态的banner列表
        void fetchBannerAd(String token, String appVersion);

        //获取用户信息的页面
        void fetchUserInfo(String token, int type);

        //微信提现
        void fetchWxPaytRansfer(String token, String name);

        //提交补签
        void fetchCheckInSupplement(String token, String createAt);

    }
}
