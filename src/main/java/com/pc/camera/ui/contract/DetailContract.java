/*
 * Splits the photo detail screen into ITabView result callbacks and ITabPresenter request methods,
 * paired by name, such as fetchPhotoLike with getPhotoLikeSuccess and getPhotoLikeFailed. Every
 * request except fetchWxAuthorizeUrl's sibling set takes a token string first. Photo ids are int
 * while reply ids are long, so reply-level methods cannot share signatures with photo-level ones.
 * Failure callbacks differ: photo like and cancel failures carry a String message, while
 * reply-level failures carry nothing.
 */
package com.pc.camera.ui.contract;

import com.base.module.base.IBaseView;
import com.base.module.http.bean.HttpResponse;
import com.pc.camera.ui.home.bean.FriendSaveBean;
import com.pc.camera.ui.home.bean.PhotoBean;
import com.pc.camera.ui.home.bean.PhotoReplyBean;
import com.pc.camera.ui.home.bean.PhotoReplyLikeInfo;
import com.pc.camera.ui.home.bean.PhotoReplyListMainBean;
import com.pc.camera.ui.home.bean.PhotoReplyTwoBean;

/**
 *  定义了presenter和view 层交互的接口
 */
public interface DetailContract {
    /**
     * Inherits IBaseView, so every implementer must also satisfy that base contract in addition to
     * these callbacks.
     */
    interface ITabView extends IBaseView {
        //获取图片信息页面
        void getPhotoInfoSuccess(PhotoBean bean);

        //获取图片评论列表
        void getPhotoReplySuccess(PhotoReplyListMainBean bean);

        /**
         * Takes no argument, so any error reason for the reply list request does not reach the
         * view through this method.
         */
        void getPhotoReplyFailed();

        //发表评论的页面
        void getPhotoReplyTwoSuccess(PhotoReplyBean bean);

        void getPhotoReplyTwoFailed();

        //对图片进行点赞
        void getPhotoLikeSuccess();

        /**
         * Unlike the reply-level like failures, this one hands the view a String message it can
         * show.
         */
        void getPhotoLikeFailed(String msg);

        //点赞之后取消点赞
        void getPhotoCancelLikeSuccess();

        void getPhotoCancelLikeFailed(String msg);

        //对评论进行点赞
        void getPhotoReplyLikeSuccess();

        void getPhotoReplyLikeFailed();

        //点赞之后取消点赞
        void getPhotoCancelReplyLikeSuccess();

        void getPhotoCancelReplyLikeFailed();

        //获取图片的上报的页面
        void getPhotoReplyTirSuccess(PhotoReplyTwoBean bean);

        //取消图片的上报
        void getPhotoLikeDelSuccess();

        void getPhotoLikeDelFailed();


        //删除评论的点赞
        void getPhotoReplyDelSuccess();

        void getPhotoReplyDelFailed();

        /**
         * Has no failure counterpart in this interface, unlike getPhotoCancelReplyLikeSuccess,
         * which pairs with getPhotoCancelReplyLikeFailed.
         */
        void getPhotoCancelReplyLikeTwoSuccess();

        //点赞二级评论请求
        void getPhotoReplyLikeTwoSuccess();

        //删除评论二级的点赞
        void getPhotoReplyDelTwoSuccess();

        //获取二级评论的列表
        void getPhotoReplyListTwoSuccess(PhotoReplyListMainBean result);

        void getPhotoReplyListTwoFailed();

        //微信授权的页面
        void getWxAuthorizeUrlSuccess(String msg);

        /**
         * Receives the whole HttpResponse rather than a parsed bean, so the view must read any
         * fields from that wrapper itself.
         */
        void getFriendSaveSuccess(HttpResponse mainInfo);

        void getFriendSaveFailed(String msg);
    }

    /**
     * Each method here takes plain values or a bean and returns void, so results can only come
     * back through ITabView.
     */
    interface ITabPresenter {
        //获取图片信息页面
        void fetchPhotoInfo(String token, int id);

        //获取图片评论
        void fetchPhotoReplyList(String token, int photoId, int pg, int pSize);

        /**
         * Shares PhotoReplyLikeInfo as its argument with fetchPhotoReplyTwo, fetchPhotoReplyLike
         * and fetchPhotoReplyLikeTwo, so that one bean carries the inputs for posting and liking
         * replies alike.
         */
        void fetchPhotoReply(String token, PhotoReplyLikeInfo info);

        //发表评论的页面
        void fetchPhotoReplyTwo(String token, PhotoReplyLikeInfo info);

        //对图片进行点赞
        void fetchPhotoLike(String token, int Id);

        void fetchPhotoCancelLike(String token, int Id);

        //对评论进行点赞
        void fetchPhotoReplyLike(String token, PhotoReplyLikeInfo info);

        /**
         * Uses a long id, matching the reply-level methods, whereas the photo-level
         * fetchPhotoCancelLike takes an int.
         */
        void fetchPhotoCancelReplyLike(String token, long Id);

        //获取图片的上报列表
        void fetchPhotoReplyTwoList(String token, int photoId, int pg, int pSize, long replyId);

        void fetchPhotoLikeDel(String token, int report_id);

        void fetchPhotoReplyDel(String token, long reply_id);

        void fetchPhotoCancelReplyLikeTwo(String token, long Id);

        //点赞按钮
        void fetchPhotoReplyLikeTwo(String token, PhotoReplyLikeInfo info);

        void fetchPhotoReplyDelTwo(String token, long reply_id);

        //微信授权的页面
        void fetchWxAuthorizeUrl(String token);

        void fetchFriendSave(String token, FriendSaveBean saveBean);
    }

    ;
}
