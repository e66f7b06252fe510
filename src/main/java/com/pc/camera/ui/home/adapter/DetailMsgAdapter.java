/*
 * Renders a post's comment list. Each top-level reply row shows its text, avatar, name, time and
 * like count, plus a nested block rebuilt on every bind from the reply's current page of
 * second-level replies. Every tap and long-press goes out through OnItemThumbsInterface with the
 * holder position read at click time and ids from the clicked reply, so the host performs likes,
 * deletions, paging and navigation. The uId given at construction decides which rows show the
 * author mark.
 */
package com.pc.camera.ui.home.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pc.camera.R;
import com.pc.camera.ui.home.bean.PhotoReplyBean;
import com.pc.camera.ui.home.bean.PhotoReplyTwoBean;

import java.util.List;

public class DetailMsgAdapter extends BaseMultiItemQuickAdapter<PhotoReplyBean, BaseViewHolder> {

    /**
     * Each handler checks this for null, so with a null listener taps do nothing.
     */
    private OnItemThumbsInterface mOnItemThumbsInterface;
    private int uId;

    public DetailMsgAdapter(List<PhotoReplyBean> data, int uId, OnItemThumbsInterface mOnItemThumbsInterface) {
        super(data);
        this.mOnItemThumbsInterface = mOnItemThumbsInterface;
        this.uId = uId;
        addItemType(0,R.layout.detail_list_item_layout);
    }

