package com.pc.camera.ui.home.bean;

/** A share-poster background (mipmap) and where its QR code goes: width x height, centred at (centerX, centerY). */
public class ShareBitmapInfo {
    private final int mipmap;
    private final int width;
    private final int height;
    private final int centerX;
    private final int centerY;

    public ShareBitmapInfo(int mipmap, int width, int height, int centerX, int centerY) {
        this.mipmap = mipmap;
        this.width = width;
        this.height = height;
        this.centerX = centerX;
        this.centerY = centerY;
    }

    public int getMipmap() {
        return mipmap;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getCenterX() {
        return centerX;
    }

    public int getCenterY() {
        return centerY;
    }
}
