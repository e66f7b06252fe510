/*
 * Puts the text given at construction on the system clipboard as a plain-text clip labelled "text"
 * and shows a short toast. Nothing happens until init() is called.
 */
package com.pc.camera.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.base.module.utils.ToastUtil;

/**
 * Copies a text to the clipboard when init() is called.
 */
public class CopyButtonLibrary {
    private final Context context;
    private final String text;

    public CopyButtonLibrary(Context context, String text) {
        this.context = context;
        this.text = text;
    }

    public void init() {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // When no clipboard service is returned, both the copy and the toast are skipped, so the
        // user sees no message.
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
            ToastUtil.shortShow(context, "复制成功");
        }
    }
}
