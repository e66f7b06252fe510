// Stand-in for the StickerView library (com.xiaopo.flying.sticker): an icon drawn at one corner of the
// selected sticker; touching it runs its event.
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class BitmapStickerIcon extends DrawableSticker {
    private final int gravity;
    private StickerIconEvent iconEvent;
    float x, y;

    public BitmapStickerIcon(Drawable drawable, int gravity) {
        super(drawable);
        this.gravity = gravity;
    }

    public void setIconEvent(StickerIconEvent iconEvent) {
        this.iconEvent = iconEvent;
    }

    StickerIconEvent getIconEvent() {
        return iconEvent;
    }

    int getGravity() {
        return gravity;
    }

    float radius() {
        return Math.max(getWidth(), getHeight()) / 2f;
    }

    /** Draws the icon centred on (x, y). */
    void drawAt(Canvas canvas, float x, float y) {
        this.x = x;
        this.y = y;
        canvas.save();
        canvas.translate(x - getWidth() / 2f, y - getHeight() / 2f);
        drawContent(canvas);
        canvas.restore();
    }

    boolean hit(float px, float py) {
        float r = radius() * 1.2f;
        return (px - x) * (px - x) + (py - y) * (py - y) <= r * r;
    }
}
