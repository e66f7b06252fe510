/*
 * Shows a promotional image dialog that cannot be cancelled. The constructor stores the image URL,
 * a landing URL and an open callback. onCreate inflates the layout and loads the image with Glide.
 * A tap on the image runs the callback, and a tap on the close area logs an analytics event and
 * then dismisses the dialog.
 */
package com.pc.camera.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.pc.camera.R;
import com.pc.camera.login.UserInfo;
import com.pc.camera.versionupgrade.BlurDialog;
import com.pc.camera.utils.UserInfoService;
import com.umeng.analytics.MobclickAgent;

public class InterImageDialog extends BlurDialog  {

    private Context mContext;
    private String mImageUrl;
    private RelativeLayout layout_close;

    private ImageView iv_main;

    private String mLandIngUrl;

    private OpenInterFace openInterFace;
    private UserInfoService userInfoService;
    private UserInfo userInfo;
    private Gson gson = new Gson();

    public InterImageDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Back-press and outside-touch cancellation are both turned off, so only the close area (or
     * the callback's own code) can end the dialog.
     */
    public InterImageDialog(Context context, String mImage, String  mLandIngUrl,  OpenInterFace openInterFace) {
        super(context, R.style.edit_AlertDialog_style);
        mContext = context;
        mImageUrl = mImage;
        this.mLandIngUrl = mLandIngUrl;
        this.openInterFace = openInterFace;
        setCanceledOnTouchOutside(false);
        setCancelable(false);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inter_image_layout);
        userInfoService = new UserInfoService();
        // When the service reports no current user, an empty UserInfo is used, so userInfo is
        // non-null after onCreate.
        if(userInfoService.getCurrentUserInfo()==null){
            userInfo = new UserInfo();
        }else {
            userInfo = userInfoService.getCurrentUserInfo();
        }
        layout_close = (RelativeLayout) findViewById(R.id.layout_close);
        iv_main = (ImageView) findViewById(R.id.iv_main);
        iv_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is optional; with null, tapping the image does nothing and the
                // dialog stays open.
                if(openInterFace!=null){
                    openInterFace.open();
                }
            }
        });


        layout_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mContext,"click_close_ad_dialog");
                dismiss();
            }
        });



        // A null or empty URL skips Glide, and the image view keeps whatever the layout gives it.
        if(!TextUtils.isEmpty(mImageUrl)){
            Glide.with(mContext).asBitmap().load(mImageUrl).into(iv_main);
        }

    }


    public interface OpenInterFace{
        void open();
    }
}
