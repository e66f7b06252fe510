package com.pc.camera.share.bean;

/** One share of the user's (user/share/list), with the coins it won. */
public class UserShareBean {
    private int coin;

    public int getCoin() {
        return coin;
    }
}
