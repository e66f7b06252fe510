package com.pc.camera.ui.home.bean;

/** A material category (tab); alias is the key its items are listed by. */
public class EditSortTypeBean {
    private String name;
    private String alias;

    public String getName() {
        return name;
    }

    public String getAlias() {
        return alias;
    }
}
