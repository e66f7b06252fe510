/*
 * Describes the photo editing screen's contract. Requests cover upload of a list of file path
 * strings, saving an EditingInfo, topic lookup, the city file and a user profile update. The view
 * receives uploaded file info, topic data and the city file contents as a String.
 */
package com.pc.camera.ui.contract;

import com.base.module.base.IBaseView;
import com.pc.camera.login.UserInfo;
import com.pc.camera.ui.home.bean.EditingInfo;
import com.pc.camera.ui.home.bean.PhotoFilesInfo;
import com.pc.camera.ui.home.bean.TopicMainAllInfo;

import java.util.List;

public interface EditingContract {
    interface ITabView extends IBaseView {
        //上传文件的页面
        void getFilePhotoUploadSuccess(PhotoFilesInfo info);

        /**
         * Carries no argument, so an upload failure reaches the view with no reason attached.
         */
        void getFilePhotoUploadFailed();

        //保存修改的图片信息页面
        void getPhotoSaveSuccess();
        void getPhotoSaveFailed();

        //获取图片类别的页面
        void getPhotoTopicAllSuccess(TopicMainAllInfo mainInfo);

        //获取解析的城市文件
        void getCityJsonSuccess(String result);
    }

    /**
     * Lists fetchUserUpdate without a matching result callback in ITabView here.
     */
    interface ITabPresenter {
        //上传图片的页面
        void fetchFilePhotoUpload(String token, List<String> fileObject);

        //保存图片内容
        void fetchPhotoSave(String token, EditingInfo saveBean);

        //获取图片类别数据
        void fetchPhotoTopicAll(String token);

        //获取文件
        void fetchCityJson();
        //设置个人资料
        void fetchUserUpdate(String token, UserInfo userInfo);
    }
}
