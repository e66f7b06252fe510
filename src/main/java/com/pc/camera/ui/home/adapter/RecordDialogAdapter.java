/*
 * Binds exchange history rows for a dialog list: each row shows the prize image and name, an
 * outcome label, and the exchange time taken from a WxWithdrawalHistoryBean. Only item type 0 is
 * registered, so every item must report that type.
 */
package com.pc.camera.ui.home.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pc.camera.R;
import com.pc.camera.ui.home.bean.WxWithdrawalHistoryBean;

import java.util.List;

public class RecordDialogAdapter extends BaseMultiItemQuickAdapter<WxWithdrawalHistoryBean, BaseViewHolder> {

    public interface OnItemInterface {
        void OnExchange(int position);
    }

    public RecordDialogAdapter(List<WxWithdrawalHistoryBean> data) {
        super(data);
        addItemType(0, R.layout.record_item_layout);
    }

    @Override
    public WxWithdrawalHistoryBean getItem(int position) {
        return super.getItem(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, WxWithdrawalHistoryBean item) {
        ImageView img_url = helper.getView(R.id.img_url);
        TextView txt_phone_one = helper.getView(R.id.txt_phone_one);
        TextView txt_phone_two = helper.getView(R.id.txt_phone_two);
        TextView txt_phone_tir = helper.getView(R.id.txt_phone_tir);

        // The image request is made on every bind, so a recycled row shows the current record's
        // image.
        Glide.with(mContext).asBitmap().load(item.getImgUrl()).into(img_url);
        txt_phone_one.setText(item.getPresentName());
        // The time is prefixed with a fixed label; a null time would show as the text "null"
        // through string concatenation.
        txt_phone_tir.setText("兑换时间：" + item.getCreateTime());
        // Only stats 0 is shown as a failed exchange; any other value shows success.
        if (item.getStats() == 0) {
            txt_phone_two.setText("兑换失败");
        } else {
            txt_phone_two.setText("兑换成功");
        }
    }

}
