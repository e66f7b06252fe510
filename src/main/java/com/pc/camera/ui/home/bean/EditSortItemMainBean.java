/*
 * Wraps a list of EditSortItemBean entries under the field name list; it is null until setList is
 * called.
 */
package com.pc.camera.ui.home.bean;

import java.util.List;

public class EditSortItemMainBean {
    private List<EditSortItemBean> list;

    public List<EditSortItemBean> getList() {
        return list;
    }

    public void setList(List<EditSortItemBean> list) {
        this.list = list;
    }
}
