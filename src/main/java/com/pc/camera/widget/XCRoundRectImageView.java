/*
 * A RelativeLayout that paints a bitmap background, clipped to rounded corners, behind its
 * children. The radius and the bitmap come from RoundBgRelativeLayout attributes in the
 * constructor, and setBgResource can replace the bitmap at runtime. Each onDraw scales the bitmap
 * to the measured size, masks it with a rounded rectangle in createRoundImage and draws the result
 * at the origin.
 */
package com.pc.camera.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.pc.camera.R;

public class XCRoundRectImageView extends RelativeLayout {

    private int mRadius; // 圆角半径
    private Bitmap mSrc;

    public XCRoundRectImageView(Context context) {
        this(context, null);
    }

    public XCRoundRectImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XCRoundRectImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A ViewGroup skips onDraw by default. Clearing this flag makes onDraw run, so the
        // background gets painted.
        setWillNotDraw(false);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RoundBgRelativeLayout, defStyleAttr, 0);
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            switch (attr) {
                case R.styleable.RoundBgRelativeLayout_roundRectRadius:
                    // Only attributes actually present are visited. Without roundRectRadius,
                    // mRadius stays 0 and the corners are square.
                    mRadius = (int) a.getDimension(attr, 20f);
                    break;
                case R.styleable.RoundBgRelativeLayout_bgResource:
                    mSrc = BitmapFactory.decodeResource(getResources(), a.getResourceId(attr, 0));
                    break;
            }
        }
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mSrc != null) {
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();
            // The scaled copy replaces mSrc, so each later draw scales from the previously scaled
            // bitmap rather than from the decoded resource.
            mSrc = Bitmap.createScaledBitmap(mSrc, width, height, false);
            Bitmap mask = createRoundImage(mSrc, width, height);
            canvas.drawBitmap(mask, 0, 0, null);
        }
        super.onDraw(canvas);
    }

    private Bitmap createRoundImage(Bitmap src, int width, int height) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Bitmap target = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(target);

        RectF rectF = new RectF(0, 0, width, height);
        // The rounded rectangle is drawn first as the destination. SRC_IN then keeps bitmap pixels
        // only where that shape is opaque. For example, with mRadius 20 the four corner areas
        // outside the 20-pixel arcs stay transparent.
        canvas.drawRoundRect(rectF, mRadius, mRadius, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // 绘制图片
        canvas.drawBitmap(src, 0, 0, paint);
        return target;
    }

    /**
     * set bitmap background in code
     */
    public void setBgResource(int resId) {
        // Replaces any bitmap set from XML. The new bitmap is scaled to the view size at the next
        // draw.
        mSrc = BitmapFactory.decodeResource(getResources(), resId);
        invalidate(); // notify onDraw again
    }
}
