/*
 * Builds a general message dialog from the dialog_custom layout. It has a header with title and
 * subtitle, a body holding one view, an optional expand area, and either a single confirm button
 * or an OK/cancel pair. init looks up the views during onCreate, so the chained setters, which
 * return this, work only after the dialog is created, for example after show(); before that they
 * fail on null fields. An optional checkbox can gate the OK button, but only when its listener is
 * set through the resource-id overload.
 */
package com.pc.camera.versionupgrade;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.module.utils.ToastUtil;
import com.pc.camera.R;

public class CustomDialog extends BlurDialog {
    private RelativeLayout header;
    private LinearLayout footer;

    private TextView title;
    private TextView subtitle;
    private LinearLayout body;
    private LinearLayout expand;
    private TextView confirm; //单按钮

    private LinearLayout doubleBtns;
    private TextView confirm_ok;
    private TextView confirm_cancel;
    private TextView addButton;
    private RelativeLayout layoutCheckbox;
    private CheckBox checkBok;
    /**
     * Starts true, so the gated OK button works when the checkbox is never shown. After
     * setLayoutCheckBoxVisibility it follows the box's state from its next change.
     */
    private boolean isCheckedSure = true;

    /**
     * True shows the lone confirm button and false shows the OK/cancel pair; init applies it, and
     * setSingle applies it again.
     */
    private boolean isSingle = true;
    private Activity activity;

    public CustomDialog(Activity activity) {
        super(activity, R.style.DialogTheme);
        this.activity = activity;
    }

