/*
 * Collects a private message. The user types into edit_msg and taps btn_send, which passes the
 * trimmed text to the caller's OpenInterFace.send; btn_next and layout_close only dismiss the
 * dialog, and touches outside it do not close it.
 */
package com.pc.camera.utils;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.base.module.utils.StringUtils;
import com.base.module.utils.ToastUtil;
import com.pc.camera.R;

public class PrivateLetterDialog extends Dialog {
    private Activity activity;
    private OpenInterFace openInterFace;
    private ImageView imgStart;
    private EditText edit_msg;
    private LinearLayout layout_close;


    public PrivateLetterDialog(Activity activity, OpenInterFace openInterFace) {
        super(activity, R.style.reward_login_dialog);
        this.activity = activity;
        this.openInterFace = openInterFace;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.private_letter__dialog);
        // Touches outside no longer close the dialog, so only btn_next, layout_close or the back
        // key can.
        setCanceledOnTouchOutside(false);
        layout_close = findViewById(R.id.layout_close);
        edit_msg = findViewById(R.id.edit_msg);
        findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        layout_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Surrounding spaces are removed, so "  hi  " is sent as "hi".
                String msg = edit_msg.getText().toString().trim();
                // Text that StringUtils.isEmpty reports as empty after trimming gets a toast and
                // no callback.
                if (StringUtils.isEmpty(msg)){
                    ToastUtil.shortShow(activity, "请输入私信内容！");
                }else {
                    if(openInterFace != null){
                        // The dialog stays open after sending, and the caller decides whether to
                        // dismiss it.
                        openInterFace.send(msg);
                    }
                }
            }
        });

    }


    public interface OpenInterFace {
        void send(String msg);
    }
}
