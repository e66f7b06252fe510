/*
 * Bottom sheet that spans the screen width and wraps its height, offering edit, delete, leave and
 * cancel actions. The two constructor flags decide which of delete and leave appear, and the
 * caller supplies the edit label. Edit, delete and leave only call DetailInterFace and leave
 * dismissing to it, while cancel dismisses directly.
 */
package com.pc.camera.utils;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.pc.camera.R;

/**
 * Bottom action sheet of the publish screens. The first action (its label given by the caller)
 * reopens the editor. Opened from an image, it offers deleting that image, unless it is the only
 * one; opened from the back action, it offers leaving the editor.
 */
public class EditingUpdateEditDialog extends Dialog {
    /**
     * True when the caller holds fewer than two images. It hides delete so the last remaining
     * image can't be removed from this sheet.
     */
    private final boolean lessThanTwo;
    private final boolean fromImage;
    private final String editLabel;
    private final DetailInterFace detailInterFace;

    public EditingUpdateEditDialog(Activity activity, boolean lessThanTwo, boolean fromImage, String editLabel, DetailInterFace detailInterFace) {
        super(activity, R.style.DialogTheme);
        this.lessThanTwo = lessThanTwo;
        this.fromImage = fromImage;
        this.editLabel = editLabel;
        this.detailInterFace = detailInterFace;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appclasses_editing_dialog);
        // Window placement is set after setContentView. It anchors the sheet to the bottom edge at
        // full width with wrapped height.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView edit = findViewById(R.id.appclasses_editing_edit);
        edit.setText(editLabel);
        View del = findViewById(R.id.appclasses_editing_del);
        View out = findViewById(R.id.appclasses_editing_out);
        // Delete shows only when fromImage=true and lessThanTwo=false. Leave shows only when
        // fromImage=false, so the two actions never appear together.
        del.setVisibility(fromImage && !lessThanTwo ? View.VISIBLE : View.GONE);
        out.setVisibility(fromImage ? View.GONE : View.VISIBLE);
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is called without a null check, so a non-null DetailInterFace is
                // required before any action button is tapped.
                detailInterFace.openEdit();
            }
        });
        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                detailInterFace.signDel();
            }
        });
        out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                detailInterFace.signOut();
            }
        });
        findViewById(R.id.appclasses_editing_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public interface DetailInterFace {
        void openEdit();

        void signDel();

        void signOut();
    }
}
