/*
 * Turns tree-hole and photo actions from the view into HTTP calls and reports each outcome back to
 * it: listing and saving tree holes, posting, liking, unliking and deleting replies at two levels,
 * liking or unliking a photo, and loading one photo. Every public method takes the same path. It
 * gets the HttpAPIs service from the RetrofitManager singleton, calls one endpoint, applies
 * RxSchedulers.defaultScheduler, and subscribes an HttpObserver built on the App instance, which
 * hands its Disposable to the inherited addSubscribe. A result counts as success only when the
 * response is non-null and its code is 200. In most methods other codes and HttpObserver errors go
 * to a failure callback on the view. Several pairs of methods hit the same endpoint and differ
 * only in which success callback they fire.
 */
package com.pc.camera.ui.presenter;

import com.base.module.http.HttpObserver;
import com.base.module.http.RetrofitManager;
import com.base.module.http.RxSchedulers;
import com.base.module.http.bean.HttpError;
import com.base.module.http.bean.HttpResponse;
import com.base.module.http.presenter.RxPresenter;
import com.pc.camera.app.App;
import com.pc.camera.http.HttpAPIs;
import com.pc.camera.httptask.HttpAsyncTask;
import com.pc.camera.ui.contract.TreeHoleContract;
import com.pc.camera.ui.home.bean.PhotoBean;
import com.pc.camera.ui.home.bean.PhotoReplyBean;
import com.pc.camera.ui.home.bean.PhotoReplyLikeInfo;
import com.pc.camera.ui.home.bean.PhotoReplyListMainBean;
import com.pc.camera.ui.home.bean.PhotoReplyTwoBean;
import com.pc.camera.ui.home.bean.TreeHoleInfoBean;
import com.pc.camera.ui.home.bean.TreeHoleSaveBean;

import io.reactivex.disposables.Disposable;

public class TreeHolePresenter extends RxPresenter<TreeHoleContract.ITabView> implements TreeHoleContract.ITabPresenter {
  /**
   * The view passed in is handed to the RxPresenter base, and every observer below reports to it
   * through the inherited iView.
   */
  public TreeHolePresenter(TreeHoleContract.ITabView iView) {
    super(iView);
  }

  private HttpAsyncTask httpAsyncTask;

  /**
   * 获取树洞列表
   * @param token
   * @param pageNum
   */
  @Override
  public void fetchTreeHoleList(String token, int pageNum,int kind) {
    // Requests one page of the tree-hole list; pageNum and kind reach the endpoint unchanged, so
    // any paging or filtering rule lives with the caller and the server.
    try {
      RetrofitManager.getInstance()
          .getHttpAPIs(HttpAPIs.class)
          .fetchTreeHoleList(token, pageNum,kind)
          .compose(RxSchedulers.<HttpResponse<TreeHoleInfoBean>>defaultScheduler())
          .subscribe(new HttpObserver<HttpResponse<TreeHoleInfoBean>>(App.getInstance()) {
            @Override
            public void onSubscribe(Disposable d) {
              // The subscription is registered in onSubscribe, before any response arrives, so it
              // is already held by the presenter while the request is still in flight.
              addSubscribe(d);
            }

            @Override
            public void onNext(HttpResponse<TreeHoleInfoBean> photoResponse) {
              // The response code is read from the body, so a body with code 500 arrives through
              // onNext and still lands in getTreeListFailed; only a non-null response with code
              // 200 delivers its TreeHoleInfoBean.
              if (photoResponse != null && photoResponse.getCode() == 200) {
                TreeHoleInfoBean photoBean = photoResponse.getData();
                iView.getTreeListSuccess(photoBean);
              }else {
                iView.getTreeListFailed();
              }
            }

            @Override
            protected void onError(HttpError error) {
              // Errors that HttpObserver reports as an HttpError end the same way as a non-200
              // body, so the view gets a single failure callback whatever the cause.
              iView.getTreeListFailed();
            }

            @Override
            protected void onCompleted() {

            }
          });
    } catch (Throwable e) {
    }
  }

