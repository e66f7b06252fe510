/*
 * Sends the collection and menu requests for the edit screen to the server, and turns each reply
 * into a callback on the attached view. Each request method takes the HttpAPIs proxy from
 * RetrofitManager, applies RxSchedulers.defaultScheduler(), and subscribes an HttpObserver whose
 * Disposable is passed to the base class's addSubscribe. A reply counts as a success only when it
 * is non-null and its code is 200. Four of the five request methods then call the view's matching
 * success method, and call its failed method for any other reply or for an HttpError. Exceptions
 * thrown while a request is built or subscribed are caught and dropped, so in that case the view
 * gets no callback.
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
import com.pc.camera.ui.contract.EditSortContract;
import com.pc.camera.ui.home.bean.EditSortItemMainBean;
import com.pc.camera.ui.home.bean.PictureCollectBean;
import com.pc.camera.utils.UserInfoService;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class EditSortPresenter extends RxPresenter<EditSortContract.ITabView> implements EditSortContract.ITabPresenter {

    private Gson gson;

    private UserInfoService userInfoService;
    /**
     * Set only in the constructor: the stored current user's profile, or a blank UserInfo when the
     * service returns none.
     */
    private UserInfo userInfo;
    private HttpAsyncTask httpAsyncTask;


    /**
     * The service is queried once to test for null and again to keep the value, so the field holds
     * whatever the second call returns. A blank UserInfo is used only when the first call finds no
     * user.
     */
    public EditSortPresenter(EditSortContract.ITabView view) {
        super(view);
        this.gson = new Gson();
        this.userInfoService = new UserInfoService();

        if (userInfoService.getCurrentUserInfo() == null) {
            this.userInfo = new UserInfo();
        } else {
            this.userInfo = userInfoService.getCurrentUserInfo();
        }
    }

    /**
     * Requests the feature menu for the given token and language. The reply's data is cast to a
     * raw List with no check of its element type, so the view receives the data object as the
     * response holds it.
     */
    @Override
    public void fetchFeatureMenu(String token, String lang) {
        try {
            RetrofitManager.getInstance().getHttpAPIs(HttpAPIs.class).fetchFeatureMenu(token, lang)
                    .compose(RxSchedulers.defaultScheduler())
                    .subscribe(new HttpObserver<HttpResponse>(App.getInstance()) {
                        @Override
                        public void onSubscribe(Disposable d) {
                            addSubscribe(d);
                        }

                        @Override
                        public void onNext(HttpResponse re) {
                            // A null reply and a reply with any other code, for example 401 or
                            // 500, both go to the failed callback. The data field plays no part in
                            // deciding success.
                            if (re != null &&re.getCode() == 200) {
                                List info = (List) re.getData();
                                iView.getFeatureMenuSuccess(info);
                            }else{
                                iView.getFeatureMenuFailed();
                            }
                        }

                        @Override
                        protected void onError(HttpError error) {
                            // An HttpError ends the same way as a non-200 reply, so the view
                            // cannot tell which of the two happened.
                            iView.getFeatureMenuFailed();
                        }

                        @Override
                        protected void onCompleted() {

                        }
                    });
        } catch (Throwable throwable) {

        }
    }


    /**
     * Fetches one page of collected items. The token, platform, dateFormat, pageIndex, pageSize
     * and favoriteId values are forwarded unchanged, so page numbering and limits follow whatever
     * the server expects.
     */
    @Override
    public void fetchCollectList(String token, String platform, String dateFormat, int pageIndex, int pageSize, int favoriteId) {
        try {
            RetrofitManager.getInstance().getHttpAPIs(HttpAPIs.class).fetchCollectList(token, platform, dateFormat, pageIndex, pageSize, favoriteId)
                    .compose(RxSchedulers.defaultScheduler())
                    .subscribe(new HttpObserver<HttpResponse<EditSortItemMainBean>>(App.getInstance()) {
                        @Override
                        public void onSubscribe(Disposable d) {
                            addSubscribe(d);
                        }

                        @Override
                        public void onNext(HttpResponse<EditSortItemMainBean> re) {
                            if (re != null &&re.getCode() == 200){
                                // The observer is typed on EditSortItemMainBean, so no cast is
                                // needed. A 200 reply with null data still reaches
                                // getCollectSuccess, as null.
                                EditSortItemMainBean info = re.getData();
                                iView.getCollectSuccess(info);
                            }else {
                                iView.getCollectFailed();
                            }
                        }

                        @Override
                        protected void onError(HttpError error) {
                            iView.getCollectFailed();
                        }

                        @Override
                        protected void onCompleted() {

                        }
                    });
        } catch (Throwable throwable) {

        }
    }

    //收藏
    @Override
    public void fetChcollectAdd(String token, PictureCollectBean bodyInfo) {
        // Adds a collection entry by sending bodyInfo with the token. The observer is declared on
        // the raw HttpResponse, so on success the view receives the whole response rather than a
        // typed data object.
        try {
            RetrofitManager.getInstance().getHttpAPIs(HttpAPIs.class).fetChcollectAdd(token, bodyInfo)
                    .compose(RxSchedulers.defaultScheduler())
                    .subscribe(new HttpObserver<HttpResponse>(App.getInstance()) {
                        @Override
                        public void onSubscribe(Disposable d) {
                            addSubscribe(d);
                        }

                        @Override
                        public void onNext(HttpResponse re) {
                            if (re != null &&re.getCode() == 200){
                                iView.getChcollectAddSuccess(re);
                            }else {
                                iView.getChcollectAddFailed();
                            }
                        }

                        @Override
                        protected void onError(HttpError error) {
                            iView.getChcollectAddFailed();
                        }

                        @Override
                        protected void onCompleted() {

                        }
                    });
        } catch (Throwable throwable) {

        }
    }

    /**
     * Cancels a collection entry by its numeric id. As with adding, a 200 reply passes the full
     * response to the view, and anything else reports failure.
     */
    @Override
    public void fetChcollectCancel(String token, int id) {
        try {
            RetrofitManager.getInstance().getHttpAPIs(HttpAPIs.class).fetChcollectCancel(token,id)
                    .compose(RxSchedulers.defaultScheduler())
                    .subscribe(new HttpObserver<HttpResponse>(App.getInstance()) {
                        @Override
                        public void onSubscribe(Disposable d) {
                            addSubscribe(d);
                        }

                        @Override
                        public void onNext(HttpResponse re) {
                            if(re != null&&re.getCode() == 200){
                                iView.getChcollectCancelSuccess(re);
                            }else {
                                iView.getChcollectCancelFailed();
                            }
                        }

                        @Override
                        protected void onError(HttpError error) {
                            iView.getChcollectCancelFailed();
                        }

                        @Override
                        protected void onCompleted() {

                        }
                    });
        } catch (Throwable throwable) {

        }
    }


    /**
     * Reports a mission template action, forwarding option and missionFavoriteId unchanged. This
     * request has no failure callback: a null or non-200 reply, an HttpError, or an exception
     * thrown while subscribing all end without any call to the view.
     */
    @Override
    public void fetchmissionTmpReport(String token, int option, int missionFavoriteId) {
        try {
            RetrofitManager.getInstance().getHttpAPIs(HttpAPIs.class).fetchmissionTmpReport(token,option,missionFavoriteId)
                    .compose(RxSchedulers.defaultScheduler())
                    .subscribe(new HttpObserver<HttpResponse>(App.getInstance()) {
                        @Override
                        public void onSubscribe(Disposable d) {
                            addSubscribe(d);
                        }

                        @Override
                        public void onNext(HttpResponse re) {
                            if (re != null&&re.getCode()== 200){
                                // The success callback carries no data; the view learns only that
                                // a 200 reply arrived.
                                iView.getMissionTmpReportSuccess();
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
}
