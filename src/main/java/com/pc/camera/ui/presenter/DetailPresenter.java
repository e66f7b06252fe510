/*
 * Connects the detail screen's view to the photo backend. Each public method starts one HTTP
 * request through the HttpAPIs interface from RetrofitManager and reports the outcome to the
 * inherited iView through a matching success or failure callback. Every request takes the same
 * path: compose with RxSchedulers.defaultScheduler(), subscribe with an HttpObserver built on
 * App.getInstance(), hand the Disposable to the inherited addSubscribe, and treat only a non-null
 * response with code 200 as success in onNext. The methods keep no per-request state between them
 * and can be called in any order.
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
import com.pc.camera.ui.contract.DetailContract;
import com.pc.camera.ui.home.bean.FriendSaveBean;
import com.pc.camera.ui.home.bean.PhotoBean;
import com.pc.camera.ui.home.bean.PhotoReplyBean;
import com.pc.camera.ui.home.bean.PhotoReplyLikeInfo;
import com.pc.camera.ui.home.bean.PhotoReplyListMainBean;
import com.pc.camera.ui.home.bean.PhotoReplyTwoBean;
import com.pc.camera.utils.UserInfoService;

import io.reactivex.disposables.Disposable;

/**
 * Implements DetailContract.ITabPresenter on top of RxPresenter, which supplies the iView field
 * and addSubscribe used by every method; the constructor only forwards the view to the base class.
 */
public class DetailPresenter extends RxPresenter<DetailContract.ITabView> implements DetailContract.ITabPresenter {

    private Gson gson = new Gson();

    public DetailPresenter(DetailContract.ITabView view) {
        super(view);
    }

    private HttpAsyncTask httpAsyncTask;
    /**
     * Read only by the instance initializer below, which is why it must be declared above that
     * block.
     */
    private UserInfoService userInfoService = new UserInfoService();
    /**
     * Holds the current user, or an empty UserInfo when the service returns null, so it is never
     * null once construction finishes.
     */
    private UserInfo userInfo;

    {
        // Runs after super(view) and after the field initializers above it, in textual order, so
        // userInfoService is already assigned; the else branch calls getCurrentUserInfo() a second
        // time instead of reusing the first result.
        if (userInfoService.getCurrentUserInfo() == null) {
            userInfo = new UserInfo();
        } else {
            userInfo = userInfoService.getCurrentUserInfo();
        }
    }

    /**
     * Loads the photo identified by recentId for openId. Only success reaches the view: a null or
     * non-200 response, an onError and an exception while building the call all end silently, so a
     * caller waiting on getPhotoInfoSuccess gets no signal on failure.
     */
    @Override
    public void fetchPhotoInfo(String openId, int recentId) {
        try {
            // Anything thrown synchronously while getting the API or subscribing lands in the
            // catch below and is dropped; failures during the request itself arrive through
            // onError instead.
            RetrofitManager.getInstance().getHttpAPIs(HttpAPIs.class).fetchPhotoInfo(openId, recentId).compose(RxSchedulers.defaultScheduler())
                    .subscribe(new HttpObserver<HttpResponse<PhotoBean>>(App.getInstance()) {
                        @Override
                        protected void onCompleted() {

                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            // Registers the subscription with the base presenter as soon as it
                            // starts, before any response can arrive.
                            addSubscribe(d);
                        }

                        @Override
                        public void onNext(HttpResponse<PhotoBean> value) {
                            // 200 is the only accepted code, and getData() is passed to the view
                            // without a null check.
                            if (value != null && value.getCode() == 200) {
                                PhotoBean photoBean = value.getData();
                                iView.getPhotoInfoSuccess(photoBean);
                            }
                        }

                        @Override
                        protected void onError(HttpError error) {
                        }
                    });
        } catch (Throwable e) {

        }
    }

