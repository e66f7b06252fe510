/*
 * Lays out chat messages with one row layout that holds both a sent and a received bubble, and
 * convert shows one while hiding the other according to the message type. The avatar URLs are
 * fixed per adapter, one for sent and one for received messages, and Glide loads the matching one
 * into the visible side.
 */
package com.pc.camera.ui.home.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.base.module.widget.CircleImageSView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pc.camera.R;
import com.pc.camera.ui.home.bean.NewsDetailBean;

import java.util.List;

public class ChatRoomAdapter extends BaseMultiItemQuickAdapter<NewsDetailBean, BaseViewHolder> {

    private  String sendIcon;
    private  String receiveIcon;

    public ChatRoomAdapter(List<NewsDetailBean> data,String sendIcon,String receiveIcon) {
        super(data);
        this.sendIcon = sendIcon;
        this.receiveIcon = receiveIcon;
        addItemType(0, R.layout.chat_item_room_layout);

    }

    @Override
    public NewsDetailBean getItem(int position) {
        return super.getItem(position);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final NewsDetailBean item) {
        TextView tvNameSend = helper.getView(R.id.tv_name_send);
        CircleImageSView imgHeadSend = helper.getView(R.id.img_header_send);

        RelativeLayout layout_send = helper.getView(R.id.layout_send);
        TextView tvName = helper.getView(R.id.tv_name);
        CircleImageSView imgHead = helper.getView(R.id.img_header);

        LinearLayout layout_receive = helper.getView(R.id.layout_receive);

        // Calling equals on the literal means a null type does not throw; any type other than
        // "send", null included, renders as a received message.
        if("send".equals(item.getType())){
            // Both visibilities are set on every bind because a holder may be recycled between
            // sent and received messages.
            layout_send.setVisibility(View.VISIBLE);
            layout_receive.setVisibility(View.GONE);
            Glide.with(mContext).asBitmap().load(sendIcon).into(imgHeadSend);
            tvNameSend.setText(item.getContent());
        }else {
            layout_send.setVisibility(View.GONE);
            layout_receive.setVisibility(View.VISIBLE);
            Glide.with(mContext).asBitmap().load(receiveIcon).into(imgHead);
            tvName.setText(item.getContent());
        }
    }

}
