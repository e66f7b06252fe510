/*
 * Presenter that turns requests from a withdrawal screen into HTTP calls and reports the results
 * back to its view. Each fetch method builds a request through the RetrofitManager singleton and
 * applies the shared default schedulers. It then subscribes an HttpObserver whose callbacks drive
 * the view. Most methods show a progress indicator first, then hide it in onNext, onError,
 * onCompleted and the catch around the synchronous setup. Every subscription's Disposable goes to
 * addSubscribe, so the RxPresenter base collects all of them. Success means a response code of
 * exactly 200; some methods report other codes as failure, and others ignore them.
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
import com.pc.camera.ui.contract.WxWithdrawalContral;
import com.pc.camera.ui.home.bean.ShoppingExchangeSaveBean;
import com.pc.camera.ui.home.bean.UserInfoBean;
import com.pc.camera.ui.home.bean.WxWithdrawalBean;
import com.pc.camera.utils.UserInfoService;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

/**
 * Passes the view to the RxPresenter base, which exposes it as iView and collects subscriptions
 * through addSubscribe.
 */
public class WxWithdrawalPresenter extends RxPresenter<WxWithdrawalContral.ITabView> implements WxWithdrawalContral.ITabPresenter {

    private HttpAsyncTask httpAsyncTask;
    private Gson gson = new Gson();
    private UserInfoService userInfoService = new UserInfoService();
    /**
     * Holds the stored current user, or an empty UserInfo when UserInfoService has none, so it is
     * not null after construction.
     */
    private UserInfo userInfo;
    public WxWithdrawalPresenter(WxWithdrawalContral.ITabView iView) {
        super(iView);
        if (userInfoService.getCurrentUserInfo() == null){
            userInfo = new UserInfo();
        } else {
            userInfo = userInfoService.getCurrentUserInfo();
        }
    }

    @Override
    public void fetchWxPayRules(String token) {
        // Progress is shown before the request is built, so each exit path below hides it again:
        // onNext, onError, onCompleted, and the catch for anything thrown while building or
        // subscribing.
        iView.showProgress();
        try {
            // The raw HttpResponse type leaves getData untyped, so onNext casts the payload to the
            // type the view callback expects.
            RetrofitManager.getInstance().getHttpAPIs(HttpAPIs.class).fetchWxPAyRules(token).compose(RxSchedulers.defaultScheduler()).subscribe(new HttpObserver<HttpResponse>(App.getInstance()) {
                @Override
                public void onSubscribe(@NonNull Disposable d) {
                    // Hands the Disposable to the base class, which collects each subscription
                    // this presenter opens.
                    addSubscribe(d);
                }

                @Override
                public void onNext(@NonNull HttpResponse httpResponse) {
                    iView.hideProgress();
                    if (null != httpResponse) {
                        // A non-200 code reaches neither the success nor the failure callback
                        // here; only the progress indicator is hidden.
                        if (httpResponse.getCode() == 200) {
                            iView.getWxPayRulesSuccess((WxWithdrawalBean)httpResponse.getData());
                        }
                    }
                }

                @Override
                protected void onError(com.base.module.http.bean.HttpError httpError) {
                    // Failure is reported before the indicator is hidden; the same error in
                    // fetchWxPayRulesTwo only hides progress.
                    iView.getWxPayRulesFailed();
                    iView.hideProgress();
                }

                @Override
                protected void onCompleted() {
                    iView.hideProgress();
                }
            });


        } catch (Throwable throwable) {
            iView.getWxPayRulesFailed();
            iView.hideProgress();
            throwable.printStackTrace();
        }
    }


    /**
     * Calls the same endpoint with the same token as fetchWxPayRules, but success goes to
     * getWxPayRulesTwoSuccess and no path calls a failure callback, so an error shows only as the
     * indicator going away.
     */
    @Override
    public void fetchWxPayRulesTwo(String token) {
        iView.showProgress();
        try {
            RetrofitManager.getInstance().getHttpAPIs(HttpAPIs.class).fetchWxPAyRules(token).compose(RxSchedulers.defaultScheduler()).subscribe(new HttpObserver<HttpResponse>(App.getInstance()) {
                @Override
                public void onSubscribe(@NonNull Disposable d) {
                    addSubscribe(d);
                }

                @Override
                public void onNext(@NonNull HttpResponse httpResponse) {
                    iView.hideProgress();
                    if (null != httpResponse) {
                        if (httpResponse.getCode() == 200) {
                            iView.getWxPayRulesTwoSuccess((WxWithdrawalBean)httpResponse.getData());
                        }
                    }
                }

                @Override
                protected void onError(com.base.module.http.bean.HttpError httpError) {
                    iView.hideProgress();
                }

                @Override
                protected void onCompleted() {
                    iView.hideProgress();
                }
            });


        } catch (Throwable throwable) {
            // Like the observer's error path, this catch only hides progress and prints the stack
            // trace.
            iView.hideProgress();
            throwable.printStackTrace();
        }
    }

