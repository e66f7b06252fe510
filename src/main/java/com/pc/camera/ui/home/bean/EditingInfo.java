/*
 * Builds the save request through setters. Only noticeUserIds has a getter, so the other fields
 * can be written but not read back here. photos and noticeUserIds are single strings, while topics
 * is a list of integers.
 */
package com.pc.camera.ui.home.bean;

import java.util.List;

/** Request body of photo/save. id is set only when an existing post is edited. */
public class EditingInfo {
    /**
     * Stays 0 for a new post, because an int field defaults to 0 when setId is never called.
     */
    private int id;
    private String txt;
    private String title;
    private String photos;
    private String noticeUserIds;
    private List<Integer> topics;
    private String position;
    private String address;

    public void setId(int id) {
        this.id = id;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPhotos(String photos) {
        this.photos = photos;
    }

    public String getNoticeUserIds() {
        return noticeUserIds;
    }

    public void setNoticeUserIds(String noticeUserIds) {
        this.noticeUserIds = noticeUserIds;
    }

    public void setTopics(List<Integer> topics) {
        this.topics = topics;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
