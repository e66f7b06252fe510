/*
 * Defines the home screen's contract between view and presenter. Several photo list requests
 * differ only in arguments, such as date strings, area and menu filters, and page values. They all
 * report to getPhotoSuccess or getPhotoFailed in ITabView by their shared PhotoListMainBean type.
 * Other request groups cover uploads, topics, banners, likes, follows, private messages and the
 * profile, each with its own callback.
 */
package com.pc.camera.ui.contract;

import com.base.module.base.IBaseView;
import com.base.module.http.bean.HttpResponse;
import com.pc.camera.login.UserInfo;
import com.pc.camera.ui.home.bean.BannerInfoBean;
import com.pc.camera.ui.home.bean.FriendSaveBean;
import com.pc.camera.ui.home.bean.PhotoListMainBean;
import com.pc.camera.ui.home.bean.PrivateLetterBean;
import com.pc.camera.ui.home.bean.TopicMainAllInfo;
import com.pc.camera.ui.home.bean.UserInfoBean;

import java.util.List;

/**
 *  定义了presenter和view 层交互的接口
 */
public interface HomeMainContract {
    /**
     * Extends IBaseView, so implementers must provide that base contract as well as every callback
     * below.
     */
    interface ITabView extends IBaseView {
        //文件上传页面
        void getFileUploadSuccess(String path);

        /**
         * Carries nothing, so the view gets no path or error detail when an upload fails.
         */
        void getFileUploadFailed();

        //获取图片类别的页面
        void getPhotoTopicAllSuccess(TopicMainAllInfo mainInfo);

        //获取主页的图片列表
        void getPhotoSuccess(PhotoListMainBean bean);

        void getPhotoFailed();

        //搜索图片的页面
        void getPhotoSearchSuccess(HttpResponse mainInfo);

        //获取解析的城市文件
        void getCityJsonSuccess(String result);

        //获取主页的用户信息
        void getUserInfoSuccess(UserInfoBean bean);

        void getUserInfoFailed();

        /**
         * Hands over the raw HttpResponse for unfollowing, as getFriendSaveSuccess does for
         * following.
         */
        void getRemoveFriendSuccess(HttpResponse mainInfo);

        void getRemoveFriendFailed();

        void getFriendSaveSuccess(HttpResponse mainInfo);

        void getFriendSaveFailed();

        //获取主页动态的banner列表
        void getBannerAdSuccess(List<BannerInfoBean> list);

        void getBannerAdFailed();

        //获取固定位的banner
        void getBannerFixedAdSuccess(List<BannerInfoBean> list);

        //对图片进行点赞
        void getPhotoLikeSuccess();

        /**
         * Takes no message, whereas getPhotoCancelLikeFailed below receives a String.
         */
        void getPhotoLikeFailed();

        //取消对图片进行点赞
        void getPhotoCancelLikeSuccess();

        void getPhotoCancelLikeFailed(String msg);

        //保存私信
        void getUserMsgSaveSuccess();

        void getUserMsgSaveFailed();

        //设置个人资料
        void getUserUpdateSuccess();

        void getUserUpdateFailed();
    }

    /**
     * Every request returns void and takes a token string first, except fetchCityJson, which takes
     * nothing.
     */
    interface ITabPresenter {
        //上传图片的页面
        void fetchFileUpload(String token, String type, List<String> fileObject);

        //获取图片类别数据
        void fetchPhotoTopicAll(String token);

        //获取所有的图片
        void fetchPhotoAllList(String token, int uId, int types, String create_at, String area_code, String third_menu_id, int pg, int pSize);

        //获取图片
        void fetchPhotoList(String token, int uId, int types, String create_at, int pg);

        //获取四宫格图片数据
        void fetchPhotoFourList(String token, int uId, int types, String create_at, int pg, int pSize);

        //两组四宫格数据
        void fetchPhotoTwoList(String token, int uId, int types, String createAt, String createAt1, int pg);
//九宫格的数据

        void fetchPhotoTirList(String token, int uId, int types, String createAt, int pg, int pSize);

        //获取文件
        void fetchCityJson();

        //获取用户信息
        void fetchUserInfo(String token, int type);

        /**
         * Unfollow needs only the friend's int id, while following takes a whole FriendSaveBean.
         */
        void fetchRemoveFriend(String token, int friend_uid);

        void fetchFriendSave(String token, FriendSaveBean saveBean);

        //获取主页动态的banner列表
        void fetchBannerAd(String token, String appVersion);

        //获取固定位的banner
        void fetchBannerFixedAd(String token);

        //对图片点赞
        void fetchPhotoLike(String token, int Id);

        //取消对图片点赞
        void fetchPhotoCancelLike(String token, int Id);

        //保存私信
        void fetchUserMsgSave(String token, PrivateLetterBean saveBean);

        //设置个人资料
        void fetchUserUpdate(String token, UserInfo userInfo);
    }
}
