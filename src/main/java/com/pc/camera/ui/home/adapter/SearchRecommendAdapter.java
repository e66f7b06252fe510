/*
 * Shows each topic as a one-line list row whose text is the topic name with a "# " prefix, using
 * one layout registered for item type 0.
 */
package com.pc.camera.ui.home.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pc.camera.R;
import com.pc.camera.ui.home.bean.TopicAllInfo;

import java.util.List;

public class SearchRecommendAdapter extends BaseMultiItemQuickAdapter<TopicAllInfo, BaseViewHolder> {

    public SearchRecommendAdapter(List<TopicAllInfo> data) {
        super(data);
        // Only items whose item type is 0 have a layout registered in this adapter.
        addItemType(0, R.layout.search_item_layout);
    }

    @Override
    public TopicAllInfo getItem(int position) {
        return super.getItem(position);
    }

    // 数据绑定
    @Override
    protected void convert(@NonNull BaseViewHolder helper, TopicAllInfo item) {
        TextView tv_name = helper.getView(R.id.tv_name);

        // A topic named "travel" is shown as "# travel".
        tv_name.setText("# "+item.getName());

    }

}
