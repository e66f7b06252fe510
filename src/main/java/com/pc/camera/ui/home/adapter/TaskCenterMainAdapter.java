/*
 * Binds task-center rows in a multi-type list adapter that registers only view type 0 with one row
 * layout. For each TaskCenterBean, convert fills a progress counter and uses the note as the
 * title. The reward line takes its color and unit from the power type, and the status image is
 * chosen from the stats value.
 */
package com.pc.camera.ui.home.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pc.camera.R;
import com.pc.camera.ui.home.bean.TaskCenterBean;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class TaskCenterMainAdapter extends BaseMultiItemQuickAdapter<TaskCenterBean, BaseViewHolder> {
    private DecimalFormat dFormat;

    public TaskCenterMainAdapter(List<TaskCenterBean> data) {
        super(data);
        dFormat = new DecimalFormat("0.00");
        addItemType(0, R.layout.task_center_main_item_layout);
    }

    @Override
    public TaskCenterBean getItem(int position) {
        return super.getItem(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskCenterBean bean) {
        TextView txt_task_title = helper.getView(R.id.text_task_title);
        TextView text_task_price = helper.getView(R.id.text_task_price);
        TextView task_number = helper.getView(R.id.text_task_number);
        TextView txt_task_type = helper.getView(R.id.txt_task_type);
        // A mission count of "0" clears the counter; any other count shows done over total, e.g. 2
        // done of 5 gives "2/5".
        if (!bean.getMissionCount().equals("0")) {
            task_number.setText(bean.getMissionDoCount() + "/" + bean.getMissionCount());
        } else {
            task_number.setText("");
        }
        txt_task_title.setText("" + bean.getNote());
        if (bean.getPowerType() == 0) {
            text_task_price.setTextColor(Color.parseColor("#F4CA1C"));
            text_task_price.setText("+" + bean.getMissionPower() + "积分");
        } else if (bean.getPowerType() == 1) {
            text_task_price.setTextColor(Color.parseColor("#FF2003"));
            text_task_price.setText("+" + new BigDecimal(bean.getMissionPower()).divide(new BigDecimal(100)).toString() + "元");
        }
        // Any stats value other than 0 or 1 falls through to the final else and gets the third
        // image.
        if (bean.getStats() == 0) {//未完成
            txt_task_type.setBackgroundResource(R.mipmap.ic_task_complete);
        } else if (bean.getStats() == 1) {//已完成 领取
            txt_task_type.setBackgroundResource(R.mipmap.ic_task_receive);
        } else {//已确认
            txt_task_type.setBackgroundResource(R.mipmap.ic_task_sure);
        }

    }

}
