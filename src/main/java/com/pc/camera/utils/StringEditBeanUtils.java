/*
 * Pairs a phrase with a color and a click handler. The static setTextOnTextView turns each
 * matching phrase inside a full sentence into a colored, tappable link on a TextView.
 */
package com.pc.camera.utils;

import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public class StringEditBeanUtils {
    public String str;
    /**
     * An ARGB color int applied to the phrase text, not a resource id.
     */
    public int color;  //颜色是保留整数，例如ContextCompat.getColor(mActivity, R.color.red);
    public ClickableSpan onClick;

    public StringEditBeanUtils(String str, int color, ClickableSpan onClick) {
        this.str = str;
        this.color = color;
        this.onClick = onClick;
    }


    /**
     * 在textView中设置字符串，个性化访问
     *
     * @param textView    textView
     * @param allString   全部文字
     * @param beanStrings 内容字符串，多个
     */
    public static void setTextOnTextView(TextView textView, String allString, StringEditBeanUtils... beanStrings) {
        // Without LinkMovementMethod, the TextView would not pass taps on to the ClickableSpans.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(allString);

        for (int i = 0; i < beanStrings.length; i++) {
            final StringEditBeanUtils bean = beanStrings[i];
            // Only the first match gets a link. A phrase missing from allString is skipped without
            // error, and the order of beanStrings does not matter.
            int findIndex = allString.indexOf(bean.str);
            if (findIndex < 0) {
                continue;
            }
            // The caller's span is wrapped, so a bean whose onClick is null still gets its color,
            // and taps on it do nothing.
            spannableStringBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (bean.onClick != null) {
                        bean.onClick.onClick(widget);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    if (bean.onClick != null) {
                        bean.onClick.updateDrawState(ds);
                    }
                    // Color and underline are set after delegating, so the bean's color always
                    // wins and links show without an underline, whatever the wrapped span set.
                    ds.setColor(bean.color);
                    ds.setUnderlineText(false);
                }
            }, findIndex, findIndex + bean.str.length(), 0);
        }
        textView.setText(spannableStringBuilder);
    }
}
