/*
 * Binds exchange options: a name, the points cost and a status label whose text and color depend
 * on stats.
 */
package com.pc.camera.ui.home.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pc.camera.R;
import com.pc.camera.ui.home.bean.WxWithdrawalAllBean;

import java.util.List;

public class WxWithdrawalAdapter extends BaseMultiItemQuickAdapter<WxWithdrawalAllBean, BaseViewHolder> {
    private Activity mActivity;

    public WxWithdrawalAdapter(Activity activity, List<WxWithdrawalAllBean> data) {
        super(data);
        this.mActivity = activity;
        addItemType(0, R.layout.wx_withdeawal_item_layout);
    }

    @Override
    public WxWithdrawalAllBean getItem(int position) {
        return super.getItem(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, WxWithdrawalAllBean bean) {
        TextView txt_constellation_name = helper.getView(R.id.txt_constellation_name);
        TextView txt_consume = helper.getView(R.id.txt_consume);
        TextView txt_stats = helper.getView(R.id.txt_stats);
        txt_constellation_name.setText(bean.getName());
        // The cost reads as 需 followed by the points and then 积分; consume 500 gives "需500积分".
        txt_consume.setText("需" + bean.getConsume() + "积分");
        // Stats 0 marks an option already exchanged (已兑换) in gray; any other value shows 立即兑换 in
        // the second color.
        txt_stats.setText((bean.getStats() == 0) ? "已兑换" : "立即兑换");
        if (bean.getStats() == 0) {
            txt_stats.setTextColor(Color.parseColor("#ff999999"));
        } else {
            txt_stats.setTextColor(Color.parseColor("#ffB78828"));
        }
    }

}
