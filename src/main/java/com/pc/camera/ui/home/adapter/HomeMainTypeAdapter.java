/*
 * Shows topic names as a one-of-many selector: the row whose position equals selectPosition is
 * drawn in a highlight colour, all others in a muted one.
 */
package com.pc.camera.ui.home.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pc.camera.R;
import com.pc.camera.ui.home.bean.TopicAllInfo;

import java.util.List;

public class HomeMainTypeAdapter extends BaseMultiItemQuickAdapter<TopicAllInfo, BaseViewHolder> {

    /**
     * Starts at 0, so the first row is highlighted until this is set. Setting it alone does not
     * recolour rows; they change only when rebound.
     */
    private int selectPosition;

    public HomeMainTypeAdapter(List<TopicAllInfo> data) {
        super(data);
        addItemType(0, R.layout.home_type_item_layout);
    }

    public TopicAllInfo getItem(int position) {
        return super.getItem(position);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TopicAllInfo item) {
        TextView tvName = helper.getView(R.id.tv_name);
        // String concatenation turns a null name into the text "null".
        tvName.setText("" + item.getName());
        if (helper.getPosition() == getSelectPosition()) {
            tvName.setTextColor(Color.parseColor("#ffF4CA1C"));
        } else {
            tvName.setTextColor(Color.parseColor("#ff6D717C"));
        }
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }
}
