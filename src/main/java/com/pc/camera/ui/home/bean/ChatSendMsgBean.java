package com.pc.camera.ui.home.bean;

/** The private message as stored by the server. */
public class ChatSendMsgBean {
    private int id;
    private String content;
    private String createTime;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }
}
