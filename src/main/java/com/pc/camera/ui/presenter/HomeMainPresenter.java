/*
 * Connects the home screen's view to the backend. Each contract method builds a call on the
 * Retrofit HttpAPIs interface, passes it through the shared RxSchedulers transformer and
 * subscribes with an HttpObserver whose callbacks report to iView. Each subscription is registered
 * through addSubscribe as soon as it starts. A reply counts as success only when it is non-null
 * and carries code 200. Most methods send any other code, or an HttpError, to the view's matching
 * Failed callback, but the topic and banner fetches only ever report success. fetchCityJson works
 * differently: it makes a plain OkHttpUtils request and parses the returned text itself.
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
import com.pc.camera.ui.contract.HomeMainContract;
import com.pc.camera.ui.home.bean.BannerInfoBean;
import com.pc.camera.ui.home.bean.FriendSaveBean;
import com.pc.camera.ui.home.bean.PhotoListMainBean;
import com.pc.camera.ui.home.bean.PrivateLetterBean;
import com.pc.camera.ui.home.bean.TopicMainAllInfo;
import com.pc.camera.ui.home.bean.UserInfoBean;
import com.pc.camera.utils.UserInfoService;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * iView, which every callback below reports to, comes from the RxPresenter base, which receives
 * the view passed to the constructor.
 */
public class HomeMainPresenter extends RxPresenter<HomeMainContract.ITabView> implements HomeMainContract.ITabPresenter {
    private Gson gson;
    private UserInfoService userInfoService;
    /**
     * Never null after construction: it holds the service's current user, or a new empty UserInfo
     * when the service returns none.
     */
    private UserInfo userInfo;
    private HttpAsyncTask httpAsyncTask;

    public HomeMainPresenter(HomeMainContract.ITabView view) {
        super(view);
        gson = new Gson();
        userInfoService = new UserInfoService();
        // getCurrentUserInfo is called once for this check and again for the assignment, so the
        // stored value matches the check only if both calls return the same user.
        if (null == userInfoService.getCurrentUserInfo()) {
            userInfo = new UserInfo();
        } else {
            userInfo = userInfoService.getCurrentUserInfo();
        }
    }


