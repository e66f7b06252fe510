/*
 * Defines the contract for a sortable feature and collection screen. ITabPresenter requests menus,
 * collection lists, task reports and collection add or cancel. ITabView gets a success or failure
 * callback for each, apart from the task report, which has only a success.
 */
package com.pc.camera.ui.contract;

import com.base.module.base.IBaseView;
import com.base.module.http.bean.HttpResponse;
import com.pc.camera.ui.home.bean.EditSortItemMainBean;
import com.pc.camera.ui.home.bean.EditSortTypeBean;
import com.pc.camera.ui.home.bean.PictureCollectBean;

import java.util.List;

public interface EditSortContract {
    interface ITabView extends IBaseView {
        //获取摄影功能的列表
        void getFeatureMenuFailed();

        void getFeatureMenuSuccess(List<EditSortTypeBean> list);

        //获取栏目数据
        void getCollectFailed();

        void getCollectSuccess(EditSortItemMainBean mainInfo);

        void getMissionTmpReportSuccess();

        void getChcollectCancelFailed();

        /**
         * Passes the raw HttpResponse through, as getChcollectAddSuccess does, instead of a parsed
         * bean.
         */
        void getChcollectCancelSuccess(HttpResponse httpResponse);

        void getChcollectAddFailed();

        void getChcollectAddSuccess(HttpResponse httpResponse);
    }

    interface ITabPresenter {
        //获取摄影功能的列表
        void fetchFeatureMenu(String city_code, String third_menu);

        //获取栏目数据
        void fetchCollectList(String city_code, String area_code, String id, int p, int pSize, int is_list);

        //获取任务上报
        void fetchmissionTmpReport(String id, int tp, int finish);

        /**
         * Identifies the item to cancel by an int id, while adding one takes a whole
         * PictureCollectBean.
         */
        void fetChcollectCancel(String authorization, int id);

        void fetChcollectAdd(String authorization, PictureCollectBean collectBean);
    }
}
