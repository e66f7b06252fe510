/*
 * Carries one boolean isOpenFind, set at construction and exposed through isOpenFind and
 * setOpenFind.
 */
package com.pc.camera.ui.home.bean;

public class MainOpenFindEventBean {
   private boolean isOpenFind;

    public MainOpenFindEventBean(boolean isOpenFind) {
        this.isOpenFind = isOpenFind;
    }

    public boolean isOpenFind() {
        return isOpenFind;
    }

    public void setOpenFind(boolean openFind) {
        isOpenFind = openFind;
    }
}