    /**
     * Fetches one page of replies for the photo; page and pageSize go straight to the endpoint
     * unchecked, so their valid range and starting value are whatever the server accepts. Unlike
     * fetchPhotoInfo, every response path reports back, with the page on success or
     * getPhotoReplyFailed() otherwise.
     */
    @Override
    public void fetchPhotoReplyList(final String openId, final int recentId, int page, int pageSize) {
        try {
            RetrofitManager.getInstance().getHttpAPIs(HttpAPIs.class).fetchPhotoReplyList(openId, recentId, page, pageSize).compose(RxSchedulers.defaultScheduler())
                    .subscribe(new HttpObserver<HttpResponse<PhotoReplyListMainBean>>(App.getInstance()) {
                        @Override
                        protected void onCompleted() {

                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            addSubscribe(d);
                        }

                        @Override
                        public void onNext(HttpResponse<PhotoReplyListMainBean> value) {
                            // A null response or any other code, say 500, takes the else branch,
                            // the same callback onError uses, so the view cannot tell a server
                            // refusal from a transport error.
                            if (value != null && value.getCode() == 200) {
                                PhotoReplyListMainBean photoReplyBean = value.getData();
                                iView.getPhotoReplySuccess(photoReplyBean);
                            } else {
                                iView.getPhotoReplyFailed();
                            }
                        }

                        @Override
                        protected void onError(HttpError error) {
                            iView.getPhotoReplyFailed();
                        }
                    });
        } catch (Throwable e) {

        }
    }

    /**
     * Same request shape as fetchPhotoReplyList plus a long replyId, sent to the
     * fetchPhotoReplyToList endpoint; results use the ListTwo callbacks so they stay separate from
     * those of fetchPhotoReplyList.
     */
    @Override
    public void fetchPhotoReplyTwoList(final String openId, final int recentId, int page, int pageSize, final long replyId) {
        try {
            // Arguments are passed positionally as openId, recentId, page, pageSize, replyId, so
            // this order must match the HttpAPIs method.
            RetrofitManager.getInstance().getHttpAPIs(HttpAPIs.class).fetchPhotoReplyToList(openId, recentId, page, pageSize, replyId).compose(RxSchedulers.defaultScheduler())
                    .subscribe(new HttpObserver<HttpResponse<PhotoReplyListMainBean>>(App.getInstance()) {
                        @Override
                        protected void onCompleted() {

                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            addSubscribe(d);
                        }

                        @Override
                        public void onNext(HttpResponse<PhotoReplyListMainBean> value) {
                            if (value != null && value.getCode() == 200) {
                                PhotoReplyListMainBean photoReplyBean = value.getData();
                                iView.getPhotoReplyListTwoSuccess(photoReplyBean);
                            } else {
                                iView.getPhotoReplyListTwoFailed();
                            }
                        }

                        @Override
                        protected void onError(HttpError error) {
                            iView.getPhotoReplyListTwoFailed();
                        }
                    });
        } catch (Throwable e) {

        }
    }


    /**
     * Sends a like for the photo. Both failure paths carry text for the view: a non-200 reply
     * passes the server's getMessage(), while onError passes a fixed prefix joined with
     * error.toString().
     */
    @Override
    public void fetchPhotoLike(final String openId, final int recentId) {
        try {
            RetrofitManager.getInstance().getHttpAPIs(HttpAPIs.class).fetchPhotoLike(openId, recentId).compose(RxSchedulers.defaultScheduler())
                    .subscribe(new HttpObserver<HttpResponse>(App.getInstance()) {
                        @Override
                        protected void onCompleted() {

                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            addSubscribe(d);
                        }

                        @Override
                        public void onNext(HttpResponse value) {
                            if (value != null && value.getCode() == 200) {
                                iView.getPhotoLikeSuccess();
                            } else {
                                iView.getPhotoLikeFailed(value.getMessage());
                            }
                        }

                        @Override
                        protected void onError(HttpError error) {
                            iView.getPhotoLikeFailed("点赞失败:" + error.toString());
                        }
                    });
        } catch (Throwable e) {

        }

    }

    /**
     * Sends a PhotoReplyLikeInfo to the fetchPhotoReplyLike endpoint. fetchPhotoReplyLikeTwo calls
     * the same endpoint; the two differ only in which success callback fires, and both use
     * getPhotoReplyLikeFailed() for non-200 codes and errors.
     */
    @Override
    public void fetchPhotoReplyLike(String openId, PhotoReplyLikeInfo info) {
        try {
            RetrofitManager.getInstance().getHttpAPIs(HttpAPIs.class).fetchPhotoReplyLike(openId, info).compose(RxSchedulers.defaultScheduler())
                    .subscribe(new HttpObserver<HttpResponse>(App.getInstance()) {
                        @Override
                        protected void onCompleted() {

                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            addSubscribe(d);
                        }

                        @Override
                        public void onNext(HttpResponse value) {
                            if (value != null && value.getCode() == 200) {
                                iView.getPhotoReplyLikeSuccess();
                            } else {
                                iView.getPhotoReplyLikeFailed();
                            }
                        }

                        @Override
                        protected void onError(HttpError error) {
                            iView.getPhotoReplyLikeFailed();
                        }
                    });
        } catch (Throwable e) {

        }
    }

