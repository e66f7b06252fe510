/*
 * Binds tree-hole posts: view, reply and like counts, a like icon, alternating card backgrounds,
 * the message text, an avatar and a name, with a fallback when the avatar or name is empty. Taps
 * on the thumbs area are passed out through OnItemThumbsInterface with the row position and the
 * bound item. The adapter itself changes no like state.
 */
package com.pc.camera.ui.home.adapter;

import android.text.TextUtils;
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
import com.pc.camera.login.UserInfo;
import com.pc.camera.ui.home.bean.TreeHoleInfo;
import com.pc.camera.utils.UserInfoService;

import java.util.List;

public class TreeHoleAdapter extends BaseMultiItemQuickAdapter<TreeHoleInfo, BaseViewHolder> {
    private OnItemThumbsInterface mOnItemThumbsInterface;
    private UserInfo userInfo;
    private UserInfoService userInfoService;

    public TreeHoleAdapter(List<TreeHoleInfo> data, OnItemThumbsInterface mOnItemThumbsInterface) {
        super(data);
        this.mOnItemThumbsInterface = mOnItemThumbsInterface;
        userInfoService = new UserInfoService();
        // The current user is read once at construction; when the service returns null an empty
        // UserInfo is used instead, so the field is not null after construction.
        if (userInfoService.getCurrentUserInfo() == null) {
            userInfo = new UserInfo();
        } else {
            userInfo = userInfoService.getCurrentUserInfo();
        }
        addItemType(0, R.layout.tree_hole_item_layout);
    }

    @Override
    public TreeHoleInfo getItem(int position) {
        return super.getItem(position);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TreeHoleInfo item) {
        LinearLayout layout_main_bg = helper.getView(R.id.layout_main_bg);
        TextView tv_msg = helper.getView(R.id.tv_msg);
        ImageView img_header = helper.getView(R.id.img_header);
        TextView tv_name = helper.getView(R.id.tv_name);

        TextView tv_say = helper.getView(R.id.tv_say);
        TextView tv_common = helper.getView(R.id.tv_common);
        TextView tv_like = helper.getView(R.id.tv_like);
        LinearLayout layout_thumbs = helper.getView(R.id.layout_thumbs);
        ImageView img_like = helper.getView(R.id.img_like);
        tv_say.setText("" + item.getBrowseNum());
        tv_common.setText("" + item.getReplyNumber());
        tv_like.setText("" + item.getLikeNum());
        if (item.isLike()) {
            img_like.setBackgroundResource(R.mipmap.ic_thumbs_sel);
        } else {
            img_like.setBackgroundResource(R.mipmap.ic_tree_thumb);
        }
        // The background alternates by the holder's adapter position: 0, 2 and 4 get the first
        // card image, while 1, 3 and 5 get the second.
        if (helper.getPosition() % 2 == 0) {
            layout_main_bg.setBackgroundResource(R.mipmap.ic_tree_item_one);
        } else {
            layout_main_bg.setBackgroundResource(R.mipmap.ic_tree_item_two);
        }
        tv_msg.setText(item.getTxt());
        if (!TextUtils.isEmpty(item.getUserIcon())) {
            Glide.with(mContext)
                    .asBitmap()
                    .load(item.getUserIcon())
                    .into(img_header);
        } else {
            // Without an icon the bundled app image is loaded through Glide rather than set
            // directly, which also replaces any request still pending on a recycled view.
            Glide.with(mContext)
                    .asBitmap()
                    .load(R.mipmap.pc_camera)
                    .into(img_header);
        }
        if (!StringUtils.isEmpty(item.getName())) {
            tv_name.setText(item.getName());
        } else {
            tv_name.setText("白日梦相机");
        }
        // A new listener replaces the old one on every bind, so it captures this item; the
        // position is read when the tap happens, not when the row is bound.
        layout_thumbs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemThumbsInterface != null) {
                    mOnItemThumbsInterface.OnThumbsDZ(helper.getPosition(), item);
                }
            }
        });
    }

    /**
     * Callback for thumbs taps; it receives the adapter position at tap time and the item bound to
     * that row.
     */
    public interface OnItemThumbsInterface {
        void OnThumbsDZ(int pos, TreeHoleInfo item);
    }
}
