/*
 * Holds a hidden flag and a list of VisitRecordBean entries; the setters store the given list
 * reference and the getter returns that same reference.
 */
package com.pc.camera.ui.home.bean;

import java.util.List;

public class VisitRecordMainBean {

    private boolean hidden;
    private List<VisitRecordBean> visitList;

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public List<VisitRecordBean> getVisitList() {
        return visitList;
    }

    public void setVisitList(List<VisitRecordBean> visitList) {
        this.visitList = visitList;
    }
}
