/*
 * Binds the user's own photo list with one layout for item type 0. Each row parses its photos JSON
 * to choose a cover image and to show a marker when there are several photos. It then fills in the
 * title, author, place, like count, liked icon and view count. Only taps on layout_follow are
 * reported, through OnThumbsDZ with the row position and bean.
 */
package com.pc.camera.ui.home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
 * 我的列表
 */
public class HomeMyListAdapter extends BaseMultiItemQuickAdapter<PhotoBean, BaseViewHolder> {

    private OnItemThumbsInterface mOnItemThumbsInterface;

    public HomeMyListAdapter(List<PhotoBean> data, OnItemThumbsInterface mOnItemThumbsInterface) {
        super(data);
        this.mOnItemThumbsInterface = mOnItemThumbsInterface;
        addItemType(0, R.layout.home_my_list_item_layout);
    }

    public PhotoBean getItem(int position) {
        return super.getItem(position);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PhotoBean item) {
        ImageView imgBg = helper.getView(R.id.img_bg);
        TextView tvTitle = helper.getView(R.id.tv_title);
        ImageView imgHeader = helper.getView(R.id.img_header);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvPos = helper.getView(R.id.tv_pos);
        TextView tvLikeName = helper.getView(R.id.tv_likename);
        ImageView imgLike = helper.getView(R.id.img_like);
        ImageView imgMorePc = helper.getView(R.id.img_more_pc);
        RelativeLayout layoutFollow = helper.getView(R.id.layout_follow);
        TextView tvLook = helper.getView(R.id.tv_look);

        String photosStr = item.getPhotos();
        // Gson gives null for a null or empty photos string, which the checks below treat like an
        // empty array; malformed JSON throws JsonSyntaxException out of convert.
        List<PhotosImagesInfo> photosList = new Gson().fromJson(photosStr, new TypeToken<List<PhotosImagesInfo>>() {
        }.getType());
        // For example, 2 photos show the marker, while 1 photo or none hides it.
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
        // Without an icon the view is cleared, so a recycled row does not keep another author's
        // avatar.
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
            // A null or empty address shows a hard-coded place name.
            tvPos.setText("上海·普陀区");
        }
        // Appending "" passes text to setText, so the count is not taken as a resource id.
        tvLikeName.setText(item.getLikeNum() + "");
        if (item.isLike()) {
            imgLike.setBackgroundResource(R.mipmap.ic_thumbs_sel);
        } else {
            imgLike.setBackgroundResource(R.mipmap.ic_thumbs);
        }
        tvLook.setText(item.getBrowseNum() + "");
        layoutFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemThumbsInterface != null) {
                    // The position is the holder's layout position read at click time, so it
                    // includes any header views the base adapter holds.
                    mOnItemThumbsInterface.OnThumbsDZ(helper.getPosition(), item);
                }
            }
        });
    }

    public interface OnItemThumbsInterface {
        void OnThumbsDZ(int position, PhotoBean photoBean);
    }
}
