/*
 * Defines the contract between a message screen and its presenter. ITabPresenter lists the
 * requests the screen can start, with paging through page and pageSize, and ITabView lists the
 * results the presenter delivers back.
 */
package com.pc.camera.ui.presenter;

import com.base.module.base.IBaseView;
import com.pc.camera.ui.home.bean.ChatSendMsgBean;
import com.pc.camera.ui.home.bean.NewsDetailListBean;
import com.pc.camera.ui.home.bean.NewsListMainBean;
import com.pc.camera.ui.home.bean.NoticeNewsListBean;
import com.pc.camera.ui.home.bean.PhotoBean;
import com.pc.camera.ui.home.bean.PrivateLetterBean;
import com.pc.camera.ui.home.bean.VisitRecordMainBean;

public interface NewsContract {
    /**
     * Each method starts one request keyed by a token. The presenter reports results through the
     * view interface below rather than through return values.
     */
    interface ITabPresenter {

        //系统消息列表
        void fetchUserMsgList(String token, int page,
                              int pageSize);

        //访客记录列表
        void fetchVisitRecordList(String token,int page,
                      int pageSize);

        //删除消息和删除消息列表
        void fetchUserMsgDel(String token,int messages,
                                  int type);

        //私拍消息或者系统消息详情列表
        void fetchMsgDetail(String token, int photoId, int page,
                             int pageSize);

        /**
         * Sends a PrivateLetterBean together with the token. The result type sent back to the view
         * is ChatSendMsgBean.
         */
        void fetchUserMsgSave(String token, PrivateLetterBean privateLetterBean);

        void fetchPhotoInfo(String token, int photoId);

        void fetchPhotoMsg(String token, int page,
                           int pageSize,int type);

    }

    /**
     * Extends IBaseView, so implementers also carry that base view's members. Most requests have a
     * success and a failure callback.
     */
    interface ITabView extends IBaseView {

        void getUserMsgListSuccess(NoticeNewsListBean noticeNewsListBean);

        void getUserMsgListFailed();


        void getVisitRecordSuccess(VisitRecordMainBean visitRecordNewsBean);

        void getVisitRecordFailed();

        void getUserMsgDeSuccess();

        void getUserMsgDeFailed();


        void getMsgDetailSuccess(NewsDetailListBean newsListMainBean);

        void getMsgDetailFailed();

        void getUserMsgSaveSuccess(ChatSendMsgBean chatSendMsgBean);

        void getUserMsgSaveFailed();

        /**
         * This callback has no failure counterpart in this interface, unlike the other results.
         */
        void getPhotoInfoSuccess(PhotoBean photoBean);

        void getPhotoMsgSuccess(NewsListMainBean newsListMainBean);

        void getPhotoMsgFailed();
    }
}
