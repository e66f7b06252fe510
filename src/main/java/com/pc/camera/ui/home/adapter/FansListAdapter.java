/*
 * Binds fans to single-layout rows, each showing the friend's avatar loaded with Glide and the
 * friend's name, both read from the item's nested friend info.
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

public class FansListAdapter extends BaseMultiItemQuickAdapter<FansBean, BaseViewHolder> {

    public FansListAdapter(List<FansBean> data) {
        super(data);
        addItemType(0,R.layout.follow_llist_item_layout);
    }

    @Override
    public FansBean getItem(int position) {
        return super.getItem(position);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final FansBean item) {
        TextView tvName = helper.getView(R.id.tv_name);
        CircleImageSView imgHead = helper.getView(R.id.img_header);

        // When friend info is null, this bind updates neither the avatar nor the name.
        if(item.getFriendInfo() != null){
            // An empty icon URL clears the image instead of loading one, while the name is still set.
            if(!TextUtils.isEmpty(item.getFriendInfo().getUserIcon())){
                Glide.with(mContext).asBitmap()
                        .load(item.getFriendInfo().getUserIcon()).into(imgHead);
            } else {
                Glide.with(mContext).clear(imgHead);
            }
            tvName.setText(item.getFriendInfo().getName());
        }

    }

}
