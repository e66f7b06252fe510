/*
 * A read-only visitor row giving a display name and avatar URL; getItemType returns 0, so every
 * visitor uses one layout.
 */
package com.pc.camera.ui.home.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/** A visitor of the user's home page. */
public class VisitRecordBean implements MultiItemEntity {
    private String name;
    private String userIcon;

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
