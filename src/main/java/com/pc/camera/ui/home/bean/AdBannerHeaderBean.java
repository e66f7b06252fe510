package com.pc.camera.ui.home.bean;

/** Passed as JSON to a banner's web page so it knows the signed-in user. */
public class AdBannerHeaderBean {
    private String token;

    public AdBannerHeaderBean(String token) {
        this.token = token;
    }
}