    /**
     * Identical request to fetchPhotoReplyLike; a success calls getPhotoReplyLikeTwoSuccess(), so
     * the view can tell which of the two calls succeeded but not which one failed.
     */
    @Override
    public void fetchPhotoReplyLikeTwo(String openId, PhotoReplyLikeInfo info) {
        try {
            RetrofitManager.getInstance().getHttpAPIs(HttpAPIs.class).fetchPhotoReplyLike(openId, info).compose(RxSchedulers.defaultScheduler())
                    .subscribe(new HttpObserver<HttpResponse>(App.getInstance()) {
                        @Override
                        protected void onCompleted() {

                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            addSubscribe(d);
                        }

                        @Override
                        public void onNext(HttpResponse value) {
                            if (value != null && value.getCode() == 200) {
                                iView.getPhotoReplyLikeTwoSuccess();
                            } else {
                                iView.getPhotoReplyLikeFailed();
                            }
                        }

                        @Override
                        protected void onError(HttpError error) {
                            iView.getPhotoReplyLikeFailed();
                        }
                    });
        } catch (Throwable e) {

        }
    }

    /**
     * Sends a PhotoReplyLikeInfo to the fetchPhotoReply endpoint and hands the returned
     * PhotoReplyBean to getPhotoReplyTwoSuccess; its failures go to getPhotoReplyTwoFailed(), the
     * same callback fetchPhotoReplyTwo uses.
     */
    @Override
    public void fetchPhotoReply(String openId, PhotoReplyLikeInfo info) {
        try {
            RetrofitManager.getInstance().getHttpAPIs(HttpAPIs.class).fetchPhotoReply(openId, info).compose(RxSchedulers.defaultScheduler())
                    .subscribe(new HttpObserver<HttpResponse<PhotoReplyBean>>(App.getInstance()) {
                        @Override
                        protected void onCompleted() {

                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            addSubscribe(d);
                        }

                        @Override
                        public void onNext(HttpResponse<PhotoReplyBean> value) {
                            if (value != null && value.getCode() == 200) {
                                // The payload goes to the view unchecked, as in the other methods
                                // that return data.
                                iView.getPhotoReplyTwoSuccess(value.getData());
                            } else {
                                iView.getPhotoReplyTwoFailed();
                            }
                        }

                        @Override
                        protected void onError(HttpError error) {
                            iView.getPhotoReplyTwoFailed();
                        }
                    });
        } catch (Throwable e) {

        }
    }

    /**
     * Sends the same PhotoReplyLikeInfo type to the fetchPhotoReplyTwo endpoint, whose payload is
     * a PhotoReplyTwoBean; success goes to getPhotoReplyTirSuccess, while failures share
     * getPhotoReplyTwoFailed() with fetchPhotoReply, so the view cannot tell which of the two
     * failed.
     */
    @Override
    public void fetchPhotoReplyTwo(String openId, PhotoReplyLikeInfo info) {
        try {
            RetrofitManager.getInstance().getHttpAPIs(HttpAPIs.class).fetchPhotoReplyTwo(openId, info).compose(RxSchedulers.defaultScheduler())
                    .subscribe(new HttpObserver<HttpResponse<PhotoReplyTwoBean>>(App.getInstance()) {
                        @Override
                        protected void onCompleted() {

                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            addSubscribe(d);
                        }

                        @Override
                        public void onNext(HttpResponse<PhotoReplyTwoBean> value) {
                            if (value != null && value.getCode() == 200) {
                                iView.getPhotoReplyTirSuccess(value.getData());
                            } else {
                                iView.getPhotoReplyTwoFailed();
                            }
                        }

                        @Override
                        protected void onError(HttpError error) {
                            iView.getPhotoReplyTwoFailed();
                        }
                    });
        } catch (Throwable e) {

        }
    }

