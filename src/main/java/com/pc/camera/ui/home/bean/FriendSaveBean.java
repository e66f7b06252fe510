/*
 * Holds a single int frdId behind a plain getter and setter.
 */
package com.pc.camera.ui.home.bean;

public class FriendSaveBean {
    private int frdId;

    public int getFrdId() {
        return frdId;
    }

    public void setFrdId(int frdId) {
        this.frdId = frdId;
    }
}
