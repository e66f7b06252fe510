/*
 * Shows a one-button dialog in the reward_login_dialog style. Its layout is inflated in onCreate,
 * and tapping the img_start image calls the caller's OpenInterFace.open and then closes the
 * dialog.
 */
package com.pc.camera.utils;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.pc.camera.R;

public class MsgDialog extends Dialog {
    private Activity activity;
    private OpenInterFace openInterFace;
    private ImageView imgStart;


    public MsgDialog(Activity activity,  OpenInterFace openInterFace) {
        super(activity, R.style.reward_login_dialog);
        this.activity = activity;
        this.openInterFace = openInterFace;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msg_dialog);
        imgStart = findViewById(R.id.img_start);
        imgStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback may be null, and then the tap only dismisses the dialog.
                if(openInterFace != null){
                    openInterFace.open();
                }
                // Dismissal comes after the callback, so open runs while the dialog is still
                // showing.
                dismiss();
            }
        });



    }


    /**
     * Callback passed to the constructor, with open as its single method.
     */
    public interface OpenInterFace {
        void open();
    }
}
