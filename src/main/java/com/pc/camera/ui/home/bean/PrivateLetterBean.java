package com.pc.camera.ui.home.bean;

/** Request body of a private message: id is the sender, receiveUserId the receiver. */
public class PrivateLetterBean {
    private int id;
    private int receiveUserId;
    private String content;

    public void setId(int id) {
        this.id = id;
    }

    public void setReceiveUserId(int receiveUserId) {
        this.receiveUserId = receiveUserId;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
