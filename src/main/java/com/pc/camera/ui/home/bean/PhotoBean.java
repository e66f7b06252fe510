/*
 * Carries a post's author (ownerId, name, userIcon, address), its text (title, txt), the image
 * data in photos, its counters, and the viewer's like and friend state. Only photos, likeNum,
 * like, itemType and the ad response have setters, so a list can turn a row into an ad or update
 * likes in place. It is Serializable, but the ad response is excluded from serialization.
 */
package com.pc.camera.ui.home.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.rennevex.common.NativeLdResponse;

import java.io.Serializable;

/** A post of the photo list; item type 1 is an ad row whose photos is a plain image URL. */
public class PhotoBean implements Serializable, MultiItemEntity {
    private int id;
    private int ownerId;
    private String title;
    private String txt;
    /**
     * On a normal post this holds a JSON array of PhotosImagesInfo entries; on an ad row (item
     * type 1) it is a plain URL, so check getItemType before parsing it.
     */
    private String photos;
    private String userIcon;
    private String name;
    private String address;
    private String createTime;
    private int browseNum;
    private int likeNum;
    /**
     * like and likeNum are set independently; neither setter changes the other, so a like toggle
     * must update both.
     */
    private boolean like;
    private int isFriend;
    private int itemType;
    /**
     * transient, so Java serialization skips it and a deserialized copy has a null ad response.
     */
    private transient NativeLdResponse nativeLdResponse;

    public int getId() {
        return id;
    }

    public int getOwnerId() {
        return ownerId;
    }

    public String getTitle() {
        return title;
    }

    public String getTxt() {
        return txt;
    }

    public String getPhotos() {
        return photos;
    }

    public void setPhotos(String photos) {
        this.photos = photos;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getBrowseNum() {
        return browseNum;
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

    public int getIsFriend() {
        return isFriend;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public NativeLdResponse getNativeLdResponse() {
        return nativeLdResponse;
    }

    public void setNativeLdResponse(NativeLdResponse nativeLdResponse) {
        this.nativeLdResponse = nativeLdResponse;
    }
}
