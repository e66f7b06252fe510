/*
 * Wraps one page of NewsBean notices; getList can return null.
 */
package com.pc.camera.ui.home.bean;

import java.util.List;

public class NewsListMainBean {
    private List<NewsBean> list;

    public List<NewsBean> getList() {
        return list;
    }
}