    public CustomDialog(Activity activity, boolean isSingle) {
        super(activity, R.style.DialogTheme);
        this.activity = activity;
        this.isSingle = isSingle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_custom);
        init();
    }

    private void init() {
        header = findViewById(R.id.header);
        footer = findViewById(R.id.footer);
        title = findViewById(R.id.title);
        subtitle = findViewById(R.id.subtitle);
        body = findViewById(R.id.body);
        expand = findViewById(R.id.expand_container);
        confirm = findViewById(R.id.confirm);
        doubleBtns = findViewById(R.id.dialog_custom_style_double_btns);
        confirm_ok = findViewById(R.id.confirm_ok);
        confirm_cancel = findViewById(R.id.confirm_cancel);
        addButton = findViewById(R.id.add_btn);
        layoutCheckbox = findViewById(R.id.layout_checkbox);
        checkBok = findViewById(R.id.check_bok);

        if (isSingle) {
            confirm.setVisibility(View.VISIBLE);
            doubleBtns.setVisibility(View.GONE);
        } else {
            confirm.setVisibility(View.GONE);
            doubleBtns.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Turns the title and subtitle text white and gives the header and footer the same background
     * resource.
     */
    public CustomDialog setCustomBackgroud(int backgroud) {
        title.setTextColor(activity.getResources().getColor(R.color.white));
        subtitle.setTextColor(activity.getResources().getColor(R.color.white));
        header.setBackgroundResource(backgroud);
        findViewById(R.id.footer).setBackgroundResource(backgroud);
        return this;
    }
    /**
     * Affects only the single confirm button, not the OK/cancel pair.
     */
    public CustomDialog setBackgroundResource(int resid) {
        confirm.setBackgroundResource(resid);
        return this;
    }

    public CustomDialog setCustomTitle(int titleId) {
        return setCustomTitle(activity.getString(titleId));
    }

    public CustomDialog setCustomTitle(String title) {
        this.title.setText(title);
        this.title.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Also sets the title's gravity, for example Gravity.CENTER.
     */
    public CustomDialog setCustomTitle(String title,int myGravity) {
        this.title.setText(title);
        this.title.setGravity(myGravity);
        this.title.setVisibility(View.VISIBLE);
        return this;
    }

    public CustomDialog setCustomSubtitle(int subtitleId) {
        return setCustomSubtitle(activity.getString(subtitleId));
    }

    public CustomDialog setCustomSubtitle(String subtitle) {
        this.subtitle.setText(subtitle);
        this.subtitle.setVisibility(View.VISIBLE);
        return this;
    }


    public CustomDialog setCustomMessage(int strId) {
        return setCustomMessage(activity.getString(strId));
    }

    public CustomDialog setCustomMessage(CharSequence message) {
        TextView view = (TextView) LayoutInflater.from(activity).inflate(R.layout.dialog_custom_textview, null);
        // Inflated without a parent so the layout params from setBody apply. Line height becomes
        // 1.2 times normal plus one pixel.
        view.setLineSpacing(1.0f, 1.2f);
        view.setText(message);
        return setBody(view);
    }

    /**
     * 重点字标红显示
     */
    public CustomDialog setCustomUploadMessage(String message, int start, int end) {
        TextView view = (TextView) LayoutInflater.from(activity).inflate(R.layout.dialog_custom_textview, null);
        SpannableStringBuilder builder = new SpannableStringBuilder(message);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
        // Colors characters from start to end-1 red; for "Upload 3 files", start 7 and end 8 mark
        // only "3". Indexes outside the text throw. The inclusive end lets text typed at the end
        // join the red span.
        builder.setSpan(redSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        view.setText(builder);
        return setBody(view);
    }

    public CustomDialog setCustomColorMessage(Spanned message) {
        TextView view = (TextView) LayoutInflater.from(activity).inflate(R.layout.dialog_custom_textview, null);
        view.setText(message);
        // The black base color applies only to text that spans in the message do not recolor.
        view.setTextColor(activity.getResources().getColor(R.color.text_black));
        return setBody(view);
    }
    public CustomDialog setCustomColorMessage(SpannableStringBuilder builder) {
        TextView view = (TextView) LayoutInflater.from(activity).inflate(R.layout.dialog_custom_textview, null);
        view.setText(builder);
        view.setTextColor(activity.getResources().getColor(R.color.text_black));
        return setBody(view);
    }

    /**
     * Clears the body first, so each call replaces the previous message instead of stacking; the
     * view fills the body's width.
     */
    public CustomDialog setBody(View view) {
        this.body.removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.body.removeAllViews();
        this.body.addView(view, params);
        return this;
    }

    /**
     * Replaces the content the same way as setBody, and also makes the expand area visible.
     */
    public CustomDialog setExpand(View view) {
        this.expand.removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.expand.removeAllViews();
        this.expand.addView(view, params);
        this.expand.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Binds the listener directly, without the checkbox check that the resource-id overload adds.
     */
    public CustomDialog setButton_OK_OnClickListener(String str, View.OnClickListener listener) {
        this.confirm_ok.setText(str);
        this.confirm_ok.setOnClickListener(listener);
        return this;
    }

    /**
     * Leaves the cancel button's visibility unchanged, unlike the resource-id overload.
     */
    public CustomDialog setButton_Cancel_OnClickListener(String str, View.OnClickListener listener) {
        this.confirm_cancel.setText(str);
        this.confirm_cancel.setOnClickListener(listener);
        return this;
    }

    public CustomDialog setButton_OK_OnClickListener(int strId, final View.OnClickListener listener) {
        this.confirm_ok.setText(activity.getResources().getString(strId));
        this.confirm_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs only while isCheckedSure is true; otherwise a toast asks the
                // user to tick the box. A null listener makes the click do nothing.
                if (isCheckedSure) {
                    if (listener != null) {
                        listener.onClick(v);
                    }
                } else {
                    ToastUtil.shortShow(activity, "请同意勾选");
                }
            }
        });
        return this;
    }

    public CustomDialog setButton_Cancel_OnClickListener(int strId, View.OnClickListener listener) {

        this.confirm_cancel.setVisibility(View.VISIBLE);
        this.confirm_cancel.setText(activity.getResources().getString(strId));
        this.confirm_cancel.setOnClickListener(listener);
        return this;
    }

    /**
     * Shows the extra button and sets its text and listener.
     */
    public CustomDialog setButton_Add_Btn_OnClickListener(String str, View.OnClickListener listener) {
        this.addButton.setVisibility(View.VISIBLE);
        this.addButton.setText(str);
        this.addButton.setOnClickListener(listener);
        return this;
    }

    /**
     * A null flag throws when unboxed. Call this after setting the add listener, because setting a
     * listener makes the view clickable again.
     */
    public void setButton_Add_Btn_Clickable(Boolean flag){
        this.addButton.setClickable(flag);
    }
    /**
     * The same rule holds for OK: setting an OK listener afterwards makes the button clickable
     * again.
     */
    public void setButton_Btn_OK_Clickable(Boolean flag){
        this.confirm_ok.setClickable(flag);
    }

    /**
     * This is the button for single mode, so it is seen only while isSingle is true.
     */
    public CustomDialog setConfirmButtonOnClickListener(int strId, View.OnClickListener listener) {
        this.confirm.setText(activity.getResources().getString(strId));
        this.confirm.setOnClickListener(listener);
        return this;
    }

    public CustomDialog setConfirmButtonOnClickListener(String str, View.OnClickListener listener) {
        this.confirm.setText(str);
        this.confirm.setOnClickListener(listener);
        return this;
    }

    public void setConfirmButtonText(String str) {
        this.confirm.setText(str);
    }
    public void setConfirmButtonText(int resId) {
        this.confirm.setText(activity.getResources().getString(resId));
    }

    public void setOkButtonText(String str) {
        this.confirm_ok.setText(str);
    }

    public void setOkButtonText(int resId) {
        this.confirm_ok.setText(activity.getResources().getString(resId));
    }

    public void setCancelButtonText(String str) {
        this.confirm_cancel.setText(str);
    }

    public void setCancelButtonText(int resId) {
        this.confirm_cancel.setText(activity.getResources().getString(resId));
    }

    /**
     * Repeats the visibility switch from init so the mode can change after creation.
     */
    public void setSingle(boolean single) {
        isSingle = single;
        if (isSingle) {
            confirm.setVisibility(View.VISIBLE);
            doubleBtns.setVisibility(View.GONE);
        } else {
            confirm.setVisibility(View.GONE);
            doubleBtns.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the checkbox row and ties isCheckedSure to it. Only later changes update the flag; the
     * box's initial checked state is never read.
     */
    public void setLayoutCheckBoxVisibility() {
        layoutCheckbox.setVisibility(View.VISIBLE);
        checkBok.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isCheckedSure = isChecked;
            }
        });
    }

    /**
     * True leaves only the body area; false restores the header and footer.
     */
    public void setOnlyBody(boolean onlyBody) {
        if (onlyBody) {
            header.setVisibility(View.GONE);
            footer.setVisibility(View.GONE);
        } else {
            header.setVisibility(View.VISIBLE);
            footer.setVisibility(View.VISIBLE);
        }
    }
}
