/*
 * Groups two lists of AdItemBean entries, one under banner and one under screen; each list is null
 * until its setter runs.
 */
package com.pc.camera.ui.home.bean;

import java.util.List;

public class AdBean {
    private List<AdItemBean> banner;
    private List<AdItemBean> screen;

    public List<AdItemBean> getBanner() {
        return banner;
    }

    public void setBanner(List<AdItemBean> banner) {
        this.banner = banner;
    }

    public List<AdItemBean> getScreen() {
        return screen;
    }

    public void setScreen(List<AdItemBean> screen) {
        this.screen = screen;
    }
}
