package com.pc.camera.ui.home.bean;

/** An ad-conversion setting; id is the ad id reported with a conversion. */
public class AdConverBean {
    private long id;

    public long getId() {
        return id;
    }
}
