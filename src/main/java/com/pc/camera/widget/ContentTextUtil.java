/*
 * Colouring, listing and stripping all use the one pattern, so they agree on what a topic is: text
 * between two '#' marks with no '#' or line break inside. Matches are found left to right without
 * overlap, so "#a#b#" yields only "a".
 */
package com.pc.camera.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Topics in post text are written "#topic#".
 */
public class ContentTextUtil {
    public static final int TOPIC_COLOR = Color.parseColor("#FF4A90E2");
    /**
     * Group 1 holds the topic name. "##" never matches, because the class needs at least one
     * character.
     */
    private static final Pattern TOPIC = Pattern.compile("#([^#\\n]+)#");

    /** The text with each "#topic#" coloured. */
    public static SpannableString getWeiBoContent(String source, Context context, TextView textView) {
        // A null source gives an empty span instead of throwing.
        SpannableString span = new SpannableString(source == null ? "" : source);
        Matcher m = TOPIC.matcher(span);
        while (m.find()) {
            // Each match gets a new span object, because attaching the same span again would move
            // it rather than add a second range.
            span.setSpan(new ForegroundColorSpan(TOPIC_COLOR), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /** The topic names, in order, without their '#' marks. */
    public static List<String> getAllLabel(String text) {
        List<String> labels = new ArrayList<>();
        if (text != null) {
            Matcher m = TOPIC.matcher(text);
            while (m.find()) {
                labels.add(m.group(1));
            }
        }
        return labels;
    }

    /** The text with every "#topic#" removed. */
    public static String getAllVae(String text) {
        // For example, "hi #cat# there" becomes "hi  there", keeping both spaces.
        return text == null ? "" : TOPIC.matcher(text).replaceAll("");
    }
}
