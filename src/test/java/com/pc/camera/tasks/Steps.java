package com.pc.camera.tasks;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pc.camera.AppCase;
import com.pc.camera.AppStart;

import org.robolectric.shadows.ShadowDialog;

import java.util.List;


/** Small steps the task-centre tests share: tap a list row, read its texts, find dialogs. */
final class Steps {
    private Steps() { }

    static RecyclerView laid(Activity a, int id) {
        RecyclerView r = a.findViewById(id);
        r.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        r.layout(0, 0, 720, r.getMeasuredHeight());
        return r;
    }

    /** Taps row i of the list and runs what it started. */
    static void tapRow(Activity a, int listId, int i) throws Exception {
        laid(a, listId).findViewHolderForAdapterPosition(i).itemView.performClick();
        AppStart.settle(1500);
    }

    static List<String> rowTexts(Activity a, int listId, int i) {
        return AppCase.texts(laid(a, listId).findViewHolderForAdapterPosition(i).itemView);
    }

    static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** The last shown dialog of the class, showing or not. */
    static <T extends Dialog> T dialog(Class<T> c) {
        T found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) if (c.isInstance(d)) found = c.cast(d);
        assertNotNull("no " + c.getSimpleName(), found);
        return found;
    }

}
