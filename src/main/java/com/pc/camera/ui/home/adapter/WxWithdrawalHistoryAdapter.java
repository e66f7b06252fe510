/*
 * Binds withdrawal history records to RecyclerView rows through the multi-item quick adapter, with
 * a single layout registered under item type 0. For each row, convert fills three text views: the
 * present name, the creation time, and a status label taken from getStats.
 */
package com.pc.camera.ui.home.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pc.camera.R;
import com.pc.camera.ui.home.bean.WxWithdrawalHistoryBean;

import java.util.List;

public class WxWithdrawalHistoryAdapter extends BaseMultiItemQuickAdapter<WxWithdrawalHistoryBean, BaseViewHolder> {

    private Activity mActivity;
    public WxWithdrawalHistoryAdapter(Activity activity,List<WxWithdrawalHistoryBean> dataList) {
        super(dataList);
        mActivity = activity;
        // Type 0 is the only registered type, so every WxWithdrawalHistoryBean must report item
        // type 0, or the adapter has no layout to inflate for it.
        addItemType(0, R.layout.wx_withdeawal_history_item_layout);
    }

    @Override
    public WxWithdrawalHistoryBean getItem(int position) {
        return super.getItem(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, WxWithdrawalHistoryBean item) {
        TextView txt_phone_one = (TextView) helper.getView(R.id.txt_phone_one);
        TextView txt_phone_two = (TextView) helper.getView(R.id.txt_phone_two);
        TextView txt_phone_tir = (TextView) helper.getView(R.id.txt_phone_tir);

        txt_phone_one.setText(item.getPresentName());
        txt_phone_tir.setText(item.getCreateTime()); // 提现时间
        // Only 0 selects the failure label; any other value, such as 1 or -1, shows the success
        // label.
        txt_phone_two.setText(item.getStats() == 0 ? "兑换失败" : "兑换成功"); // 提现兑换状态，0 为失败
    }

}
