package com.pc.camera.ui.home.bean;

/** EventBus event telling the post lists what changed: a like (thumbs), an unlike, a deletion or
 *  follow at position (photoId names the post), a new post or comment (replay, reload), or a like elsewhere (updateThumbs). */
public class DetailReplayEventBean {
    private boolean thumbs;
    private boolean cancelThumbs;
    private boolean delete;
    private boolean replay;
    private boolean follow;
    private boolean updateThumbs;
    private int position;
    private int photoId;

    public DetailReplayEventBean() {
    }

    public DetailReplayEventBean(boolean replay) {
        this.replay = replay;
    }

    public boolean isThumbs() {
        return thumbs;
    }

    public void setThumbs(boolean thumbs) {
        this.thumbs = thumbs;
    }

    public boolean isCancelThumbs() {
        return cancelThumbs;
    }

    public void setCancelThumbs(boolean cancelThumbs) {
        this.cancelThumbs = cancelThumbs;
    }

    public boolean isDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    public boolean isReplay() {
        return replay;
    }

    public void setReplay(boolean replay) {
        this.replay = replay;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public boolean isUpdateThumbs() {
        return updateThumbs;
    }

    public void setUpdateThumbs(boolean updateThumbs) {
        this.updateThumbs = updateThumbs;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPhotoId() {
        return photoId;
    }

    public void setPhotoId(int photoId) {
        this.photoId = photoId;
    }
}
