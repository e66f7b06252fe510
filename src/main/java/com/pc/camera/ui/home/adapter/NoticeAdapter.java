/*
 * Backs a two-tab ViewPager: tab 0 holds a NoticeFragment and tab 1 a MyNewsFragment, with tab
 * titles resolved from string resources through the stored Context.
 */
package com.pc.camera.ui.home.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pc.camera.R;
import com.pc.camera.ui.home.fragment.MyNewsFragment;
import com.pc.camera.ui.home.fragment.NoticeFragment;

/**
 * 消息适配器
 */
public class NoticeAdapter extends FragmentPagerAdapter {

    /**
     * The order here must match the switch in getItem, and the page count comes from this array's
     * length.
     */
    private int[] titles = new int[]{R.string.tool_notice, R.string.tool_news};
    private Context context;


    public NoticeAdapter(FragmentManager fm, Context context) {
        super(fm);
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
        Fragment fragment = null;
        // Positions other than 0 and 1 leave the fragment null, but getCount never allows such a
        // position.
        switch (position) {
            case 0:
                fragment = NoticeFragment.newInstance();
                break;
            case 1:
                fragment = MyNewsFragment.newInstance();
                break;
        }
        return fragment;
    }

}
