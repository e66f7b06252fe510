/*
 * Acts as the presenter for the main tab screen. Each public method starts one network request and
 * reports the outcome through callbacks on the view held in iView. Most requests go through the
 * Retrofit-built HttpAPIs service and use RxSchedulers.defaultScheduler() for threading. They
 * register their Disposable with addSubscribe so the RxPresenter base keeps track of it. A success
 * callback fires only when the response is non-null and its code equals 200. One method instead
 * fetches plain text through OkHttpUtils and cuts a JSON object out of it.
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
import com.pc.camera.login.FinancialInfo;
import com.pc.camera.login.ShareBeanInfo;
import com.pc.camera.login.UserBindInfo;
import com.pc.camera.login.UserDeviceInfo;
import com.pc.camera.login.UserInfo;
import com.pc.camera.login.VisitorRegisterInfo;
import com.pc.camera.share.OkHttpUtils;
import com.pc.camera.share.bean.UserShareBean;
import com.pc.camera.ui.contract.MainTabContract;
import com.pc.camera.ui.home.bean.AdBean;
import com.pc.camera.ui.home.bean.AdTermInfo;
import com.pc.camera.ui.home.bean.DownAppBean;
import com.pc.camera.ui.home.bean.TaskCenterMainBean;
import com.pc.camera.utils.UserInfoService;

import io.reactivex.disposables.Disposable;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bound to the ITabView given to the constructor, which the base class exposes as iView. Every
 * request shares the base class's subscription collection through addSubscribe, and none of the
 * methods depends on another having run first.
 */
public class MainTabPresenter extends RxPresenter<MainTabContract.ITabView> implements MainTabContract.ITabPresenter {
    private Gson gson;
    private HttpAsyncTask httpAsyncTask;
    private UserInfoService userInfoService;
    private UserInfo userInfo;

    /**
     * Loads the current user from UserInfoService. When the service returns null, an empty
     * UserInfo is used instead, so the userInfo field is non-null once construction finishes.
     */
    public MainTabPresenter(MainTabContract.ITabView view) {
        super(view);
        gson = new Gson();
        userInfoService = new UserInfoService();
        if (userInfoService.getCurrentUserInfo() == null) {
            userInfo = new UserInfo();
        } else {
            userInfo = userInfoService.getCurrentUserInfo();
        }

    }

