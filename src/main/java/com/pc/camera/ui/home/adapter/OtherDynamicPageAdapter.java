/*
 * Pages a set of image URLs in a ViewPager that behaves as endless. getCount reports
 * Integer.MAX_VALUE, and each page maps back to the array by position modulo length. A tap on a
 * page's image reports that page to the listener given to the constructor.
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

public class OtherDynamicPageAdapter extends PagerAdapter {

    private Context mContext;
    private String[] mList;
    private ItemClickInterFace itemClickInterFace;

    public interface ItemClickInterFace {
        void onClickItem(int position);
    }

    public OtherDynamicPageAdapter(Context context, String[] strings, ItemClickInterFace itemClickInterFace) {
        this.mContext = context;
        this.mList = strings;
        this.itemClickInterFace = itemClickInterFace;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final ViewGroup ll = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.item_other_dynamic_page, null, false);
        ImageView iv = (ImageView) ll.findViewById(R.id.iv);
        // The array must be non-empty, because a zero length would make the modulo throw; with 4
        // images, page 9 shows entry 1.
        Glide.with(mContext).asBitmap().load(mList[position % mList.length]).into(iv);

        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickInterFace != null) {
                    // Reports the raw pager position, not the wrapped index; a caller that needs
                    // the image index must take it modulo the array length itself.
                    itemClickInterFace.onClickItem(position);
                }
            }
        });

        container.addView(ll);
        return ll;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Page objects are the inflated views themselves.
        return view == o;
    }
}