  /**
   * 保存树洞
   * @param token
   * @param beanTreeHole
   */
  @Override
  public void fetchTreeHoleSave(String token, TreeHoleSaveBean beanTreeHole) {
    // The whole TreeHoleSaveBean is passed to the fetchThreeHoleSave endpoint together with the
    // token.
    try {
      RetrofitManager.getInstance()
          .getHttpAPIs(HttpAPIs.class)
          .fetchThreeHoleSave(token, beanTreeHole)
          .compose(RxSchedulers.<HttpResponse>defaultScheduler())
          .subscribe(new HttpObserver<HttpResponse>(App.getInstance()) {
            @Override
            public void onSubscribe(Disposable d) {
              addSubscribe(d);
            }

            @Override
            public void onNext(HttpResponse httpResponse) {
              if (httpResponse != null && httpResponse.getCode() == 200) {
                // Unlike the list call, the view receives the whole HttpResponse rather than its
                // data, so it can read the code or message itself.
                iView.getTreeSaveSuccess(httpResponse);
              }else {
                iView.getTreeSaveFailed();
              }
            }

            @Override
            protected void onError(HttpError error) {
              iView.getTreeSaveFailed();
            }

            @Override
            protected void onCompleted() {

            }
          });
    } catch (Throwable e) {
    }
  }

  /**
   * 二级评论
   * @param token
   * @param replyLikeInfo
   */
  @Override
  public void fetchPhotoReply(String token, PhotoReplyLikeInfo replyLikeInfo) {
    // Posts a reply described by replyLikeInfo and expects a PhotoReplyBean in the data field.
    try {
      RetrofitManager.getInstance()
          .getHttpAPIs(HttpAPIs.class)
          .fetchPhotoReply(token, replyLikeInfo)
          .compose(RxSchedulers.<HttpResponse<PhotoReplyBean>>defaultScheduler())
          .subscribe(new HttpObserver<HttpResponse<PhotoReplyBean>>(App.getInstance()) {
            @Override
            public void onSubscribe(Disposable d) {
              addSubscribe(d);
            }

            @Override
            public void onNext(HttpResponse<PhotoReplyBean> photoReplyResponse) {
              if (photoReplyResponse != null && photoReplyResponse.getCode() == 200) {
                PhotoReplyBean photoReplyBean = photoReplyResponse.getData();
                iView.getPhotoReplyTwoSuccess(photoReplyBean);
              }else {
                // This failure callback is shared with fetchPhotoReplyTwo, so when
                // getPhotoReplyTwoFailed fires, the callback alone does not say which of the two
                // requests failed.
                iView.getPhotoReplyTwoFailed();
              }
            }

            @Override
            protected void onError(HttpError error) {
              iView.getPhotoReplyTwoFailed();
            }

            @Override
            protected void onCompleted() {

            }
          });
    } catch (Throwable e) {
    }

  }

  /**
   * 第三级评论
   * @param token
   * @param replyLikeInfo
   */
  @Override
  public void fetchPhotoReplyTwo(String token, PhotoReplyLikeInfo replyLikeInfo) {
    // Same request shape as fetchPhotoReply, but it calls the fetchPhotoReplyTwo endpoint and
    // expects a PhotoReplyTwoBean.
    try {
      RetrofitManager.getInstance()
          .getHttpAPIs(HttpAPIs.class)
          .fetchPhotoReplyTwo(token, replyLikeInfo)
          .compose(RxSchedulers.<HttpResponse<PhotoReplyTwoBean>>defaultScheduler())
          .subscribe(new HttpObserver<HttpResponse<PhotoReplyTwoBean>>(App.getInstance()) {
            @Override
            public void onSubscribe(Disposable d) {
              addSubscribe(d);
            }

            @Override
            public void onNext(HttpResponse<PhotoReplyTwoBean> photoReplyResponse) {
              if (photoReplyResponse != null && photoReplyResponse.getCode() == 200) {
                PhotoReplyTwoBean photoReplyBean = photoReplyResponse.getData();
                // Success goes to getPhotoReplyTirSuccess, while both failure paths below reuse
                // getPhotoReplyTwoFailed from fetchPhotoReply.
                iView.getPhotoReplyTirSuccess(photoReplyBean);
              }else {
                iView.getPhotoReplyTwoFailed();
              }
            }

            @Override
            protected void onError(HttpError error) {
              iView.getPhotoReplyTwoFailed();
            }

            @Override
            protected void onCompleted() {

            }
          });
    } catch (Throwable e) {
    }

  }