    //游客注册
    @Override
    public void fetuserVisitorRegister(VisitorRegisterInfo visitorRegisterInfo) {
        // Anything thrown while building or subscribing the request is swallowed here, so in that
        // case the view receives neither the success nor the failure callback.
        try {
            RetrofitManager.getInstance().getHttpAPIs(HttpAPIs.class)
                    .fetuserVisitorRegister(visitorRegisterInfo)
                    .compose(RxSchedulers.defaultScheduler())
                    .subscribe(new HttpObserver<HttpResponse<UserBindInfo>>(App.getInstance()) {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Handing the Disposable to addSubscribe lets the RxPresenter base
                            // dispose this request together with the presenter's other requests.
                            addSubscribe(d);
                        }

                        @Override
                        public void onNext(HttpResponse<UserBindInfo> userBindInfoHttpResponse) {
                            // Code 200 is the only success case. Any other code, for example 500,
                            // sends the server's message to getUserVisitorRegisterFailed instead
                            // of passing on the data.
                            if (userBindInfoHttpResponse != null && userBindInfoHttpResponse.getCode() == 200){
                                iView.getUserVisitorRegisterSuccess(userBindInfoHttpResponse.getData());
                            }else {
                                iView.getUserVisitorRegisterFailed(userBindInfoHttpResponse.getMessage());
                            }
                        }

                        @Override
                        protected void onCompleted() {

                        }

                        @Override
                        protected void onError(HttpError e) {
                            // Transport or conversion errors reach the view through the same
                            // failure callback as a non-200 code, carrying the HttpError message.
                            iView.getUserVisitorRegisterFailed(e.getMessage());
                        }
                    });
        } catch (Throwable throwable) {

        }
    }

    //退出登录
    @Override
    public void fetUserLogout(String token) {
        try {
            // The progress indicator is shown before the request is built. It is hidden again in
            // onNext, in onError and in the catch block, so each of the three outcomes clears it.
            iView.showProgress();
            RetrofitManager.getInstance().getHttpAPIs(HttpAPIs.class)
                    .fetuserUserLogout(token)
                    .compose(RxSchedulers.defaultScheduler())
                    .subscribe(new HttpObserver<HttpResponse>(App.getInstance()) {
                        @Override
                        public void onSubscribe(Disposable d) {
                            addSubscribe(d);
                        }

                        @Override
                        public void onNext(HttpResponse httpResponse) {
                            iView.hideProgress();
                            if (httpResponse != null && httpResponse.getCode() == 200){
                                // On success the view receives the response's toString() rather
                                // than a data payload, because this endpoint's response type
                                // carries no typed data.
                                iView.getUserLogoutSuccess(httpResponse.toString());
                            }else {
                                iView.getUserLogoutFailed(httpResponse.getMessage());
                            }
                        }

                        @Override
                        protected void onCompleted() {

                        }

                        @Override
                        protected void onError(HttpError e) {
                            iView.hideProgress();
                            iView.getUserLogoutFailed(e.getMessage());
                        }
                    });
        } catch (Throwable throwable) {
            iView.hideProgress();
        }
    }

    @Override
    public void fetuserAuthAdd(UserDeviceInfo userDeviceInfo) {
        // Registers device information for the user. The response code is read in onNext, but no
        // path in this method, including onError and the catch block, calls back into the view.
        try {
            RetrofitManager.getInstance().getHttpAPIs(HttpAPIs.class)
                    .fetuserAuthAdd(userDeviceInfo)
                    .compose(RxSchedulers.defaultScheduler())
                    .subscribe(new HttpObserver<HttpResponse<UserBindInfo>>(App.getInstance()) {
                        @Override
                        public void onSubscribe(Disposable d) {
                            addSubscribe(d);
                        }

                        @Override
                        public void onNext(HttpResponse<UserBindInfo> userBindInfoHttpResponse) {
                            if (userBindInfoHttpResponse !=null){
                                userBindInfoHttpResponse.getCode();
                            }
                        }

                        @Override
                        protected void onCompleted() {

                        }

                        @Override
                        protected void onError(HttpError e) {

                        }
                    });
        } catch (Throwable throwable) {

        }
    }

    /**
     * 拉取广告策略
     *
     * @param token
     */
    @Override
    public void fetAdStrategy(String token) {
        // Requests the ad strategy for the given token. Only a response with code 200 reaches the
        // view, through getAdStrategy. Other codes, errors and exceptions produce no callback at
        // all.
        try {
            RetrofitManager.getInstance().getHttpAPIs(HttpAPIs.class)
                    .fetAdStrategy(token)
                    .compose(RxSchedulers.defaultScheduler())
                    .subscribe(new HttpObserver<HttpResponse<AdTermInfo>>(App.getInstance()) {
                        @Override
                        public void onSubscribe(Disposable d) {
                            addSubscribe(d);
                        }

                        @Override
                        public void onNext(HttpResponse<AdTermInfo> info) {
                            if (info !=null && info.getCode() == 200){
                               iView.getAdStrategy(info.getData());
                            }
                        }

                        @Override
                        protected void onCompleted() {

                        }

                        @Override
                        protected void onError(HttpError e) {

                        }
                    });
        } catch (Throwable throwable) {

        }
    }

    //注销账号
    @Override
    public void fetUserLogCancel(String token, int type) {
        try {
            // Follows the same progress and callback pattern as logout. The token and type are
            // passed unchanged to fetDeleteUSer.
            iView.showProgress();
            RetrofitManager.getInstance().getHttpAPIs(HttpAPIs.class)
                    .fetDeleteUSer(token,type)
                    .compose(RxSchedulers.defaultScheduler())
                    .subscribe(new HttpObserver<HttpResponse>(App.getInstance()) {
                        @Override
                        public void onSubscribe(Disposable d) {
                            addSubscribe(d);
                        }

                        @Override
                        public void onNext(HttpResponse httpResponse) {
                            iView.hideProgress();
                            if (httpResponse != null && httpResponse.getCode() == 200){
                              // As with logout, success delivers the response's toString() instead
                              // of typed data.
                              iView.getUserLogCancelSuccess(httpResponse.toString());
                            }else {
                                iView.getUserLogCancelFailed(httpResponse.getMessage());
                            }
                        }

                        @Override
                        protected void onCompleted() {

                        }

                        @Override
                        protected void onError(HttpError e) {
                            iView.hideProgress();
                            iView.getUserLogCancelFailed(e.getMessage());
                        }
                    });
        } catch (Throwable throwable) {
            iView.hideProgress();
        }
    }

    @Override
    public void fetchWxAuthorizeUrl(final String pkgName) {
        // showProgress runs before the try, so both the Rx callbacks and the catch block must hide
        // it.
        iView.showProgress();
        try {
            RetrofitManager.getInstance().getHttpAPIs(HttpAPIs.class).fetchWxAuthorizeUrl(pkgName)
                    .compose(RxSchedulers.<HttpResponse>defaultScheduler())
                    .subscribe(new HttpObserver<HttpResponse>(App.getInstance()) {
                        @Override
                        public void onSubscribe(Disposable d) {
                            addSubscribe(d);
                        }

                        @Override
                        public void onNext(HttpResponse httpResponse) {
                            iView.hideProgress();
                            if (null != httpResponse && httpResponse.getCode() == 200){
                              // The response is untyped, so its data is cast to String. The view
                              // receives the authorization URL only on code 200. Any other code
                              // hides the progress and sends no further callback.
                              iView.getWxAuthorizeUrlSuccess((String) httpResponse.getData());
                            }
                        }

                        @Override
                        protected void onError(HttpError e) {
                            iView.hideProgress();
                        }

                        // onCompleted also hides the progress. After a successful onNext,
                        // hideProgress is therefore called twice for one request, and the view's
                        // hideProgress has to tolerate that.
                        @Override
                        protected void onCompleted() {
                            iView.hideProgress();
                        }

                    });
        } catch (Throwable throwable) {
            iView.hideProgress();
            throwable.printStackTrace();
        }
    }

    @Override
    public void fetchuUserShareList(String userId) {
        // Progress handling matches fetchWxAuthorizeUrl. The request is keyed by userId, and the
        // typed response carries a list of UserShareBean.
        iView.showProgress();
        try {
            RetrofitManager.getInstance().getHttpAPIs(HttpAPIs.class).fetchuUserShareList(userId)
                    .compose(RxSchedulers.<HttpResponse<List<UserShareBean>>>defaultScheduler())
                    .subscribe(new HttpObserver<HttpResponse<List<UserShareBean>>>(App.getInstance()) {
                        @Override
                        public void onSubscribe(Disposable d) {
                            addSubscribe(d);
                        }

                        @Override
                        public void onNext( HttpResponse<List<UserShareBean>> httpResponse) {
                            iView.hideProgress();
                            if (null != httpResponse && httpResponse.getCode() == 200){
                                // The list from the response is handed to the view as it arrives.
                                // Non-200 codes and errors only hide the progress and produce no
                                // list callback.
                                iView.getchuUserShareList(httpResponse.getData());
                            }

                        }

                        @Override
                        protected void onError(HttpError e) {
                            iView.hideProgress();
                        }

                        @Override
                        protected void onCompleted() {
                            iView.hideProgress();
                        }
                    });
        } catch (Throwable throwable) {
            iView.hideProgress();
            throwable.printStackTrace();
        }
    }

    @Override
    public void fetchMissionTmpList(String userId, final int type, int taskCate) {
        try {
            iView.showProgress();
            RetrofitManager.getInstance().getHttpAPIs(HttpAPIs.class).
                    fetchMissionTmp(userId,type,taskCate)
                    .compose(RxSchedulers.<HttpResponse>defaultScheduler())
                    .subscribe(new HttpObserver<HttpResponse>(App.getInstance()) {
                        @Override
                        public void onSubscribe(Disposable d) {
                            addSubscribe(d);
                        }

                        @Override
                        public void onNext(HttpResponse httpResponse) {
                            iView.hideProgress();
                            if (null != httpResponse && httpResponse.getCode() == 200) {

                               // The same endpoint serves two screens. A type of 1 goes to
                               // getMissionTmpSuccess, and any other value, for example 2, goes to
                               // getMissionTmpNewSuccess. Both casts assume the data is a
                               // TaskCenterMainBean.
                               if (type == 1){
                                   iView.getMissionTmpSuccess((TaskCenterMainBean) httpResponse.getData());
                               }else {
                                   iView.getMissionTmpNewSuccess((TaskCenterMainBean) httpResponse.getData());
                               }
                            }

                        }

                        @Override
                        protected void onError(HttpError e) {
                             iView.hideProgress();
                             // Errors report getMissionTmpFailed, just as the catch block does. A
                             // non-200 code only hides the progress and sends no failure.
                             iView.getMissionTmpFailed();
                        }

                        @Override
                        protected void onCompleted() {
                              iView.hideProgress();
                        }


                    });
        } catch (Throwable throwable) {
            iView.hideProgress();
            iView.getMissionTmpFailed();
            throwable.printStackTrace();
        }
    }

    @Override
    public void fetchMissionTmpReceive(String userId, long missionTmpId) {
        // Claims a mission template for the user. Unlike most methods here, a non-200 code is also
        // reported as a failure, using the server's message.
        iView.showProgress();
        try {
            RetrofitManager.getInstance().getHttpAPIs(HttpAPIs.class).
                    fetchMissionTmpReceive(userId,missionTmpId)
                    .compose(RxSchedulers.<HttpResponse>defaultScheduler())
                    .subscribe(new HttpObserver<HttpResponse>(App.getInstance()) {
                        @Override
                        public void onSubscribe(Disposable d) {
                            addSubscribe(d);
                        }

                        @Override
                        public void onNext(HttpResponse httpResponse) {
                            iView.hideProgress();
                            if (null != httpResponse && httpResponse.getCode() == 200) {
                               // The untyped data is cast to String before it is handed to the
                               // view.
                               iView.getMissionTmpReceiveSuccess((String) httpResponse.getData());
                            }else {
                                iView.getMissionTmpReceiveFailed(httpResponse.getMessage());
                            }

                        }

                        @Override
                        protected void onError(HttpError e) {
                            // The failure text here is e.toString() rather than getMessage(), so
                            // it also contains the exception's class name.
                            iView.getMissionTmpReceiveFailed(e.toString());
                            iView.hideProgress();
                        }

                        @Override
                        protected void onCompleted() {
                            iView.hideProgress();
                        }


                    });
        } catch (Throwable throwable) {
            // Exceptions thrown while starting the request are reported to the same failure
            // callback with their toString(), and then the progress is hidden.
            iView.getMissionTmpReceiveFailed(throwable.toString());
            iView.hideProgress();
            throwable.printStackTrace();
        }
    }

    @Override
    public void fetFinancialInfo(String userId) {
        // Loads the financial info for the user, with the usual show and hide progress pattern.
        // Only a 200 response reaches getFinancialInfoSuccess.
        iView.showProgress();
        try {
            RetrofitManager.getInstance().getHttpAPIs(HttpAPIs.class).
                    fetchFinancialInfo(userId)
                    .compose(RxSchedulers.<HttpResponse<FinancialInfo>>defaultScheduler())
                    .subscribe(new HttpObserver<HttpResponse<FinancialInfo>>(App.getInstance()) {
                        @Override
                        public void onSubscribe(Disposable d) {
                            addSubscribe(d);
                        }

                        @Override
                        public void onNext(HttpResponse<FinancialInfo> httpResponse) {
                            iView.hideProgress();
                            if (null != httpResponse && httpResponse.getCode() == 200) {
                                iView.getFinancialInfoSuccess(httpResponse.getData());
                            }

                        }

                        @Override
                        protected void onError(HttpError e) {
                            iView.hideProgress();
                        }

                        @Override
                        protected void onCompleted() {
                            iView.hideProgress();
                        }


                    });
        } catch (Throwable throwable) {
            iView.hideProgress();
            throwable.printStackTrace();
        }
    }

    @Override
    public void fetchUserShare(String pkgName) {
        // Fetches share content for a package name without showing progress. Errors and non-200
        // codes produce no callback.
        try {
            RetrofitManager.getInstance().getHttpAPIs(HttpAPIs.class).
                    fetchUserShare(pkgName)
                    .compose(RxSchedulers.<HttpResponse<ShareBeanInfo>>defaultScheduler())
                    .subscribe(new HttpObserver<HttpResponse<ShareBeanInfo>>(App.getInstance()) {
                        @Override
                        public void onSubscribe(Disposable d) {
                            addSubscribe(d);
                        }

                        @Override
                        public void onNext(HttpResponse<ShareBeanInfo> httpResponse) {
                            if (null != httpResponse && httpResponse.getCode() == 200){
                                iView.getUserShareSuccess(httpResponse.getData());
                            }
                        }

                        @Override
                        protected void onError(HttpError e) {

                        }

                        @Override
                        protected void onCompleted() {

                        }
                    });
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void fetchmissionTmpReport(String userId, int missionTmpId) {
        try {
            // The third argument is fixed at 1 for every report sent from this method. The mission
            // template id comes in as an int here.
            RetrofitManager.getInstance().getHttpAPIs(HttpAPIs.class).
                    fetchmissionTmpReport(userId,missionTmpId,1)
                    .compose(RxSchedulers.<HttpResponse>defaultScheduler())
                    .subscribe(new HttpObserver<HttpResponse>(App.getInstance()) {
                        @Override
                        public void onSubscribe(Disposable d) {
                            addSubscribe(d);
                        }

                        @Override
                        public void onNext(HttpResponse httpResponse) {
                            if (null != httpResponse && httpResponse.getCode() == 200){
                                // The success callback carries no data, so the view learns only
                                // that the report was accepted with code 200.
                                iView.getMissionTmpReportSuccess();
                            }
                        }

                        @Override
                        protected void onError(HttpError e) {

                        }

                        @Override
                        protected void onCompleted() {

                        }
                    });
        } catch (Throwable throwable) {

        }
    }

    @Override
    public void fetchUserDeviceToken(String pkgName, String deviceToken) {
        try {
            // Sends the package name and device token to the server. The response and any error
            // are discarded, so the view is never notified.
            RetrofitManager.getInstance().getHttpAPIs(HttpAPIs.class).
                    fetchUserDeviceToken(pkgName,deviceToken)
                    .compose(RxSchedulers.<HttpResponse>defaultScheduler())
                    .subscribe(new HttpObserver<HttpResponse>(App.getInstance()) {
                        @Override
                        public void onSubscribe(Disposable d) {
                            addSubscribe(d);
                        }

                        @Override
                        public void onNext(HttpResponse httpResponse) {

                        }

                        @Override
                        protected void onError(HttpError e) {

                        }

                        @Override
                        protected void onCompleted() {

                        }
                    });
        } catch (Throwable throwable) {

        }
    }

    @Override
    public void fetchMainBannerAd() {
        // Loads the main banner ad without showing progress.
        try {
            RetrofitManager.getInstance().getHttpAPIs(HttpAPIs.class)
                    .fetchMainBannerAd()
                    .compose(RxSchedulers.<HttpResponse<AdBean>>defaultScheduler())
                    .subscribe(new HttpObserver<HttpResponse<AdBean>>(App.getInstance()) {
                        @Override
                        public void onSubscribe(Disposable d) {
                            addSubscribe(d);
                        }

                        @Override
                        public void onNext(HttpResponse<AdBean> httpResponse) {
                            if (null != httpResponse && httpResponse.getCode() == 200){
                                iView.getMainBannerAdSuccess(httpResponse.getData());
                            }
                        }

                        @Override
                        protected void onCompleted() {

                        }

                        @Override
                        protected void onError(HttpError e) {
                            // Only onError reports a failure. A response with a code other than
                            // 200 gives neither success nor failure.
                            iView.getMainBannerAdFailed();
                        }

                    });
        } catch (Throwable throwable) {
        }
    }

    @Override
    public void fetchCityJson() {
        try {
            // This request goes through OkHttpUtils, not Retrofit, so no Disposable is registered
            // and addSubscribe cannot cancel it.
            OkHttpUtils.get("http://pv.sohu.com/cityjson?ie=utf-8", new OkHttpUtils.ResultCallback<String>() {
                @Override
                public void onSuccess(String response) {
                    try {
                        // Keeps the text from the first '{' through the first '}' inclusive. For
                        // example, the body var x = {"cname":"A"}; becomes {"cname":"A"}. If no
                        // '{' is present, indexOf returns -1 and substring throws. The outer catch
                        // below absorbs that, so getCityJsonSuccess is not called.
                        String json = response.substring(response.indexOf("{"), response.indexOf("}") + 1);
                        String cname = "";
                        if (json != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(json);
                                // optString returns an empty string when the key is absent, so
                                // cname keeps the empty default in that case.
                                cname = jsonObject.optString("cname");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // Runs even when JSON parsing failed, and then the view receives the empty
                        // cname.
                        iView.getCityJsonSuccess(cname);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }

                // Network failures are ignored, and the view gets no callback.
                @Override
                public void onFailure(Exception e) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Sends the given UserInfo to the server with the token. The userInfo parameter shadows the
     * field of the same name. The response and errors are discarded.
     */
    @Override
    public void fetchUserUpdate(String token, UserInfo userInfo) {
        try {
            RetrofitManager.getInstance().getHttpAPIs(HttpAPIs.class)
                    .fetchUserUpdate(token,userInfo)
                    .compose(RxSchedulers.<HttpResponse>defaultScheduler())
                    .subscribe(new HttpObserver<HttpResponse>(App.getInstance()) {
                        @Override
                        public void onSubscribe(Disposable d) {
                            addSubscribe(d);
                        }

                        @Override
                        public void onNext(HttpResponse httpResponse) {

                        }

                        @Override
                        protected void onCompleted() {

                        }

                        @Override
                        protected void onError(HttpError e) {

                        }

                    });
        } catch (Throwable throwable) {
        }
    }

    /**
     *
     *  更新软件版本
     * @param appType       应用平台
     * @param _api_key      api 秘钥
     * @param appKey        应用 Key
     */
    @Override
    public void fetchVersionPgyer(int appType, String _api_key, String appKey) {
        // The three arguments are passed unchanged to the version endpoint. A DownAppBean reaches
        // the view only on code 200. Other codes, errors and exceptions produce no callback.
        try {
            RetrofitManager.getInstance().getHttpAPIs(HttpAPIs.class)
                    .fetchVersionPgyer(appType,_api_key,appKey)
                    .compose(RxSchedulers.<HttpResponse<DownAppBean>>defaultScheduler())
                    .subscribe(new HttpObserver<HttpResponse<DownAppBean>>(App.getInstance()) {
                        @Override
                        public void onSubscribe(Disposable d) {
                            addSubscribe(d);
                        }

                        @Override
                        public void onNext(HttpResponse<DownAppBean> httpResponse) {
                            if (null != httpResponse && httpResponse.getCode() == 200){
                                iView.getVersionPgyerSuccess(httpResponse.getData());
                            }
                        }

                        @Override
                        protected void onCompleted() {

                        }

                        @Override
                        protected void onError(HttpError e) {

                        }
                    });
        } catch (Throwable throwable) {
        }
    }

}
