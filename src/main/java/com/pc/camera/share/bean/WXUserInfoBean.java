/*
 * Read-only holder with no setters. Only code and data have getters; message has none.
 */
package com.pc.camera.share.bean;

import com.pc.camera.login.UserInfo;

/** The WeChat login reply: {"code":200,"message":"...","data":{user}}. */
public class WXUserInfoBean {

    private int code;
    private String message;
    private UserInfo data;

    public int getCode() {
        return code;
    }

    public UserInfo getData() {
        return data;
    }
}
