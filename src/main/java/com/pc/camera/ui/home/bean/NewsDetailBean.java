/*
 * Holds one message with its id, sender type, text and time. id, type and content can be both read
 * and set. createTime has a setter but no getter, so the time cannot be read back through this
 * class. The item type is always 0.
 */
package com.pc.camera.ui.home.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/** One private message of a conversation; type "send" marks the current user's own messages. */
public class NewsDetailBean implements MultiItemEntity {
    private int id;
    private String type;
    private String content;
    private String createTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
