/*
 * Fetches pages of friends, pages from the friend-apply endpoint, and a list of recommended users,
 * and sends add-friend and remove-friend requests, passing each outcome to the attached view. Each
 * method takes the HttpAPIs proxy from RetrofitManager, applies RxSchedulers.defaultScheduler(),
 * subscribes an HttpObserver, and passes its Disposable to addSubscribe. A non-null reply with
 * code 200 calls the view's success method. Another reply or an HttpError calls its failed method,
 * except for recommendations, which report only success. Exceptions thrown while a request is
 * built or subscribed are caught and dropped, with no view callback.
 */
package com.pc.camera.ui.presenter;

import com.base.module.http.HttpObserver;
import com.base.module.http.RetrofitManager;
import com.base.module.http.RxSchedulers;
import com.base.module.http.bean.HttpError;
import com.base.module.http.bean.HttpResponse;
import com.base.module.http.presenter.RxPresenter;
import com.google.gson.Gson;
import com.pc.camera.app.App;
import com.pc.camera.http.HttpAPIs;
import com.pc.camera.httptask.HttpAsyncTask;
import com.pc.camera.login.UserInfo;
import com.pc.camera.ui.contract.FollowContract;
import com.pc.camera.ui.home.bean.FansListMainBean;
import com.pc.camera.ui.home.bean.FollowListMainBean;
import com.pc.camera.ui.home.bean.FollowRecommedBean;
import com.pc.camera.ui.home.bean.FriendSaveBean;
import com.pc.camera.utils.UserInfoService;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class FollowPresenter extends RxPresenter<FollowContract.ITabView> implements FollowContract.ITabPresenter {

    private Gson gson;

    private UserInfoService userInfoService;
    /**
     * Set once by the constructor: the stored user's profile, or a blank UserInfo when the service
     * returns none.
     */
    private UserInfo userInfo;
    private HttpAsyncTask httpAsyncTask;

    /**
     * getCurrentUserInfo is called once for the null test and again to keep the value. The blank
     * fallback applies only when the first call returns null.
     */
    public FollowPresenter(FollowContract.ITabView view) {
        super(view);
        this.gson = new Gson();
        this.userInfoService = new UserInfoService();

        if (userInfoService.getCurrentUserInfo() == null) {
            this.userInfo = new UserInfo();
        } else {
            this.userInfo = userInfoService.getCurrentUserInfo();
        }
    }


    //好友列表
    @Override
    public void fetchUserFriendList(String token, int pageIndex, int pageSize) {
        // Loads one page of friends, with pageIndex and pageSize forwarded unchanged, so paging
        // follows the server's rules. The FollowListMainBean reaches the view as returned, null
        // included.
        try {
            RetrofitManager.getInstance().getHttpAPIs(HttpAPIs.class).fetchUserFriend(token, pageIndex, pageSize)
                    .compose(RxSchedulers.defaultScheduler())
                    .subscribe(new HttpObserver<HttpResponse<FollowListMainBean>>(App.getInstance()) {
                        @Override
                        public void onSubscribe(Disposable d) {
                            addSubscribe(d);
                        }

                        @Override
                        public void onNext(HttpResponse<FollowListMainBean> re) {
                            // The null check comes first, so getCode() is only called on a real
                            // reply. Any code other than 200 counts as failure, even when data is
                            // present.
                            if (re != null && re.getCode() == 200) {
                                FollowListMainBean userFollowList = re.getData();
                                iView.getUserFriendSuccess(userFollowList);
                            }else{
                                iView.getUserFriendFailed();
                            }
                        }

                        @Override
                        protected void onError(HttpError error) {
                            iView.getUserFriendFailed();
                        }

                        @Override
                        protected void onCompleted() {

                        }
                    });
        } catch (Throwable throwable) {

        }
    }

    //获取推荐关注列表
    @Override
    public void fetchUserReCommendFriend(String token, int number) {
        // Requests the given number of recommended users. Only a 200 reply is reported. The list
        // is passed as returned, so an empty or null list still counts as success. A null or
        // non-200 reply, an HttpError, or a thrown exception ends with no view callback.
        try {
            RetrofitManager.getInstance().getHttpAPIs(HttpAPIs.class).fetchUserReCommendFriend(token, number)
                    .compose(RxSchedulers.defaultScheduler())
                    .subscribe(new HttpObserver<HttpResponse<List<FollowRecommedBean>>>(App.getInstance()) {
                        @Override
                        public void onSubscribe(Disposable d) {
                            addSubscribe(d);
                        }

                        @Override
                        public void onNext(HttpResponse<List<FollowRecommedBean>> re) {
                            if (re != null && re.getCode() == 200) {
                                List<FollowRecommedBean> userReCommedList = re.getData();
                                iView.getUserReCommendFriendSuccess(userReCommedList);
                            }
                        }

                        @Override
                        protected void onCompleted() {

                        }

                        @Override
                        protected void onError(HttpError error) {

                        }
                    });
        } catch (Throwable throwable) {

        }
    }

    //好友请求列表
    @Override
    public void fetchUserFansList(String token, int pageIndex, int pageSize) {
        // Pages through the fetchUserFriendApply endpoint and delivers each page as a
        // FansListMainBean. Failures of either kind go to getUserFansFailed.
        try {
            RetrofitManager.getInstance().getHttpAPIs(HttpAPIs.class).fetchUserFriendApply(token, pageIndex, pageSize)
                    .compose(RxSchedulers.defaultScheduler())
                    .subscribe(new HttpObserver<HttpResponse<FansListMainBean>>(App.getInstance()) {
                        @Override
                        public void onSubscribe(Disposable d) {
                            addSubscribe(d);
                        }

                        @Override
                        public void onNext(HttpResponse<FansListMainBean> re) {
                            if (re != null && re.getCode() == 200) {
                                // Null data on a 200 reply is passed on unchanged rather than
                                // treated as failure.
                                FansListMainBean fansList = re.getData();
                                iView.getUserFansSuccess(fansList);
                            }else{
                                iView.getUserFansFailed();
                            }
                        }

                        @Override
                        protected void onError(HttpError error) {
                            iView.getUserFansFailed();
                        }

                        @Override
                        protected void onCompleted() {

                        }
                    });
        } catch (Throwable throwable) {

        }
    }

    //请求好友
    @Override
    public void fetchFriendSave(String token, FriendSaveBean bodyInfo) {
        // Sends bodyInfo with the token. The observer is declared on the raw HttpResponse, so on
        // success the view receives the whole response rather than a typed data object.
        try {
            RetrofitManager.getInstance().getHttpAPIs(HttpAPIs.class).fetchFriendSave(token, bodyInfo)
                    .compose(RxSchedulers.defaultScheduler())
                    .subscribe(new HttpObserver<HttpResponse>(App.getInstance()) {
                        @Override
                        public void onSubscribe(Disposable d) {
                            addSubscribe(d);
                        }

                        @Override
                        public void onNext(HttpResponse re) {
                            if (re != null && re.getCode() == 200) {
                                iView.getFriendSaveSuccess(re);
                            }else{
                                iView.getFriendSaveFailed();
                            }
                        }

                        @Override
                        protected void onError(HttpError error) {
                            // An HttpError and a non-200 reply reach the same callback, so the
                            // view gets no detail on which occurred.
                            iView.getFriendSaveFailed();
                        }

                        @Override
                        protected void onCompleted() {

                        }
                    });
        } catch (Throwable throwable) {

        }
    }


    //移除好友
    @Override
    public void fetchRemoveFriend(String token, int id) {
        // Removes a friend by numeric id through fetchRemoverFriend. As with adding, a 200 reply
        // passes the raw response to the view, and anything else reports failure.
        try {
            RetrofitManager.getInstance().getHttpAPIs(HttpAPIs.class).fetchRemoverFriend(token, id)
                    .compose(RxSchedulers.defaultScheduler())
                    .subscribe(new HttpObserver<HttpResponse>(App.getInstance()) {
                        @Override
                        public void onSubscribe(Disposable d) {
                            addSubscribe(d);
                        }

                        @Override
                        public void onNext(HttpResponse re) {
                            if (re != null && re.getCode() == 200) {
                                iView.getRemoveFriendSuccess(re);
                            } else{
                                iView.getRemoveFriendFailed();
                            }
                        }

                        @Override
                        protected void onError(HttpError error) {
                            iView.getRemoveFriendFailed();
                        }

                        @Override
                        protected void onCompleted() {

                        }
                    });
        } catch (Throwable throwable) {

        }
    }
}
