/*
 * Wraps a single list of CameraParamBean entries under the field name list; the list is null until
 * set.
 */
package com.pc.camera.ui.home.bean;

import java.util.List;

public class CameraParamMainBean {
    private List<CameraParamBean> list;

    public List<CameraParamBean> getList() {
        return list;
    }

    public void setList(List<CameraParamBean> list) {
        this.list = list;
    }
}
