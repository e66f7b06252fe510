/*
 * Handles the network side of composing and publishing a photo post, along with a few related
 * lookups, and reports each result to the attached view. The server calls follow one pattern: take
 * the HttpAPIs proxy from RetrofitManager, apply RxSchedulers.defaultScheduler(), subscribe an
 * HttpObserver, pass its Disposable to addSubscribe, and treat a non-null reply with code 200 as
 * success. Saving a post and uploading files wrap the request in the view's showProgress and
 * hideProgress. The city lookup goes through OkHttpUtils with a plain GET instead, and cuts a JSON
 * object out of the text it gets back. Exceptions thrown while a request is set up are caught
 * inside each method.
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
import com.pc.camera.share.OkHttpUtils;
import com.pc.camera.ui.contract.EditingContract;
import com.pc.camera.ui.home.bean.EditingInfo;
import com.pc.camera.ui.home.bean.PhotoFilesInfo;
import com.pc.camera.ui.home.bean.TopicMainAllInfo;
import com.pc.camera.utils.UserInfoService;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class EditingPresenter extends RxPresenter<EditingContract.ITabView> implements EditingContract.ITabPresenter {

    private Gson gson;

    private UserInfoService userInfoService;
    /**
     * Set once by the constructor: the stored user's profile, or a blank UserInfo when none is
     * returned.
     */
    private UserInfo userInfo;
    private HttpAsyncTask httpAsyncTask;


    /**
     * The service is queried twice, once for the null test and once to keep the value. A blank
     * UserInfo is used only when the first call returns null.
     */
    public EditingPresenter(EditingContract.ITabView view) {
        super(view);
        this.gson = new Gson();
        this.userInfoService = new UserInfoService();

        if (userInfoService.getCurrentUserInfo() == null) {
            this.userInfo = new UserInfo();
        } else {
            this.userInfo = userInfoService.getCurrentUserInfo();
        }
    }


    //发布
    @Override
    public void fetchPhotoSave(String token, EditingInfo tag) {
        // Progress is shown before the request is built, so the view stays busy for the whole
        // round trip. hideProgress can run more than once per request, for example from onNext and
        // then from onCompleted, so the view has to tolerate repeated calls.
        try {
            iView.showProgress();
            RetrofitManager.getInstance().getHttpAPIs(HttpAPIs.class).fetchPhotoSave(token, tag)
                    .compose(RxSchedulers.defaultScheduler())
                    .subscribe(new HttpObserver<HttpResponse>(App.getInstance()) {
                        @Override
                        public void onSubscribe(Disposable d) {
                            addSubscribe(d);
                        }

                        @Override
                        public void onNext(HttpResponse re) {
                            // Progress is hidden before the result callback, so the view is idle
                            // by the time it reacts to success or failure.
                            iView.hideProgress();
                            if (re != null && re.getCode() == 200) {
                                iView.getPhotoSaveSuccess();
                            } else {
                                iView.getPhotoSaveFailed();
                            }
                        }

                        @Override
                        protected void onError(HttpError error) {
                            iView.getPhotoSaveFailed();
                            iView.hideProgress();
                        }

                        @Override
                        protected void onCompleted() {
                            iView.hideProgress();
                        }
                    });
        } catch (Throwable throwable) {
            // If building or subscribing throws, this path hides progress but sends no success or
            // failure callback.
            iView.hideProgress();
        }
    }


    //上传文件
    @Override
    public void fetchFilePhotoUpload(String token, List<String> filePath) {
        // Turns local file paths into one multipart request. An empty list still sends a request,
        // just with no file parts; a null list throws in the loop and ends in the catch below.
        try {
            iView.showProgress();
            // A TreeMap sends the parts ordered by key, which here means by file name. Files that
            // share a name, even from different folders, get a numeric prefix on the later ones,
            // so each is uploaded.
            TreeMap<String, RequestBody> hashMap = new TreeMap<>();
            // Every part is labelled image/jpg, whatever the file's real format.
            final MediaType MEDIA_TYPE_JPG = MediaType.parse("image/jpg");
            for (String path : filePath) {
                File file1 = new File(path);
                RequestBody image2 = RequestBody.create(MEDIA_TYPE_JPG, file1);
                // The key closes the quoted field name files and appends a filename attribute.
                // When the key is written inside name="..." of a part header, the part therefore
                // reads as field files carrying the file's own name.
                String key = "files\"; filename=\"" + file1.getName();
                // Worked case: for a/x.jpg, b/x.jpg and c/x.jpg the keys become x.jpg, 1_x.jpg and
                // 2_x.jpg. The third file finds both x.jpg and 1_x.jpg taken, so n has to reach 2.
                for (int n = 1; hashMap.containsKey(key); n++) {
                    key = "files\"; filename=\"" + n + "_" + file1.getName();
                }
                hashMap.put(key, image2);
            }

            RetrofitManager.getInstance().getHttpAPIs(HttpAPIs.class).fetchFileUpload(token, hashMap)
                    .compose(RxSchedulers.defaultScheduler())
                    .subscribe(new HttpObserver<HttpResponse<PhotoFilesInfo>>(App.getInstance()) {
                        @Override
                        public void onSubscribe(Disposable d) {
                            addSubscribe(d);
                        }

                        @Override
                        public void onNext(HttpResponse<PhotoFilesInfo> re) {
                            iView.hideProgress();
                            if (re != null && re.getCode() == 200) {
                                // The PhotoFilesInfo data goes to the view exactly as returned;
                                // null data still counts as success.
                                PhotoFilesInfo info = re.getData();
                                iView.getFilePhotoUploadSuccess(info);
                            } else {
                                iView.getFilePhotoUploadFailed();
                            }
                        }

                        @Override
                        protected void onError(HttpError error) {
                            iView.hideProgress();
                            iView.getFilePhotoUploadFailed();
                        }

                        @Override
                        protected void onCompleted() {
                            iView.hideProgress();
                        }
                    });

        } catch (Throwable throwable) {
            // This also covers failures while the paths are read, so the progress shown above is
            // not left on screen.
            iView.hideProgress();
        }
    }

    //主题列表
    @Override
    public void fetchPhotoTopicAll(String token) {
        // Loads all topics. Only a 200 reply reaches the view. A null or non-200 reply, an
        // HttpError, or a thrown exception ends with no view callback.
        try {
            RetrofitManager.getInstance().getHttpAPIs(HttpAPIs.class).fetchPhotoTopicAll(token)
                    .compose(RxSchedulers.defaultScheduler())
                    .subscribe(new HttpObserver<HttpResponse>(App.getInstance()) {
                        @Override
                        public void onSubscribe(Disposable d) {
                            addSubscribe(d);
                        }

                        @Override
                        public void onNext(HttpResponse re) {
                            if (re != null && re.getCode() == 200) {
                                TopicMainAllInfo bodyInfo = (TopicMainAllInfo) re.getData();
                                iView.getPhotoTopicAllSuccess(bodyInfo);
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

    /**
     * Looks up the caller's city name over a plain GET. The reply is treated as text with one JSON
     * object inside it, so that object is cut out before it is parsed.
     */
    @Override
    public void fetchCityJson() {
        try {
            OkHttpUtils.get("http://pv.sohu.com/cityjson?ie=utf-8", new OkHttpUtils.ResultCallback<String>() {
                @Override
                public void onSuccess(String json) {
                    try {
                        // Example: for the text v = {"cname":"A"}; start is 4 and end is 16, so
                        // substring(4, 17) keeps {"cname":"A"}. If there is no opening brace,
                        // start is -1 and substring throws; the outer catch logs that and the view
                        // is not called.
                        int start = json.indexOf("{");
                        int end = json.indexOf("}");
                        json = json.substring(start, end + 1);
                        String cityName = "";
                        if (json != null) {
                            JSONObject obj;
                            try {
                                obj = new JSONObject(json);
                                // optString returns an empty string when cname is absent, and a
                                // JSON parse error also leaves cityName empty. In both cases the
                                // view still receives "" through getCityJsonSuccess.
                                cityName = obj.optString("cname");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        iView.getCityJsonSuccess(cityName);
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }

                // A failed GET ends here without any call to the view.
                @Override
                public void onFailure(Exception e) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //修改个人资料
    @Override
    public void fetchUserUpdate(String token, UserInfo userInfo) {
        // Sends the profile given as the argument, which shadows the userInfo field. Every
        // callback is empty, so the outcome never reaches the view; the subscription is still
        // passed to addSubscribe.
        try {
            RetrofitManager.getInstance().getHttpAPIs(HttpAPIs.class).fetchUserUpdate(token, userInfo)
                    .compose(RxSchedulers.defaultScheduler())
                    .subscribe(new HttpObserver<HttpResponse>(App.getInstance()) {
                        @Override
                        public void onSubscribe(Disposable d) {
                            addSubscribe(d);
                        }

                        @Override
                        public void onNext(HttpResponse re) {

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
