/*
 * Shows a set of images in a swipeable full-width dialog, with a row of page-indicator dots
 * underneath. The constructor only stores the image array and the starting index. onCreate
 * inflates the layout, builds one dot per image inside viewGroup and attaches an ImgsAdapter to
 * the pager. A page-change listener keeps the dots in step by passing the selected index to
 * setImageBackground. show widens the window to the device width once the dialog is displayed.
 */
package com.pc.camera.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.pc.camera.R;
import com.pc.camera.ui.home.adapter.ImgsAdapter;
import com.pc.camera.versionupgrade.BlurDialog;

public class UserImageDialog extends BlurDialog {

    private Context mContext;
    private String[] mImage;
    private ViewPager mViewPager;
    private int position;
    private LinearLayout viewGroup;
    private ImageView iv_close;

    private ImgsAdapter imgsAdapter;

    /**
     * position is the page to open on. It is applied only at the end of onCreate, after the
     * adapter has been set. Touching outside the dialog cancels it.
     */
    public UserImageDialog(Context context, String[] mImage, int position) {
        super(context, R.style.ShareDialog3);
        this.mContext = context;
        this.mImage = mImage;
        this.position = position;
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_image_dialog_layout);
        iv_close = findViewById(R.id.iv_close);
        mViewPager = findViewById(R.id.mViewPager);
        viewGroup = findViewById(R.id.viewGroup);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // With a null or empty array, no adapter and no dots are created, so the pager stays
        // empty.
        if (mImage != null && mImage.length > 0) {
            imgsAdapter = new ImgsAdapter(mContext, mImage);
            mViewPager.setAdapter(imgsAdapter);
            // Dot i becomes child i of viewGroup, and setImageBackground relies on that one-to-one
            // order. The first dot always starts selected. setCurrentItem at the end of onCreate
            // moves the selection through the listener when position is not 0.
            for (int i = 0; i < mImage.length; i++) {
                ImageView imageView = new ImageView(mContext);
                imageView.setLayoutParams(new ViewGroup.LayoutParams(10, 10));
                if (i == 0) {
                    imageView.setImageResource(R.mipmap.img_channel_select);
                } else {
                    imageView.setImageResource(R.mipmap.img_channel_normal);
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.leftMargin = 5;
                params.rightMargin = 5;
                viewGroup.addView(imageView, params);
            }
        }


        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            private boolean flag;

            @Override
            public void onPageSelected(final int position) {
                // The modulo maps a pager position onto the image count. For example, position 4
                // with 3 images selects dot 1.
                int newposition = position % mImage.length;
                setImageBackground(newposition);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        mViewPager.setCurrentItem(position);
    }

    /**
     * Clears any background on each dot, then gives the selected dot the select icon and every
     * other dot the normal icon. An index outside 0..length-1 leaves all dots normal.
     */
    private void setImageBackground(int selectItems) {
        for (int i = 0; i < mImage.length; i++) {
            ImageView mImageView = (ImageView) viewGroup.getChildAt(i);
            mImageView.setBackground(null);
            if (i == selectItems) {
                mImageView.setImageResource(R.mipmap.img_channel_select);
            } else {
                mImageView.setImageResource(R.mipmap.img_channel_normal);
            }
        }
    }

    @Override
    public void show() {
        super.show();
        // The width is changed after super.show(), so it applies to the window that is now
        // showing. getDeviceWidth is an inherited helper.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = getDeviceWidth(getContext());
        getWindow().setAttributes(params);
    }
}
