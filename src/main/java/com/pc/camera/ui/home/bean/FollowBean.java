package com.pc.camera.ui.home.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/** A user the current user follows: frdId is that user's id, friendInfo their profile. */
public class FollowBean implements MultiItemEntity {
    private int frdId;
    private String address;
    private UserInfoBean friendInfo;

    public int getFrdId() {
        return frdId;
    }

    public String getAddress() {
        return address;
    }

    public UserInfoBean getFriendInfo() {
        return friendInfo;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
