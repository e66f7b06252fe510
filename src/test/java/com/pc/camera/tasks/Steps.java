package com.pc.camera.tasks;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pc.camera.AppStart;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Small steps the task-centre tests share: follow a started screen, tap a list row, read texts. */
final class Steps {
    private Steps() { }

    /** Starts the activity the app asked for with its intent (permission requests skipped) and lets it load. */
    static Activity follow() throws Exception {
        Intent i = AppStart.nextStarted(1500);
        while (i != null && i.getComponent() == null) i = AppStart.nextStarted(1500);
        assertNotNull("no screen started", i);
        Activity a = Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup().get();
        AppStart.settle(1500);
        return a;
    }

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
        return AppStart.texts(laid(a, listId).findViewHolderForAdapterPosition(i).itemView);
    }

    static String text(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

    static void tap(Activity a, int id) throws Exception {
        a.findViewById(id).performClick();
        AppStart.settle(1500);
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

    /** A GET to the server stand-in as another client of the same user would send it. */
    static JsonObject get(String base, String path, String token) throws Exception {
        Request request = new Request.Builder().url(base + path).header("token", token).build();
        try (Response r = new OkHttpClient().newCall(request).execute()) {
            return new Gson().fromJson(r.body().string(), JsonObject.class);
        }
    }
}
