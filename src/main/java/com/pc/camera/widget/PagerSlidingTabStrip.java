/*
 * setViewPager builds one tab per adapter page and hooks a page-change listener. Tabs exist only
 * after it runs, and they restyle on every page change. The colour setters restyle at once. Each
 * tab pairs an icon at child 0 with a title at child 1, and updateTabs relies on that order when
 * it casts. Taps go through onTabClick, which may hand off to the callback instead of switching
 * pages.
 */
package com.pc.camera.widget;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.pc.camera.login.UserInfo;
import com.pc.camera.utils.UserInfoService;

/**
 * Equal-width tabs for a ViewPager, with an icon above the title when the adapter is a
 * TitleIconTabProvider. With a MyClickCallBack set, a tap on any tab but the first asks for login
 * (loginClick) instead of switching while no user is signed in, and a second tap on the current
 * tab within 500 ms reports doubleClick.
 */
public class PagerSlidingTabStrip extends LinearLayout {
    private ViewPager pager;
    /**
     * The text colours are opaque ARGB. The two background colours default to 0, which is fully
     * transparent.
     */
    private int textColor = 0xFF999999;
    private int selectTextColor = 0xFF333333;
    private int tabBackground;
    private int selectBackgroundColor;
    private MyClickCallBack myClickCallBack;
    /**
     * Time of the last tap on the current tab, or 0 when no double tap is pending.
     */
    private long lastTapTime;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTextColor(int color) {
        textColor = color;
        updateTabs();
    }

    public void setSelectTextColor(int color) {
        selectTextColor = color;
        updateTabs();
    }

    public void setTabBackground(int color) {
        tabBackground = color;
        updateTabs();
    }

    public void setSelectBackgroundColor(int color) {
        selectBackgroundColor = color;
        updateTabs();
    }

    public void setMyClickCallBack(MyClickCallBack callBack) {
        myClickCallBack = callBack;
    }

    public void setViewPager(ViewPager viewPager) {
        pager = viewPager;
        // Each call adds another listener to the given pager.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabs();
            }
        });
        // Removes the old tabs before rebuilding, so the count always matches the current adapter.
        removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            addTab(i, adapter.getPageTitle(i));
        }
        updateTabs();
    }

    private void addTab(final int position, CharSequence title) {
        LinearLayout tab = new LinearLayout(getContext());
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(getContext());
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        // The icon is 24dp square, for example 72 px at density 3.0.
        tab.addView(icon, new LayoutParams(size, size));
        TextView text = new TextView(getContext());
        text.setText(title);
        text.setGravity(Gravity.CENTER);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // An empty title is hidden, leaving only the icon.
        text.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        tab.addView(text);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabClick(position);
            }
        });
        // A width of 0 with weight 1 gives every tab an equal share of the strip.
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
    }

    private void onTabClick(int position) {
        if (myClickCallBack != null) {
            // With a callback set, a tap on the current page never switches pages; it only arms or
            // fires the double tap.
            if (position == pager.getCurrentItem()) {
                long now = SystemClock.elapsedRealtime();
                // For example, taps at 1000 and 1300 ms fire doubleClick and reset the time to 0,
                // so a third tap at 1600 arms again instead of firing.
                if (now - lastTapTime < 500) {
                    lastTapTime = 0;
                    myClickCallBack.doubleClick();
                } else {
                    lastTapTime = now;
                }
                return;
            }
            // The login check runs only when leaving for another tab, so position 0 is always
            // reachable. A user whose token is empty counts as signed out.
            UserInfo user = new UserInfoService().getCurrentUserInfo();
            if (position > 0 && (user == null || TextUtils.isEmpty(user.getUserToken()))) {
                myClickCallBack.loginClick();
                return;
            }
        }
        // Switching clears any pending double tap. Passing false jumps to the page without the
        // scroll animation.
        lastTapTime = 0;
        pager.setCurrentItem(position, false);
    }

    private void updateTabs() {
        // The colour setters can run before setViewPager, when there is nothing to style yet.
        if (pager == null || pager.getAdapter() == null) {
            return;
        }
        PagerAdapter adapter = pager.getAdapter();
        int current = pager.getCurrentItem();
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) getChildAt(i);
            ImageView icon = (ImageView) tab.getChildAt(0);
            TextView text = (TextView) tab.getChildAt(1);
            boolean selected = i == current;
            tab.setBackgroundColor(selected ? selectBackgroundColor : tabBackground);
            text.setTextColor(selected ? selectTextColor : textColor);
            if (adapter instanceof TitleIconTabProvider) {
                TitleIconTabProvider p = (TitleIconTabProvider) adapter;
                // Selected and unselected icons come from separate provider methods, chosen again
                // for each tab on every update.
                String url = selected ? p.getSelectedPageIconUrl(i) : p.getPageIconUrl(i);
                int res = selected ? p.getSelectedPageIconResId(i) : p.getPageIconResId(i);
                // A non-empty URL wins over the resource id. A resource id of 0 or less counts as
                // none, and the icon is hidden.
                if (!TextUtils.isEmpty(url)) {
                    icon.setVisibility(VISIBLE);
                    Glide.with(this).load(url).into(icon);
                } else if (res > 0) {
                    icon.setVisibility(VISIBLE);
                    icon.setImageResource(res);
                } else {
                    icon.setVisibility(GONE);
                }
            } else {
                icon.setVisibility(GONE);
            }
        }
    }

    /** Adapters whose tabs show an icon (resource id, or a URL that wins when set) above the title. */
    public interface TitleIconTabProvider {
        int getPageIconResId(int position);

        int getSelectedPageIconResId(int position);

        String getPageIconUrl(int position);

        String getSelectedPageIconUrl(int position);
    }

    /** Adapters whose tabs show only their title. */
    public interface TabTexProvider {
        CharSequence getPageTitle(int position);
    }

    public interface MyClickCallBack {
        void loginClick();

        void doubleClick();
    }
}
