/*
 * Wraps one page of NewsDetailBean messages; getList can return null.
 */
package com.pc.camera.ui.home.bean;

import java.util.List;

public class NewsDetailListBean {
    private List<NewsDetailBean> list;

    public List<NewsDetailBean> getList() {
        return list;
    }
}
