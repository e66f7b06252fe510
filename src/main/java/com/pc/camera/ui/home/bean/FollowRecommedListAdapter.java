/*
 * Renders recommended users in a RecyclerView with one layout under item type 0, showing each
 * avatar, name and follow button. convert loads the avatar with Glide when a URL exists and sets
 * the name. It then forces the button visible and attaches a click listener. The listener forwards
 * the row's current position and its bean to the OnItemFollow callback passed to the constructor.
 */
package com.pc.camera.ui.home.bean;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.base.module.widget.CircleImageSView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pc.camera.R;

import java.util.List;

public class FollowRecommedListAdapter extends BaseMultiItemQuickAdapter<FollowRecommedBean, BaseViewHolder> {
    private OnItemFollow mOnItemFollow;
    public FollowRecommedListAdapter(List<FollowRecommedBean> data,OnItemFollow onItemFollow) {
        super(data);
        mOnItemFollow = onItemFollow;
        addItemType(0, R.layout.follow_llist_item_layout);
    }

    @Override
    public FollowRecommedBean getItem(int position) {
        return super.getItem(position);
    }



    @Override
    protected void convert(@NonNull final BaseViewHolder helper, final FollowRecommedBean item) {

        TextView txt_name_one = helper.getView(R.id.tv_name);
        CircleImageSView img_one = helper.getView(R.id.img_header);
        Button btn_follow_two = helper.getView(R.id.btn_follow_two);

        // With a null or empty icon URL, any pending load is cleared and the image view is emptied.
        if (!TextUtils.isEmpty(item.getUserIcon())){
            Glide.with(mContext)
                    .asBitmap()
                    .load(item.getUserIcon())
                    .into(img_one);
        } else {
            Glide.with(mContext).clear(img_one);
            img_one.setImageDrawable(null);
        }
        txt_name_one.setText(item.getName());
        btn_follow_two.setVisibility(View.VISIBLE);

        // A new listener is attached on every bind, so a recycled row always reports the item it
        // currently shows, not one bound earlier.
        btn_follow_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemFollow != null){
                    // getAdapterPosition is read at click time, so it reflects later insertions or
                    // removals; it can be RecyclerView.NO_POSITION (-1) if the row is no longer
                    // bound.
                    mOnItemFollow.OnFollow(helper.getAdapterPosition(),item);
                }
            }
        });

    }


    public interface OnItemFollow{
        void OnFollow(int position,FollowRecommedBean item);
    }

}
