/*
 * Drives the task-center screen: loading mission templates, claiming a mission, reading and
 * performing daily check-ins, back-filling a missed check-in, loading user info and banner ads,
 * and the fetchWxPaytRansfer request. Each method builds a Retrofit call from HttpAPIs, applies
 * the RxSchedulers transformer and subscribes an HttpObserver. The observer registers its
 * Disposable with addSubscribe and maps the outcome onto TaskCenterContract.ITabView, treating
 * only a non-null response with code 200 as success. The four user-triggered actions (claiming,
 * checking in, back-filling and the transfer) call showProgress first and hideProgress in onNext,
 * onError, onCompleted and the catch block. Check-in results pass the response's getCoinsChanged
 * value along with the outcome. Failures that carry a code give the server or HttpError code and
 * message, or 0 and the exception text when the call throws while it is being set up.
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
import com.pc.camera.ui.contract.TaskCenterContract;
import com.pc.camera.ui.home.bean.BannerInfoBean;
import com.pc.camera.ui.home.bean.SignInMainBean;
import com.pc.camera.ui.home.bean.TaskCenterMainBean;
import com.pc.camera.ui.home.bean.UserInfoBean;
import com.pc.camera.utils.UserInfoService;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Presenter for TaskCenterContract.ITabView; its callbacks run through the inherited iView
 * reference.
 */
public class TaskCenterPresenter extends RxPresenter<TaskCenterContract.ITabView> implements TaskCenterContract.ITabPresenter {
    private Gson gson = new Gson();
    private HttpAsyncTask httpAsyncTask;
    private UserInfoService userInfoService= new UserInfoService();
    /**
     * Filled once in the constructor, never null afterwards, and not refreshed if the logged-in
     * user changes.
     */
    private UserInfo userInfo;
    /**
     * Uses an empty UserInfo when the service reports no current user, so the field is always set.
     */
    public TaskCenterPresenter(TaskCenterContract.ITabView view) {
        super(view);
        if (userInfoService.getCurrentUserInfo() == null) {
            userInfo = new UserInfo();
        } else {
            userInfo = userInfoService.getCurrentUserInfo();
        }
    }
    /**
     * Loads the mission template list, passing the fixed arguments 1 and 0 after the token. A 200
     * response delivers a TaskCenterMainBean; other codes produce no callback, while HttpError and
     * setup exceptions both call getMissionTmpFailed.
     */
    @Override
    public void fetchMissionTmpList(String userToken) {
        try {
            RetrofitManager.getInstance().getHttpAPIs(HttpAPIs.class).fetchMissionTmp(userToken, 1, 0)
                    .compose(RxSchedulers.<HttpResponse>defaultScheduler())
                    .subscribe(new HttpObserver<HttpResponse>(App.getInstance()) {
                        @Override
                        public void onSubscribe(Disposable d) {
                            addSubscribe(d);
                        }
                        @Override
                        public void onNext(HttpResponse response) {
                            if (response != null && response.getCode() == 200) {
                                // The observer is raw, so the payload is cast to
                                // TaskCenterMainBean.
                                TaskCenterMainBean taskCenterMainBean = (TaskCenterMainBean) response.getData();
                                iView.getMissionTmpSuccess(taskCenterMainBean);
                            }
                        }
                        @Override
                        protected void onError(HttpError error) {
                            iView.getMissionTmpFailed();
                        }
                        @Override
                        protected void onCompleted() {
                        }
                    });
        } catch (Throwable e) {
            // Exceptions thrown synchronously while the call is built or subscribed land here
            // rather than in onError, so the view is told about the failure here as well.
            iView.getMissionTmpFailed();
            e.printStackTrace();
        }
    }

    /**
     * Claims the mission with the given missionId. On code 200 the payload is read as a String and
     * passed to getMissionTmpReceiveSuccess; otherwise the response's message is shown through
     * getMissionTmpReceiveFailed.
     */
    @Override
    public void fetchMissionTmpReceive(String userToken, long missionId) {
        // Progress is shown before the try block so it also covers setup failures; each exit path
        // below hides it.
        iView.showProgress();
        try {
            RetrofitManager.getInstance().getHttpAPIs(HttpAPIs.class).fetchMissionTmpReceive(userToken, missionId)
                    .compose(RxSchedulers.<HttpResponse>defaultScheduler())
                    .subscribe(new HttpObserver<HttpResponse>(App.getInstance()) {
                        @Override
                        public void onSubscribe(Disposable d) {
                            addSubscribe(d);
                        }
                        @Override
                        public void onNext(HttpResponse response) {
                            // The indicator is hidden before branching so both outcomes clear it;
                            // onCompleted hides it again, so one request can call hideProgress
                            // twice and the view must accept repeated calls.
                            iView.hideProgress();
                            if (response != null && response.getCode() == 200) {
                                iView.getMissionTmpReceiveSuccess((String) response.getData());
                            } else {
                                // This branch also runs when response is null, and it reads the
                                // response's message for the failure text.
                                iView.getMissionTmpReceiveFailed(response.getMessage());
                            }

                        }
                        @Override
                        protected void onError(HttpError error) {
                            // For transport or parsing failures, the text passed to the view is
                            // the HttpError's toString output.
                            iView.getMissionTmpReceiveFailed(error.toString());
                            iView.hideProgress();
                        }
                        @Override
                        protected void onCompleted() {
                            iView.hideProgress();
                        }
                    });
        } catch (Throwable e) {
            // The exception's toString becomes the failure text, and the progress shown at the
            // start of the method is cleared.
            iView.getMissionTmpReceiveFailed(e.toString());
            iView.hideProgress();
            e.printStackTrace();
        }
    }

