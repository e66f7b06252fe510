package com.pc.camera.ui.home.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/** A follow relation seen from the followed side: ownerId follows frdId; friendInfo is the profile shown. */
public class FansBean implements MultiItemEntity {
    private int frdId;
    private int ownerId;
    private String address;
    private UserInfoBean friendInfo;

    public int getOwnerId() {
        return ownerId;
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
