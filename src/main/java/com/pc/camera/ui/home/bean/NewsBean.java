/*
 * A read-only notice row: who acted (userId, userName, userIcon), the notice text and any reply
 * text, when it was created, and which post it concerns through photoId. topicOffset separates a
 * photo post from a tree-hole entry, so the two kinds can be told apart from this row alone.
 * getItemType is fixed at 0.
 */
package com.pc.camera.ui.home.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/** A notice about a post or tree-hole entry (topicOffset > 0 means a photo post). mId is the notice's own id. */
public class NewsBean implements MultiItemEntity {
    private int mId;
    private int photoId;
    private int topicOffset;
    private int userId;
    private String userName;
    private String userIcon;
    private String msgContent;
    private String replyText;
    private String createTime;

    public int getmId() {
        return mId;
    }

    public int getPhotoId() {
        return photoId;
    }

    public int getTopicOffset() {
        return topicOffset;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getReplyText() {
        return replyText;
    }

    public String getCreateTime() {
        return createTime;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
