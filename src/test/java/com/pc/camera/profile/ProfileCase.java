package com.pc.camera.profile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pc.camera.AppCase;
import com.pc.camera.AppStart;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Helpers of the profile tests: server calls as another user, taps, started screens and list rows. */
abstract class ProfileCase extends AppCase {

    /** Calls the server stand-in directly (for another user's side or for seeding); returns the answer. */
    JsonObject call(String token, String method, String path, String json) throws Exception {
        Request.Builder b = new Request.Builder().url(server.baseUrl() + path).header("token", token);
        b.method(method, json == null ? null : RequestBody.create(MediaType.parse("application/json"), json));
        try (Response r = new OkHttpClient().newCall(b.build()).execute()) {
            return new Gson().fromJson(r.body().string(), JsonObject.class);
        }
    }

    /** A token of a seed user without storing it as the app's user. */
    String token(String openid) throws Exception {
        return call("", "POST", "user/wxLogin/" + server.store().code(openid) + "/0", "{}").getAsJsonObject("data").get("userToken").getAsString();
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) throws InterruptedException {
        T a = Robolectric.buildActivity(cls, intent == null ? new Intent(RuntimeEnvironment.getApplication(), cls) : intent).setup().get();
        AppStart.settle(1000);
        return a;
    }

    static void tap(View v) throws InterruptedException {
        v.performClick();
        AppStart.settle(300);
    }

    /** The class name of the next started activity (null if none), consuming it. */
    static String started() {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return i == null ? null : i.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    static Intent startedIntent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static View row(RecyclerView rv, int pos) {
        rv.scrollToPosition(pos);
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 1280);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Scrolls to the end so the load-more row asks for the next page, and waits for it. */
    static void scrollToEnd(RecyclerView rv) throws InterruptedException {
        row(rv, rv.getAdapter().getItemCount() - 1);
        AppStart.settle(800);
    }

    /** The adapter's data items. */
    static java.util.List<Object> items(RecyclerView rv) {
        java.util.List<Object> out = new java.util.ArrayList<>();
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> a = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter();
        for (int i = 0; a.getItem(i) != null; i++) out.add(a.getItem(i));
        return out;
    }

    /** A pull-to-refresh: runs the layout's refresh listener and waits for the answer. */
    static void pull(androidx.swiperefreshlayout.widget.SwipeRefreshLayout layout) throws Exception {
        java.lang.reflect.Field f = layout.getClass().getDeclaredField("mListener");
        f.setAccessible(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh();
        AppStart.settle(800);
    }

    static String texts(View v) {
        return AppStart.texts(v).toString();
    }
}
