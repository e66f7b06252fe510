package com.pc.camera.ui.home.bean;

import java.util.List;

/** A withdrawal rule: the amounts (in yuan) it offers. */
public class WxWithdrawalItemBean {
    private List<String> list;

    public List<String> getList() {
        return list;
    }
}
