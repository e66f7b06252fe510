/*
 * Groups three lists of TopicAllInfo under type, all and top, each exposed by a plain getter and
 * setter and null until set. Nothing here links entries across the three lists or removes
 * duplicates between them.
 */
package com.pc.camera.ui.home.bean;

import java.util.List;

public class TopicMainAllInfo {

    private List<TopicAllInfo> type;
    private List<TopicAllInfo> all;
    private List<TopicAllInfo> top;

    public List<TopicAllInfo> getType() {
        return type;
    }

    public void setType(List<TopicAllInfo> type) {
        this.type = type;
    }

    public List<TopicAllInfo> getAll() {
        return all;
    }

    public void setAll(List<TopicAllInfo> all) {
        this.all = all;
    }

    public List<TopicAllInfo> getTop() {
        return top;
    }

    public void setTop(List<TopicAllInfo> top) {
        this.top = top;
    }
}
