package com.pc.camera.ui.home.bean;

/** The JSON held in TaskCenterBean.url; url names the activity class a task opens. */
public class TaskCenterUrlBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