    /**
     * The only method that drives the progress indicator: showProgress() runs before the request
     * is built, and hideProgress() is called from onNext, onCompleted, onError and the catch
     * block, so whichever path ends the request clears it, possibly more than once.
     */
    @Override
    public void fetchWxAuthorizeUrl(String from) {
        iView.showProgress();
        try {
            RetrofitManager.getInstance().getHttpAPIs(HttpAPIs.class).fetchWxAuthorizeUrl(from).compose(RxSchedulers.defaultScheduler())
                    .subscribe(new HttpObserver<HttpResponse>(App.getInstance()) {
                        @Override
                        protected void onCompleted() {
                            iView.hideProgress();
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            addSubscribe(d);
                        }

                        @Override
                        public void onNext(HttpResponse value) {
                            // Called before the code check, so the indicator clears even for a
                            // non-200 reply, which otherwise reports nothing to the view.
                            iView.hideProgress();
                            if (value != null && value.getCode() == 200) {
                                // HttpResponse is used raw here, so getData() is cast to String;
                                // the endpoint must return the URL as a string in its data field.
                                iView.getWxAuthorizeUrlSuccess((String) value.getData());
                            }
                        }

                        @Override
                        protected void onError(HttpError error) {
                            iView.hideProgress();

                        }
                    });
        } catch (Throwable e) {
            // Unlike the other methods, a synchronous failure here is not silent: the indicator is
            // cleared and the stack trace printed.
            iView.hideProgress();
            e.printStackTrace();
        }

    }

    /**
     * Calls the fetchPhotoLikeDel endpoint with the same openId and int recentId pair that
     * fetchPhotoLike takes; both failure paths call getPhotoLikeDelFailed() with no message,
     * unlike fetchPhotoLike.
     */
    @Override
    public void fetchPhotoLikeDel(String openId, int recentId) {
        try {
            RetrofitManager.getInstance().getHttpAPIs(HttpAPIs.class).fetchPhotoLikeDel(openId, recentId).compose(RxSchedulers.defaultScheduler())
                    .subscribe(new HttpObserver<HttpResponse>(App.getInstance()) {
                        @Override
                        protected void onCompleted() {

                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            addSubscribe(d);
                        }

                        @Override
                        public void onNext(HttpResponse value) {
                            if (value != null && value.getCode() == 200) {
                                iView.getPhotoLikeDelSuccess();
                            } else {
                                iView.getPhotoLikeDelFailed();
                            }
                        }

                        @Override
                        protected void onError(HttpError error) {
                            iView.getPhotoLikeDelFailed();
                        }
                    });
        } catch (Throwable e) {

        }
    }

    /**
     * Takes a long id, unlike the int recentId of the photo methods, and sends it to the
     * fetchPhotoReplyDel endpoint; fetchPhotoReplyDelTwo calls the same endpoint and shares this
     * method's failure callback.
     */
    @Override
    public void fetchPhotoReplyDel(String openId, long recentId) {
        try {
            RetrofitManager.getInstance().getHttpAPIs(HttpAPIs.class).fetchPhotoReplyDel(openId, recentId).compose(RxSchedulers.defaultScheduler())
                    .subscribe(new HttpObserver<HttpResponse>(App.getInstance()) {
                        @Override
                        protected void onCompleted() {

                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            addSubscribe(d);
                        }

                        @Override
                        public void onNext(HttpResponse value) {
                            if (value != null && value.getCode() == 200) {
                                iView.getPhotoReplyDelSuccess();
                            } else {
                                iView.getPhotoReplyDelFailed();
                            }
                        }

                        @Override
                        protected void onError(HttpError error) {
                            iView.getPhotoReplyDelFailed();

                        }
                    });
        } catch (Throwable e) {

        }
    }

    /**
     * Same endpoint and arguments as fetchPhotoReplyDel; only a success is reported separately,
     * through getPhotoReplyDelTwoSuccess().
     */
    @Override
    public void fetchPhotoReplyDelTwo(String openId, long recentId) {
        try {
            RetrofitManager.getInstance().getHttpAPIs(HttpAPIs.class).fetchPhotoReplyDel(openId, recentId).compose(RxSchedulers.defaultScheduler())
                    .subscribe(new HttpObserver<HttpResponse>(App.getInstance()) {
                        @Override
                        protected void onCompleted() {

                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            addSubscribe(d);
                        }

                        @Override
                        public void onNext(HttpResponse value) {
                            // A non-200 code and a transport error (onError) both report
                            // getPhotoReplyDelFailed().
                            if (value != null && value.getCode() == 200) {
                                iView.getPhotoReplyDelTwoSuccess();
                            } else {
                                iView.getPhotoReplyDelFailed();
                            }
                        }

                        @Override
                        protected void onError(HttpError error) {
                            iView.getPhotoReplyDelFailed();

                        }
                    });
        } catch (Throwable e) {

        }
    }

