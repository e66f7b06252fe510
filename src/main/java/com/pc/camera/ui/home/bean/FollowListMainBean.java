/*
 * Wraps one page of FollowBean rows; getList can return null.
 */
package com.pc.camera.ui.home.bean;

import java.util.List;

public class FollowListMainBean {
    private List<FollowBean> list;

    public List<FollowBean> getList() {
        return list;
    }
}
