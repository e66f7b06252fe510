/*
 * Supplies a two-tab fragment pager for the edit screen. Tab titles come from a fixed,
 * space-padded array, and each position creates a type fragment for stickers or for frames.
 */
package com.pc.camera.ui.home.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pc.camera.ui.home.fragment.EditActivitySortTypeFrament;

public class EditActivitySortAdapter extends FragmentPagerAdapter {

    private String[] titles = {"    贴纸    ","    相框    "};
    private Context context;

    public EditActivitySortAdapter(FragmentManager fm, Context mContext){
        super(fm);
        context = mContext;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // getCount returns the array length, 2, so only positions 0 and 1 are requested; any other
        // position would fall through and return null.
        switch (position){
            case 0:
                fragment = EditActivitySortTypeFrament.newInstance("sticker");
                break;
            case 1:
                fragment = EditActivitySortTypeFrament.newInstance("frame");
                break;
        }
        return fragment;
    }

}
