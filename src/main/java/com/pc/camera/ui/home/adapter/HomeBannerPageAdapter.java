/*
 * Feeds a ViewPager with banner pages that loop without end: the page count is Integer.MAX_VALUE
 * and each position is wrapped onto the image list. Each page shows one image. When it is tapped,
 * it passes the landing URL at the matching wrapped index to ItemClickInterFace.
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

import java.util.List;

/**
 * 首页广告适配器
 */
public class HomeBannerPageAdapter extends PagerAdapter {
    /**
     * Must be non-empty, because instantiateItem takes the position modulo its size and an empty
     * list would divide by zero.
     */
    private List<String> imageUrlList;
    /**
     * Wrapped by its own size, so it pairs with imageUrlList index for index only when both lists
     * have the same length.
     */
    private List<String> landIngUrlList;
    private Context mContext;
    /**
     * banner item click事件
     */
    private ItemClickInterFace itemClickInterFace;

    public HomeBannerPageAdapter(Context mContext, List<String> imageUrlList, List<String> landIngUrlList, ItemClickInterFace itemClickInterFace) {
        this.mContext = mContext;
        this.imageUrlList = imageUrlList;
        this.landIngUrlList = landIngUrlList;
        this.itemClickInterFace = itemClickInterFace;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Pages match their keys by identity because instantiateItem returns the page view itself
        // as the key.
        return arg0 == arg1;
    }

    @Override
    public int getCount() {
        //重写这里，使其能进行无限轮播
        return Integer.MAX_VALUE;
    }

    //载入条目
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final ViewGroup itemView = (ViewGroup) (LayoutInflater.from(mContext).inflate(R.layout.item_banner_page, null, false));
        ImageView imageView = itemView.findViewById(R.id.iv);
        // With 3 images, position 7 loads index 7 % 3 = 1, the second image.
        Glide.with(mContext).asBitmap()
                .load(imageUrlList.get(position % imageUrlList.size())).into(imageView);
        //设置监听
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickInterFace != null) {
                    itemClickInterFace.onClickItem(landIngUrlList.get(position % landIngUrlList.size()));
                }
            }
        });
        //将view添加到容器（container）中
        container.addView(itemView);
        //作为参数传进去的容器一般都是ViewPager，instantiateItem，destroyItem方法会被循环调用
        //instantiateItem方法返回的对象也会作为destroyItem方法的参数，传进去
        return itemView;
        //ViewPager需要一个对象和每个条目的view关联起来，这里用view自身作为key
    }

    //销毁条目
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the page view returned by instantiateItem, so removing it undoes that add.
        container.removeView((View) object);
    }

    public interface ItemClickInterFace {
        //监听接口
        void onClickItem(String url);
    }
}