    @Override
    public PhotoReplyBean getItem(int position) {
        return super.getItem(position);
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder helper,final PhotoReplyBean item) {

        TextView tvReply = helper.getView(R.id.tv_reply);

        ImageView img_head = helper.getView(R.id.img_header);

        TextView tv_name = helper.getView(R.id.tv_name);

        TextView tv_time = helper.getView(R.id.tv_time);

        TextView tv_name_t = helper.getView(R.id.tv_likename);

        ImageView img_like = helper.getView(R.id.img_like);

        LinearLayout layout = helper.getView(R.id.layout_thumbs);

        ImageView img_del = helper.getView(R.id.img_detail);

        LinearLayout layout_one_comment = helper.getView(R.id.layout_one_comment);

        LinearLayout layout_comment = helper.getView(R.id.layout_comment);

        LinearLayout layout_add_more = helper.getView(R.id.layout_add_more);

        // Nested replies appear only when the reply page exists and holds at least one entry;
        // otherwise the else branch empties the block and hides load-more.
        if(item.getReplyPage() != null && item.getReplyPage().getList() != null && item.getReplyPage().getList().size() > 0){
            // Clearing first matters because the holder may be recycled from another reply, and
            // without it nested views from earlier binds would pile up.
            layout_comment.removeAllViews();
            // Load-more shows while pages remain: pageNum 1 of pages 3 shows it, and pageNum 3 of
            // 3 hides it.
            if(item.getReplyPage().getPageNum() < item.getReplyPage().getPages()){
                layout_add_more.setVisibility(View.VISIBLE);
            }else {
                layout_add_more.setVisibility(View.GONE);
            }
            for(int i=0;i<item.getReplyPage().getList().size();i++){
                final PhotoReplyTwoBean bean = item.getReplyPage().getList().get(i);

                // A fresh view is inflated per nested reply on every bind and gets its layout
                // params only when it is added to layout_comment below.
                View view = LayoutInflater.from(mContext).inflate(R.layout.detail_list_item_two_layout,null,false);
                TextView tv_reply = view.findViewById(R.id.tv_reply);
                ImageView img_head_t = view.findViewById(R.id.img_header);
                TextView tv_name_tt = view.findViewById(R.id.tv_name);
                TextView tv_time_t = view.findViewById(R.id.tv_time);
                TextView tv_name_tw = view.findViewById(R.id.tv_likename);
                ImageView img_like_t = view.findViewById(R.id.img_like);
                LinearLayout layout_thumbs = view.findViewById(R.id.layout_thumbs);

                tv_reply.setText(bean.getReplyText());
                if(!TextUtils.isEmpty(bean.getUserIcon())){
                    Glide.with(mContext).asBitmap()
                            .load(bean.getUserIcon()).into(img_head_t);
                }
                tv_name_tt.setText(bean.getUsername());
                tv_time_t.setText(bean.getCreateTime());
                // Concatenating with an empty string turns the count into text; passing the int to
                // setText would be read as a string resource id.
                tv_name_tw.setText(""+bean.getLikeNumber());

                if(bean.isLike()){
                    img_like_t.setBackgroundResource(R.mipmap.ic_thumbs_sel);
                }else {
                    img_like_t.setBackgroundResource(R.mipmap.ic_thumbs_detail);
                }

                img_head_t.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mOnItemThumbsInterface != null){
                            // The position is read when the tap happens, not captured at bind
                            // time, so it follows the holder if rows have moved.
                            int position = helper.getPosition();
                            mOnItemThumbsInterface.OnOpenDetail(position,bean.getOwnerId(),bean.getAddress());
                        }
                    }
                });

                // A long-press asks the host to delete this nested reply; returning true consumes
                // the event so the view's click listener does not also fire.
                view.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if(mOnItemThumbsInterface != null){
                            int position = helper.getPosition();
                            mOnItemThumbsInterface.OnTwoDel(position,bean.getOwnerId(),bean.getId());
                        }
                        return true;
                    }
                });

                layout_thumbs.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mOnItemThumbsInterface != null){
                            int position = helper.getPosition();
                            // The current like state is forwarded so the host can choose between
                            // liking and unliking.
                            mOnItemThumbsInterface.OnThumbsTwo(position,bean.getReplyId(),bean.getId(),bean.isLike());
                        }
                    }
                });

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mOnItemThumbsInterface != null){
                            int position = helper.getPosition();
                            // A tap on a nested reply starts a comment on the top-level reply,
                            // since it passes item.getId() and not the nested bean's id.
                            mOnItemThumbsInterface.OnComment(position,item.getId());
                        }
                    }
                });

                layout_comment.addView(view);
            }
        }else {
            layout_comment.removeAllViews();
            layout_add_more.setVisibility(View.GONE);
        }

        // The author mark appears only on replies whose owner id equals the uId given to the
        // constructor, the post author's id.
        if(item.getOwnerId() == uId){
            img_del.setVisibility(View.VISIBLE);
        }else {
            img_del.setVisibility(View.GONE);
        }

        // Top-level listeners are set again on every bind, replacing those captured for the item
        // this holder showed before.
        img_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnItemThumbsInterface != null){
                    int position = helper.getPosition();
                    mOnItemThumbsInterface.OnOpenDetail(position,item.getOwnerId(),item.getAddress());
                }
            }
        });

        layout_add_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnItemThumbsInterface != null){
                    int position = helper.getPosition();
                    mOnItemThumbsInterface.OnMoreThumbs(position,item.getReplyId(),item.getId());
                }
            }
        });

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnItemThumbsInterface != null){
                    int position = helper.getPosition();
                    mOnItemThumbsInterface.OnThumbs(position,item.getReplyId(),item.getId());
                }
            }
        });

        layout_one_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnItemThumbsInterface != null){
                    int position = helper.getPosition();
                    mOnItemThumbsInterface.OnComment(position,item.getId());
                }
            }
        });

        layout_one_comment.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(mOnItemThumbsInterface != null){
                    int position = helper.getPosition();
                    mOnItemThumbsInterface.OnOneDel(position,item.getOwnerId(),item.getId());
                }
                return true;
            }
        });

        // Unlike nested avatars, this reused ImageView is cleared on an empty icon so it does not
        // keep another user's picture.
        tvReply.setText(item.getReplyText());
        if(!TextUtils.isEmpty(item.getUserIcon())){
            Glide.with(mContext).asBitmap()
                    .load(item.getUserIcon()).into(img_head);
        } else {
            Glide.with(mContext).clear(img_head);
        }
        tv_name.setText(item.getUsername());
        tv_time.setText(item.getCreateTime());
        tv_name_t.setText(""+item.getLikeNumber());

        if(item.isLike()){
            img_like.setBackgroundResource(R.mipmap.ic_thumbs_sel);
        }else {
            img_like.setBackgroundResource(R.mipmap.ic_thumbs_detail);
        }
    }

    /**
     * Every callback takes the adapter position first, then the ids in the order the call sites
     * above pass them.
     */
    public interface OnItemThumbsInterface{
        void OnThumbs(int position,long uId,long pId);
        void OnMoreThumbs(int position,long pId,long uId);
        void OnComment(int position,long pId);
        void OnOneDel(int position,int uId,long pId);
        void OnThumbsTwo(int position,long rId,long pId,boolean isLike);
        void OnTwoDel(int position,int uId,long rId);
        void OnOpenDetail(int position,int uId,String address);
    }

}
