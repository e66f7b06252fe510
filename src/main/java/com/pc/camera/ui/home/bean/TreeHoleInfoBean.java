/*
 * Wraps a list of TreeHoleInfo entries under the field name list; it is null until set.
 */
package com.pc.camera.ui.home.bean;

import java.util.List;

public class TreeHoleInfoBean {
    private List<TreeHoleInfo> list;

    public List<TreeHoleInfo> getList() {
        return list;
    }

    public void setList(List<TreeHoleInfo> list) {
        this.list = list;
    }
}
