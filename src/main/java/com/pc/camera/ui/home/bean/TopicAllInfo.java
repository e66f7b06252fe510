/*
 * A read-only topic with its offset and display name; getItemType returns 0, so all topic rows
 * share one layout.
 */
package com.pc.camera.ui.home.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/** A topic; offset is its id. */
public class TopicAllInfo implements MultiItemEntity {
    private int offset;
    private String name;

    public int getOffset() {
        return offset;
    }

    public String getName() {
        return name;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
