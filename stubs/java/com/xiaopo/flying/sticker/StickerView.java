// Stand-in for the StickerView library (com.xiaopo.flying.sticker): a FrameLayout that draws the stickers
// added to it over its children. While unlocked, a touch selects a sticker and drags it, and the icons at the
// selected sticker's corners run their events (delete, zoom/rotate, flip). Locked, it only draws the stickers
// (no border, no icons), so drawing it into a bitmap gives the picture with its stickers.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class StickerView extends FrameLayout {
    private final List<Sticker> stickers = new ArrayList<>();
    private final List<BitmapStickerIcon> icons = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix downMatrix = new Matrix();
    private Sticker current;
    private BitmapStickerIcon currentIcon;
    private boolean locked;
    private float downX, downY;

    public StickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        setWillNotDraw(false);
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    public void setIcons(List<BitmapStickerIcon> icons) {
        this.icons.clear();
        this.icons.addAll(icons);
        invalidate();
    }

    public void removeAllStickers() {
        stickers.clear();
        current = null;
        invalidate();
    }

    /** Adds the sticker scaled to half the view's smaller side, placed by Sticker.Position flags, and selects it. */
    public void addSticker(final Sticker sticker, final int position) {
        if (getWidth() == 0 || getHeight() == 0) {
            post(() -> addSticker(sticker, position));
            return;
        }
        float scale = Math.min(getWidth(), getHeight()) / 2f / Math.max(sticker.getWidth(), sticker.getHeight());
        float w = sticker.getWidth() * scale, h = sticker.getHeight() * scale;
        float x = (getWidth() - w) / 2f, y = (getHeight() - h) / 2f;
        if ((position & Sticker.Position.TOP) != 0) y = 0;
        if ((position & Sticker.Position.BOTTOM) != 0) y = getHeight() - h;
        if ((position & Sticker.Position.LEFT) != 0) x = 0;
        if ((position & Sticker.Position.RIGHT) != 0) x = getWidth() - w;
        sticker.matrix.setScale(scale, scale);
        sticker.matrix.postTranslate(x, y);
        stickers.add(sticker);
        current = sticker;
        invalidate();
    }

    void removeCurrentSticker() {
        if (current != null) stickers.remove(current);
        current = null;
        invalidate();
    }

    /**
     * Only mirrors left to right here, while the library's flip takes a direction and can also
     * flip the sticker vertically.
     */
    void flipCurrentSticker() {
        if (current != null) current.flipHorizontally();
        invalidate();
    }

    void zoomAndRotateCurrentSticker(MotionEvent event) {
        if (current == null) return;
        float[] c = current.center();
        float d0 = (float) Math.hypot(downX - c[0], downY - c[1]);
        float d1 = (float) Math.hypot(event.getX() - c[0], event.getY() - c[1]);
        if (d0 == 0) return;
        double a0 = Math.toDegrees(Math.atan2(downY - c[1], downX - c[0]));
        double a1 = Math.toDegrees(Math.atan2(event.getY() - c[1], event.getX() - c[0]));
        current.matrix.set(downMatrix);
        current.matrix.postScale(d1 / d0, d1 / d0, c[0], c[1]);
        current.matrix.postRotate((float) (a1 - a0), c[0], c[1]);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) sticker.draw(canvas);
        if (locked || current == null) return;
        float[] p = current.corners();
        canvas.drawLine(p[0], p[1], p[2], p[3], borderPaint);
        canvas.drawLine(p[0], p[1], p[4], p[5], borderPaint);
        canvas.drawLine(p[2], p[3], p[6], p[7], borderPaint);
        canvas.drawLine(p[4], p[5], p[6], p[7], borderPaint);
        for (BitmapStickerIcon icon : icons) {
            int g = icon.getGravity();
            icon.drawAt(canvas, p[2 * g], p[2 * g + 1]);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (locked || ev.getActionMasked() != MotionEvent.ACTION_DOWN) return super.onInterceptTouchEvent(ev);
        return findIcon(ev.getX(), ev.getY()) != null || findSticker(ev.getX(), ev.getY()) != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                currentIcon = findIcon(downX, downY);
                if (currentIcon == null) {
                    current = findSticker(downX, downY);
                    if (current != null) { // the touched sticker comes to the front
                        stickers.remove(current);
                        stickers.add(current);
                    }
                }
                if (current != null) downMatrix.set(current.matrix);
                if (currentIcon != null && currentIcon.getIconEvent() != null) currentIcon.getIconEvent().onActionDown(this, event);
                invalidate();
                return current != null;
            case MotionEvent.ACTION_MOVE:
                if (currentIcon != null) {
                    if (currentIcon.getIconEvent() != null) currentIcon.getIconEvent().onActionMove(this, event);
                } else if (current != null) {
                    current.matrix.set(downMatrix);
                    current.matrix.postTranslate(event.getX() - downX, event.getY() - downY);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (currentIcon != null && currentIcon.getIconEvent() != null) currentIcon.getIconEvent().onActionUp(this, event);
                currentIcon = null;
                return true;
            // Other actions, second-finger ones included, are swallowed here, while the library
            // zooms and rotates the selected sticker with a two-finger pinch.
            default:
                return true;
        }
    }

    private BitmapStickerIcon findIcon(float x, float y) {
        if (current == null) return null;
        for (BitmapStickerIcon icon : icons) if (icon.hit(x, y)) return icon;
        return null;
    }

    private Sticker findSticker(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) if (stickers.get(i).contains(x, y)) return stickers.get(i);
        return null;
    }
}
