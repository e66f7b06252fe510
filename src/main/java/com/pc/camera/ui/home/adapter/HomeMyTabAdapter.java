/*
 * Supplies two pages, MyDiaryFragment then MyThumbsFragment, to a ViewPager, with tab titles read
 * from string resources for PagerSlidingTabStrip's text tabs.
 */
package com.pc.camera.ui.home.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pc.camera.R;
import com.pc.camera.ui.home.fragment.MyDiaryFragment;
import com.pc.camera.ui.home.fragment.MyThumbsFragment;
import com.pc.camera.widget.PagerSlidingTabStrip;

public class HomeMyTabAdapter extends FragmentPagerAdapter implements PagerSlidingTabStrip.TabTexProvider {
    /**
     * Drives getCount, so adding a tab means adding a title here and a case in getItem.
     */
    private int[] titles = {R.string.my_tab_diary, R.string.my_tab_thumbs};
    private Context context;

    public HomeMyTabAdapter(FragmentManager fragmentManager, Context context) {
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
                return MyDiaryFragment.newInstance();
            case 1:
                return MyThumbsFragment.newInstance();
        }
        // Unreachable through the pager while getCount stays at 2.
        return null;
    }


}
