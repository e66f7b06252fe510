/*
 * Binds material center entries as rows, each showing a preview image, a collected or uncollected
 * icon and a download marker, with one registered item type. All displayed state comes from the
 * EditSortItemBean; the adapter keeps none of its own.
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

/**
 * 素材中心适配器
 */
public class MaterialCenterAdapter extends BaseMultiItemQuickAdapter<EditSortItemBean, BaseViewHolder> {

    public MaterialCenterAdapter(List<EditSortItemBean> data) {
        super(data);
        // Every item must report type 0, the only registered layout.
        addItemType(0, R.layout.layout_material_center_item);
    }

    @Override
    public EditSortItemBean getItem(int position) {
        return super.getItem(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, EditSortItemBean item) {
        ImageView imgEditSortItem = helper.getView(R.id.img_edit_sort_item);
        ImageView imgEditSortFollow = helper.getView(R.id.img_edit_sort_follow);
        ImageView imgEditSortDownLoad = helper.getView(R.id.img_edit_sort_down_load);

        // An empty URL skips the load and clears any image left from a previous item.
        if (!TextUtils.isEmpty(item.getImageUrl())) {
            Glide.with(mContext).asBitmap().load(item.getImageUrl()).into(imgEditSortItem);
        } else {
            Glide.with(mContext).clear(imgEditSortItem);
            imgEditSortItem.setImageDrawable(null);
        }

        // Only 0 counts as not collected; any other value shows the collected icon.
        if (item.getIsCollect() == 0) {
            imgEditSortFollow.setImageResource(R.mipmap.ic_edit_sort_follow_no);
        } else {
            imgEditSortFollow.setImageResource(R.mipmap.ic_edit_sort_follow);
        }

        // The download marker is shown for items not yet downloaded and hidden once isDownload is
        // true.
        if (item.isDownload()) {
            imgEditSortDownLoad.setVisibility(View.GONE);
        } else {
            imgEditSortDownLoad.setVisibility(View.VISIBLE);
        }

    }
}