  /**
   * 第二级评论列表
   * @param token
   * @param pageNum
   * @param pageSize
   * @param userId
   * @param id
   */
  @Override
  public void fetchPhotoReplyTwoList(String token, int pageNum, int pageSize, int userId, long id) {
    // Arguments reach fetchPhotoReplyToList in the order received: pageNum, pageSize, userId, then
    // id. Because an int widens to long, an int userId passed by mistake in the id position still
    // compiles, so callers must keep the two apart.
    try {
      RetrofitManager.getInstance()
          .getHttpAPIs(HttpAPIs.class)
          .fetchPhotoReplyToList(token, pageNum, pageSize, userId,id)
          .compose(RxSchedulers.<HttpResponse<PhotoReplyListMainBean>>defaultScheduler())
          .subscribe(new HttpObserver<HttpResponse<PhotoReplyListMainBean>>(App.getInstance()) {
            @Override
            public void onSubscribe(Disposable d) {
              addSubscribe(d);
            }

            @Override
            public void onNext(HttpResponse<PhotoReplyListMainBean> photoreplyListResponse) {
              if (photoreplyListResponse != null && photoreplyListResponse.getCode() == 200) {
                PhotoReplyListMainBean photoMainReplyBean = photoreplyListResponse.getData();
                // The PhotoReplyListMainBean page is handed to the view as returned; nothing here
                // merges it with earlier pages.
                iView.getPhotoReplyListTwoSuccess(photoMainReplyBean);
              }else {
                iView.getPhotoReplyListTwoFailed();
              }
            }

            @Override
            protected void onError(HttpError error) {
              iView.getPhotoReplyListTwoFailed();
            }

            @Override
            protected void onCompleted() {

            }
          });
    } catch (Throwable e) {
    }

  }

  @Override
  public void fetchPhotoCancelReplyLike(String token, long userId) {
    // Cancels a reply like; the long received as userId is forwarded unchanged as the endpoint's
    // identifier argument.
    try {
      RetrofitManager.getInstance()
          .getHttpAPIs(HttpAPIs.class)
          .fetchPhotoCancelReplyLike(token, userId)
          .compose(RxSchedulers.<HttpResponse>defaultScheduler())
          .subscribe(new HttpObserver<HttpResponse>(App.getInstance()) {
            @Override
            public void onSubscribe(Disposable d) {
              addSubscribe(d);
            }

            @Override
            public void onNext(HttpResponse photoCancelLikeResponse) {
              if (photoCancelLikeResponse != null && photoCancelLikeResponse.getCode() == 200) {
                iView.getPhotoCancelReplyLikeSuccess();
              }else {
                // This method and fetchPhotoCancelReplyLikeTwo call the same endpoint and share
                // this failure callback; only the success callback tells them apart.
                iView.getPhotoCancelReplyLikeFailed();
              }
            }

            @Override
            protected void onError(HttpError error) {
              iView.getPhotoCancelReplyLikeFailed();
            }

            @Override
            protected void onCompleted() {

            }
          });
    } catch (Throwable e) {
    }

  }

  /**
   * 取消赞2
   * @param token
   * @param userId
   */
  @Override
  public void fetchPhotoCancelReplyLikeTwo(String token, long userId) {
    // Sends the same request as fetchPhotoCancelReplyLike; calling this method instead only
    // switches the success callback to getPhotoCancelReplyLikeTwoSuccess.
    try {
      RetrofitManager.getInstance()
          .getHttpAPIs(HttpAPIs.class)
          .fetchPhotoCancelReplyLike(token, userId)
          .compose(RxSchedulers.<HttpResponse>defaultScheduler())
          .subscribe(new HttpObserver<HttpResponse>(App.getInstance()) {
            @Override
            public void onSubscribe(Disposable d) {
              addSubscribe(d);
            }

            @Override
            public void onNext(HttpResponse photoCancelLikeResponse) {
              if (photoCancelLikeResponse != null && photoCancelLikeResponse.getCode() == 200) {
                iView.getPhotoCancelReplyLikeTwoSuccess();
              }else {
                iView.getPhotoCancelReplyLikeFailed();
              }
            }

            @Override
            protected void onError(HttpError error) {
              iView.getPhotoCancelReplyLikeFailed();
            }

            @Override
            protected void onCompleted() {

            }
          });
    } catch (Throwable e) {
    }

  }

