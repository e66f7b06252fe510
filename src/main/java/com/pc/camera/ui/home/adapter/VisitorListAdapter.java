/*
 * Binds visitor rows with a name and an avatar, and blurs both when the hidden flag is set. The
 * flag is read in convert, so setHidden affects only rows bound afterwards. Rows already on screen
 * change once they are rebound, for example after a data-set change notification.
 */
package com.pc.camera.ui.home.adapter;

import android.graphics.BlurMaskFilter;
import android.graphics.MaskFilter;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.MaskFilterSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pc.camera.R;
import com.pc.camera.ui.home.bean.VisitRecordBean;

import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class VisitorListAdapter extends BaseMultiItemQuickAdapter<VisitRecordBean, BaseViewHolder> {

    private boolean hidden;

    public VisitorListAdapter(List<VisitRecordBean> data) {
        super(data);
        addItemType(0, R.layout.visitor_history_item_layout);
    }

    @Override
    public VisitRecordBean getItem(int position) {
        return super.getItem(position);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, VisitRecordBean item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        ImageView img_header = helper.getView(R.id.img_header);
        if (isHidden()) {
            //开始模糊效果
            if (Build.VERSION.SDK_INT >= 11) {
                // BlurMaskFilter is not drawn by hardware-accelerated canvases, so the name view
                // switches to a software layer before the blurred span is applied.
                tv_name.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
            SpannableString spannableString = new SpannableString(item.getName());
            // A blur radius of 10 pixels is applied over the whole name, from index 0 to its
            // length.
            MaskFilter filter = new BlurMaskFilter(10,
                    BlurMaskFilter.Blur.NORMAL);
            spannableString.setSpan(new MaskFilterSpan(filter), 0,
                    spannableString.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tv_name.setText(spannableString);
            Glide.with(mContext)
                    .asBitmap()
                    .load(item.getUserIcon())
                    .apply(RequestOptions.bitmapTransform(new BlurTransformation(5, 2)))
                    .into(img_header);
        } else {
            tv_name.setText("" + item.getName());
            Glide.with(mContext)
                    .asBitmap()
                    .load(item.getUserIcon())
                    .into(img_header);
        }
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }
}
