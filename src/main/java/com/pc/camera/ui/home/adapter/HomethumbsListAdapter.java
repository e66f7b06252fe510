/*
 * Binds home feed cards into a RecyclerView through the BaseMultiItemQuickAdapter multi-type
 * scheme. For type 0 rows, convert parses the item's photo JSON to pick a cover image and decide
 * whether to show a multi-photo badge. It then fills in the title, author, place, like count and
 * view count, and wires three click areas to the OnItemThumbsInterface passed to the constructor.
 * Any other item type is bound as an ad row: an image is loaded straight from the photos string,
 * and the item's native ad response is told which containers were exposed.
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
 * 首页列表数据适配器
 */
public class HomethumbsListAdapter extends BaseMultiItemQuickAdapter<PhotoBean, BaseViewHolder> {
    /**
     * Receiver of card clicks; it may be null, in which case every click handler does nothing.
     */
    private OnItemThumbsInterface mOnItemThumbsInterface;

    public HomethumbsListAdapter(List<PhotoBean> data, OnItemThumbsInterface mInterface) {
        super(data);
        this.mOnItemThumbsInterface = mInterface;
        // Registers only type 0 with the card layout; items report their type through getItemType,
        // which convert also branches on.
        addItemType(0, R.layout.thumbs_item_layout);
    }

    @Override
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

            String strPhotos = item.getPhotos();
            // Photos is stored as a JSON array string and is parsed anew on every bind; a null
            // string yields a null list, which the checks below tolerate.
            List<PhotosImagesInfo> mPhotosImagesInfoList = new Gson().fromJson(strPhotos, new TypeToken<List<PhotosImagesInfo>>() {
            }.getType());

            // The badge shows only for two or more entries, so a single photo, an empty array and
            // a null list all hide it.
            if (mPhotosImagesInfoList != null && mPhotosImagesInfoList.size() > 1) {
                imgMorePc.setVisibility(View.VISIBLE);
            } else {
                imgMorePc.setVisibility(View.GONE);
            }
            // Without any photo the fallback image is shown
            Glide.with(mContext).asBitmap()
                    .load(mPhotosImagesInfoList != null && !mPhotosImagesInfoList.isEmpty()
                            ? mPhotosImagesInfoList.get(0).getImg() : null)
                    .apply(new RequestOptions().override(300, 600)
                            .placeholder(R.mipmap.ic_erro_bg)
                            .error(R.mipmap.ic_erro_bg)
                            .fallback(R.mipmap.ic_erro_bg))
                    .into(imgBg);
            tvTitle.setText(item.getTitle());
            // An empty icon skips the load and clears whatever image the reused view last held.
            if (!TextUtils.isEmpty(item.getUserIcon())) {
                Glide.with(mContext).asBitmap().load(item.getUserIcon()).into(imgHeader);
            } else {
                Glide.with(mContext).clear(imgHeader);
            }
            tvName.setText(item.getName());
            // An empty or null address falls back to a fixed place label, so the row never shows a
            // blank position.
            if (!TextUtils.isEmpty(item.getAddress())) {
                tvPos.setText(item.getAddress());
            } else {
                tvPos.setText("上海·普陀区");
            }
            // Appending "" turns the int count into a String; passing the int itself would make
            // setText treat it as a string resource id.
            tvLikeName.setText(item.getLikeNum() + "");
            // The background is set in both branches because a recycled view would otherwise keep
            // the previous item's like state.
            if (item.isLike()) {
                imgLike.setBackgroundResource(R.mipmap.ic_thumbs_sel);
            } else {
                imgLike.setBackgroundResource(R.mipmap.ic_thumbs);
            }
            // Same int-to-String conversion as the like count.
            tvLook.setText(item.getBrowseNum() + "");
            // Listeners are reassigned on every bind so a recycled view always reports its current
            // item; the position is read from the holder when the click happens, not when the row
            // is bound.
            imgBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemThumbsInterface != null) {
                        // A tap on the cover image asks for the detail view.
                        mOnItemThumbsInterface.OnThumbsDetail(helper.getPosition(), item);
                    }
                }
            });

            layoutItemBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemThumbsInterface != null) {
                        // A tap on the author bar goes to OnThumbsHome.
                        mOnItemThumbsInterface.OnThumbsHome(helper.getPosition(), item);
                    }
                }
            });
            layoutDz.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemThumbsInterface != null) {
                        // A tap on the like area goes to OnThumbsDZ; this adapter does not change
                        // the like icon or count itself and leaves that to the callback.
                        mOnItemThumbsInterface.OnThumbsDZ(helper.getPosition(), item);
                    }
                }
            });
        }
        else {
            ImageView imgBgAd = helper.getView(R.id.img_bg_ad);
            FrameLayout nativeContainer = helper.getView(R.id.native_container);
            RelativeLayout hysCustomContainer = helper.getView(R.id.hys_custom_container);
            // For ad rows the photos string is loaded directly as an image source rather than
            // parsed as JSON.
            Glide.with(mContext).asBitmap().load(item.getPhotos()).into(imgBgAd);
            // Reports the ad exposure with both containers; getNativeLdResponse must be non-null
            // for rows of this type.
            item.getNativeLdResponse().onExposured(nativeContainer, hysCustomContainer);
        }
    }

    /**
     * Each callback receives the holder's position at click time and the bound item.
     */
    public interface OnItemThumbsInterface {
        void OnThumbsHome(int pos, PhotoBean cardListDTO);

        void OnThumbsDZ(int pos, PhotoBean cardListDTO);

        void OnThumbsDetail(int pos, PhotoBean cardListDTO);
    }

}
