/*
 * Carries one chosen material as plain settable fields: type names the editor layer it belongs to,
 * url the local file, and fileId, fileType, subType and imageName describe the picked file.
 * Subscribers can read type, url and the file fields back.
 */
package com.pc.camera.ui.home.bean;

/** EventBus event: a downloaded sticker or frame (at local path url) was picked for the editor. */
public class EditSortEventBean {
    private String type;
    private String url;
    private int isCollect;
    private int fileId;
    private String fileType;
    private String subType;
    private String imageName;
    private int position;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Write-only: the favourite flag and position travel on the event, but no method in this class
     * returns them.
     */
    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public int getFileId() {
        return fileId;
    }

    public void setFileId(int fileId) {
        this.fileId = fileId;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
