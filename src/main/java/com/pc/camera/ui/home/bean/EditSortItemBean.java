/*
 * A row of the sticker and frame picker. The server fields (file id, type, subtype, name, image
 * URL) are read-only. isCollect, download and select can be changed, so one object can show
 * favouriting, a finished download and the current pick without a refetch. getItemType always
 * returns 0, so a multi-type adapter treats every item as one view type.
 */
package com.pc.camera.ui.home.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/** A sticker or frame file. isCollect 1 = in the user's favourites; download and select are client state. */
public class EditSortItemBean implements MultiItemEntity {
    private int fileId;
    private String fileType;
    private String subType;
    private String imageName;
    private String imageUrl;
    private int isCollect;
    private boolean download;
    private boolean select;

    public int getFileId() {
        return fileId;
    }

    public String getFileType() {
        return fileType;
    }

    public String getSubType() {
        return subType;
    }

    public String getImageName() {
        return imageName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public boolean isDownload() {
        return download;
    }

    public void setDownload(boolean download) {
        this.download = download;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
