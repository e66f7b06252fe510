/*
 * Holds one reply record: its text, an int postPhotoId, a long id and a replyId kept as a string.
 */
package com.pc.camera.ui.home.bean;

public class PhotoReplyLikeInfo {
    private String replyText;
    private int postPhotoId;
    /**
     * The record id is a long while replyId is a String, so comparing the two needs a conversion
     * first.
     */
    private long id;
    private String replyId;

    public String getReplyText() {
        return replyText;
    }

    public void setReplyText(String replyText) {
        this.replyText = replyText;
    }

    public int getPostPhotoId() {
        return postPhotoId;
    }

    public void setPostPhotoId(int postPhotoId) {
        this.postPhotoId = postPhotoId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getReplyId() {
        return replyId;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }
}
