/*
 * Binds FollowBean rows into a simpler list layout, registered for item type 0, that shows only
 * each friend's avatar and name and reports no clicks of its own.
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
import com.pc.camera.ui.home.bean.FollowBean;

import java.util.List;

/**
 * 关注列表 PoP
 */
public class FollowListPoPAdapter extends BaseMultiItemQuickAdapter<FollowBean, BaseViewHolder> {


    public FollowListPoPAdapter(List<FollowBean> data) {
        super(data);
        addItemType(0, R.layout.follow_llist_pop_item_layout);
    }

    public FollowBean getItem(int position) {
        return super.getItem(position);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, FollowBean item) {
        TextView tvName = helper.getView(R.id.tv_name);
        CircleImageSView imgHeader = helper.getView(R.id.img_header);
        // With no friend info neither view is updated, so a recycled row keeps what it showed
        // before.
        if (item.getFriendInfo() != null) {
            if (!TextUtils.isEmpty(item.getFriendInfo().getUserIcon())) {
                Glide.with(mContext).asBitmap().load(item.getFriendInfo().getUserIcon()).into(imgHeader);
            } else {
                // An empty icon clears any earlier or pending load, so a recycled row does not
                // show another friend's avatar.
                Glide.with(mContext).clear(imgHeader);
            }
            tvName.setText(item.getFriendInfo().getName());
        }
    }

}
