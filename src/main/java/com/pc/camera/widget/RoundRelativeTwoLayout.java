/*
 * Reads the radius once in the constructor and clips every child-drawing pass to a rounded
 * rectangle of the current size. The layout's own background is drawn before dispatchDraw, so it
 * is not clipped.
 */
package com.pc.camera.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.pc.camera.R;

/**
 * RelativeLayout whose children are clipped to a rounded rectangle. The radius comes from
 * roundRectRadius (the attribute XCRoundRectImageView reads), 8dp by default.
 */
public class RoundRelativeTwoLayout extends RelativeLayout {
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private float radius;

    public RoundRelativeTwoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundBgRelativeLayout);
        radius = a.getDimension(R.styleable.RoundBgRelativeLayout_roundRectRadius,
                8 * getResources().getDisplayMetrics().density);
        a.recycle();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The shape is rebuilt on every draw so size changes take effect at once. The path and
        // rect are reused to avoid allocating while drawing.
        rect.set(0, 0, getWidth(), getHeight());
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // Saving and restoring to the count confine the clip to the children, so it doesn't affect
        // what the canvas draws afterwards.
        int save = canvas.save();
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}
