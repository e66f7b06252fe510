/*
 * Connects the message and news screen to the HTTP API. Each fetch method builds a Retrofit call
 * from the HttpAPIs interface that RetrofitManager supplies, applies the shared
 * RxSchedulers.defaultScheduler transformer, and subscribes an HttpObserver whose callbacks report
 * back to iView. Every subscription hands its Disposable to the base RxPresenter through
 * addSubscribe. A result counts as a success only when the response is non-null and its code is
 * exactly 200. Other codes and HttpError go to the matching failure callback where the view has
 * one. The methods read no shared mutable state, so the view may call them in any order or at the
 * same time.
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
import com.pc.camera.ui.home.bean.ChatSendMsgBean;
import com.pc.camera.ui.home.bean.NewsDetailListBean;
import com.pc.camera.ui.home.bean.NewsListMainBean;
import com.pc.camera.ui.home.bean.NoticeNewsListBean;
import com.pc.camera.ui.home.bean.PhotoBean;
import com.pc.camera.ui.home.bean.PrivateLetterBean;
import com.pc.camera.ui.home.bean.VisitRecordMainBean;
import com.pc.camera.utils.UserInfoService;

import io.reactivex.disposables.Disposable;

/**
 * Presenter bound to NewsContract.ITabView; the view given to the constructor is the iView that
 * every observer callback below reports to.
 */
public class NewsPresenter extends RxPresenter<NewsContract.ITabView> implements NewsContract.ITabPresenter {
    private Gson gson = new Gson();
    private HttpAsyncTask httpAsyncTask;
    private UserInfoService userInfoService = new UserInfoService();
    /**
     * Snapshot of the current user, taken once in the constructor and never null afterwards.
     */
    private UserInfo userInfo;

    /**
     * When the service has no current user, falls back to a new, empty UserInfo so the field is
     * always set; the snapshot is not refreshed if the logged-in user changes later.
     */
    public NewsPresenter(NewsContract.ITabView view) {
        super(view);
        if (userInfoService.getCurrentUserInfo() == null) {
            userInfo = new UserInfo();
        } else {
            userInfo = userInfoService.getCurrentUserInfo();
        }

    }

