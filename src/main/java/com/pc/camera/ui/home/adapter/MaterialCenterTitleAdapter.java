/*
 * Supplies tab titles, tab icons and one MateralCenterFrament per category to a ViewPager with a
 * PagerSlidingTabStrip. addEditCategorys swaps in the category list and bumps a generation
 * counter. getItemId folds that counter into each page id, and getItemPosition returns
 * POSITION_NONE. As a result, after notifyDataSetChanged every page is dropped and rebuilt as a
 * new fragment for the new list and file type.
 */
package com.pc.camera.ui.home.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pc.camera.R;
import com.pc.camera.ui.home.bean.EditSortTypeBean;
import com.pc.camera.ui.home.fragment.MateralCenterFrament;
import com.pc.camera.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * 素材中心标题适配器
 */
public class MaterialCenterTitleAdapter extends FragmentPagerAdapter implements PagerSlidingTabStrip.TitleIconTabProvider {
    /**
     * File type passed to every fragment that getItem creates.
     */
    private String mFileType;
    private List<EditSortTypeBean> editList = new ArrayList<>();
    private Context context;
    /**
     * Counts non-empty list replacements and is used to make page ids unique per list.
     */
    private int mGeneration;

    public MaterialCenterTitleAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager);
        this.context = context;
    }

    public void addEditCategorys(String fileType, List<EditSortTypeBean> editCategorysList) {
        mFileType = fileType;
        // An empty list keeps the current categories and pages; only the file type is stored, and
        // only fragments created later use it.
        if (!editCategorysList.isEmpty()) {
            editList = editCategorysList;
            mGeneration++;
            notifyDataSetChanged();
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The category named "收藏" gets an empty title and is shown by its icon instead.
        String title = "收藏".equals(editList.get(position).getName()) ? "" : editList.get(position).getName();
        return title;
    }

    @Override
    public int getCount() {
        return editList.size();
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter tags fragments by this id, so a new generation yields new tags
        // instead of reusing cached fragments; for generation 2 and position 3 the id is (2 << 32)
        // | 3 = 8589934595.
        return ((long) mGeneration << 32) | position;
    }

    @Override
    public int getItemPosition(Object object) {
        // Makes the ViewPager treat every existing page as gone on each data change.
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        return MateralCenterFrament.newInstance(mFileType, editList.get(position).getAlias());
    }

    @Override
    public int getPageIconResId(int position) {
        // Only the "收藏" category has an icon resource; every other tab returns -1.
        if ("收藏".equals(editList.get(position).getName())) {
            return R.mipmap.ic_edit_collection_gry_set;
        } else {
            return -1;
        }
    }

    @Override
    public int getSelectedPageIconResId(int position) {
        if ("收藏".equals(editList.get(position).getName())) {
            return R.mipmap.ic_edit_collection_set_click;
        } else {
            return -1;
        }
    }

    @Override
    public String getPageIconUrl(int position) {
        // Tab icons come only from resources; no URL is supplied.
        return null;
    }

    @Override
    public String getSelectedPageIconUrl(int position) {
        return null;
    }
}
