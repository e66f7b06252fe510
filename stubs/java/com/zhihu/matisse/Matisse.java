// Stand-in for Matisse (com.zhihu.matisse): instead of its own gallery it hands the pick on to the system's
// picker (ACTION_GET_CONTENT with the chosen mime types, several items when more than one may be picked);
// obtainResult reads the picked Uris from the result.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {
    private final Activity activity;

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(activity, mimeTypes);
    }

    public static List<Uri> obtainResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data == null) return uris;
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    /** The pick's settings; those about the library's own gallery screen are accepted but have no effect here. */
    public static final class SelectionCreator {
        private final Activity activity;
        private final Set<MimeType> mimeTypes;
        private int maxSelectable = 1;

        SelectionCreator(Activity activity, Set<MimeType> mimeTypes) {
            this.activity = activity;
            this.mimeTypes = mimeTypes;
        }

        public SelectionCreator theme(int themeId) { return this; }

        public SelectionCreator countable(boolean countable) { return this; }

        public SelectionCreator capture(boolean enable) { return this; }

        public SelectionCreator captureStrategy(CaptureStrategy strategy) { return this; }

        public SelectionCreator maxSelectable(int maxSelectable) { this.maxSelectable = maxSelectable; return this; }

        public SelectionCreator gridExpectedSize(int size) { return this; }

        public SelectionCreator restrictOrientation(int orientation) { return this; }

        public SelectionCreator thumbnailScale(float scale) { return this; }

        public SelectionCreator imageEngine(ImageEngine imageEngine) { return this; }

        public void forResult(int requestCode) {
            String[] types = new String[mimeTypes.size()];
            boolean imagesOnly = true;
            int i = 0;
            for (MimeType type : mimeTypes) {
                types[i++] = type.toString();
                imagesOnly &= type.toString().startsWith("image/");
            }
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType(imagesOnly ? "image/*" : "*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, types);
            // The system picker puts no cap on the count, so more than maxSelectable items can
            // come back, while Matisse stops the pick at that number.
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
