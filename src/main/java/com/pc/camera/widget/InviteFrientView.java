/*
 * Lays out children from left to right in rows and starts a new row when a child's right edge
 * would reach the parent width. onMeasure works out each child's rectangle from the measured sizes
 * and stores it in the view-to-Position table. onLayout only reads that table, so it depends on a
 * measure pass having run first. Children in a row are 10 px apart and rows are 15 px apart.
 */
package com.pc.camera.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.Hashtable;

public class InviteFrientView extends RelativeLayout {

    int mLeft, mRight, mTop, mBottom;
    // 保存所有子视图的位置
    Hashtable<View, Position> map = new Hashtable<View, Position>();
    int currentBottom;
    private int verticalSpace;
    private int horizontalSpace;
    private float mDensity;

    public InviteFrientView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
    }

    public InviteFrientView(Context context) {
        super(context);
    }

    public InviteFrientView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int count = getChildCount();
// 遍历所有子视图
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);

            Position pos = map.get(view);
            // Rectangles are relative to this view, and l, t, r and b are ignored. A child with no
            // stored rectangle is logged and not laid out.
            if (pos != null)
                view.layout(pos.left, pos.top, pos.right, pos.bottom);
            else
                Log.i("MyLayout", "error");
        }
    }


    private int dip2px(float dpValue) {
        return (int) (dpValue * mDensity + 0.5f);
    }

    public void setHorizontalSpace(int horizontalSpace) {
        this.horizontalSpace = horizontalSpace;
    }

    public void setVerticalSpace(int verticalSpace) {
        this.verticalSpace = verticalSpace;
    }

    /**
     * Gives the left edge of child index when it is the count-th child of its row, by summing the
     * widths of the count previous children plus 10 px for each. For example, getPosition(2, 5) =
     * width(3) + width(4) + 20, and count 0 gives 0.
     */
    public int getPosition(int count, int index) {
        int top = 0;
        if (count > 0) {
            top = getPosition(count - 1, (index - 1)) + getChildAt(index - 1).getMeasuredWidth() + 10;
        }
        return top;

    }

// -----------------------------内部类---------------------------------

    private class Position {
        int left, top, right, bottom;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent measure runs first so that each child's measured width and height are valid
        // before positions are built from them.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
// 取得父容器的宽度
        int width = View.MeasureSpec.getSize(widthMeasureSpec);

        mLeft = 0;
        mRight = 0;
        mTop = 0;
        mBottom = 0;
        int tempIndex = 0;
// 遍历所有子视图
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            Position position = new Position();
            View view = getChildAt(i);

            mLeft = getPosition(i - tempIndex, i);
            mRight = mLeft + view.getMeasuredWidth();
            // On a wrap the child restarts at left 0, top grows by this child's height plus 15,
            // and tempIndex marks it as the first child of the new row.
            if (mRight >= width) {
                mLeft = getPosition(i - i, i);
                mRight = mLeft + view.getMeasuredWidth();
                // 换行
                mTop += getChildAt(i).getMeasuredHeight() + 15;
                tempIndex = i;
            }
            mBottom = mTop + view.getMeasuredHeight();

            position.left = mLeft;
            position.top = mTop;
            position.right = mRight;
            position.bottom = mBottom;
            map.put(view, position);
        }
        // The height is the bottom of the last child, or 0 when there are no children.
        setMeasuredDimension(width, mBottom);
    }

}
