/*
 * Plugs Glide into Matisse's ImageEngine so the picker loads thumbnails and full images through
 * Glide. Thumbnails are center-cropped to a resize-by-resize square, with the given placeholder
 * and the launcher icon on error. Full images are center-cropped to resizeX by resizeY and loaded
 * at high priority.
 */
package com.pc.camera.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.pc.camera.R;
import com.zhihu.matisse.engine.ImageEngine;

public class MyGlideEngine implements ImageEngine {

    @Override
    public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        RequestOptions options = new RequestOptions().centerCrop().placeholder(placeholder).error(R.mipmap.ic_launcher).override(resize, resize);
        Glide.with(context).asBitmap().load(uri).apply(options).into(imageView);
    }

    @Override
    public void loadAnimatedGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        // Decoded with asBitmap, so a GIF thumbnail shows a single still frame rather than
        // animating.
        RequestOptions options = new RequestOptions().centerCrop().placeholder(placeholder).error(R.mipmap.ic_launcher).override(resize, resize);
        Glide.with(context).asBitmap().load(uri).apply(options).into(imageView);
    }


    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        RequestOptions options = new RequestOptions().centerCrop().override(resizeX, resizeY).priority(Priority.HIGH);
        // Without asBitmap or asGif, Glide chooses the decoded type from the source itself.
        Glide.with(context).load(uri).apply(options).into(imageView);
    }

    @Override
    public void loadAnimatedGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        RequestOptions options = new RequestOptions().centerCrop().override(resizeX, resizeY).priority(Priority.HIGH);
        // asGif keeps the animation, matching supportAnimatedGif returning true.
        Glide.with(context).asGif().load(uri).apply(options).into(imageView);
    }

    @Override
    public boolean supportAnimatedGif() {
        return true;
    }

}
