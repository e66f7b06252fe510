/*
 * Custom view that draws a thin reached bar, the percentage text and a thin unreached bar in one
 * row, using fixed colours and a 12sp text size. setProgress clamps the value and redraws.
 * onMeasure makes the height fit the text or the bar. onDraw lays out the three pieces from left
 * to right inside the padding.
 */
package com.pc.camera.versionupgrade;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal progress bar with the percentage drawn in the gap between the done and the
 * remaining part.
 */
public class NumberProgressBar extends View {
    private static final int MAX = 100;
    private final Paint reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int progress;

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        reachedPaint.setColor(0xFFFF9800);
        unreachedPaint.setColor(0xFFCCCCCC);
        textPaint.setColor(0xFFFF9800);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    /** Progress in percent, kept within 0..100. */
    public void setProgress(int progress) {
        // Out-of-range values are clamped; for example, 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is the taller of the text line and 3dp, plus vertical padding. resolveSize
        // then applies any exact or at-most limit from the parent.
        int height = (int) (Math.max(textPaint.descent() - textPaint.ascent(), 3 * density) + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = progress + "%";
        float textWidth = textPaint.measureText(text);
        float gap = 3 * density;
        float left = getPaddingLeft();
        // The bar length leaves out the text and a gap on each side of it, so at 100% the text
        // still fits before the right padding.
        float width = getWidth() - getPaddingLeft() - getPaddingRight() - textWidth - 2 * gap;
        float centerY = getHeight() / 2f;
        float barHalf = 1.5f * density;
        // For example, a width of 300 at progress 40 puts the reached end at left+120.
        float reachedEnd = left + width * progress / MAX;
        if (progress > 0) {
            canvas.drawRect(left, centerY - barHalf, reachedEnd, centerY + barHalf, reachedPaint);
        }
        // At 0% no reached bar is drawn, so the text starts at the left padding with no gap.
        float textStart = reachedEnd + (progress > 0 ? gap : 0);
        // Subtracting half of descent+ascent centres the text's glyph box vertically on centerY.
        canvas.drawText(text, textStart, centerY - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        float unreachedStart = textStart + textWidth + gap;
        float end = getWidth() - getPaddingRight();
        if (unreachedStart < end) {
            canvas.drawRect(unreachedStart, centerY - barHalf, end, centerY + barHalf, unreachedPaint);
        }
    }
}