    @Override
    public void fetchPhotoList(String token, int page, int size, String sort,int type) {
        // Anything thrown while the call is built or subscribed is caught by the empty catch
        // below, and the view then gets no callback at all.
        try {
            Observable<HttpResponse<PhotoListMainBean>> listInfo = RetrofitManager.getInstance()
                    .getHttpAPIs(HttpAPIs.class).fetchPhotoList(token, page, size,type);
            listInfo.compose(RxSchedulers.<HttpResponse<PhotoListMainBean>>defaultScheduler())
                    .subscribe(new HttpObserver<HttpResponse<PhotoListMainBean>>(App.getInstance()) {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Registers the subscription with the RxPresenter base, which is what
                            // keeps track of this request.
                            addSubscribe(d);
                        }

                        @Override
                        public void onNext(HttpResponse<PhotoListMainBean> data) {
                            // Only a non-null reply with code 200 passes. For example, code 401 or
                            // a null reply goes to getPhotoFailed, exactly like a transport error
                            // reaching onError.
                            if (data != null && data.getCode() == 200) {
                                PhotoListMainBean bean = data.getData();
                                // The bean is handed over as returned, so the view has to cope
                                // with a null data field inside a 200 reply.
                                iView.getPhotoSuccess(bean);
                            } else {
                                iView.getPhotoFailed();
                            }
                        }

                        @Override
                        protected void onError(HttpError error) {
                            iView.getPhotoFailed();
                        }

                        @Override
                        protected void onCompleted() {

                        }

                    });
        } catch (Throwable e) {
        }
    }

    @Override
    public void fetchPhotoTwoList(String token, int page, int size, String sort, String keyword,int type) {
        try {
            Observable<HttpResponse<PhotoListMainBean>> listInfo = RetrofitManager.getInstance()
                    .getHttpAPIs(HttpAPIs.class).fetchPhotoTwoList(token, page, size, sort, keyword,type);
            listInfo.compose(RxSchedulers.<HttpResponse<PhotoListMainBean>>defaultScheduler())
                    .subscribe(new HttpObserver<HttpResponse<PhotoListMainBean>>(App.getInstance()) {
                        @Override
                        public void onSubscribe(Disposable d) {
                            addSubscribe(d);
                        }

                        @Override
                        public void onNext(HttpResponse<PhotoListMainBean> data) {
                            if (data != null && data.getCode() == 200) {
                                PhotoListMainBean bean = data.getData();
                                iView.getPhotoSuccess(bean);
                            } else {
                                iView.getPhotoFailed();
                            }
                        }

                        @Override
                        protected void onError(HttpError error) {
                            iView.getPhotoFailed();
                        }

                        @Override
                        protected void onCompleted() {
                        }

                    });
        } catch (Throwable e) {
        }
    }

    @Override
    public void fetchPhotoTirList(String token, int page, int size, String sort, int topicId,int type) {
        try {
            Observable<HttpResponse<PhotoListMainBean>> listInfo = RetrofitManager.getInstance()
                    .getHttpAPIs(HttpAPIs.class).fetchPhotoTirList(token, page, size, sort, type, topicId);
            listInfo.compose(RxSchedulers.<HttpResponse<PhotoListMainBean>>defaultScheduler())
                    .subscribe(new HttpObserver<HttpResponse<PhotoListMainBean>>(App.getInstance()) {
                        @Override
                        public void onSubscribe(Disposable d) {
                            addSubscribe(d);
                        }

                        @Override
                        public void onNext(HttpResponse<PhotoListMainBean> data) {
                            if (data != null && data.getCode() == 200) {
                                PhotoListMainBean bean = data.getData();
                                iView.getPhotoSuccess(bean);
                            } else {
                                iView.getPhotoFailed();
                            }
                        }

                        @Override
                        protected void onError(HttpError error) {
                            iView.getPhotoFailed();
                        }

                        @Override
                        protected void onCompleted() {
                        }

                    });
        } catch (Throwable e) {
        }
    }

    @Override
    public void fetchPhotoFourList(String token, int page, int size, String sort,int topicId, int userId) {
        try {
            Observable<HttpResponse<PhotoListMainBean>> listInfo = RetrofitManager.getInstance()
                    .getHttpAPIs(HttpAPIs.class).fetchPhotoFourList(token, page, size,topicId, userId);
            listInfo.compose(RxSchedulers.<HttpResponse<PhotoListMainBean>>defaultScheduler())
                    .subscribe(new HttpObserver<HttpResponse<PhotoListMainBean>>(App.getInstance()) {
                        @Override
                        public void onSubscribe(Disposable d) {
                            addSubscribe(d);
                        }

                        @Override
                        public void onNext(HttpResponse<PhotoListMainBean> data) {
                            if (data != null && data.getCode() == 200) {
                                PhotoListMainBean bean = data.getData();
                                iView.getPhotoSuccess(bean);
                            } else {
                                iView.getPhotoFailed();
                            }
                        }

                        @Override
                        protected void onError(HttpError error) {
                            iView.getPhotoFailed();
                        }

                        @Override
                        protected void onCompleted() {
                        }

                    });
        } catch (Throwable e) {
        }
    }

    @Override
    public void fetchPhotoAllList(String token, int page, int size, String sort,String keyWord ,String tag,int type, int friendId) {
        try {
            Observable<HttpResponse<PhotoListMainBean>> listInfo = RetrofitManager.getInstance()
                    .getHttpAPIs(HttpAPIs.class).fetchPhotoAllList(token, page, size,sort,keyWord,tag,type, friendId);
            listInfo.compose(RxSchedulers.<HttpResponse<PhotoListMainBean>>defaultScheduler())
                    .subscribe(new HttpObserver<HttpResponse<PhotoListMainBean>>(App.getInstance()) {
                        @Override
                        public void onSubscribe(Disposable d) {
                            addSubscribe(d);
                        }

                        @Override
                        public void onNext(HttpResponse<PhotoListMainBean> data) {
                            if (data != null && data.getCode() == 200) {
                                PhotoListMainBean bean = data.getData();
                                iView.getPhotoSuccess(bean);
                            } else {
                                iView.getPhotoFailed();
                            }
                        }

                        @Override
                        protected void onError(HttpError error) {
                            iView.getPhotoFailed();
                        }

                        @Override
                        protected void onCompleted() {
                        }

                    });
        } catch (Throwable e) {
        }
    }



    @Override
    public void fetchUserInfo(String token, int friendId) {
        try {
            // This local Observable is named userInfo and hides the field of the same name for the
            // rest of the method.
            Observable<HttpResponse<UserInfoBean>> userInfo = RetrofitManager.getInstance()
                    .getHttpAPIs(HttpAPIs.class).fetchUserInfo(token, friendId);
            userInfo.compose(RxSchedulers.<HttpResponse<UserInfoBean>>defaultScheduler())
                    .subscribe(new HttpObserver<HttpResponse<UserInfoBean>>(App.getInstance()) {
                        @Override
                        public void onSubscribe(Disposable d) {
                            addSubscribe(d);
                        }

                        @Override
                        public void onNext(HttpResponse<UserInfoBean> data) {
                            if (data != null && data.getCode() == 200) {
                                UserInfoBean userInfoBean = data.getData();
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


    @Override
    public void fetchFriendSave(String token, FriendSaveBean beanSave) {
        try {
            Observable<HttpResponse> add = RetrofitManager.getInstance()
                    .getHttpAPIs(HttpAPIs.class).fetchFriendSave(token, beanSave);
            add.compose(RxSchedulers.<HttpResponse>defaultScheduler())
                    .subscribe(new HttpObserver<HttpResponse>(App.getInstance()) {
                        @Override
                        public void onSubscribe(Disposable d) {
                            addSubscribe(d);
                        }

                        @Override
                        public void onNext(HttpResponse data) {
                            if (data != null && data.getCode() == 200) {
                                iView.getFriendSaveSuccess(data);
                            } else {
                                iView.getFriendSaveFailed();
                            }
                        }

                        @Override
                        protected void onError(HttpError error) {
                            iView.getFriendSaveFailed();
                        }

                        @Override
                        protected void onCompleted() {
                        }

                    });
        } catch (Throwable e) {
        }
    }

    @Override
    public void fetchFileUpload(String token, String type, List<String> fileList) {
        try {
            // Shown before the map is built, which is why the catch below must also hide it: a
            // missing file or a null list would otherwise leave the progress showing.
            iView.showProgress();
            // A HashMap keyed by file name, so two paths that end in the same name produce one
            // part, with the later file replacing the earlier one.
            Map<String,RequestBody> params=new HashMap<>();
            // An empty list leaves the map empty and the request is still sent, with no file
            // parts.
            for(int i=0;i<fileList.size();i++){
                File file = new File(fileList.get(i));
                // Every part is labelled image/jpg whatever the file's real type. For the path
                // a/b/photo.png the key becomes file"; filename="photo.png, and the part is still
                // sent as image/jpg.
                RequestBody body = RequestBody.create(MediaType.parse("image/jpg"), file);
                // The key smuggles the file name into the multipart Content-Disposition header
                params.put("file\"; filename=\""+file.getName(),body);
            }

            // type is sent as its own argument next to the file parts, and token authorises the
            // upload.
            Observable<HttpResponse> fileUpload = RetrofitManager.getInstance()
                    .getHttpAPIs(HttpAPIs.class).fetchFileUpload(token, type,params);
            fileUpload.compose(RxSchedulers.<HttpResponse>defaultScheduler())
                    .subscribe(new HttpObserver<HttpResponse>(App.getInstance()) {
                        @Override
                        public void onSubscribe(Disposable d) {
                            addSubscribe(d);
                        }

                        @Override
                        public void onNext(HttpResponse data) {
                            // Hidden before the code is checked, so the view has already cleared
                            // progress when the success or failure callback runs.
                            iView.hideProgress();
                            if (data != null && data.getCode() == 200) {
                                // The data field is converted to text with toString before it is
                                // handed to the view, so whatever shape the server returns reaches
                                // the view as a string.
                                iView.getFileUploadSuccess(data.getData().toString());
                            } else {
                                iView.getFileUploadFailed();
                            }
                        }

                        @Override
                        protected void onError(HttpError error) {
                            // Progress is hidden before reporting failure, which keeps the same
                            // order the onNext path uses.
                            iView.hideProgress();
                            iView.getFileUploadFailed();
                        }

                        @Override
                        protected void onCompleted() {
                            // After a normal reply onNext has already hidden progress, so
                            // hideProgress runs twice on success, and the view's hideProgress must
                            // tolerate a repeated call.
                            iView.hideProgress();
                        }

                    });
        } catch (Throwable e) {
            // Covers failures before any observer callback can run, such as a path that cannot be
            // read while the parts are built.
            iView.hideProgress();
        }
    }


    @Override
    public void fetchUserUpdate(String token,UserInfo user) {
        try {
            Observable<HttpResponse> add = RetrofitManager.getInstance()
                    .getHttpAPIs(HttpAPIs.class).fetchUserUpdate(token, user);
            add.compose(RxSchedulers.<HttpResponse>defaultScheduler())
                    .subscribe(new HttpObserver<HttpResponse>(App.getInstance()) {
                        @Override
                        public void onSubscribe(Disposable d) {
                            addSubscribe(d);
                        }

                        // A 200 code reports success to the view. Any other code reports
                        // failure through getUserUpdateFailed.
                        @Override
                        public void onNext(HttpResponse data) {
                            if (data != null && data.getCode() == 200) {
                                iView.getUserUpdateSuccess();
                            } else {
                                iView.getUserUpdateFailed();
                            }
                        }

                        @Override
                        protected void onError(HttpError error) {
                            // Transport errors share the same failure callback as a non-200 reply,
                            // so the view cannot tell the two apart.
                            iView.getUserUpdateFailed();
                        }

                        @Override
                        protected void onCompleted() {
                        }

                    });
        } catch (Throwable e) {
        }
    }

    @Override
    public void fetchPhotoLike(String token, int photoId) {
        try {
            Observable<HttpResponse> add = RetrofitManager.getInstance()
                    .getHttpAPIs(HttpAPIs.class).fetchPhotoLike(token, photoId);
            add.compose(RxSchedulers.<HttpResponse>defaultScheduler())
                    .subscribe(new HttpObserver<HttpResponse>(App.getInstance()) {
                        @Override
                        public void onSubscribe(Disposable d) {
                            addSubscribe(d);
                        }

                        @Override
                        public void onNext(HttpResponse data) {
                            if (data != null && data.getCode() == 200) {
                                iView.getPhotoLikeSuccess();
                            } else {
                                iView.getPhotoLikeFailed();
                            }
                        }

                        @Override
                        protected void onError(HttpError error) {
                            iView.getPhotoLikeFailed();
                        }

                        @Override
                        protected void onCompleted() {
                        }

                    });
        } catch (Throwable e) {
        }
    }

    @Override
    public void fetchRemoveFriend(String token, int friendId) {
        try {
            Observable<HttpResponse> add = RetrofitManager.getInstance()
                    .getHttpAPIs(HttpAPIs.class).fetchRemoverFriend(token, friendId);
            add.compose(RxSchedulers.<HttpResponse>defaultScheduler())
                    .subscribe(new HttpObserver<HttpResponse>(App.getInstance()) {
                        @Override
                        public void onSubscribe(Disposable d) {
                            addSubscribe(d);
                        }

                        @Override
                        public void onNext(HttpResponse data) {
                            if (data != null && data.getCode() == 200) {
                                iView.getRemoveFriendSuccess(data);
                            } else {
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
        } catch (Throwable e) {
        }
    }

    @Override
    public void fetchPhotoTopicAll(String token) {
        try {
            Observable<HttpResponse> add = (Observable) RetrofitManager.getInstance()
                    .getHttpAPIs(HttpAPIs.class).fetchPhotoTopicAll(token);
            add.compose(RxSchedulers.<HttpResponse>defaultScheduler())
                    .subscribe(new HttpObserver<HttpResponse>(App.getInstance()) {
                        @Override
                        public void onSubscribe(Disposable d) {
                            addSubscribe(d);
                        }

                        @Override
                        public void onNext(HttpResponse data) {
                            // Non-200 replies are ignored here, and onError below is empty, so on
                            // failure the view receives nothing and keeps what it last showed.
                            if (data != null && data.getCode() == 200) {
                                // Assumes the converter produced a TopicMainAllInfo for the data
                                // field. A different type would throw ClassCastException inside
                                // onNext.
                                TopicMainAllInfo topicMainAllInfo =(TopicMainAllInfo)data.getData();
                                iView.getPhotoTopicAllSuccess(topicMainAllInfo);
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


    @Override
    public void fetchBannerAd(String token,String type) {
        try {
            Observable<HttpResponse<List<BannerInfoBean>>> add = RetrofitManager.getInstance()
                    .getHttpAPIs(HttpAPIs.class).fetchBannerList(token,type);
            add.compose(RxSchedulers.<HttpResponse<List<BannerInfoBean>>>defaultScheduler())
                    .subscribe(new HttpObserver<HttpResponse<List<BannerInfoBean>>>(App.getInstance()) {
                        @Override
                        public void onSubscribe(Disposable d) {
                            addSubscribe(d);
                        }

                        @Override
                        public void onNext(HttpResponse<List<BannerInfoBean>> data) {
                            if (data != null && data.getCode() == 200) {
                                // The list is passed through as returned, so an empty or null list
                                // reaches getBannerAdSuccess unchanged.
                                List<BannerInfoBean> topicMainAllInfo =data.getData();
                                iView.getBannerAdSuccess(topicMainAllInfo);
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


    @Override
    public void fetchCityJson() {
        try {
            OkHttpUtils.get("http://pv.sohu.com/cityjson?ie=utf-8", new OkHttpUtils.ResultCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // The cut runs from the first "{" to the first "}", which works only for a
                    // flat object. For var x = {"cname":"A"}; the cut yields {"cname":"A"}. A body
                    // without braces makes indexOf return -1, substring throws, and the outer
                    // catch swallows it, so the view gets no callback.
                    try {
                        // The response is a JS assignment; cut out the JSON object part
                        String json1 = result.substring(result.indexOf("{"),
                                result.indexOf("}") + 1);
                        String cname = "";
                        // substring either returns a string or throws, so this null check always
                        // passes.
                        if (json1 != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(json1);
                                // optString returns an empty string when cname is missing, so a
                                // well-formed object without that key still reports a city.
                                cname = jsonObject.optString("cname");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // Runs even after a JSONException, so the view can receive an empty city
                        // name and must treat it as unknown.
                        iView.getCityJsonSuccess(cname);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }

                // A failed request is dropped without telling the view, just like a body that
                // cannot be parsed.
                @Override
                public void onFailure(Exception e) {
                }
            });

        } catch (Exception e) {
            // Catches only failures thrown while the request is being set up; response errors come
            // through the callback methods above.
            e.printStackTrace();
        }
    }

    @Override
    public void fetchPhotoCancelLike(String token, int photoId) {
        try {
            Observable<HttpResponse> add = RetrofitManager.getInstance()
                    .getHttpAPIs(HttpAPIs.class).fetchPhotoCancelLike(token, photoId);
            add.compose(RxSchedulers.<HttpResponse>defaultScheduler())
                    .subscribe(new HttpObserver<HttpResponse>(App.getInstance()) {
                        @Override
                        public void onSubscribe(Disposable d) {
                            addSubscribe(d);
                        }

                        @Override
                        public void onNext(HttpResponse data) {
                            if (data != null && data.getCode() == 200) {
                                iView.getPhotoCancelLikeSuccess();
                            } else {
                                // The server's message is passed on as it comes, so the view shows
                                // whatever explanation the backend sent.
                                iView.getPhotoCancelLikeFailed(data.getMessage());
                            }
                        }

                        @Override
                        protected void onError(HttpError error) {
                            // The HttpError's toString output follows the fixed prefix, so
                            // whatever that class prints is what the view receives.
                            iView.getPhotoCancelLikeFailed("取消点赞失败:"+error.toString());
                        }

                        @Override
                        protected void onCompleted() {
                        }

                    });
        } catch (Throwable e) {
        }
    }


    @Override
    public void fetchBannerFixedAd(String token) {
        try {
            Observable<HttpResponse<List<BannerInfoBean>>> add = RetrofitManager.getInstance()
                    .getHttpAPIs(HttpAPIs.class).fetchBannerFixedList(token);
            add.compose(RxSchedulers.<HttpResponse<List<BannerInfoBean>>>defaultScheduler())
                    .subscribe(new HttpObserver<HttpResponse<List<BannerInfoBean>>>(App.getInstance()) {
                        @Override
                        public void onSubscribe(Disposable d) {
                            addSubscribe(d);
                        }

                        @Override
                        public void onNext(HttpResponse<List<BannerInfoBean>> data) {
                            // Any other code, and any error in the empty onError below, leaves the
                            // view without a callback.
                            if (data != null && data.getCode() == 200) {
                                List<BannerInfoBean> topicMainAllInfo =data.getData();
                                iView.getBannerFixedAdSuccess(topicMainAllInfo);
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

    @Override
    public void fetchUserMsgSave(String token, PrivateLetterBean letterBean) {
        try {
            Observable<HttpResponse> add = (Observable) RetrofitManager.getInstance()
                    .getHttpAPIs(HttpAPIs.class).fetchUserMsgSave(token, letterBean);
            add.compose(RxSchedulers.<HttpResponse>defaultScheduler())
                    .subscribe(new HttpObserver<HttpResponse>(App.getInstance()) {
                        @Override
                        public void onSubscribe(Disposable d) {
                            addSubscribe(d);
                        }

                        @Override
                        public void onNext(HttpResponse data) {
                            // A 200 reply calls getUserMsgSaveSuccess with no payload; any other
                            // code, like a transport error, calls getUserMsgSaveFailed.
                            if (data != null && data.getCode() == 200) {
                                iView.getUserMsgSaveSuccess();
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
