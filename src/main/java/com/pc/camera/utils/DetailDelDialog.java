/*
 * Shows one message in a confirm/cancel dialog styled with reward_login_dialog and forwards each
 * button to a DelInterFace callback. The confirm button does nothing without a callback. Cancel
 * dismisses the dialog itself only when no callback was given; otherwise closing is left to
 * DelCancel.
 */
package com.pc.camera.utils;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pc.camera.R;

/**
 * Confirm/cancel dialog showing one message. Both buttons only call back; the caller dismisses.
 */
public class DetailDelDialog extends Dialog {
    private final String msg;
    private final DelInterFace delInterFace;

    public DetailDelDialog(Activity activity, String msg, DelInterFace delInterFace) {
        super(activity, R.style.reward_login_dialog);
        this.msg = msg;
        this.delInterFace = delInterFace;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The message and listeners are applied after setContentView, because the views exist only
        // once the layout is inflated.
        setContentView(R.layout.appclasses_del_dialog);
        ((TextView) findViewById(R.id.appclasses_del_msg)).setText(msg);
        findViewById(R.id.appclasses_del_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (delInterFace != null) {
                    delInterFace.DelSure();
                }
            }
        });
        findViewById(R.id.appclasses_del_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (delInterFace != null) {
                    delInterFace.DelCancel();
                } else {
                    // Reached only when no callback was passed, so cancel still closes a dialog
                    // that has no callback.
                    dismiss();
                }
            }
        });
    }

    public interface DelInterFace {
        void DelSure();

        void DelCancel();
    }
}