  /**
   * 点赞
   * @param token
   * @param replyLikeInfo
   */
  @Override
  public void fetchPhotoReplyLike(String token, PhotoReplyLikeInfo replyLikeInfo) {
    // Likes a reply whose target is carried in replyLikeInfo; the response body is checked only
    // for its code, and any data in it is not read.
    try {
      RetrofitManager.getInstance()
          .getHttpAPIs(HttpAPIs.class)
          .fetchPhotoReplyLike(token, replyLikeInfo)
          .compose(RxSchedulers.<HttpResponse>defaultScheduler())
          .subscribe(new HttpObserver<HttpResponse>(App.getInstance()) {
            @Override
            public void onSubscribe(Disposable d) {
              addSubscribe(d);
            }

            @Override
            public void onNext(HttpResponse photoReplyLikeResponse) {
              if (photoReplyLikeResponse != null && photoReplyLikeResponse.getCode() == 200) {
                iView.getPhotoReplyLikeSuccess();
              }else {
                iView.getPhotoReplyLikeFailed();
              }
            }

            @Override
            protected void onError(HttpError error) {
              iView.getPhotoReplyLikeFailed();
            }

            @Override
            protected void onCompleted() {

            }
          });
    } catch (Throwable e) {
    }

  }

  /**
   * 二级评论点赞
   * @param token
   * @param replyLikeInfo
   */
  @Override
  public void fetchPhotoReplyLikeTwo(String token, PhotoReplyLikeInfo replyLikeInfo) {
    // Uses the same fetchPhotoReplyLike endpoint as the method above. Only the success callback,
    // getPhotoReplyLikeTwoSuccess, differs, and failures share getPhotoReplyLikeFailed.
    try {
      RetrofitManager.getInstance()
          .getHttpAPIs(HttpAPIs.class)
          .fetchPhotoReplyLike(token, replyLikeInfo)
          .compose(RxSchedulers.<HttpResponse>defaultScheduler())
          .subscribe(new HttpObserver<HttpResponse>(App.getInstance()) {
            @Override
            public void onSubscribe(Disposable d) {
              addSubscribe(d);
            }

            @Override
            public void onNext(HttpResponse photoReplyLikeResponse) {
              if (photoReplyLikeResponse != null && photoReplyLikeResponse.getCode() == 200) {
                iView.getPhotoReplyLikeTwoSuccess();
              }else {
                iView.getPhotoReplyLikeFailed();
              }
            }

            @Override
            protected void onError(HttpError error) {
              iView.getPhotoReplyLikeFailed();
            }

            @Override
            protected void onCompleted() {

            }
          });
    } catch (Throwable e) {
    }

  }

  /**
   * 删除二级评论
   * @param token
   * @param userId
   */
  @Override
  public void fetchPhotoReplyDel(String token, long userId) {
    // Deletes a reply; the long received as userId is sent unchanged as the only identifier of
    // fetchPhotoReplyDel.
    try {
      RetrofitManager.getInstance()
          .getHttpAPIs(HttpAPIs.class)
          .fetchPhotoReplyDel(token, userId)
          .compose(RxSchedulers.<HttpResponse>defaultScheduler())
          .subscribe(new HttpObserver<HttpResponse>(App.getInstance()) {
            @Override
            public void onSubscribe(Disposable d) {
              addSubscribe(d);
            }

            @Override
            public void onNext(HttpResponse photoReplyDelResponse) {
              if (photoReplyDelResponse != null && photoReplyDelResponse.getCode() == 200) {
                iView.getPhotoReplyDelSuccess();
              }else {
                iView.getPhotoReplyDelFailed();
              }
            }

            @Override
            protected void onError(HttpError error) {
              iView.getPhotoReplyDelFailed();
            }

            @Override
            protected void onCompleted() {

            }
          });
    } catch (Throwable e) {
    }

  }

