/*
 * Holds a suggested user's id, name and avatar URL, all read-only; getItemType returns 0, so the
 * adapter uses one view type.
 */
package com.pc.camera.ui.home.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/** A recommended user to follow. */
public class FollowRecommedBean implements MultiItemEntity {
    private int id;
    private String name;
    private String userIcon;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUserIcon() {
        return userIcon;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
