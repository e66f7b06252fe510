/*
 * Turns a list of HomeMainNameBean into ViewPager pages, one HomeMainItemFragment per bean, titled
 * by the bean's name.
 */
package com.pc.camera.ui.home.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pc.camera.ui.home.bean.HomeMainNameBean;
import com.pc.camera.ui.home.fragment.HomeMainItemFragment;

import java.util.ArrayList;
import java.util.List;

public class HomeMainItemAdapter extends FragmentPagerAdapter {

    private List<HomeMainNameBean> editList = new ArrayList<>();
    private Context context;

    public HomeMainItemAdapter(FragmentManager fragmentManager, Context context, List<HomeMainNameBean> list) {
        super(fragmentManager);
        this.context = context;
        this.editList = list;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return editList.get(position).getName();
    }

    @Override
    public int getCount() {
        return editList.size();
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment exists yet for the position, so a
        // fragment keeps the type it was created with.
        return HomeMainItemFragment.newInstance(editList.get(position).getType());
    }

}
