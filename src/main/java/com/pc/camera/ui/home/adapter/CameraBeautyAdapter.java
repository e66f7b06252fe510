/*
 * Binds camera beauty presets to single-layout rows. Each row shows the preset name, an optional
 * mask tint and bottom color, a preview image loaded by Glide and a selection mark driven by the
 * item's select flag. Colors arrive as hex digits without the leading hash, which convert adds
 * before parsing.
 */
package com.pc.camera.ui.home.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pc.camera.R;
import com.pc.camera.ui.home.bean.CameraParamBean;

import java.util.List;

public class CameraBeautyAdapter extends BaseMultiItemQuickAdapter<CameraParamBean, BaseViewHolder> {

    public CameraBeautyAdapter(List<CameraParamBean> data) {
        super(data);
        addItemType(0, R.layout.layout_camera_beauty_item);
    }

    @Override
    public CameraParamBean getItem(int position) {
        return super.getItem(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CameraParamBean item) {
        TextView text = helper.getView(R.id.tv_beauty_name);
        ImageView textSelect = helper.getView(R.id.img_beauty_preview_select);

        text.setText(item.getTmpName());

        ImageView imgPreview = helper.getView(R.id.img_beauty_preview);

        RelativeLayout layoutTarget = helper.getView(R.id.layout_camera_bg);

        if(!TextUtils.isEmpty(item.getMaskColor())){
            // Because the hash is prefixed here, getMaskColor() must hold only the hex digits;
            // Color.parseColor throws IllegalArgumentException on malformed input.
            layoutTarget.setBackgroundColor(Color.parseColor("#"+item.getMaskColor()));
            // Alpha is (100 - opacity) / 1000.0, so opacity 20 gives 80 / 1000.0 = 0.08; alpha is
            // only touched when a mask color is present.
            layoutTarget.setAlpha((float) ((100 - item.getOpacity()) / 1000.00));
        }
        RelativeLayout layoutBottom = helper.getView(R.id.layout_camera_bottom_bg);

        if(!TextUtils.isEmpty(item.getColor())){
            layoutBottom.setBackgroundColor(Color.parseColor("#"+item.getColor()));
        }

        // Empty preview URLs skip the Glide load and clear the image.
        if(!TextUtils.isEmpty(item.getPreviewImg())){
            Glide.with(mContext).asBitmap()
                    .load(item.getPreviewImg()).into(imgPreview);
        } else {
            Glide.with(mContext).clear(imgPreview);
        }

        // The mark uses GONE rather than INVISIBLE, so it takes no space when hidden.
        if(item.isSelect()){
            textSelect.setVisibility(View.VISIBLE);
        }else {
            textSelect.setVisibility(View.GONE);
        }
    }

}