    /**
     * Sends a FriendSaveBean to the fetchFriendSave endpoint. Success hands the whole HttpResponse
     * to the view instead of just its data, so the view receives code, message and data together;
     * a non-200 reply passes the server's message and onError passes a fixed text.
     */
    @Override
    public void fetchFriendSave(String openId, final FriendSaveBean bean) {
        try {
            RetrofitManager.getInstance().getHttpAPIs(HttpAPIs.class).fetchFriendSave(openId, bean).compose(RxSchedulers.defaultScheduler())
                    .subscribe(new HttpObserver<HttpResponse>(App.getInstance()) {
                        @Override
                        protected void onCompleted() {

                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            addSubscribe(d);
                        }

                        @Override
                        public void onNext(HttpResponse value) {
                            if (value != null && value.getCode() == 200) {
                                iView.getFriendSaveSuccess(value);
                            } else {
                                iView.getFriendSaveFailed(value.getMessage());
                            }
                        }

                        @Override
                        protected void onError(HttpError error) {
                            iView.getFriendSaveFailed("关注失败");
                        }
                    });
        } catch (Throwable e) {

        }
    }

    /**
     * Mirrors fetchPhotoLike against the fetchPhotoCancelLike endpoint: same int recentId and same
     * way of building failure text, with its own fixed prefix before error.toString().
     */
    @Override
    public void fetchPhotoCancelLike(final String openId, final int recentId) {
        try {
            RetrofitManager.getInstance().getHttpAPIs(HttpAPIs.class).fetchPhotoCancelLike(openId, recentId).compose(RxSchedulers.defaultScheduler())
                    .subscribe(new HttpObserver<HttpResponse>(App.getInstance()) {
                        @Override
                        protected void onCompleted() {

                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            addSubscribe(d);
                        }

                        @Override
                        public void onNext(HttpResponse value) {
                            if (value != null && value.getCode() == 200) {
                                iView.getPhotoCancelLikeSuccess();
                            } else {
                                iView.getPhotoCancelLikeFailed(value.getMessage());
                            }
                        }

                        @Override
                        protected void onError(HttpError error) {
                            iView.getPhotoCancelLikeFailed("取消点赞失败:" + error.toString());
                        }
                    });
        } catch (Throwable e) {

        }
    }

    /**
     * Takes only a long replyId, whereas fetchPhotoReplyLike sends a whole PhotoReplyLikeInfo; a
     * non-200 code and onError both reach getPhotoCancelReplyLikeFailed() with no message.
     */
    @Override
    public void fetchPhotoCancelReplyLike(String openId, long replyId) {
        try {
            // As in the other methods, an exception while building this request is swallowed and
            // the view receives no callback at all.
            RetrofitManager.getInstance().getHttpAPIs(HttpAPIs.class).fetchPhotoCancelReplyLike(openId, replyId).compose(RxSchedulers.defaultScheduler())
                    .subscribe(new HttpObserver<HttpResponse>(App.getInstance()) {
                        @Override
                        protected void onCompleted() {

                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            addSubscribe(d);
                        }

                        @Override
                        public void onNext(HttpResponse value) {
                            if (value != null && value.getCode() == 200) {
                                iView.getPhotoCancelReplyLikeSuccess();
                            } else {
                                iView.getPhotoCancelReplyLikeFailed();
                            }
                        }

                        @Override
                        protected void onError(HttpError error) {
                            iView.getPhotoCancelReplyLikeFailed();
                        }
                    });
        } catch (Throwable e) {

        }
    }

    /**
     * Same endpoint and replyId as fetchPhotoCancelReplyLike; success calls
     * getPhotoCancelReplyLikeTwoSuccess(), and failures stay on the shared
     * getPhotoCancelReplyLikeFailed().
     */
    @Override
    public void fetchPhotoCancelReplyLikeTwo(String openId, long replyId) {
        try {
            RetrofitManager.getInstance().getHttpAPIs(HttpAPIs.class).fetchPhotoCancelReplyLike(openId, replyId).compose(RxSchedulers.defaultScheduler())
                    .subscribe(new HttpObserver<HttpResponse>(App.getInstance()) {
                        @Override
                        protected void onCompleted() {

                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            addSubscribe(d);
                        }

                        @Override
                        public void onNext(HttpResponse value) {
                            if (value != null && value.getCode() == 200) {
                                iView.getPhotoCancelReplyLikeTwoSuccess();
                            } else {
                                iView.getPhotoCancelReplyLikeFailed();
                            }
                        }

                        @Override
                        protected void onError(HttpError error) {
                            iView.getPhotoCancelReplyLikeFailed();
                        }
                    });
        } catch (Throwable e) {

        }
    }

}
