/*
 * Draws a horizontally scrolling row of text tabs that mirrors a ViewPager. setViewPager attaches
 * a page listener and builds one TextView per adapter page. While the pager scrolls, the listener
 * stores the current page and its fractional offset. Both the auto-scroll and onDraw read these
 * values to slide the indicator between tabs. Page selection recolours the titles, and tapping a
 * tab moves the pager.
 */
package com.pc.camera.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Scrollable row of title tabs for a ViewPager, with a bar under the current tab. Tapping a tab
 * selects its page; the row scrolls to keep the current tab in view.
 */
public class SlidingTabLayout extends HorizontalScrollView {
    private static final int TEXT_COLOR = 0xFF999999;
    private static final int SELECT_TEXT_COLOR = 0xFF333333;
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private ViewPager viewPager;
    /**
     * currentTab and currentOffset hold the last position reported by the pager. They are the only
     * state onDraw and scrollToCurrentTab use.
     */
    private int currentTab;
    private float currentOffset;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // A ViewGroup skips onDraw by default; clearing this flag makes the indicator drawing run.
        setWillNotDraw(false);
        indicatorPaint.setColor(0xFFFFC107);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Precondition: the pager's adapter must already be set. The tabs are built only here, from
     * its page count and titles at this moment.
     */
    public void setViewPager(ViewPager vp) {
        viewPager = vp;
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                currentTab = position;
                currentOffset = positionOffset;
                scrollToCurrentTab();
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                // Text colour and weight follow the selected page, while the indicator follows
                // onPageScrolled.
                updateTabSelection(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        notifyDataSetChanged();
    }

    /** Rebuilds the tabs from the adapter's page titles. */
    private void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        // A pager without an adapter yields zero tabs. onDraw then finds no child and draws
        // nothing.
        int count = adapter == null ? 0 : adapter.getCount();
        int padding = (int) (14 * density);
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setPadding(padding, 0, padding, 0);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the tab already shown does nothing. Any other tab moves the pager
                    // with smooth scrolling, and the pager's callbacks then update the tabs and
                    // the indicator.
                    if (viewPager.getCurrentItem() != position) {
                        setCurrentTab(position, true);
                    }
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // Reads the pager's current page so the first draw marks the right tab before any scroll
        // event arrives.
        currentTab = viewPager.getCurrentItem();
        updateTabSelection(currentTab);
    }

    public void setCurrentTab(int position, boolean smoothScroll) {
        viewPager.setCurrentItem(position, smoothScroll);
    }

    private void updateTabSelection(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == position;
            tab.setTextColor(selected ? SELECT_TEXT_COLOR : TEXT_COLOR);
            tab.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
        invalidate();
    }

    private void scrollToCurrentTab() {
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab != null) {
            int offset = (int) (currentOffset * tab.getWidth());
            // Centres the tab, shifted by the scroll fraction. Tab left 300, width 100, offset 0.5
            // and view width 400 give 300 + 50 - 150 = 200. The scroll view clamps targets outside
            // its range.
            smoothScrollTo(tab.getLeft() + offset - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft(), right = tab.getRight();
        View next = tabsContainer.getChildAt(currentTab + 1);
        // Mid-swipe, the bar's edges move linearly toward the next tab. Left 0, right 100, next
        // tab 100 to 260 and offset 0.5 give 50 to 180, centre 115.
        if (next != null && currentOffset > 0) {
            left += currentOffset * (next.getLeft() - left);
            right += currentOffset * (next.getRight() - right);
        }
        // The bar is a fixed 16 x 3 dp, centred under the tab and 2 dp above the bottom edge. At
        // density 2 that is 32 x 6 px, ending 4 px above the bottom.
        float width = 16 * density, height = 3 * density;
        float center = (left + right) / 2;
        canvas.drawRect(center - width / 2, getHeight() - height - 2 * density, center + width / 2,
                getHeight() - 2 * density, indicatorPaint);
    }
}