    /**
     * Requests one page of photo messages, passing page, pageSize and type through unchanged. For
     * example, a response with code 200 sends its NewsListMainBean to getPhotoMsgSuccess, while a
     * response with code 500 or an HttpError calls getPhotoMsgFailed.
     */
    @Override
    public void fetchPhotoMsg(String userToken, int page, int pageSize, int type) {
        try {
            RetrofitManager.getInstance().getHttpAPIs(HttpAPIs.class).fetchPhotoMsg(userToken, page, pageSize, type)
                    .compose(RxSchedulers.<HttpResponse<NewsListMainBean>>defaultScheduler())
                    .subscribe(new HttpObserver<HttpResponse<NewsListMainBean>>(App.getInstance()) {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Registering the Disposable with the base presenter is done the same
                            // way in every request below.
                            addSubscribe(d);
                        }

                        @Override
                        public void onNext(HttpResponse<NewsListMainBean> response) {
                            // The null check comes first so that a missing response takes the
                            // failure branch instead of being dereferenced; only 200 is accepted,
                            // so a 201 or 204 is also reported as a failure.
                            if (response != null && response.getCode() == 200) {
                                NewsListMainBean newsListMainBean = response.getData();
                                iView.getPhotoMsgSuccess(newsListMainBean);
                            } else {
                                iView.getPhotoMsgFailed();
                            }


                        }

                        @Override
                        protected void onError(HttpError error) {
                            iView.getPhotoMsgFailed();
                        }


                        @Override
                        protected void onCompleted() {

                        }
                    });
        } catch (Throwable e) {

        }
    }

    /**
     * Loads a single photo record by noticeId. Only a non-null response with code 200 reaches the
     * view, through getPhotoInfoSuccess; other codes and HttpError end with no view callback.
     */
    @Override
    public void fetchPhotoInfo(String userToken, int noticeId) {
        try {
            RetrofitManager.getInstance().getHttpAPIs(HttpAPIs.class).fetchPhotoInfo(userToken,noticeId)
                    .compose(RxSchedulers.<HttpResponse<PhotoBean>>defaultScheduler())
                    .subscribe(new HttpObserver<HttpResponse<PhotoBean>>(App.getInstance()) {
                        @Override
                        public void onSubscribe(Disposable d) {
                            addSubscribe(d);
                        }

                        @Override
                        public void onNext(HttpResponse<PhotoBean> response) {
                            if (response != null && response.getCode() == 200) {
                                PhotoBean photoBean = response.getData();
                                iView.getPhotoInfoSuccess(photoBean);
                            }


                        }

                        @Override
                        protected void onError(HttpError error) {

                        }

                        @Override
                        protected void onCompleted() {

                        }
                    });
        } catch (Throwable e) {

        }
    }

    /**
     * Loads one page of visit records for the token's user; the response data goes to
     * getVisitRecordSuccess as it arrives, and any non-200 code or HttpError goes to
     * getVisitRecordFailed.
     */
    @Override
    public void fetchVisitRecordList(String token, int page, int pageSize) {
        try {
            RetrofitManager.getInstance().getHttpAPIs(HttpAPIs.class).fetchUserVisitRecordList(token,page,pageSize)
                    .compose(RxSchedulers.<HttpResponse<VisitRecordMainBean>>defaultScheduler())
                    .subscribe(new HttpObserver<HttpResponse<VisitRecordMainBean>>(App.getInstance()) {
                        @Override
                        public void onSubscribe(Disposable d) {
                            addSubscribe(d);
                        }

                        @Override
                        public void onNext(HttpResponse<VisitRecordMainBean> response) {
                            if (response != null && response.getCode() == 200) {
                                iView.getVisitRecordSuccess(response.getData());
                            } else {
                                iView.getVisitRecordFailed();
                            }


                        }

                        @Override
                        protected void onError(HttpError error) {
                            iView.getVisitRecordFailed();
                        }


                        @Override
                        protected void onCompleted() {

                        }
                    });
        } catch (Throwable e) {

        }
    }

    /**
     * Loads one page of the conversation identified by msgId. The observer uses the raw
     * HttpResponse type, so the payload comes back untyped and is cast below.
     */
    @Override
    public void fetchMsgDetail(String token, int msgId, int page, int pageSize) {
        try {
            RetrofitManager.getInstance().getHttpAPIs(HttpAPIs.class).fetchMsgDetail(token,msgId,page,pageSize)
                    .compose(RxSchedulers.<HttpResponse>defaultScheduler())
                    .subscribe(new HttpObserver<HttpResponse>(App.getInstance()) {
                        @Override
                        public void onSubscribe(Disposable d) {
                            addSubscribe(d);
                        }

                        @Override
                        public void onNext(HttpResponse response) {
                            if (response != null && response.getCode() == 200) {

                                // Because the response is raw, getData returns Object; this cast
                                // holds only while the API's response data deserialises to a
                                // NewsDetailListBean.
                                NewsDetailListBean newsDetailListBeanMainBean= (NewsDetailListBean) response.getData();
                                iView.getMsgDetailSuccess(newsDetailListBeanMainBean);
                            } else {
                                iView.getMsgDetailFailed();
                            }


                        }

                        @Override
                        protected void onError(HttpError error) {
                            iView.getMsgDetailFailed();
                        }


                        @Override
                        protected void onCompleted() {

                        }
                    });
        } catch (Throwable e) {

        }
    }

    /**
     * Sends the delete request with the same token, page and pageSize arguments as the list call.
     * Success carries no payload: the view learns only whether the code was 200.
     */
    @Override
    public void fetchUserMsgDel(String token, int page, int pageSize) {
        try {
            RetrofitManager.getInstance().getHttpAPIs(HttpAPIs.class).fetchUserMsgDel(token,page,pageSize)
                    .compose(RxSchedulers.<HttpResponse>defaultScheduler())
                    .subscribe(new HttpObserver<HttpResponse>(App.getInstance()) {
                        @Override
                        public void onSubscribe(Disposable d) {
                            addSubscribe(d);
                        }

                        @Override
                        public void onNext(HttpResponse response) {
                            if (response != null && response.getCode() == 200) {
                                iView.getUserMsgDeSuccess();
                            } else {
                                iView.getUserMsgDeFailed();
                            }


                        }

                        @Override
                        protected void onError(HttpError error) {
                            iView.getUserMsgDeFailed();
                        }


                        @Override
                        protected void onCompleted() {

                        }
                    });
        } catch (Throwable e) {

        }
    }

    /**
     * Loads one page of the user's notice messages; like fetchMsgDetail, it uses a raw
     * HttpResponse and casts the payload.
     */
    @Override
    public void fetchUserMsgList(String token, int page, int pageSize) {
        try {
            RetrofitManager.getInstance().getHttpAPIs(HttpAPIs.class).fetchUserMsgList(token,page,pageSize)
                    .compose(RxSchedulers.<HttpResponse>defaultScheduler())
                    .subscribe(new HttpObserver<HttpResponse>(App.getInstance()) {
                        @Override
                        public void onSubscribe(Disposable d) {
                            addSubscribe(d);
                        }

                        @Override
                        public void onNext(HttpResponse response) {
                            if (response != null && response.getCode() == 200) {

                                // The variable name says detail list, but the cast target here is
                                // NoticeNewsListBean, which is the type getUserMsgListSuccess
                                // receives.
                                NoticeNewsListBean newsDetailListBeanMainBean= (NoticeNewsListBean) response.getData();
                                iView.getUserMsgListSuccess(newsDetailListBeanMainBean);
                            } else {
                                iView.getUserMsgListFailed();
                            }


                        }

                        @Override
                        protected void onError(HttpError error) {
                            iView.getUserMsgListFailed();
                        }


                        @Override
                        protected void onCompleted() {

                        }
                    });
        } catch (Throwable e) {

        }
    }

    /**
     * Posts a PrivateLetterBean as the request body and expects a ChatSendMsgBean back, which is
     * passed to getUserMsgSaveSuccess on code 200.
     */
    @Override
    public void fetchUserMsgSave(String token, PrivateLetterBean requestBody) {
        try {
            RetrofitManager.getInstance().getHttpAPIs(HttpAPIs.class).fetchUserMsgSave(token,requestBody)
                    .compose(RxSchedulers.<HttpResponse<ChatSendMsgBean>>defaultScheduler())
                    .subscribe(new HttpObserver<HttpResponse<ChatSendMsgBean>>(App.getInstance()) {
                        @Override
                        public void onSubscribe(Disposable d) {
                            addSubscribe(d);
                        }

                        // The parameter is declared as a raw HttpResponse, which still overrides
                        // the typed onNext after erasure; that is why getData is cast to
                        // ChatSendMsgBean below instead of being read as typed data.
                        @Override
                        public void onNext(HttpResponse  response) {
                            if (response != null && response.getCode() == 200) {
                                iView.getUserMsgSaveSuccess((ChatSendMsgBean) response.getData());
                            } else {
                                iView.getUserMsgSaveFailed();
                            }


                        }

                        @Override
                        protected void onError(HttpError error) {
                            iView.getUserMsgSaveFailed();
                        }


                        @Override
                        protected void onCompleted() {

                        }
                    });
        } catch (Throwable e) {

        }
    }




}
