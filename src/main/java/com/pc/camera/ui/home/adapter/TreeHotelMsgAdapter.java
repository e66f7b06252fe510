/*
 * Binds a comment list in which each PhotoReplyBean row carries its own page of second-level
 * replies. On every bind, convert rebuilds the nested reply views from scratch and fills the
 * top-level comment's avatar, name, time and like count. A detail icon is shown only on comments
 * owned by the user id given at construction. Every tap and long press goes to
 * OnItemThumbsInterface with the row position read when the event fires, plus the ids the caller
 * needs; the adapter changes no data itself.
 */
package com.pc.camera.ui.home.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.base.module.utils.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pc.camera.R;
import com.pc.camera.ui.home.bean.PhotoReplyBean;
import com.pc.camera.ui.home.bean.PhotoReplyTwoBean;

import java.util.List;

public class TreeHotelMsgAdapter extends BaseMultiItemQuickAdapter<PhotoReplyBean
        , BaseViewHolder> {

    private OnItemThumbsInterface mOnItemThumbsInterface;
    /**
     * Id compared with each comment's owner id to decide whether the detail icon is shown.
     */
    private int uId;

    public TreeHotelMsgAdapter(List<PhotoReplyBean> data, int uId, OnItemThumbsInterface mOnItemThumbsInterface) {
        super(data);
        this.mOnItemThumbsInterface = mOnItemThumbsInterface;
        this.uId = uId;
        addItemType(0, R.layout.tree_msg_list_item_layout);
    }

    @Override
    public PhotoReplyBean getItem(int position) {
        return super.getItem(position);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PhotoReplyBean item) {
        TextView tv_reply = helper.getView(R.id.tv_reply);
        ImageView img_header = helper.getView(R.id.img_header);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_likename = helper.getView(R.id.tv_likename);
        ImageView img_like = helper.getView(R.id.img_like);
        LinearLayout layout_thumbs = helper.getView(R.id.layout_thumbs);
        ImageView img_detail = helper.getView(R.id.img_detail);
        LinearLayout layout_one_comment = helper.getView(R.id.layout_one_comment);
        LinearLayout layout_comment = helper.getView(R.id.layout_comment);
        LinearLayout layout_add_more = helper.getView(R.id.layout_add_more);
        // Nested replies are shown only when a reply page with a non-empty list exists; otherwise
        // the else branch clears old child views and hides the load-more row.
        if (item.getReplyPage() != null && item.getReplyPage().getList() != null && item.getReplyPage().getList().size() > 0) {
            // Child views are removed before re-adding because the holder is recycled; without
            // this, replies from an earlier bind would pile up under this comment.
            layout_comment.removeAllViews();
            // Load more is shown while pages remain: page 1 of 3 shows it, page 3 of 3 hides it.
            if (item.getReplyPage().getPageNum() < item.getReplyPage().getPages()) {
                layout_add_more.setVisibility(View.VISIBLE);
            } else {
                layout_add_more.setVisibility(View.GONE);
            }
            for (int i = 0; i < item.getReplyPage().getList().size(); i++) {
                PhotoReplyTwoBean bean = item.getReplyPage().getList().get(i);
                // One child row is inflated per reply, and each row gets its own listeners that
                // capture that reply.
                View view_item = LayoutInflater.from(mContext).inflate(R.layout.tree_list_item_two_layout, null, false);
                TextView tv_replys = view_item.findViewById(R.id.tv_reply);
                ImageView img_headers = view_item.findViewById(R.id.img_header);
                TextView tv_names = view_item.findViewById(R.id.tv_name);
                TextView tv_times = view_item.findViewById(R.id.tv_time);
                TextView tv_likenames = view_item.findViewById(R.id.tv_likename);
                ImageView img_likes = view_item.findViewById(R.id.img_like);
                LinearLayout layout_thumbss = view_item.findViewById(R.id.layout_thumbs);
                tv_replys.setText(bean.getReplyText());
                // With an empty icon the avatar is left as the layout defines it, since the child
                // view is newly inflated on each bind.
                if (!TextUtils.isEmpty(bean.getUserIcon())) {
                    Glide.with(mContext)
                            .asBitmap()
                            .load(bean.getUserIcon())
                            .into(img_headers);
                }
                tv_names.setText(bean.getUsername());
                tv_times.setText(bean.getCreateTime());
                tv_likenames.setText("" + bean.getLikeNumber());

                if (bean.isLike()) {
                    img_likes.setBackgroundResource(R.mipmap.ic_thumbs_sel);
                } else {
                    img_likes.setBackgroundResource(R.mipmap.ic_thumbs_detail);
                }
                img_headers.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mOnItemThumbsInterface != null){
                            // Tapping a reply's avatar sends the reply owner's id and address
                            // through the same callback the top-level avatar uses.
                            mOnItemThumbsInterface.OnOpenDetail(helper.getPosition(), bean.getOwnerId(), bean.getAddress());
                        }
                    }
                });
                view_item.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if(mOnItemThumbsInterface != null){
                            mOnItemThumbsInterface.OnTwoDel(helper.getPosition(), bean.getOwnerId(), bean.getId());
                        }
                        // Returning true consumes the long press, so the row's click listener
                        // (OnComment) does not also fire.
                        return true;
                    }
                });
                layout_thumbss.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemThumbsInterface != null) {
                            // Unlike the top-level thumbs callback, this one also carries the
                            // reply's current like state.
                            mOnItemThumbsInterface.OnThumbsTwo(helper.getPosition(), bean.getReplyId(), bean.getId(), bean.isLike());
                        }
                    }
                });
                view_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mOnItemThumbsInterface != null){
                            // Tapping a reply row reports the parent comment's id, not the
                            // reply's, through the same OnComment callback as the top-level
                            // comment row.
                            mOnItemThumbsInterface.OnComment(helper.getPosition(), item.getId());
                        }
                    }
                });
                layout_comment.addView(view_item);
            }
        } else {
            layout_comment.removeAllViews();
            layout_add_more.setVisibility(View.GONE);
        }
        // With uId 7, a comment owned by 7 shows the detail icon and one owned by 8 hides it.
        if (item.getOwnerId() == uId) {
            img_detail.setVisibility(View.VISIBLE);
        } else {
            img_detail.setVisibility(View.GONE);
        }
        img_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemThumbsInterface != null) {
                    mOnItemThumbsInterface.OnOpenDetail(helper.getPosition(), item.getOwnerId(), item.getAddress());
                }
            }
        });
        layout_add_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemThumbsInterface != null) {
                    // Load more passes the comment's replyId and id, the same pair that the thumbs
                    // tap sends.
                    mOnItemThumbsInterface.OnMoreThumbs(helper.getPosition(), item.getReplyId(), item.getId());
                }
            }
        });
        layout_thumbs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemThumbsInterface != null) {
                    mOnItemThumbsInterface.OnThumbs(helper.getPosition(), item.getReplyId(), item.getId());
                }
            }
        });
        layout_one_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemThumbsInterface != null) {
                    mOnItemThumbsInterface.OnComment(helper.getPosition(), item.getId());
                }
            }
        });
        layout_one_comment.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemThumbsInterface != null) {
                    // A long press on the comment itself reports its owner id and id through
                    // OnOneDel; returning true stops a click from also firing.
                    mOnItemThumbsInterface.OnOneDel(helper.getPosition(), item.getOwnerId(), item.getId());
                }
                return true;
            }
        });
        tv_reply.setText(item.getReplyText());
        if (!TextUtils.isEmpty(item.getUserIcon())) {
            Glide.with(mContext)
                    .asBitmap()
                    .load(item.getUserIcon())
                    .into(img_header);
        } else {
            // Same avatar fallback as for posts: without an icon the bundled app image is loaded.
            Glide.with(mContext)
                    .asBitmap()
                    .load(R.mipmap.pc_camera)
                    .into(img_header);
        }
        if (!StringUtils.isEmpty(item.getUsername())) {
            tv_name.setText(item.getUsername());
        } else {
            tv_name.setText("白日梦相机");
        }
        tv_time.setText(item.getCreateTime());
        tv_likename.setText("" + item.getLikeNumber());
        if (item.isLike()) {
            img_like.setBackgroundResource(R.mipmap.ic_thumbs_sel);
        } else {
            img_like.setBackgroundResource(R.mipmap.ic_thumbs_detail);
        }

    }

    /**
     * Seven callbacks, and the first argument of each is the row position read via
     * helper.getPosition() when the event fires. OnOneDel is raised from the comment row and
     * OnTwoDel from a nested reply row.
     */
    public interface OnItemThumbsInterface {
        void OnThumbs(int pos, long replyId, long id);

        void OnThumbsTwo(int pos, long replyId, long id, boolean like);

        void OnComment(int pos, long id);

        void OnMoreThumbs(int pos, long replyId, long id);

        void OnOpenDetail(int pos, int ownerId, String address);

        /**
         * The parameter named uId receives the comment's owner id, not the viewer's id.
         */
        void OnOneDel(int pos, int uId, long id);

        void OnTwoDel(int pos, int uId, long id);
    }
}
