/*
 * Declares the two interfaces that a presenter and its view implement for this screen. Fetch
 * methods on the presenter start requests. The view receives results through success and failed
 * callbacks named after those requests, and several of the failed callbacks carry an int status
 * and a message.
 */
package com.pc.camera.share.contract;

import com.base.module.base.IBaseView;
import com.pc.camera.login.UserInfo;

public interface WXAccessTokenContract {

    /**
     * View side of the pair. WXAccessTokenPresent uses it as the type argument of RxPresenter and
     * receives an instance of it in its constructor.
     */
    interface INewsDetailView extends IBaseView {
        //获取微信access_token和openid
        void accessWxUserInfoSuccess(UserInfo userInfo);
        //获取动态链接
        void getWxAuthorizeUrlSuccess(String url);

        void accessWxUserInfoFailed();

        void getWxAuthorizeUrlFailed();

        void getRewardRulesListFailed();

        void getPutCheckInSuccess(int status);

        void getPutCheckInFailed(int status, String messgae);

        void getSheckInFailed(int status, String messgae);

        void getCheckInSupplementSuccess(int status);

        void getCheckInSupplementFailed(int status, String messgae);

        void getUserLogoutSuccess(int status);

        void getUserLogoutFailed(int status, String messgae);
    }


    /**
     * WXAccessTokenPresent implements this interface, and its parameter names differ from the
     * names used here.
     */
    interface INewsDetailPresenter {

        void fetchWxAuthorizeUrl(String referee);

        void fetchWxUserinfo(String appId, String wx_code);

        void fetchRewardRulesList(String uid, int type);

        void fetchPutCheckIn(String uid);

        void fetchCheckIn(String uid);

        void fetchCheckInSupplement(String uid,String date);

        void fetchNewsDetail(String uid, String cid, String order);

        void fetchUserLogout(String uid);

    }
}
