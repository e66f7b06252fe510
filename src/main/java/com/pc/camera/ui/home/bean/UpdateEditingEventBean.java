/*
 * Carries two JSON strings, uriJson and removeJson, together with an int editUriBol flag and a
 * list position, as one event value.
 */
package com.pc.camera.ui.home.bean;

public class UpdateEditingEventBean {
    private String uriJson;
    private String removeJson;
    private int position;
    private int editUriBol;


    /**
     * position is not a constructor argument, so it stays 0 until setPosition is called.
     */
    public UpdateEditingEventBean(String uriJson, String removeJson,int editUriBol) {
        this.uriJson = uriJson;
        this.removeJson = removeJson;
        this.editUriBol = editUriBol;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getRemoveJson() {
        return removeJson;
    }

    public void setRemoveJson(String removeJson) {
        this.removeJson = removeJson;
    }

    public String getUriJson() {
        return uriJson;
    }

    public void setUriJson(String uriJson) {
        this.uriJson = uriJson;
    }

    /**
     * Despite the is prefix, this returns the int given to the constructor or to setEditUriBol,
     * not a boolean.
     */
    public int isEditUriBol() {
        return editUriBol;
    }

    public void setEditUriBol(int editUriBol) {
        this.editUriBol = editUriBol;
    }
}
