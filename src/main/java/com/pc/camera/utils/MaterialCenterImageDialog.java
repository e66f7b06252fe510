/*
 * Shows a dialog with a material image, a close button and a follow icon whose picture reflects
 * the item's isCollect value. Tapping the follow icon only calls the supplied loginInterFace
 * callback, and the icon changes only when updateFollow is later called with the new state.
 * showProgress and hideProgress manage one LoadingDialog shown on top of this dialog. The views
 * are looked up in init during onCreate, so updateFollow works only after the dialog has been
 * shown.
 */
package com.pc.camera.utils;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.base.module.widget.LoadingDialog;
import com.bumptech.glide.Glide;
import com.pc.camera.R;
import com.pc.camera.ui.home.bean.EditSortItemBean;

public class MaterialCenterImageDialog extends Dialog {
    private Activity activity;
    private ImageView image_material,img_close,img_edit_sort_follow;
    private EditSortItemBean editSortItemBean;
    /**
     * Receives follow taps; it may be null, in which case tapping the follow icon does nothing.
     */
    private com.pc.camera.utils.MaterialCenterImageDialog.loginInterFace loginInterFace;

    private LoadingDialog loadingDialog;
    public interface loginInterFace {
        void follow();
    }

    public MaterialCenterImageDialog(Activity activity, EditSortItemBean editSortItemBean,com.pc.camera.utils.MaterialCenterImageDialog.loginInterFace loginInterFace) {
        super(activity, R.style.reward_login_dialog);
        this.activity = activity;
        this.editSortItemBean = editSortItemBean;
        this.loginInterFace = loginInterFace;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.material_center_dialog_layout);
        // Runs after setContentView because findViewById can only find the views once the layout
        // is inflated.
        init();
    }

    private void init() {
        img_close = (ImageView) findViewById(R.id.img_close);
        image_material = (ImageView) findViewById(R.id.image_material);
        img_edit_sort_follow = (ImageView) findViewById(R.id.img_edit_sort_follow);
        // A null or empty URL skips loading, so the image view keeps whatever the layout gives it.
        if (!TextUtils.isEmpty(editSortItemBean.getImageUrl())){
            Glide.with(activity).asBitmap().load(editSortItemBean.getImageUrl()).into(image_material);
        }
        // Exactly 0 shows the not-followed icon; any other value, such as 1 or -1, shows the
        // followed icon.
        if (editSortItemBean.getIsCollect() == 0){
            img_edit_sort_follow.setImageResource(R.mipmap.ic_edit_sort_follow_no);
        }else {
            img_edit_sort_follow.setImageResource(R.mipmap.ic_edit_sort_follow);
        }
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        img_edit_sort_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (loginInterFace != null){
                    loginInterFace.follow();
                }
            }
        });
    }
    /**
     * Creates the LoadingDialog on first use and reuses it afterwards; the isShowing check keeps
     * repeated calls from showing it twice.
     */
    public void showProgress() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext());
            loadingDialog.setCancelable(true);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * The instance is dropped even when it was not showing, so the next showProgress builds a new
     * one.
     */
    public void hideProgress() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    /**
     * Uses the same rule as init, so callers pass the new isCollect value after a follow request
     * completes.
     */
    public void updateFollow(int isCollect) {
        if (isCollect == 0){
            img_edit_sort_follow.setImageResource(R.mipmap.ic_edit_sort_follow_no);
        }else {
            img_edit_sort_follow.setImageResource(R.mipmap.ic_edit_sort_follow);
        }
    }
}
