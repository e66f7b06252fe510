/*
 * Wraps a list of TaskCenterBean tasks; getList can return null.
 */
package com.pc.camera.ui.home.bean;

import java.util.List;

public class TaskCenterMainBean {
    private List<TaskCenterBean> list;

    public List<TaskCenterBean> getList() {
        return list;
    }
}
