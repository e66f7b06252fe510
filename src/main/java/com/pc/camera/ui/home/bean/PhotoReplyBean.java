/*
 * A first-level comment with its author, text, time, place and like state. The id fields are
 * longs, while ownerId and postPhotoId are ints. Only likeNumber, like and replyPage can be
 * changed, so the comment list can toggle a like or swap in a newly loaded reply page on the same
 * object.
 */
package com.pc.camera.ui.home.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/** A first-level comment; replyPage holds the page of replies under it. */
public class PhotoReplyBean implements MultiItemEntity {
    private long id;
    private long replyId;
    private int ownerId;
    private int postPhotoId;
    private String replyText;
    private String userIcon;
    private String username;
    private String createTime;
    private String address;
    /**
     * likeNumber and like are set separately, so toggling a like means updating both.
     */
    private int likeNumber;
    private boolean like;
    /**
     * Stays null when no replies are set; setReplyPage replaces the whole page rather than merging
     * its list.
     */
    private PhotoReplyCommonBean replyPage;

    public long getId() {
        return id;
    }

    public long getReplyId() {
        return replyId;
    }

    public int getOwnerId() {
        return ownerId;
    }

    public int getPostPhotoId() {
        return postPhotoId;
    }

    public String getReplyText() {
        return replyText;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUsername() {
        return username;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getAddress() {
        return address;
    }

    public int getLikeNumber() {
        return likeNumber;
    }

    public void setLikeNumber(int likeNumber) {
        this.likeNumber = likeNumber;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public PhotoReplyCommonBean getReplyPage() {
        return replyPage;
    }

    public void setReplyPage(PhotoReplyCommonBean replyPage) {
        this.replyPage = replyPage;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
