/*
 * A read-only conversation row: the last message's id, text and time, plus the other user's
 * profile in user; getItemType returns 0, so every row shares one layout.
 */
package com.pc.camera.ui.home.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/** The latest private message of a conversation with user. */
public class NoticeNewsBean implements MultiItemEntity {
    private int id;
    private String content;
    private String createTime;
    private UserInfoBean user;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public UserInfoBean getUser() {
        return user;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
