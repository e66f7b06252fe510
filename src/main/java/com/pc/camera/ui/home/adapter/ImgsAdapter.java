/*
 * Pages image URLs in a ViewPager that appears endless. getCount reports Integer.MAX_VALUE, and
 * each page index wraps onto the array by modulo, so page 7 of a 3-entry array shows entry 1. Each
 * page is a freshly inflated view that is added to the container on creation and removed on
 * destroy.
 */
package com.pc.camera.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.pc.camera.R;

public class ImgsAdapter extends PagerAdapter {

    public int mLooperCount = 500;
    private Context mContext;
    private String[] mList;

    public ImgsAdapter(Context context, String[] strings) {
        this.mContext = context;
        this.mList = strings;
    }

    public void setLooperCount(int count) {
        this.mLooperCount = count;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final ViewGroup ll = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.imgs_item, null, false);
        ImageView iv = (ImageView) ll.findViewById(R.id.iv);
        // The array must be non-empty; a zero length would make the modulo throw.
        Glide.with(mContext).asBitmap().load(mList[position % mList.length]).into(iv);

        container.addView(ll);
        return ll;
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself, so an identity check is the match.
        return view == o;
    }
}
