/*
 * Binds the home feed, which mixes two row kinds chosen by each PhotoBean's item type: type 0 is a
 * photo post and type 1 an ad. A post row parses its photos JSON to pick a cover image and to show
 * a marker for several photos. It then fills in author, place, like and view counts, and sends
 * taps on the cover, author bar and layout_dz area to three OnItemThumbsInterface callbacks. An ad
 * row loads its image and hands its containers to the item's native response.
 */
package com.pc.camera.ui.home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pc.camera.R;
import com.pc.camera.ui.home.bean.PhotoBean;
import com.pc.camera.ui.home.bean.PhotosImagesInfo;

import java.util.List;

/**
 * 首页列表
 */
public class HomeMainListAdapter extends BaseMultiItemQuickAdapter<PhotoBean, BaseViewHolder> {

    private OnItemThumbsInterface mOnItemThumbsInterface;

    public HomeMainListAdapter(List<PhotoBean> data, OnItemThumbsInterface mOnItemThumbsInterface) {
        super(data);
        this.mOnItemThumbsInterface = mOnItemThumbsInterface;
        // Only types 0 and 1 have layouts, while convert treats every non-zero type as an ad.
        addItemType(0, R.layout.home_list_item_layout);
        addItemType(1, R.layout.home_list_item_ad_layout);
    }

    public PhotoBean getItem(int position) {
        return super.getItem(position);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PhotoBean item) {
        if (item.getItemType() == 0) {
            ImageView imgBg = helper.getView(R.id.img_bg);
            TextView tvTitle = helper.getView(R.id.tv_title);
            ImageView imgHeader = helper.getView(R.id.img_header);
            TextView tvName = helper.getView(R.id.tv_name);
            TextView tvPos = helper.getView(R.id.tv_pos);
            TextView tvLikeName = helper.getView(R.id.tv_likename);
            ImageView imgLike = helper.getView(R.id.img_like);
            LinearLayout layoutItemBar = helper.getView(R.id.layout_item_bar);
            ImageView imgMorePc = helper.getView(R.id.img_more_pc);
            RelativeLayout layoutDz = helper.getView(R.id.layout_dz);
            TextView tvLook = helper.getView(R.id.tv_look);

            String photosStr = item.getPhotos();
            // The photos field holds a JSON array of PhotosImagesInfo. Gson returns null for a
            // null or empty string, hence the null checks below; malformed JSON throws
            // JsonSyntaxException out of convert.
            List<PhotosImagesInfo> photosList = new Gson().fromJson(photosStr, new TypeToken<List<PhotosImagesInfo>>() {
            }.getType());
            // The marker shows only for two or more photos; one photo, an empty array or null
            // hides it.
            if (photosList != null && photosList.size() > 1) {
                imgMorePc.setVisibility(View.VISIBLE);
            } else {
                imgMorePc.setVisibility(View.GONE);
            }
            // without photos the fallback image is shown
            Glide.with(mContext).asBitmap()
                    .load(photosList != null && !photosList.isEmpty() ? photosList.get(0).getImg() : null)
                    .apply(new RequestOptions().override(300, 600).placeholder(R.mipmap.ic_erro_bg).error(R.mipmap.ic_erro_bg).fallback(R.mipmap.ic_erro_bg))
                    .into(imgBg);
            tvTitle.setText(item.getTitle());
            if (!TextUtils.isEmpty(item.getUserIcon())) {
                Glide.with(mContext).asBitmap()
                        .load(item.getUserIcon())
                        .into(imgHeader);
            } else {
                Glide.with(mContext).clear(imgHeader);
            }
            tvName.setText(item.getName());
            if (!TextUtils.isEmpty(item.getAddress())) {
                tvPos.setText(item.getAddress());
            } else {
                // A null or empty address falls back to a hard-coded place name.
                tvPos.setText("上海·普陀区");
            }
            // Appending "" makes the count a String, so setText shows the number instead of
            // treating an int as a string resource id.
            tvLikeName.setText(item.getLikeNum() + "");
            if (item.isLike()) {
                imgLike.setBackgroundResource(R.mipmap.ic_thumbs_sel);
            } else {
                imgLike.setBackgroundResource(R.mipmap.ic_thumbs);
            }
            tvLook.setText(item.getBrowseNum() + "");
            imgBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemThumbsInterface != null) {
                        // getPosition is read at click time and gives the holder's layout
                        // position, which counts any header views. Callers mapping it back with
                        // getItem must allow for them.
                        mOnItemThumbsInterface.OnThumbsDetail(helper.getPosition(), item);
                    }
                }
            });
            layoutItemBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemThumbsInterface != null) {
                        mOnItemThumbsInterface.OnThumbsHome(helper.getPosition(), item);
                    }
                }
            });
            layoutDz.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemThumbsInterface != null) {
                        mOnItemThumbsInterface.OnThumbsDZ(helper.getPosition(), item);
                    }
                }
            });
        } else {
            ImageView imgBgAd = helper.getView(R.id.img_bg_ad);
            FrameLayout nativeContainer = (FrameLayout) helper.getView(R.id.native_container);
            RelativeLayout hysCustomContainer = (RelativeLayout) helper.getView(R.id.hys_custom_container);
            // For an ad row the photos field is used directly as the image address, not parsed as
            // JSON.
            Glide.with(mContext).asBitmap()
                    .load(item.getPhotos())
                    .into(imgBgAd);
            // Runs on every bind, including rebinds of the same row, so each type 1 item must
            // carry a non-null native response or this line throws.
            item.getNativeLdResponse().onExposured(nativeContainer, hysCustomContainer);
        }
    }

    /**
     * All three callbacks receive the position read at click time and the bound PhotoBean; which
     * one fires depends on the tapped area.
     */
    public interface OnItemThumbsInterface {
        void OnThumbsDZ(int position, PhotoBean photoBean);

        void OnThumbsDetail(int position, PhotoBean photoBean);

        void OnThumbsHome(int position, PhotoBean photoBean);
    }


}
