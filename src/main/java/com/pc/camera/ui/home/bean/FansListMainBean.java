/*
 * Wraps one page of FansBean rows; getList can return null.
 */
package com.pc.camera.ui.home.bean;

import java.util.List;

public class FansListMainBean {
    private List<FansBean> list;

    public List<FansBean> getList() {
        return list;
    }
}