    /**
     * Requests a transfer, passing money through unchanged as the caller's string. Every outcome
     * reaches the view: success, a non-200 code with the server's message, or a fixed fallback
     * message when the response is null, the request errors, or building it throws.
     */
    @Override
    public void fetchWxPaytRansfer(String token, String money) {
        iView.showProgress();
        try {
            RetrofitManager.getInstance().getHttpAPIs(HttpAPIs.class).fetchWxPaytRansfer(token, money).compose(RxSchedulers.defaultScheduler()).subscribe(new HttpObserver<HttpResponse>(App.getInstance()) {
                @Override
                public void onSubscribe(@NonNull Disposable d) {
                    addSubscribe(d);
                }

                @Override
                public void onNext(@NonNull HttpResponse httpResponse) {
                    iView.hideProgress();

                    if (null != httpResponse) {
                        if (httpResponse.getCode() == 200) {
                            iView.getWxPaytRansferSuccess();
                        } else {
                            // Example: a response with a non-200 code passes its own getMessage
                            // text to the view, while onError always uses the fixed fallback text
                            // instead.
                            iView.getWxPaytRansferFailed(httpResponse.getMessage());
                        }
                    } else {
                        iView.getWxPaytRansferFailed("系统开小差，请稍后再试");
                    }
                }

                @Override
                protected void onError(HttpError httpError) {
                    iView.getWxPaytRansferFailed("系统开小差，请稍后再试");
                    iView.hideProgress();
                }

                @Override
                protected void onCompleted() {
                    iView.hideProgress();
                }
            });


        } catch (Throwable throwable) {
            iView.getWxPaytRansferFailed("系统开小差，请稍后再试");
            iView.hideProgress();
            throwable.printStackTrace();
        }
    }

    /**
     * Sends a recharge for the chosen position and price. The first argument to getRechargeFailed
     * is 0 on every path in this method; the message comes from the response, the HttpError, or is
     * empty when setup throws.
     */
    @Override
    public void fetchRecharge(String token, int position, String price) {
        iView.showProgress();
        try {
            RetrofitManager.getInstance().getHttpAPIs(HttpAPIs.class).fetchRecharge(token, position, price).compose(RxSchedulers.defaultScheduler()).subscribe(new HttpObserver<HttpResponse>(App.getInstance()) {
                @Override
                public void onSubscribe(@NonNull Disposable d) {
                    addSubscribe(d);
                }

                @Override
                public void onNext(@NonNull HttpResponse httpResponse) {
                    iView.hideProgress();
                    if (null != httpResponse && httpResponse.getCode() == 200) {
                        iView.getRechargeSuccess();
                    } else {
                        iView.getRechargeFailed(0,httpResponse.getMessage());
                    }
                }

                @Override
                protected void onError(HttpError httpError) {
                    // Passes the HttpError's own message rather than a fixed text, unlike the
                    // transfer method.
                    iView.getRechargeFailed(0,httpError.getMessage());
                    iView.hideProgress();
                }

                @Override
                protected void onCompleted() {
                    iView.hideProgress();
                }
            });


        } catch (Throwable throwable) {
            iView.getRechargeFailed(0,"");
            iView.hideProgress();
            throwable.printStackTrace();
        }
    }


