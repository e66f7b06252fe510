/*
 * Drags a view by adding each move's finger travel to the view's translation, using screen
 * coordinates.
 */
package com.pc.camera.ui.home.helper;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the touched view with one finger.
 */
public class DragTouchListener implements View.OnTouchListener {
    /**
     * Last raw screen position seen, updated after each step so that every move adds only its own
     * difference.
     */
    private float lastX;
    private float lastY;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are used because they do not shift as the view moves.
                // View-relative coordinates would change with each translation and make the drag
                // jitter.
                lastX = event.getRawX();
                lastY = event.getRawY();
                // Consuming DOWN is what makes the view receive the MOVE events that follow.
                return true;
            case MotionEvent.ACTION_MOVE:
                // For example, a DOWN at rawX 100 and a MOVE to 130 adds 30 to the translation,
                // and lastX becomes 130.
                v.setTranslationX(v.getTranslationX() + event.getRawX() - lastX);
                v.setTranslationY(v.getTranslationY() + event.getRawY() - lastY);
                lastX = event.getRawX();
                lastY = event.getRawY();
                return true;
            default:
                // UP, CANCEL and extra-pointer events are not consumed, and the translation stays
                // where it is.
                return false;
        }
    }
}
