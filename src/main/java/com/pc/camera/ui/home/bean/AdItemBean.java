/*
 * Holds one advertisement entry as two strings, an image URL and a landing value, both null until
 * their setters run.
 */
package com.pc.camera.ui.home.bean;

public class AdItemBean {
    private String imgUrl;
    private String landing;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getLanding() {
        return landing;
    }

    public void setLanding(String landing) {
        this.landing = landing;
    }
}
