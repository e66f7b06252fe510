/*
 * Holds an anonymous-wall post: its id, owner, text, author icon and name, its view, reply and
 * like counts, and the viewer's like state. id, owner, text, icon, likes and like state have
 * setters, while name, browseNum and replyNumber are read-only. It is Serializable with no
 * transient fields, so the whole post is kept when serialized.
 */
package com.pc.camera.ui.home.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/** A tree-hole (anonymous wall) post. */
public class TreeHoleInfo implements Serializable, MultiItemEntity {
    private int id;
    private int ownerId;
    private String txt;
    private String userIcon;
    private String name;
    private int browseNum;
    private int replyNumber;
    /**
     * likeNum and like are set separately, so a like toggle must change both.
     */
    private int likeNum;
    private boolean like;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(int ownerId) {
        this.ownerId = ownerId;
    }

    public String getTxt() {
        return txt;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getName() {
        return name;
    }

    public int getBrowseNum() {
        return browseNum;
    }

    public int getReplyNumber() {
        return replyNumber;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
