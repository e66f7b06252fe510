/*
 * Wraps a list of NoticeNewsBean entries under the field name list; it is null until set.
 */
package com.pc.camera.ui.home.bean;

import java.util.List;

public class NoticeNewsListBean {
    private List<NoticeNewsBean> list;

    public List<NoticeNewsBean> getList() {
        return list;
    }

    public void setList(List<NoticeNewsBean> list) {
        this.list = list;
    }
}
