package com.pc.camera.ui.home.bean;

/** Request body of photo/save/treeHole: the new tree-hole post's text. */
public class TreeHoleSaveBean {
    private String txt;

    public void setTxt(String txt) {
        this.txt = txt;
    }
}
