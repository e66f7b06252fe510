package com.pc.camera.ui.home.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/** A tile of the post editor: type 0 = image at imageUrl (itemPosition = its index), type 1 = the add tile. */
public class EditingImageBean implements MultiItemEntity {
    private int itemType;
    private int itemPosition;
    private String imageUrl;

    public EditingImageBean(int itemType, int itemPosition, String imageUrl) {
        this.itemType = itemType;
        this.itemPosition = itemPosition;
        this.imageUrl = imageUrl;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public int getItemPosition() {
        return itemPosition;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
