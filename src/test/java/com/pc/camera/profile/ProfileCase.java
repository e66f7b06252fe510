package com.pc.camera.profile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.pc.camera.AppCase;
import com.pc.camera.AppStart;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;


/** Helpers of the profile tests: tokens of other users, opened and started screens, list items. */
abstract class ProfileCase extends AppCase {

    /** A token of a seed user without storing it as the app's user. */
    String token(String openid) throws Exception {
        return call("", "POST", "user/wxLogin/" + server.store().code(openid) + "/0", "{}").getAsJsonObject("data").get("userToken").getAsString();
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) throws InterruptedException {
        T a = Robolectric.buildActivity(cls, intent == null ? new Intent(RuntimeEnvironment.getApplication(), cls) : intent).setup().get();
        AppStart.settle(1000);
        return a;
    }

    /** The class name of the next started activity (null if none), consuming it. */
    static String started() {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return i == null ? null : i.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    static Intent startedIntent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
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

}
