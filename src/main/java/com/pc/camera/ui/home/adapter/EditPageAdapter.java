/*
 * Pages through local image files in an endlessly scrolling ViewPager, where each page inflates an
 * image plus a sticker layer and loads the file at position modulo the list size. The adapter
 * holds references to the on-screen page's image view and sticker view, refreshed in
 * setPrimaryItem, so the editing screen can reach the current page through the getters.
 */
package com.pc.camera.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.pc.camera.R;
import com.xiaopo.flying.sticker.StickerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EditPageAdapter extends PagerAdapter {
    private Context mContext;
    private List<String> imageList = new ArrayList<>();
    private ItemClickInterFace itemClickInterFace;
    private ImageView imagePhoto;
    private StickerView stickerView;

    public EditPageAdapter(Context mContext, List<String> imageList, ItemClickInterFace itemClickInterFace) {
        this.mContext = mContext;
        // The caller's list is stored by reference, so later changes to it change which file each
        // position loads.
        this.imageList = imageList;
        this.itemClickInterFace = itemClickInterFace;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        // The object is the page view returned by instantiateItem, which is why this cast holds.
        View page = (View) object;
        imagePhoto = page.findViewById(R.id.image_photo);
        stickerView = page.findViewById(R.id.sticker_view);
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_ed_page, null, false);
        // ViewPager also builds neighbouring pages here, so the imagePhoto and stickerView fields
        // are set in setPrimaryItem to the page that is on screen.
        ImageView imagePhoto = inflate.findViewById(R.id.image_photo);

        StickerView stickerView = inflate.findViewById(R.id.sticker_view);
        Glide.with(mContext).asBitmap()
                .load(new File(imageList.get(position % imageList.size()))).into(imagePhoto);
        viewGroup.addView(inflate);
        return inflate;
    }

    public ImageView getImagePhoto() {
        return imagePhoto;
    }

    public void setImagePhoto(ImageView imagePhoto) {
        this.imagePhoto = imagePhoto;
    }

    public StickerView getStickerView() {
        return stickerView;
    }

    public void setStickerView(StickerView stickerView) {
        this.stickerView = stickerView;
    }

    public interface ItemClickInterFace{
        void onClickItem(int positon);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A near-unbounded count lets the pager keep offering pages far past the list size, each
        // mapped back into the list by instantiateItem.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by their own root view, which instantiateItem returns as the page
        // object.
        return view == object;
    }
}
