/*
 * Declares the camera screen's contract as two nested interfaces. ITabView receives results, and
 * ITabPresenter declares the requests for camera parameters and task reports.
 */
package com.pc.camera.ui.contract;

import com.base.module.base.IBaseView;
import com.pc.camera.ui.home.bean.CameraParamMainBean;

/**
 * 相机页面的契约
 */
public interface CameraContract {
    interface ITabView extends IBaseView {
        //获取滤镜参数的页面
        void getCameraParamSuccess(CameraParamMainBean info);
        /**
         * Takes no argument, so the view learns only that the camera parameter request did not
         * succeed, with no error detail.
         */
        void getCameraParamFailed();
        void getMissionTmpReportSuccess();
    }

    interface ITabPresenter {
        //获取滤镜参数的页面
        void fetchCameraParamList(int p,int pSize);
        //获取任务上报
        void fetchmissionTmpReport(String id, int finish);
    }
}
