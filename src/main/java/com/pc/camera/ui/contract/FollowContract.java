/*
 * Declares the follow screen's contract. Friend and fan lists are fetched by token, user id and an
 * int types value. Follow and unfollow requests come back as raw HttpResponse objects.
 * Recommendations arrive as a list of FollowRecommedBean.
 */
package com.pc.camera.ui.contract;

import com.base.module.base.IBaseView;
import com.base.module.http.bean.HttpResponse;
import com.pc.camera.ui.home.bean.FansListMainBean;
import com.pc.camera.ui.home.bean.FollowListMainBean;
import com.pc.camera.ui.home.bean.FollowRecommedBean;
import com.pc.camera.ui.home.bean.FriendSaveBean;

import java.util.List;

public interface FollowContract {
    /**
     * Every failure callback here takes no argument, so the view cannot tell one error cause from
     * another.
     */
    interface ITabView extends IBaseView {
        //获取好友列表的页面
        void getUserFriendFailed();

        void getUserFriendSuccess(FollowListMainBean result);

        //获取粉丝列表的页面
        void getUserFansFailed();

        void getUserFansSuccess(FansListMainBean result);

        //关注用户
        void getFriendSaveFailed();

        /**
         * Receives the unparsed HttpResponse, leaving any status or message reading to the view.
         */
        void getFriendSaveSuccess(HttpResponse httpResponse);

        //取消关注用户
        void getRemoveFriendFailed();

        void getRemoveFriendSuccess(HttpResponse httpResponse);

        //获取推荐关注的列表
        void getUserReCommendFriendSuccess(List<FollowRecommedBean> mList);
    }

    /**
     * Takes the city code as an int in fetchUserReCommendFriend, while other contracts here pass
     * city codes as Strings.
     */
    interface ITabPresenter {
        //获取好友列表的页面
        void fetchUserFriendList(String token, int uId, int types);

        //获取粉丝的列表页面
        void fetchUserFansList(String token, int uId, int types);

        //关注用户
        void fetchFriendSave(String token, FriendSaveBean saveBean);

        //取消关注用户
        void fetchRemoveFriend(String token, int friend_uid);

        //获取推荐关注的列表
        void fetchUserReCommendFriend(String token,int cityCode);
    }
}
