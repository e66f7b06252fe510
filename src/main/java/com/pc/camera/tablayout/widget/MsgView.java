/*
 * Styles a TextView as a pill-shaped badge, using one GradientDrawable whose corner radius tracks
 * the view's height.
 */
package com.pc.camera.tablayout.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Unread badge: white text on a red, fully rounded background with an optional white outline.
 */
public class MsgView extends AppCompatTextView {
    private final GradientDrawable background = new GradientDrawable();

    public MsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(11);
        background.setColor(0xFFF6404F);
        setBackground(background);
    }

    /** Outline width in dp; 0 removes it. */
    public void setStrokeWidth(int strokeWidthDp) {
        // Converts dp to pixels with the display density, so 1 dp at density 3 is a 3 px outline.
        // Fractions are truncated.
        background.setStroke((int) (strokeWidthDp * getResources().getDisplayMetrics().density), Color.WHITE);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A radius of half the height turns the background into a full pill, or a circle when
        // width equals height.
        background.setCornerRadius(h / 2f);
    }
}
