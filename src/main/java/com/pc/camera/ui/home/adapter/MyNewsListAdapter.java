/*
 * Binds the user's message list: each row shows the sender's name, the message text, the creation
 * time and the avatar from a NewsBean. Each row's delete button reports the row to the
 * OnItemDelInterface given at construction. The adapter removes nothing itself; deleting the data
 * and refreshing the list are left to the callback.
 */
package com.pc.camera.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pc.camera.R;
import com.pc.camera.ui.home.bean.NewsBean;

import java.util.List;

/**
 * 我的消息列表数据源
 */
public class MyNewsListAdapter extends BaseMultiItemQuickAdapter<NewsBean, BaseViewHolder> {
    /**
     * May be null, in which case the delete click does nothing.
     */
    private OnItemDelInterface  itemDelInterface;

    public MyNewsListAdapter(List<NewsBean> data, OnItemDelInterface mInterface) {
        super(data);
        this.itemDelInterface = mInterface;
        addItemType(0, R.layout.my_news_llist_item_layout);
    }

    @Override
    public NewsBean getItem(int position) {
        return super.getItem(position);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, NewsBean item) {
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvMsg = helper.getView(R.id.tv_msg);
        TextView tvTime = helper.getView(R.id.tv_time);
        ImageView imgHeader = helper.getView(R.id.img_header);
        TextView itemDelete = helper.getView(R.id.item_delete);

        tvName.setText(item.getUserName());
        tvMsg.setText(item.getMsgContent());
        tvTime.setText(item.getCreateTime());
        // The avatar is loaded on each bind so a recycled row gets the current sender's image.
        Glide.with(mContext).asBitmap().load(item.getUserIcon()).into(imgHeader);

        // Reassigned on every bind so a reused row reports its current item.
        itemDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemDelInterface != null) {
                    // The position is the holder's position at click time, not at bind time.
                    itemDelInterface.OnItemDel(helper.getPosition(), item);
                }
            }
        });
    }

    public interface OnItemDelInterface {
        /**
         * Receives the clicked row's position and its bean.
         */
        void OnItemDel(int pos, NewsBean newsBean);
    }
}
