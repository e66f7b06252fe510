/*
 * Shows a points shop as a grid of two row kinds, chosen by each item's type: type 1 rows are
 * section titles showing the item's sub-type, and type 0 rows are product cards showing name, cost
 * in points, an image loaded with Glide and an exchange button. When the adapter is attached, it
 * installs a span lookup so that title rows take two columns and product cards take one. Exchange
 * clicks go to the OnItemInterface passed to the constructor, together with the row's position.
 */
package com.pc.camera.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pc.camera.R;
import com.pc.camera.ui.home.bean.WxWithdrawalAllBean;

import java.util.List;

public class ShoppingMallAdapter extends BaseMultiItemQuickAdapter<WxWithdrawalAllBean, BaseViewHolder> {
    /**
     * May be null, in which case exchange clicks do nothing.
     */
    private OnItemInterface onItemInterface;

    public ShoppingMallAdapter(List<WxWithdrawalAllBean> data,OnItemInterface onItemInterface) {
        super(data);
        this.onItemInterface = onItemInterface;
        addItemType(1, R.layout.shopping_mall_item_title_layout);
        addItemType(0, R.layout.shopping_mall_item_layout);
    }

    @Override
    public WxWithdrawalAllBean getItem(int position) {
        return super.getItem(position);
    }

    // 数据绑定
    @Override
    protected void convert(BaseViewHolder helper, WxWithdrawalAllBean item) {
        // The view type comes from the item's item type, so it picks which of the two layouts this
        // holder was inflated from.
        if (helper.getItemViewType() == 1) {
            TextView tv_title = helper.getView(R.id.tv_title);
            tv_title.setText(item.getSubType());
        } else {
            ImageView img_exchange = helper.getView(R.id.img_exchange);
            ImageView img_bg = helper.getView(R.id.img_bg);
            TextView tv_title = helper.getView(R.id.tv_title);
            TextView tv_consume = helper.getView(R.id.tv_consume);

            // A consume value of 500 is shown as "500积分".
            tv_consume.setText(item.getConsume()+"积分");
            tv_title.setText(item.getName());

            Glide.with(mContext)
                    .asBitmap()
                    .load(item.getImgUrl())
                    .into(img_bg);

            // A new listener is set on every bind, replacing any listener left on a recycled view.
            img_exchange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemInterface != null) {
                        // The position is read when the click happens, not when the row is bound,
                        // so it matches where the holder sits at that moment.
                        onItemInterface.OnExchange(helper.getPosition());
                    }
                }
            });
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The RecyclerView must already use a GridLayoutManager when this adapter is attached; any
        // other manager fails this cast.
        GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                WxWithdrawalAllBean bean = getItem(position);
                // Title rows take 2 spans, so they fill a whole row when the grid has two spans,
                // and every other type takes 1.
                switch (bean.getItemType()) {
                    case 1:
                        return 2;
                    default:
                        return 1;
                }
            }
        });
    }

    public interface OnItemInterface {
        void OnExchange(int position);//点击兑换
    }

}