    /**
     * Fetches data for a position and hands a 200 payload to the view as a raw Map; non-200 codes
     * and errors only hide progress.
     */
    @Override
    public void fetchPresentAll(String token, int position) {
        iView.showProgress();
        try {
            RetrofitManager.getInstance().getHttpAPIs(HttpAPIs.class).fetchPresentAll(token, position).compose(RxSchedulers.defaultScheduler()).subscribe(new HttpObserver<HttpResponse>(App.getInstance()) {

                @Override
                public void onSubscribe(@NonNull Disposable d) {
                    addSubscribe(d);
                }

                @Override
                public void onNext(@NonNull HttpResponse httpResponse) {
                    iView.hideProgress();
                    if (null != httpResponse) {
                        if (httpResponse.getCode() == 200) {
                            iView.getPresentAllSuccess((Map)httpResponse.getData());
                        }
                    }
                }

                @Override
                protected void onError(com.base.module.http.bean.HttpError httpError) {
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


    /**
     * Loads user info for the given passid without showing or hiding the progress indicator. The
     * response is typed as HttpResponse<UserInfoBean>, so getData needs no cast. A non-200 code
     * and a transport error both call getUserInfoFailed.
     */
    @Override
    public void fetchUserInfo(String token, int passid) {
        try {
            RetrofitManager.getInstance().getHttpAPIs(HttpAPIs.class).fetchUserInfo(token, passid).compose(RxSchedulers.defaultScheduler()).subscribe(new HttpObserver<HttpResponse<UserInfoBean>>(App.getInstance()) {
                @Override
                public void onSubscribe(@NonNull Disposable d) {
                    addSubscribe(d);
                }

                @Override
                public void onNext(@NonNull HttpResponse<UserInfoBean> httpResponse) {
                    UserInfoBean mSetBean = null;
                    if (null != httpResponse && httpResponse.getCode() == 200) {
                        mSetBean = httpResponse.getData();
                        iView.getUserInfoSuccess(mSetBean);
                    } else {
                        iView.getUserInfoFailed();
                    }
                }

                @Override
                protected void onError(HttpError httpError) {
                    iView.getUserInfoFailed();
                }

                // Left empty because this method never showed progress, so there is nothing to
                // clear on completion.
                @Override
                protected void onCompleted() {
                }
            });
        } catch (Throwable t) {

        }
    }
    /**
     * Unlike the other methods, progress is shown inside the try. onNext and onError each hide it,
     * while onCompleted leaves it alone.
     */
    @Override
    public void fetchPresentExchangeSave(String token, ShoppingExchangeSaveBean shoppingExchangeSaveBean) {
        try {
            iView.showProgress();
            RetrofitManager.getInstance().getHttpAPIs(HttpAPIs.class).fetchPresentExchangeSave(token, shoppingExchangeSaveBean).compose(RxSchedulers.defaultScheduler()).subscribe(new HttpObserver<HttpResponse>(App.getInstance()) {
                @Override
                public void onSubscribe(@NonNull Disposable d) {
                    addSubscribe(d);
                }

                @Override
                public void onNext(@NonNull HttpResponse httpResponse) {
                    iView.hideProgress();
                    if (null != httpResponse && httpResponse.getCode() == 200) {
                        iView.getPresentExchangeSaveSuccess();
                    } else {
                        iView.getPresentExchangeSaveFailed();
                    }
                }

                @Override
                protected void onError(HttpError httpError) {
                    iView.hideProgress();
                    // A transport error and a non-200 code both end in
                    // getPresentExchangeSaveFailed, with no message passed to the view.
                    iView.getPresentExchangeSaveFailed();
                }

                @Override
                protected void onCompleted() {
                }
            });
        } catch (Throwable t) {

        }
    }


    /**
     * Fetches a list for a position. A 200 response hands getData to the view as a raw List, while
     * other codes and errors only hide progress.
     */
    @Override
    public void fetchPresentExchange(String token, int position) {
        iView.showProgress();
        try {
            RetrofitManager.getInstance().getHttpAPIs(HttpAPIs.class).fetchPresentExchange(token, position).compose(RxSchedulers.defaultScheduler()).subscribe(new HttpObserver<HttpResponse>(App.getInstance()) {
                @Override
                public void onSubscribe(@NonNull Disposable d) {
                    addSubscribe(d);
                }

                @Override
                public void onNext(@NonNull HttpResponse httpResponse) {
                    iView.hideProgress();
                    if (null != httpResponse) {
                        if (httpResponse.getCode() == 200) {
                            iView.getPresentExchangeSuccess((List)httpResponse.getData());
                        }
                    }
                }

                @Override
                protected void onError(com.base.module.http.bean.HttpError httpError) {
                    iView.hideProgress();
                }

                @Override
                protected void onCompleted() {
                    // hideProgress can run twice for one request, once in onNext and again here,
                    // so the view's hideProgress must tolerate a repeated call.
                    iView.hideProgress();
                }

            });


        } catch (Throwable throwable) {
            iView.hideProgress();
            throwable.printStackTrace();
        }
    }
}
