/*
 * The typeface is set after the superclass has applied any XML attributes, so it overrides a
 * typeface given in the layout; a later setTypeface call replaces it.
 */
package com.pc.camera.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view in the system's medium-weight sans-serif face.
 */
public class TypeFaceTextView extends AppCompatTextView {

    public TypeFaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
    }
}
