/*
 * Describes one banner with an image string, a text string, an int id, an int reType, a target URI
 * string and a string type. All are exposed through plain getters and setters with no checks.
 * String fields stay null and int fields stay 0 until a setter fills them.
 */
package com.pc.camera.ui.home.bean;

public class BannerInfoBean {

    private String bannerImg;
    private String bannerTxt;
    private int id;
    private int reType;
    private String targetUri;
    private String type;

    public String getBannerImg() {
        return bannerImg;
    }

    public void setBannerImg(String bannerImg) {
        this.bannerImg = bannerImg;
    }

    public String getBannerTxt() {
        return bannerTxt;
    }

    public void setBannerTxt(String bannerTxt) {
        this.bannerTxt = bannerTxt;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getReType() {
        return reType;
    }

    public void setReType(int reType) {
        this.reType = reType;
    }

    public String getTargetUri() {
        return targetUri;
    }

    public void setTargetUri(String targetUri) {
        this.targetUri = targetUri;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
