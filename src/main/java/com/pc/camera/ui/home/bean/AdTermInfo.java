/*
 * Carries two int values, termOfProtection and ad, through plain getters and setters; both read 0
 * until set.
 */
package com.pc.camera.ui.home.bean;

public class AdTermInfo {

    private int termOfProtection;
    private int ad;



    public int getTermOfProtection() {
        return termOfProtection;
    }

    public void setTermOfProtection(int termOfProtection) {
        this.termOfProtection = termOfProtection;
    }

    public int getAd() {
        return ad;
    }

    public void setAd(int ad) {
        this.ad = ad;
    }
}
