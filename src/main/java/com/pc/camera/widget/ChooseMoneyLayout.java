/*
 * Builds one TextView cell for each amount string and keeps the checked index in a single field
 * that the tap handlers and the restyling pass share. setDefaultPositon must come before
 * setMoneyData, because only setMoneyData's final refresh applies the stored index to new cells. A
 * tap updates the index, restyles every cell, and only then calls the listener.
 */
package com.pc.camera.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

/**
 * Grid of amount cells, three per row, with at most one checked. Tapping a cell checks it;
 * tapping the checked cell unchecks it. Each tap is reported with the cell's text.
 */
public class ChooseMoneyLayout extends GridLayout {
    private static final int CHECKED = Color.parseColor("#FFFF9800");
    private static final int NORMAL = Color.parseColor("#FFDDDDDD");
    /**
     * Index of the checked cell, -1 for none. refresh compares each child's index with it, so an
     * index past the last cell leaves every cell unchecked.
     */
    private int checkedPosition = -1;
    private onChoseMoneyListener listener;

    public ChooseMoneyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(3);
    }

    /** The cell checked when the data is set next; -1 for none. */
    public void setDefaultPositon(int position) {
        checkedPosition = position;
    }

    public void setMoneyData(String[] data) {
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        // The 6dp margin in pixels, for example 12 px on each side at density 2.0.
        int margin = (int) (6 * density);
        for (int i = 0; i < data.length; i++) {
            TextView cell = new TextView(getContext());
            cell.setText(data[i]);
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(15);
            // A column spec with weight 1 and a width of 0 makes the grid split the free width
            // equally among the three columns, instead of sizing cells by their text.
            LayoutParams lp = new LayoutParams(GridLayout.spec(UNDEFINED), GridLayout.spec(UNDEFINED, 1f));
            lp.width = 0;
            lp.height = (int) (48 * density);
            lp.setMargins(margin, margin, margin, margin);
            final int position = i;
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the checked cell sets check to false and the index back to -1, and
                    // a tap on any other cell moves the check there. For example, with cell 2
                    // checked, tapping 2 gives -1 and false, and tapping 0 gives 0 and true.
                    boolean check = checkedPosition != position;
                    checkedPosition = check ? position : -1;
                    refresh();
                    if (listener != null) {
                        // The listener gets the cell's position, whether the cell is now checked,
                        // and its displayed text.
                        listener.chooseMoney(position, check, ((TextView) v).getText().toString());
                    }
                }
            });
            addView(cell, lp);
        }
        // Applies the position stored by setDefaultPositon to the cells just added.
        refresh();
    }

    public void setOnChoseMoneyListener(onChoseMoneyListener listener) {
        this.listener = listener;
    }

    /**
     * Builds a new background drawable for each cell on every call, so no two cells share one
     * drawable.
     */
    private void refresh() {
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < getChildCount(); i++) {
            TextView cell = (TextView) getChildAt(i);
            boolean checked = i == checkedPosition;
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(6 * density);
            bg.setColor(checked ? Color.parseColor("#FFFFF3E0") : Color.WHITE);
            // The stroke is one dp truncated to whole pixels, for example 2 px at density 2.0 and
            // 1 px at density 1.5.
            bg.setStroke((int) density, checked ? CHECKED : NORMAL);
            cell.setBackground(bg);
            cell.setTextColor(checked ? CHECKED : Color.parseColor("#FF333333"));
        }
    }

    public interface onChoseMoneyListener {
        void chooseMoney(int position, boolean checkState, String money);
    }
}
