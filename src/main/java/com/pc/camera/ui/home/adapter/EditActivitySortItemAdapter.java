/*
 * Binds sticker or frame items to edit-screen cells. Glide loads each item's image, a download
 * badge marks items not yet downloaded, and a selection mark follows the select flag.
 */
package com.pc.camera.ui.home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pc.camera.R;
import com.pc.camera.ui.home.bean.EditSortItemBean;

import java.util.List;

public class EditActivitySortItemAdapter  extends BaseMultiItemQuickAdapter<EditSortItemBean, BaseViewHolder> {

    public EditActivitySortItemAdapter(List<EditSortItemBean> data) {
        super(data);
        addItemType(0, R.layout.layout_edit_sort_item);
    }

    @Override
    public EditSortItemBean getItem(int position) {
        return super.getItem(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, final EditSortItemBean item) {
        ImageView img_sort_item = helper.getView(R.id.img_edit_sort_item);
        ImageView img_sort_follow = helper.getView(R.id.img_edit_sort_follow);
        ImageView img_down_load = helper.getView(R.id.img_edit_sort_down_load);

        ImageView textSelect = helper.getView(R.id.img_edit_preview_select);

        if(!TextUtils.isEmpty(item.getImageUrl())){
            Glide.with(mContext).asBitmap()
                    .load(item.getImageUrl()).into(img_sort_item);
        } else {
            // Clearing on an empty URL stops a recycled cell from showing the previous item's
            // image or receiving its pending load.
            Glide.with(mContext).clear(img_sort_item);
        }

        // The follow badge is hidden for every item, whatever its data.
        img_sort_follow.setVisibility(View.GONE);

        // The badge is the inverse of the flag: downloaded items hide it, others show it.
        if(item.isDownload()){
            img_down_load.setVisibility(View.GONE);
        }else {
            img_down_load.setVisibility(View.VISIBLE);
        }

        if(item.isSelect()){
            textSelect.setVisibility(View.VISIBLE);
        }else {
            textSelect.setVisibility(View.GONE);
        }
    }

}
