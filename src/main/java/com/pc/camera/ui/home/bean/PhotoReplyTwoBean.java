/*
 * Mirrors PhotoReplyBean's fields without a nested reply page, and is not a MultiItemEntity.
 * Nearly every field has a setter, so a reply can be filled in on the client field by field: id,
 * replyId, owner, post, text, user, time and likes. Two fields break the pattern: address can only
 * be read, and postPhotoId can only be written.
 */
package com.pc.camera.ui.home.bean;

/** A second-level reply, shown under its first-level comment. */
public class PhotoReplyTwoBean {
    private long id;
    private long replyId;
    private int ownerId;
    private int postPhotoId;
    private String replyText;
    private String userIcon;
    private String username;
    private String createTime;
    /**
     * No setter, so a reply built on the client keeps a null address.
     */
    private String address;
    private int likeNumber;
    private boolean like;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getReplyId() {
        return replyId;
    }

    public void setReplyId(long replyId) {
        this.replyId = replyId;
    }

    public int getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(int ownerId) {
        this.ownerId = ownerId;
    }

    /**
     * Write-only here: a new reply can carry its post id, but nothing in this class reads it back.
     */
    public void setPostPhotoId(int postPhotoId) {
        this.postPhotoId = postPhotoId;
    }

    public String getReplyText() {
        return replyText;
    }

    public void setReplyText(String replyText) {
        this.replyText = replyText;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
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
}
