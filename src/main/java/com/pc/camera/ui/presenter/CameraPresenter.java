/*
 * Loads pages of camera parameters and sends mission temporary reports for a tab view, using
 * Retrofit and RxJava. Each request gets HttpAPIs from RetrofitManager, applies the default
 * schedulers and subscribes an HttpObserver. That observer hands its disposable to addSubscribe so
 * the RxPresenter base can track it. Results go back to iView. For the parameter list, a response
 * code of 200 means success and anything else, or an error, means failure. The report call only
 * ever signals success.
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
import com.pc.camera.ui.contract.CameraContract;
import com.pc.camera.ui.home.bean.CameraParamMainBean;
import com.pc.camera.utils.UserInfoService;

import io.reactivex.disposables.Disposable;

public class CameraPresenter extends RxPresenter<CameraContract.ITabView> implements CameraContract.ITabPresenter {


    private Gson gson;
    /**
     * After construction this is never null. It holds the stored current user, or a blank UserInfo
     * when none is stored.
     */
    private UserInfo userInfo;
    private UserInfoService userInfoService;
    private HttpAsyncTask httpAsyncTask;

    public CameraPresenter(CameraContract.ITabView view) {
        super(view);
        gson = new Gson();
        userInfoService = new UserInfoService();
        // getCurrentUserInfo is called up to twice here, once for the null check and again to read
        // the value.
        if(userInfoService.getCurrentUserInfo() == null){
            userInfo = new UserInfo();
        }else{
            userInfo = userInfoService.getCurrentUserInfo();
        }
    }

    @Override
    public void fetchCameraParamList(int page, int pageSize) {
        // Any exception thrown while building or subscribing the request is caught and dropped, so
        // the view gets no callback in that case.
        try {
            RetrofitManager.getInstance()
                    .getHttpAPIs(HttpAPIs.class)
                    .fetchCameraParamList(page, pageSize)
                    .compose(RxSchedulers.defaultScheduler())
                    .subscribe(new HttpObserver<HttpResponse<CameraParamMainBean>>(App.getInstance()) {

                        @Override
                        public void onSubscribe(Disposable d) {
                            // Registering the disposable with the base presenter keeps it with the
                            // presenter's other subscriptions.
                            addSubscribe(d);
                        }

                        @Override
                        protected void onCompleted() {

                        }

                        @Override
                        public void onNext(HttpResponse<CameraParamMainBean> cameraParamMainBeanHttpResponse) {
                            // Only code 200 passes the payload on, even when its data field is
                            // null. A null response or, for example, code 500 calls
                            // getCameraParamFailed instead.
                            if(cameraParamMainBeanHttpResponse != null && cameraParamMainBeanHttpResponse.getCode() == 200){

                                CameraParamMainBean cameraParamMainBean = cameraParamMainBeanHttpResponse.getData();
                                iView.getCameraParamSuccess(cameraParamMainBean);
                            }else{
                                iView.getCameraParamFailed();
                            }
                        }

                        @Override
                        protected void onError(HttpError error) {
                            // Transport or parsing errors reach the view the same way as a non-200
                            // response, with no detail from the error passed along.
                            iView.getCameraParamFailed();
                        }
                    });
        }catch (Throwable throwable){}
    }

    @Override
    public void fetchmissionTmpReport(String positionId, int missionId) {
        try {
            RetrofitManager.getInstance()
                    .getHttpAPIs(HttpAPIs.class)
                    .fetchmissionTmpReport(positionId, missionId, 1)
                    .compose(RxSchedulers.defaultScheduler())
                    .subscribe(new HttpObserver<HttpResponse>(App.getInstance()) {

                        @Override
                        public void onSubscribe(Disposable d) {
                            addSubscribe(d);
                        }

                        @Override
                        protected void onCompleted() {

                        }

                        @Override
                        public void onNext(HttpResponse response) {
                            // Only code 200 calls getMissionTmpReportSuccess. Other codes, a null
                            // response and errors all leave the view without any callback.
                            if(response != null && response.getCode() == 200){
                                iView.getMissionTmpReportSuccess();
                            }
                        }

                        @Override
                        protected void onError(HttpError error) {

                        }
                    });
        }catch (Throwable throwable){}
    }

}
