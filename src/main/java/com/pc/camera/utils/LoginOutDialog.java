package com.pc.camera.utils;

import android.app.Activity;

/**
 * Logout confirmation: a DetailDelDialog with the logout question.
 */
public class LoginOutDialog extends DetailDelDialog {

    public LoginOutDialog(Activity activity, DelInterFace delInterFace) {
        super(activity, "确认退出当前账号吗？", delInterFace);
    }
}
