/*
 * A TextView that draws its text normally and then paints a solid black bar, ten pixels tall,
 * across its full width at the vertical middle, so the text looks struck through.
 */
package com.pc.camera.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyTextView extends TextView {
    Paint mPaint;

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public MyTextView(Context context) {
        this(context, null);
        initPaint();
    }

    /**
     * 初始化画笔
     *
     */
    private void initPaint() {
        // Anti-aliased, filled black paint used only by onDraw.
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);// 设置填充
        mPaint.setColor(Color.BLACK);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The bar runs from height/2-5 to height/2+5 using integer division, so a 41-pixel-high
        // view gets a bar from 20-5=15 to 25.
        canvas.drawRect(0, getMeasuredHeight() / 2-5, getMeasuredWidth(), getMeasuredHeight() / 2 + 5, mPaint);//画矩形
    }
}
