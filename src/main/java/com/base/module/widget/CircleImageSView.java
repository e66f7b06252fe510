/*
 * Each draw rebuilds a circular clip path from the current size and applies it to a saved canvas.
 * The ImageView then draws, and the canvas is restored.
 */
package com.base.module.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** An ImageView that shows its image clipped to the largest centred circle. */
public class CircleImageSView extends AppCompatImageView {
    /**
     * Reused across draws so onDraw allocates nothing; reset clears the previous circle first.
     */
    private final Path path = new Path();

    public CircleImageSView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        path.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
