/*
 * Presenter that binds the contract's view to RxPresenter through the constructor, passing the
 * view to super. Building one also resolves the current user from UserInfoService, so the userInfo
 * field is never null. The field holds the stored user when one exists, and otherwise a fresh
 * UserInfo.
 */
package com.pc.camera.share.present;

import com.base.module.http.presenter.RxPresenter;
import com.google.gson.Gson;
import com.pc.camera.httptask.HttpAsyncTask;
import com.pc.camera.login.UserInfo;
import com.pc.camera.share.contract.WXAccessTokenContract;
import com.pc.camera.utils.UserInfoService;

public class WXAccessTokenPresent extends RxPresenter<WXAccessTokenContract.INewsDetailView> implements WXAccessTokenContract.INewsDetailPresenter {

    private Gson gson = new Gson();
    private HttpAsyncTask httpAsyncTask;

    private UserInfo userInfo;
    private UserInfoService userInfoService;

    public WXAccessTokenPresent(WXAccessTokenContract.INewsDetailView view) {
        super(view);

        userInfoService = new UserInfoService();
        // getCurrentUserInfo is called once for the null check and again for the assignment. A
        // null result falls back to an empty UserInfo rather than leaving the field null.
        if (userInfoService.getCurrentUserInfo() == null) {
            userInfo = new UserInfo();
        } else {
            userInfo = userInfoService.getCurrentUserInfo();
        }
    }


    @Override
    public void fetchWxAuthorizeUrl(String appId) {

    }

    @Override
    public void fetchWxUserinfo(String appId, String appSecret) {

    }

    @Override
    public void fetchRewardRulesList(String userid, int size) {

    }

    @Override
    public void fetchPutCheckIn(String userid) {

    }

    @Override
    public void fetchCheckIn(String userid) {

    }

    @Override
    public void fetchCheckInSupplement(String userid,String date) {

    }

    @Override
    public void fetchNewsDetail(String userid, String cid, String command) {

    }

    @Override
    public void fetchUserLogout(String userid) {

    }
}
