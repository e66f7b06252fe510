package com.pc.camera.ui.home.bean;

/** EventBus event: clear the editor's layer of this type ("sticker" or "frame"). */
public class EditSortCleanEventBean {
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
