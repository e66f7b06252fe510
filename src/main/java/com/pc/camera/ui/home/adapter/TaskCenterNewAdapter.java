/*
 * Binds the newer task-center row: mission name as title, a done/total counter, an optional note,
 * a points reward and an action button. The button's background, text color and label follow the
 * stats value. Only view type 0 is registered, so every bean uses the same layout.
 */
package com.pc.camera.ui.home.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pc.camera.R;
import com.pc.camera.ui.home.bean.TaskCenterBean;

import java.util.List;

public class TaskCenterNewAdapter extends BaseMultiItemQuickAdapter<TaskCenterBean, BaseViewHolder> {
    public TaskCenterNewAdapter(List<TaskCenterBean> data) {
        super(data);
        addItemType(0, R.layout.task_center_new_item_layout);
    }

    @Override
    public TaskCenterBean getItem(int position) {
        return super.getItem(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskCenterBean bean) {
        TextView txt_note = helper.getView(R.id.txt_note);
        TextView txt_task_title = helper.getView(R.id.text_task_title);
        TextView task_number = helper.getView(R.id.text_task_number);
        TextView txt_task_type = helper.getView(R.id.txt_task_type);
        TextView text_task_integral = helper.getView(R.id.text_task_integral);
        txt_task_title.setText("" + bean.getMissionName());
        // When the mission count is "0" the counter is blanked, so such tasks show no progress; 1
        // done of 3 shows "1/3".
        if (!bean.getMissionCount().equals("0")) {
            task_number.setText(bean.getMissionDoCount() + "/" + bean.getMissionCount());
        } else {
            task_number.setText("");
        }
        // An empty note clears txt_note, so a recycled row does not keep the note it last
        // showed.
        if (!TextUtils.isEmpty(bean.getNote())) {
            txt_note.setText("" + bean.getNote());
        } else {
            txt_note.setText("");
        }
        // Here the reward is always shown as points, with no power-type branch and no division by
        // 100.
        text_task_integral.setText("+" + bean.getMissionPower() + "积分");
        // Stats 2 gets the finished background and gray text, while 1 and 0 share the active
        // background and white text and differ only in label. Any other value leaves the button as
        // the recycled row last set it.
        if (bean.getStats() == 2) {
            txt_task_type.setBackground(mContext.getResources().getDrawable(R.drawable.bg_task_finish_btn_shape));
            txt_task_type.setTextColor(Color.parseColor("#ff999999"));
            txt_task_type.setText("已领取");
        } else if (bean.getStats() == 1) {
            txt_task_type.setBackground(mContext.getResources().getDrawable(R.drawable.bg_task_btn_shape));
            txt_task_type.setTextColor(Color.parseColor("#ffffffff"));
            txt_task_type.setText("已完成");
        } else if (bean.getStats() == 0) {
            txt_task_type.setBackground(mContext.getResources().getDrawable(R.drawable.bg_task_btn_shape));
            txt_task_type.setTextColor(Color.parseColor("#ffffffff"));
            txt_task_type.setText("去完成");
        }
    }
}