    /**
     * Reads the check-in status. Code 200 passes the SignInMainBean together with getCoinsChanged;
     * any other code passes the response's code and message; HttpError passes its own code and
     * message. This method never calls showProgress, yet onCompleted calls hideProgress, so any
     * progress the caller showed is cleared when the request completes.
     */
    @Override
    public void fetchCheckIn(String userToken) {
        try {
            RetrofitManager.getInstance().getHttpAPIs(HttpAPIs.class).fetchCheckInfoList(userToken)
                    .compose(RxSchedulers.<HttpResponse<SignInMainBean>>defaultScheduler())
                    .subscribe(new HttpObserver<HttpResponse<SignInMainBean>>(App.getInstance()) {
                        @Override
                        public void onSubscribe(Disposable d) {
                            addSubscribe(d);
                        }
                        @Override
                        public void onNext(HttpResponse<SignInMainBean> response) {
                            if (response != null && response.getCode() == 200) {
                                iView.getSheckInSuccess(response.getData(), response.getCoinsChanged());
                            } else {
                                // Reached for any non-200 code, and also when response is null, in
                                // which case getCode is still read.
                                iView.getSheckInFailed(response.getCode(), response.getMessage());
                            }

                        }
                        @Override
                        protected void onError(HttpError error) {
                            iView.getSheckInFailed(error.getCode(), error.getMessage());
                        }

                        @Override
                        protected void onCompleted() {
                            iView.hideProgress();
                        }
                    });
        } catch (Throwable e) {
            // No response exists at this point, so 0 and the exception's text are what
            // getSheckInFailed receives.
            iView.getSheckInFailed(0,e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Loads a UserInfoBean for noticeId on behalf of the token's user; any non-200 code or
     * HttpError calls getUserInfoFailed with no details, and setup exceptions are swallowed.
     */
    @Override
    public void fetchUserInfo(String token, int noticeId) {
        try {
            RetrofitManager.getInstance().getHttpAPIs(HttpAPIs.class).fetchUserInfo(token, noticeId)
                    .compose(RxSchedulers.<HttpResponse<UserInfoBean>>defaultScheduler())
                    .subscribe(new HttpObserver<HttpResponse<UserInfoBean>>(App.getInstance()) {
                        @Override
                        public void onSubscribe(Disposable d) {
                            addSubscribe(d);
                        }

                        @Override
                        public void onNext(HttpResponse<UserInfoBean> response) {
                            if (response != null && response.getCode() == 200) {
                                UserInfoBean userInfoBean = response.getData();
                                iView.getUserInfoSuccess(userInfoBean);
                            } else {
                                iView.getUserInfoFailed();
                            }

                        }

                        @Override
                        protected void onError(HttpError error) {
                            iView.getUserInfoFailed();
                        }

                        @Override
                        protected void onCompleted() {

                        }
                    });
        } catch (Throwable e) {
        }
    }

    /**
     * Performs today's check-in. Success passes only getCoinsChanged, because the response body is
     * not read; failures follow the same code-and-message pattern as fetchCheckIn.
     */
    @Override
    public void fetchPutCheckIn(String userToken) {
        iView.showProgress();
        try {
            RetrofitManager.getInstance().getHttpAPIs(HttpAPIs.class).fetchPutCheckInfoList(userToken)
                    .compose(RxSchedulers.<HttpResponse>defaultScheduler())
                    .subscribe(new HttpObserver<HttpResponse>(App.getInstance()) {
                        @Override
                        public void onSubscribe(Disposable d) {
                            addSubscribe(d);
                        }
                        @Override
                        public void onNext(HttpResponse response) {
                            iView.hideProgress();
                            if (response != null && response.getCode() == 200) {
                                iView.getPutCheckInSuccess(response.getCoinsChanged());
                            } else {
                                iView.getPutCheckInFailed(response.getCode(), response.getMessage());
                            }

                        }
                        @Override
                        protected void onError(HttpError error) {
                            // Progress is hidden before the failure is reported, the reverse of
                            // the order used in fetchMissionTmpReceive; the view sees both calls
                            // either way.
                            iView.hideProgress();
                            iView.getPutCheckInFailed(error.getCode(),error.getMessage());
                        }

                        @Override
                        protected void onCompleted() {
                            iView.hideProgress();
                        }
                    });
        } catch (Throwable e) {
            // Setup failure: reported with code 0 and the exception text, then progress is
            // cleared.
            iView.getPutCheckInFailed(0,e.toString());
            iView.hideProgress();
            e.printStackTrace();
        }
    }

    /**
     * Loads the banner list for the ad position given by adSite. The data is passed to
     * getBannerAdSuccess as a List of BannerInfoBean, and every non-200 code or HttpError calls
     * getBannerAdFailed.
     */
    @Override
    public void fetchBannerAd(String token, String adSite) {
        try {
            RetrofitManager.getInstance().getHttpAPIs(HttpAPIs.class).fetchBannerList(token, adSite)
                    .compose(RxSchedulers.<HttpResponse<List<BannerInfoBean>>>defaultScheduler())
                    .subscribe(new HttpObserver<HttpResponse<List<BannerInfoBean>>>(App.getInstance()) {
                        @Override
                        public void onSubscribe(Disposable d) {
                            addSubscribe(d);
                        }

                        @Override
                        public void onNext(HttpResponse<List<BannerInfoBean>> response) {
                            if (response != null && response.getCode() == 200) {
                                iView.getBannerAdSuccess(response.getData());
                            } else {
                                iView.getBannerAdFailed();
                            }


                        }

                        @Override
                        protected void onError(HttpError error) {
                            iView.getBannerAdFailed();
                        }


                        @Override
                        protected void onCompleted() {

                        }
                    });
        } catch (Throwable e) {

        }
    }

    /**
     * Back-fills a check-in for the given day string, which goes to the API unchanged; this method
     * does not parse or check its format. Success passes getCoinsChanged, and failures pass a code
     * and message as in fetchPutCheckIn.
     */
    @Override
    public void fetchCheckInSupplement(String userToken, String day) {
        iView.showProgress();
        try {
            RetrofitManager.getInstance().getHttpAPIs(HttpAPIs.class).fetchCheckInSupplement(userToken, day)
                    .compose(RxSchedulers.<HttpResponse>defaultScheduler())
                    .subscribe(new HttpObserver<HttpResponse>(App.getInstance()) {
                        @Override
                        public void onSubscribe(Disposable d) {
                            addSubscribe(d);
                        }
                        @Override
                        public void onNext(HttpResponse response) {
                            iView.hideProgress();
                            if (response != null && response.getCode() == 200) {
                                iView.getCheckInSupplementSuccess(response.getCoinsChanged());
                            } else {
                                iView.getCheckInSupplementFailed(response.getCode(), response.getMessage());
                            }

                        }
                        @Override
                        protected void onError(HttpError error) {
                            iView.hideProgress();
                            iView.getCheckInSupplementFailed(error.getCode(),error.getMessage());
                        }

                        @Override
                        protected void onCompleted() {
                            iView.hideProgress();
                        }
                    });
        } catch (Throwable e) {
            // A setup failure reports code 0 with the exception text and clears the progress shown
            // at the start of the method.
            iView.getCheckInSupplementFailed(0,e.toString());
            iView.hideProgress();
            e.printStackTrace();
        }
    }

    /**
     * Sends lightOrderCode through the fetchWxPaytRansfer API call. Code 200 calls
     * getWxPaytRansferSuccess with no payload; other codes only hide progress, while HttpError and
     * setup exceptions call getWxPaytRansferFailed.
     */
    @Override
    public void fetchWxPaytRansfer(String userToken, String lightOrderCode) {
        iView.showProgress();
        try {
            RetrofitManager.getInstance().getHttpAPIs(HttpAPIs.class).fetchWxPaytRansfer(userToken, lightOrderCode)
                    .compose(RxSchedulers.<HttpResponse>defaultScheduler())
                    .subscribe(new HttpObserver<HttpResponse>(App.getInstance()) {
                        @Override
                        public void onSubscribe(Disposable d) {
                            addSubscribe(d);
                        }
                        @Override
                        public void onNext(HttpResponse response) {
                            // Hidden first so a non-200 response, which has no callback of its
                            // own, still clears the indicator.
                            iView.hideProgress();
                            if (response != null && response.getCode() == 200) {
                                iView.getWxPaytRansferSuccess();
                            }
                        }
                        @Override
                        protected void onError(HttpError error) {
                            iView.getWxPaytRansferFailed();
                            iView.hideProgress();
                        }
                        @Override
                        protected void onCompleted() {
                            iView.hideProgress();
                        }
                    });
        } catch (Throwable e) {
            // Setup failure: the view is told the transfer failed, and the progress started at the
            // top of the method is cleared.
            iView.getWxPaytRansferFailed();
            iView.hideProgress();
            e.printStackTrace();
        }
    }



}
