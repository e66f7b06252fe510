// Stand-in for uCrop (com.yalantis.ucrop): no crop screen; start() crops at once — decodes the source,
// takes the largest centred area of the requested aspect ratio, scales it down to the maximum size, writes it
// to the destination in the chosen format — and then hands the fragment's onActivityResult REQUEST_CROP with
// RESULT_OK and the destination (UCrop.getOutput), or RESULT_ERROR when the source can't be read or written.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class UCrop {
    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;
    private static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";

    private final Uri source, destination;
    private float aspectX, aspectY;
    private int maxWidth, maxHeight;
    private Options options = new Options();

    private UCrop(Uri source, Uri destination) {
        this.source = source;
        this.destination = destination;
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withAspectRatio(float x, float y) {
        aspectX = x;
        aspectY = y;
        return this;
    }

    public UCrop withMaxResultSize(int width, int height) {
        maxWidth = width;
        maxHeight = height;
        return this;
    }

    public UCrop withOptions(Options options) {
        this.options = options;
        return this;
    }

    public void start(Context context, Fragment fragment) {
        Intent result = new Intent();
        int code;
        try {
            // Decoding, cropping and writing all run on the calling thread before start returns,
            // while the library does this work in its own crop screen.
            crop(context);
            result.putExtra(EXTRA_OUTPUT_URI, destination);
            code = Activity.RESULT_OK;
        } catch (Exception e) {
            // The exception is not put in the result here, while the library's error result
            // carries it for UCrop.getError.
            code = RESULT_ERROR;
        }
        final int resultCode = code;
        new Handler(Looper.getMainLooper()).post(() -> fragment.onActivityResult(REQUEST_CROP, resultCode, result));
    }

    private void crop(Context context) throws Exception {
        Bitmap src;
        try (InputStream in = isFile(source) ? new FileInputStream(source.getPath()) : context.getContentResolver().openInputStream(source)) {
            src = BitmapFactory.decodeStream(in);
        }
        if (src == null) throw new IllegalArgumentException("cannot decode " + source);
        int w = src.getWidth(), h = src.getHeight();
        if (aspectX > 0 && aspectY > 0) {
            if (w * aspectY > h * aspectX) w = Math.round(h * aspectX / aspectY);
            else h = Math.round(w * aspectY / aspectX);
        }
        Bitmap out = Bitmap.createBitmap(src, (src.getWidth() - w) / 2, (src.getHeight() - h) / 2, Math.max(1, w), Math.max(1, h));
        float scale = 1f;
        if (maxWidth > 0 && maxHeight > 0) scale = Math.min(1f, Math.min(maxWidth / (float) w, maxHeight / (float) h));
        if (scale < 1f) out = Bitmap.createScaledBitmap(out, Math.max(1, Math.round(w * scale)), Math.max(1, Math.round(h * scale)), true);
        try (OutputStream os = isFile(destination) ? new FileOutputStream(destination.getPath()) : context.getContentResolver().openOutputStream(destination)) {
            if (!out.compress(options.compressFormat, options.compressQuality, os)) throw new IllegalStateException("cannot write " + destination);
        }
    }

    private static boolean isFile(Uri uri) {
        return "file".equals(uri.getScheme());
    }

    public static Uri getOutput(Intent intent) {
        return intent.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    /** Crop settings; the colours and the bottom controls belong to the crop screen, which this stand-in has not. */
    public static class Options {
        Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
        int compressQuality = 90;

        public void setToolbarColor(int color) { }

        public void setStatusBarColor(int color) { }

        public void setHideBottomControls(boolean hide) { }

        public void setCompressionFormat(Bitmap.CompressFormat format) { compressFormat = format; }

        public void setCompressionQuality(int quality) { compressQuality = quality; }
    }
}
