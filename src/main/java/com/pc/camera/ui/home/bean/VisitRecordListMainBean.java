/*
 * Wraps a list of VisitRecordBean entries under the field name list; it is null until setList
 * runs.
 */
package com.pc.camera.ui.home.bean;

import java.util.List;

public class VisitRecordListMainBean {
    private List<VisitRecordBean> list;

    public List<VisitRecordBean> getList() {
        return list;
    }

    public void setList(List<VisitRecordBean> list) {
        this.list = list;
    }
}
