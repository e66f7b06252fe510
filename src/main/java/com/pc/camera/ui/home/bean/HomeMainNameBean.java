package com.pc.camera.ui.home.bean;

/** A tab of the home pager: its title and the list type its page shows. */
public class HomeMainNameBean {
    private String name;
    private int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
