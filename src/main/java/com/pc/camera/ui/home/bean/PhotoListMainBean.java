/*
 * Wraps one page of PhotoBean posts; getList can return null.
 */
package com.pc.camera.ui.home.bean;

import java.util.List;

public class PhotoListMainBean {
    private List<PhotoBean> list;

    public List<PhotoBean> getList() {
        return list;
    }
}
