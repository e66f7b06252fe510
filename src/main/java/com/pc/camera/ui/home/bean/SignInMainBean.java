/*
 * Holds a list of SignInBean entries plus an int supplementSign, and implements Serializable.
 * Serializing it also requires every SignInBean in a non-empty list to be serializable; otherwise
 * writing the object fails.
 */
package com.pc.camera.ui.home.bean;

import java.io.Serializable;
import java.util.List;

public class SignInMainBean implements Serializable {
    private List<SignInBean> list;
    private int supplementSign;

    public int getSupplementSign() {
        return supplementSign;
    }

    public void setSupplementSign(int supplementSign) {
        this.supplementSign = supplementSign;
    }

    public List<SignInBean> getList() {
        return list;
    }

    public void setList(List<SignInBean> list) {
        this.list = list;
    }
}
