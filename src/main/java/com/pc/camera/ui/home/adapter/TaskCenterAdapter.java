/*
 * Binds one task row per item, showing the mission name, a note, a "done/total" progress text and
 * a status label. When stats is 2 the label shows a grey "已领取" on the finished-style background;
 * any other value shows white text with the mission's power reward on the active background.
 */
package com.pc.camera.ui.home.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pc.camera.R;
import com.pc.camera.ui.home.bean.TaskCenterBean;

import java.util.List;

/**
 * 任务中心 adapter
 */

public class TaskCenterAdapter extends BaseMultiItemQuickAdapter<TaskCenterBean, BaseViewHolder> {

    public TaskCenterAdapter(List<TaskCenterBean> data) {
        super(data);
        addItemType(0, R.layout.task_center_item_layout);
    }

    @Override
    public TaskCenterBean getItem(int position) {
        return super.getItem(position);
    }

    // 数据绑定
    @Override
    protected void convert(BaseViewHolder helper, TaskCenterBean item) {
        TextView txt_note = helper.getView(R.id.txt_note);
        TextView text_task_title = helper.getView(R.id.text_task_title);
        TextView text_task_number = helper.getView(R.id.text_task_number);
        TextView txt_task_type = helper.getView(R.id.txt_task_type);

        // Concatenating with "" turns the value into a string, so a null name is shown as "null".
        text_task_title.setText("" + item.getMissionName());

        // missionCount is a string and must not be null; a total of "0" shows no progress, and
        // with 1 done out of "3" the text reads "1/3".
        if (!item.getMissionCount().equals("0")) {
            text_task_number.setText(item.getMissionDoCount() + "/" + item.getMissionCount());
        } else {
            text_task_number.setText("");
        }

        txt_note.setText("" + item.getNote());

        // Every stats value other than 2 is treated as not yet claimed.
        if (item.getStats() == 2) {
            // 已领取
            txt_task_type.setBackground(mContext.getResources().getDrawable(R.drawable.bg_task_finish_btn_shape));
            txt_task_type.setTextColor(Color.parseColor("#ff999999"));
            txt_task_type.setText("已领取");
        } else {
            // 未领取
            txt_task_type.setBackground(mContext.getResources().getDrawable(R.drawable.bg_task_btn_shape));
            txt_task_type.setTextColor(Color.parseColor("#ffffffff"));
            // A mission power of 10 is shown as "+10".
            txt_task_type.setText("+" + item.getMissionPower());
        }
    }
}
