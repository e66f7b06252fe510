/*
 * Holds one page of replies with paging numbers. pageNum, total and list can be set, while pages
 * can only be read.
 */
package com.pc.camera.ui.home.bean;

import java.util.ArrayList;
import java.util.List;

/** A page of second-level replies: pageNum of pages, total replies in all. */
public class PhotoReplyCommonBean {
    /**
     * Starts as an empty ArrayList when the object is constructed, so getList is empty rather than
     * null; setList can still store null.
     */
    private List<PhotoReplyTwoBean> list = new ArrayList<>();
    private int pageNum;
    private int pages;
    private int total;

    public List<PhotoReplyTwoBean> getList() {
        return list;
    }

    public void setList(List<PhotoReplyTwoBean> list) {
        this.list = list;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPages() {
        return pages;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
