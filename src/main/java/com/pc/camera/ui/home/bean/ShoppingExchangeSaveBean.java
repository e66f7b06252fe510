package com.pc.camera.ui.home.bean;

/** Request body of present/exchange/log/save: the present to exchange. */
public class ShoppingExchangeSaveBean {
    private int presentId;

    public void setPresentId(int presentId) {
        this.presentId = presentId;
    }
}
