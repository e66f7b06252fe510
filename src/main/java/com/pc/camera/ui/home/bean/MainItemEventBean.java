/*
 * Carries one boolean isClick, set by the constructor and then read or changed through isClick and
 * setClick.
 */
package com.pc.camera.ui.home.bean;

public class MainItemEventBean {
    private boolean isClick;

    public MainItemEventBean(boolean isClick) {
        this.isClick = isClick;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }
}
