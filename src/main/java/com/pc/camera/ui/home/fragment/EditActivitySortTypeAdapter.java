/*
 * Supplies one pager page per EditSortTypeBean, titled with the bean's name. Each page is a new
 * EditActivitySortFrament built from this adapter's file type and the bean's alias. Only "sticker"
 * and "frame" produce a page; for any other type getItem returns null. The list is kept as passed,
 * so its size sets the page count.
 */
package com.pc.camera.ui.home.fragment;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pc.camera.ui.home.bean.EditSortTypeBean;

import java.util.ArrayList;
import java.util.List;

public class EditActivitySortTypeAdapter extends FragmentPagerAdapter {

    private Context context;
    private String mFileType;
    private List<EditSortTypeBean> editList = new ArrayList<>();

    public EditActivitySortTypeAdapter(FragmentManager fm, Context context, String fileType, List<EditSortTypeBean> list) {
        super(fm);
        this.context = context;
        this.mFileType = fileType;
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
        Fragment fragment = null;
        switch (mFileType) {
            case "sticker":
                fragment = EditActivitySortFrament.newInstance("sticker", editList.get(position).getAlias());
                break;
            case "frame":
                fragment = EditActivitySortFrament.newInstance("frame", editList.get(position).getAlias());
                break;
        }
        return fragment;
    }
}
