/*
 * Binds a list of FansBean rows that show each friend's avatar and name in a single row layout.
 * When a bean has no friend info nothing is set, so the row keeps what an earlier bind put there.
 */
package com.pc.camera.ui.home.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.base.module.widget.CircleImageSView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pc.camera.R;
import com.pc.camera.ui.home.bean.FansBean;

import java.util.List;

public class ThumbsListAdapter extends BaseMultiItemQuickAdapter<FansBean, BaseViewHolder> {

    public ThumbsListAdapter(List<FansBean> data) {
        // Only type 0 is registered, so beans must report item type 0 for this layout to be used.
        super(data);
        addItemType(0, R.layout.thumbs_llist_item_layout);
    }

    @Override
    public FansBean getItem(int position) {
        return super.getItem(position);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, FansBean item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        CircleImageSView imageSView = helper.getView(R.id.img_header);
        if (item.getFriendInfo() != null) {
            // An empty icon skips loading and clears whatever image the view already holds.
            if (!TextUtils.isEmpty(item.getFriendInfo().getUserIcon())) {
                Glide.with(mContext)
                        .asBitmap()
                        .load(item.getFriendInfo().getUserIcon())
                        .into(imageSView);
            } else {
                // Clearing through Glide cancels any load still pending for this view, so an
                // earlier avatar cannot arrive after the reset.
                Glide.with(mContext).clear(imageSView);
                imageSView.setImageDrawable(null);
            }
            tv_name.setText(item.getFriendInfo().getName());
        }
    }
}
