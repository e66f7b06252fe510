/*
 * Limits a ScrollView's height to a maximum read from the MyScrollView attributes, while still
 * letting it shrink to shorter content. With no positive maximum it measures exactly like a plain
 * ScrollView.
 */
package com.pc.camera.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.pc.camera.R;

/**
 * 根据xml文件中 的设置，最大高度的scrollview.
 * 可在xml文件中指定scrollview的最大高度，在xml中设置为限定高度就不会超过你预设的最大值了。
 */
public class MaxHeightScrollView extends ScrollView {
    private int mMaxHeight;

    /**
     * Attributes are not read here, so the maximum stays 0 and the height is not capped.
     */
    public MaxHeightScrollView(Context context) {
        super(context);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context, attrs);
    }

    private void initialize(Context context, AttributeSet attrs) {
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.MyScrollView);
        // Reads the first attribute of the styleable, defaulting to 0; match_parent and
        // wrap_content come back negative and, like 0, turn the cap off.
        mMaxHeight = arr.getLayoutDimension(0, mMaxHeight);

        arr.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Replaces the parent's height spec with AT_MOST; with a 300px maximum, 500px of content
        // is measured at 300px and scrolls, while 200px of content stays 200px.
        heightMeasureSpec = mMaxHeight > 0 ?
                MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST) :
                heightMeasureSpec;

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
