package com.pc.camera.ui.home.bean;

/** One entry of the JSON array held in PhotoBean.photos. */
public class PhotosImagesInfo {
    private String img;
    private String width;
    private String height;

    public String getImg() {
        return img;
    }

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }
}
