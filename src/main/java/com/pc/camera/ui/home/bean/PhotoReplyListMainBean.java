/*
 * Wraps one page of first-level comments plus a total count; getList can return null.
 */
package com.pc.camera.ui.home.bean;

import java.util.List;

public class PhotoReplyListMainBean {
    private List<PhotoReplyBean> list;
    private int total;

    public List<PhotoReplyBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}
