/*
 * The public constructor fixes the default hint, and the protected one lets subclasses supply
 * their own. The send button trims the field and either shows the empty-input toast or passes the
 * text on. Nothing here clears the field or dismisses the box, and with no listener set a valid
 * send does nothing. show(int) must be used rather than plain show() to get the full-width window,
 * the edge gravity and the keyboard.
 */
package com.pc.camera.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.base.module.utils.ToastUtil;
import com.pc.camera.R;

/**
 * Comment input box. show(gravity) opens it at that edge with the keyboard up; send hands the
 * trimmed, non-empty text to the listener, which dismisses the box.
 */
public class DetailEditPopWindow extends Dialog {
    /**
     * Kept so the click handler can show the empty-input toast.
     */
    private final Activity activity;
    private final EditText editText;
    private ISendMessageLisner listener;

    public DetailEditPopWindow(Activity activity) {
        this(activity, "说点什么吧...");
    }

    protected DetailEditPopWindow(Activity activity, String hint) {
        super(activity, R.style.DialogTheme);
        this.activity = activity;
        setContentView(R.layout.appclasses_edit_pop);
        editText = findViewById(R.id.appclasses_edit_pop_text);
        editText.setHint(hint);
        findViewById(R.id.appclasses_edit_pop_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming first makes whitespace-only input count as empty.
                String msg = editText.getText().toString().trim();
                if (msg.isEmpty()) {
                    ToastUtil.shortShow(DetailEditPopWindow.this.activity, "请输入内容");
                } else if (listener != null) {
                    listener.sendMessage(msg);
                }
            }
        });
    }

    public void setISendMessageListner(ISendMessageLisner listener) {
        this.listener = listener;
    }

    public void show(int gravity) {
        Window window = getWindow();
        window.setGravity(gravity);
        // These window settings come before show(), so the dialog first appears full width at the
        // requested edge.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Opens the keyboard with the dialog and resizes the window above it, so the input stays
        // visible.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        show();
        // Focus is requested after show(), once the window exists, which puts the cursor in the
        // field.
        editText.requestFocus();
    }
}
