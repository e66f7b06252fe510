/*
 * Supplies two tabs to a ViewPager and to PagerSlidingTabStrip: HomeMainFragment at position 0 and
 * HomeMyFragment at position 1. Titles, normal icons and selected icons come from three arrays
 * indexed in parallel by tab position. Because getCount follows titles, all three arrays must stay
 * the same length.
 */
package com.pc.camera.ui.home.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pc.camera.R;
import com.pc.camera.ui.home.fragment.HomeMainFragment;
import com.pc.camera.ui.home.fragment.HomeMyFragment;
import com.pc.camera.widget.PagerSlidingTabStrip;

public class HomeMainAdapter extends FragmentPagerAdapter implements PagerSlidingTabStrip.TitleIconTabProvider {
    private int[] titles = {R.string.tool_bar_main_home, R.string.tool_bar_main_my};
    private int[] icons = {R.mipmap.ic_main_tab_m_one, R.mipmap.ic_main_tab_my};
    private int[] selectIcons = {R.mipmap.ic_main_tab_m, R.mipmap.ic_main_tab_my_one};
    private Context context;

    public HomeMainAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager);
        this.context = context;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(titles[position]);
    }


    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return HomeMainFragment.newInstance();
            case 1:
                return HomeMyFragment.newInstance();
        }
        // Only reached for positions other than 0 and 1, which getCount (2) keeps the pager from
        // requesting.
        return null;
    }


    @Override
    public int getPageIconResId(int index) {
        return icons[index];
    }

    @Override
    public int getSelectedPageIconResId(int index) {
        return selectIcons[index];
    }

    @Override
    public String getPageIconUrl(int index) {
        // Icon URLs are null for both states, so the resource ids above are this adapter's only
        // icon sources.
        return null;
    }

    @Override
    public String getSelectedPageIconUrl(int index) {
        return null;
    }
}
