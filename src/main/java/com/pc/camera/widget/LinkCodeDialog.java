/*
 * Shows a confirmation dialog with a confirm button, a cancel button and an optional title.
 * onCreate inflates the layout, finds both buttons, and sets the title only when titleName is
 * non-empty; otherwise the layout's own title stays.
 */
package com.pc.camera.widget;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pc.camera.R;
import com.pc.camera.versionupgrade.BlurDialog;

public class LinkCodeDialog extends BlurDialog {

    private TextView sureBtn;
    private TextView cancelBtn;
    private String titleName;

    public LinkCodeDialog(Activity activity,String titleName) {
        super(activity, R.style.new_setting_dialog_without_corner_radius);
        this.titleName = titleName;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.link_code_dialog);
        sureBtn = (TextView) findViewById(R.id.confirm);
        cancelBtn = (TextView) findViewById(R.id.confirm_cancel);
        TextView title = (TextView) findViewById(R.id.title);
        if(!TextUtils.isEmpty(titleName)) {
           title.setText(titleName);
        }

    }

    /**
     * The button fields are assigned in onCreate, so both setters must be called after the dialog
     * has been created. Each setter returns this so calls can be chained.
     */
    public LinkCodeDialog setSureOnClickListener(View.OnClickListener onClickListener) {
        sureBtn.setOnClickListener(onClickListener);
        return this;
    }

    public LinkCodeDialog setCancelOnClickListener(View.OnClickListener onClickListener) {
        cancelBtn.setOnClickListener(onClickListener);
        return this;
    }

}
