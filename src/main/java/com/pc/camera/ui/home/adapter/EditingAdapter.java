/*
 * Shows editing images with two row kinds. Type 0 rows load the item's image URL with Glide, and
 * type 1 rows use a separate layout holding an add view. The row kind comes from each item's
 * getItemType, matched against the layouts registered in the constructor.
 */
package com.pc.camera.ui.home.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pc.camera.R;
import com.pc.camera.ui.home.bean.EditingImageBean;

import java.util.List;

public class EditingAdapter extends BaseMultiItemQuickAdapter<EditingImageBean, BaseViewHolder> {

    private OnItemDelInterface mOnItemDelInterface;

    public EditingAdapter(List<EditingImageBean> data) {
        super(data);
        addItemType(0,R.layout.edit_item_one_layout);
        addItemType(1,R.layout.edit_item_two_layout);
    }

    @Override
    public EditingImageBean getItem(int position) {
        return super.getItem(position);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final EditingImageBean item) {

        // The branch follows the same item type that chose the layout, so the views looked up here
        // exist in the inflated row.
        if(item.getItemType() == 0){
            ImageView img_pc = helper.getView(R.id.img_pc);
            ImageView img_pc_del = helper.getView(R.id.img_pc_del);
            Glide.with(mContext).asBitmap()
                    .load(item.getImageUrl()).into(img_pc);
        }else {
            ImageView img_add = helper.getView(R.id.img_add);
        }

    }

    public interface OnItemDelInterface {
        void OnDel(int position);
    }
}
