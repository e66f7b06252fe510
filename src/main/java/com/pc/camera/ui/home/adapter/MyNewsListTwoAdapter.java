/*
 * Shows notice messages in the same row layout as MyNewsListAdapter, but reads the sender's name
 * and avatar from the nested user object of a NoticeNewsBean. Its delete callback receives the
 * message id instead of the bean. The caller supplies the listener and carries out the actual
 * deletion.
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
import com.pc.camera.ui.home.bean.NoticeNewsBean;

import java.util.List;

/**
 * 我的消息列表数据源
 */
public class MyNewsListTwoAdapter extends BaseMultiItemQuickAdapter<NoticeNewsBean, BaseViewHolder> {
    private OnItemDelInterface  itemDelInterface;

    public MyNewsListTwoAdapter(List<NoticeNewsBean> data, OnItemDelInterface mInterface) {
        super(data);
        this.itemDelInterface = mInterface;
        addItemType(0, R.layout.my_news_llist_item_layout);
    }

    @Override
    public NoticeNewsBean getItem(int position) {
        return super.getItem(position);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, NoticeNewsBean item) {
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvMsg = helper.getView(R.id.tv_msg);
        TextView tvTime = helper.getView(R.id.tv_time);
        ImageView imgHeader = helper.getView(R.id.img_header);
        TextView itemDelete = helper.getView(R.id.item_delete);

        // Each item must carry a non-null user, since both the name and the avatar are read
        // through getUser.
        tvName.setText(item.getUser().getName());
        tvMsg.setText(item.getContent());
        tvTime.setText(item.getCreateTime());
        Glide.with(mContext).asBitmap().load(item.getUser().getUserIcon()).into(imgHeader);

        itemDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemDelInterface != null) {
                    // Only the id leaves the adapter, together with the holder's position at click
                    // time.
                    itemDelInterface.OnItemDel(helper.getPosition(), item.getId());
                }
            }
        });
    }

    public interface OnItemDelInterface {
        /**
         * msgId is the item's getId value.
         */
        void OnItemDel(int pos, int msgId);
    }
}
