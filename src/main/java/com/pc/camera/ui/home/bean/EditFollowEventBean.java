/*
 * Pairs an int isCollect value with a list position, both fixed by the constructor and changeable
 * later through their setters.
 */
package com.pc.camera.ui.home.bean;

public class EditFollowEventBean {
    private int isCollect;
    private int position;

    public EditFollowEventBean(int isCollect, int position) {
        this.isCollect = isCollect;
        this.position = position;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