  /**
   * 删除三级评论
   * @param token
   * @param replyId
   */
  @Override
  public void fetchPhotoReplyDelTwo(String token, long replyId) {
    // Calls the same fetchPhotoReplyDel endpoint as fetchPhotoReplyDel, here with replyId. Success
    // goes to getPhotoReplyDelTwoSuccess, and failure goes to the shared getPhotoReplyDelFailed.
    try {
      RetrofitManager.getInstance()
          .getHttpAPIs(HttpAPIs.class)
          .fetchPhotoReplyDel(token, replyId)
          .compose(RxSchedulers.<HttpResponse>defaultScheduler())
          .subscribe(new HttpObserver<HttpResponse>(App.getInstance()) {
            @Override
            public void onSubscribe(Disposable d) {
              addSubscribe(d);
            }

            @Override
            public void onNext(HttpResponse photoReplyDelResponse) {
              if (photoReplyDelResponse != null && photoReplyDelResponse.getCode() == 200) {
                iView.getPhotoReplyDelTwoSuccess();
              }else {
                iView.getPhotoReplyDelFailed();
              }
            }

            @Override
            protected void onError(HttpError error) {
              iView.getPhotoReplyDelFailed();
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
    // Likes a photo by its int id. Unlike the reply methods, the failure callback here carries a
    // text message for the view.
    try {
      RetrofitManager.getInstance()
          .getHttpAPIs(HttpAPIs.class)
          .fetchPhotoLike(token, photoId)
          .compose(RxSchedulers.<HttpResponse>defaultScheduler())
          .subscribe(new HttpObserver<HttpResponse>(App.getInstance()) {
            @Override
            public void onSubscribe(Disposable d) {
              addSubscribe(d);
            }

            @Override
            public void onNext(HttpResponse photoLikeResponse) {
              if (photoLikeResponse != null && photoLikeResponse.getCode()==200) {
                iView.getPhotoLikeSuccess();
              }else {
                iView.getPhotoLikeFailed(photoLikeResponse.getMessage());
              }
            }

            @Override
            protected void onError(HttpError error) {
              // A transport error passes the HttpError's own message, the same slot that carries
              // the server's message for a non-200 body.
              iView.getPhotoLikeFailed(error.getMessage());
            }

            @Override
            protected void onCompleted() {

            }
          });
    } catch (Throwable e) {
    }

  }

  // -------------------------------------Photo---------------------------------------
  /**
   * 取消点赞
   * @param token
   * @param photoId
   */
  @Override
  public void fetchPhotoCancelLike(String token, int photoId) {
    // Removes a like from a photo by its int id, reporting failures with a message as
    // fetchPhotoLike does.
    try {
      RetrofitManager.getInstance()
          .getHttpAPIs(HttpAPIs.class)
          .fetchPhotoCancelLike(token, photoId)
          .compose(RxSchedulers.<HttpResponse>defaultScheduler())
          .subscribe(new HttpObserver<HttpResponse>(App.getInstance()) {
            @Override
            public void onSubscribe(Disposable d) {
              addSubscribe(d);
            }

            @Override
            public void onNext(HttpResponse photoCancelLikeResponse) {
              if (photoCancelLikeResponse != null && photoCancelLikeResponse.getCode()==200) {
                iView.getPhotoCancelLikeSuccess();
              }else{
                iView.getPhotoCancelLikeFailed(photoCancelLikeResponse.getMessage());
              }
            }

            @Override
            protected void onError(HttpError error) {
              // Unlike fetchPhotoLike, the text is a fixed label followed by error.toString(), so
              // the view receives the label and the error's full string form rather than only its
              // message.
              iView.getPhotoCancelLikeFailed("取消点赞失败:" + error.toString());
            }

            @Override
            protected void onCompleted() {

            }
          });
    } catch (Throwable e) {
    }
  }

  /**
   * 获取树洞信息
   * @param token
   * @param photoId
   */
  @Override
  public void fetchPhotoInfo(String token, int photoId) {
    // Loads one photo's details by its int id and expects a PhotoBean in the data field.
    try {
      RetrofitManager.getInstance()
          .getHttpAPIs(HttpAPIs.class)
          .fetchPhotoInfo(token, photoId)
          .compose(RxSchedulers.<HttpResponse<PhotoBean>>defaultScheduler())
          .subscribe(new HttpObserver<HttpResponse<PhotoBean>>(App.getInstance()) {
            @Override
            public void onSubscribe(Disposable d) {
              addSubscribe(d);
            }

            @Override
            public void onNext(HttpResponse<PhotoBean> photoBeanResponse) {
              if (photoBeanResponse!=null && photoBeanResponse.getCode()==200) {
                PhotoBean photoBean = photoBeanResponse.getData();
                // The PhotoBean is taken from the data field and passed straight to
                // getPhotoInfoSuccess without further checks.
                iView.getPhotoInfoSuccess(photoBean);
              }
            }

            @Override
            protected void onCompleted() {

            }

            @Override
            protected void onError(HttpError error) {

            }
          });
    } catch (Throwable e) {
    }
  }
}
