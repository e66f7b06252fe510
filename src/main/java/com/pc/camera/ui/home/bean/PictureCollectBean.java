package com.pc.camera.ui.home.bean;

/** Request body that adds a file to a user's favourites. */
public class PictureCollectBean {
    private int fileId;
    private String fileType;
    private int userId;

    public PictureCollectBean(int fileId, String fileType, int userId) {
        this.fileId = fileId;
        this.fileType = fileType;
        this.userId = userId;
    }
}
