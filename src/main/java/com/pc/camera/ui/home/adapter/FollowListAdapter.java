/*
 * Binds FollowBean rows into a RecyclerView, showing each friend's avatar and name plus a follow
 * button. A flag set at construction hides that button on every row. Otherwise, button clicks go
 * to the OnItemFollow callback with the row's position at click time and its bean.
 */
package com.pc.camera.ui.home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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
 * 关注列表
 */
public class FollowListAdapter extends BaseMultiItemQuickAdapter<FollowBean, BaseViewHolder> {

    private OnItemFollow mOnItemFollow;

    private boolean hideBtn;

    public FollowListAdapter(List<FollowBean> data, boolean hideBtn, OnItemFollow mOnItemFollow) {
        super(data);
        this.mOnItemFollow = mOnItemFollow;
        this.hideBtn = hideBtn;
        // Only type 0 is registered, so every FollowBean must report item type 0 to get this
        // layout.
        addItemType(0, R.layout.follow_llist_item_layout);
    }

    public FollowBean getItem(int position) {
        return super.getItem(position);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, FollowBean item) {
        TextView tvName = helper.getView(R.id.tv_name);
        CircleImageSView imgHeader = helper.getView(R.id.img_header);
        Button btnFollow = helper.getView(R.id.btn_follow);
        btnFollow.setVisibility(View.VISIBLE);
        // Clear the avatar and name before binding because holders are recycled; otherwise a row
        // with no friend info or no icon would keep the previous row's content.
        Glide.with(mContext).clear(imgHeader);
        imgHeader.setImageDrawable(null);
        tvName.setText("");
        if (item.getFriendInfo() != null) {
            if (!TextUtils.isEmpty(item.getFriendInfo().getUserIcon())) {
                Glide.with(mContext).asBitmap().load(item.getFriendInfo().getUserIcon()).into(imgHeader);
            }
            tvName.setText(item.getFriendInfo().getName());
        }
        if (hideBtn) {
            btnFollow.setVisibility(View.GONE);
        } else {
            btnFollow.setVisibility(View.VISIBLE);
        }
        btnFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemFollow != null) {
                    // The position is read at click time, so it follows later inserts and
                    // removals; it is -1 (RecyclerView.NO_POSITION) while the row is being
                    // removed.
                    mOnItemFollow.OnFollow(helper.getAdapterPosition(), item);
                }
            }
        });
    }

    public interface OnItemFollow {
        void OnFollow(int position, FollowBean item);
    }

}
