/*
 * Builds a two-tab pager for following and fans. Titles are string resources resolved through the
 * stored context, and each tab's fragment receives a type code along with the token given to the
 * constructor.
 */
package com.pc.camera.ui.home.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pc.camera.R;
import com.pc.camera.ui.home.fragment.FansItemFragment;
import com.pc.camera.ui.home.fragment.FollowItemFragment;

public class FollowAdapter extends FragmentPagerAdapter {

    private int[] titles = {R.string.tool_follow, R.string.tool_fans};
    private String token;

    private Context context;

    public FollowAdapter(FragmentManager fm,Context mContext,String token){
        super(fm);
        context = mContext;
        this.token = token;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The array holds resource ids, not text, so the context resolves them to localized
        // strings.
        return context.getString(titles[position]);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // Position 0 creates the following list with code "1" and position 1 the fans list with
        // code "2"; since getCount is 2, no other position is requested.
        switch (position){
            case 0:
                fragment = FollowItemFragment.newInstance("1",token);
                break;
            case 1:
                fragment = FansItemFragment.newInstance("2",token);
                break;
        }
        return fragment;
    }

}
