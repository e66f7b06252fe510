/*
 * Keeps a list of inserted tags alongside the text. setObject writes a tag's show text at the
 * cursor, colours it and records the tag. getObjectsLen checks each recorded tag against the
 * current text and drops those no longer found. Presence is tested by substring, so a tag counts
 * while its text appears anywhere, even typed by hand or uncoloured.
 */
package com.pc.camera.widget;

import android.content.Context;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Edit box that holds topic tags. setObject inserts a tag as coloured "#text#" at the cursor;
 * getObjectsLen lists the tags whose text is still in the box.
 */
public class TEditText extends AppCompatEditText {
    private final List<TObject> objects = new ArrayList<>();

    public TEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setObject(TObject object) {
        if (object == null) {
            return;
        }
        Editable editable = getText();
        if (editable == null) {
            return;
        }
        String show = object.getShowText();
        // With no cursor (-1) the tag is appended at the end.
        int start = getSelectionStart() < 0 ? editable.length() : getSelectionStart();
        editable.insert(start, show);
        // The exclusive-exclusive flag leaves text typed right at either edge of the tag
        // uncoloured.
        editable.setSpan(new ForegroundColorSpan(ContentTextUtil.TOPIC_COLOR), start, start + show.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        objects.add(object);
    }

    public List<TObject> getObjectsLen() {
        String text = getText() == null ? "" : getText().toString();
        List<TObject> present = new ArrayList<>();
        for (TObject o : objects) {
            if (text.contains(o.getShowText())) {
                present.add(o);
            }
        }
        // Prunes the list, so a tag whose text was deleted stays dropped even if the same text is
        // typed again later.
        objects.retainAll(present);
        return present;
    }
}
