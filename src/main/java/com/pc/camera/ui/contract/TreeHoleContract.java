/*
 * Defines the tree hole screen's contract. It joins post list and post save requests with the same
 * photo, reply and like set found in DetailContract. ITabPresenter takes a token or authorization
 * string with ids or beans. ITabView receives the matching success and failure callbacks.
 */
package com.pc.camera.ui.contract;

import com.base.module.base.IBaseView;
import com.base.module.http.bean.HttpResponse;
import com.pc.camera.ui.home.bean.PhotoBean;
import com.pc.camera.ui.home.bean.PhotoReplyBean;
import com.pc.camera.ui.home.bean.PhotoReplyLikeInfo;
import com.pc.camera.ui.home.bean.PhotoReplyListMainBean;
import com.pc.camera.ui.home.bean.PhotoReplyTwoBean;
import com.pc.camera.ui.home.bean.TreeHoleInfoBean;
import com.pc.camera.ui.home.bean.TreeHoleSaveBean;

/**
 * 定义了presenter和view 层交互的接口
 */
public interface TreeHoleContract {
    /**
     * Keeps DetailContract's like and reply callbacks but drops its photo report, WeChat
     * authorization and friend save callbacks.
     */
    interface ITabView extends IBaseView {
        //获取树洞的页面
        void getTreeListSuccess(TreeHoleInfoBean bean);

        /**
         * Takes no argument, so the view learns only that loading the list did not succeed.
         */
        void getTreeListFailed();

        //保存树洞的页面
        void getTreeSaveSuccess(HttpResponse bean);

        /**
         * Pairs with getTreeSaveSuccess, which receives the raw HttpResponse instead of a parsed
         * bean.
         */
        void getTreeSaveFailed();


        //获取图片信息页面
        void getPhotoInfoSuccess(PhotoBean bean);

        //发表评论的页面
        void getPhotoReplyTwoSuccess(PhotoReplyBean bean);

        void getPhotoReplyTwoFailed();

        //对图片进行点赞
        void getPhotoLikeSuccess();

        /**
         * Receives a String message, unlike the reply-level failures below, which carry nothing.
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


        //删除评论的点赞
        void getPhotoReplyDelSuccess();

        void getPhotoReplyDelFailed();

        /**
         * Has no failure counterpart in this interface.
         */
        void getPhotoCancelReplyLikeTwoSuccess();

        //点赞二级评论请求
        void getPhotoReplyLikeTwoSuccess();

        //删除评论二级的点赞
        void getPhotoReplyDelTwoSuccess();

        //获取二级评论的列表
        void getPhotoReplyListTwoSuccess(PhotoReplyListMainBean result);

        void getPhotoReplyListTwoFailed();

    }

    /**
     * Uses int ids for photos and long ids for replies, the same split as in DetailContract.
     */
    interface ITabPresenter {
        //获取树洞的页面
        void fetchTreeHoleList(String token, int pg, int pSize);

        //保存树洞的页面
        void fetchTreeHoleSave(String authorization, TreeHoleSaveBean saveBean);

        //获取图片信息页面
        void fetchPhotoInfo(String token, int id);

        /**
         * Shares the PhotoReplyLikeInfo bean with the other reply and like requests.
         */
        void fetchPhotoReply(String token, PhotoReplyLikeInfo info);

        //发表评论的页面
        void fetchPhotoReplyTwo(String token, PhotoReplyLikeInfo info);

        //对图片进行点赞
        void fetchPhotoLike(String token, int Id);

        void fetchPhotoCancelLike(String token, int Id);

        //对评论进行点赞
        void fetchPhotoReplyLike(String token, PhotoReplyLikeInfo info);

        void fetchPhotoCancelReplyLike(String token, long Id);

        //获取图片的上报列表
        void fetchPhotoReplyTwoList(String token, int photoId, int pg, int pSize, long replyId);

        /**
         * Deletes a first-level reply by a long id, while fetchPhotoReplyDelTwo does the same for
         * second-level ones.
         */
        void fetchPhotoReplyDel(String token, long reply_id);

        void fetchPhotoCancelReplyLikeTwo(String token, long Id);

        //点赞按钮
        void fetchPhotoReplyLikeTwo(String token, PhotoReplyLikeInfo info);

        void fetchPhotoReplyDelTwo(String token, long reply_id);

    }


}
