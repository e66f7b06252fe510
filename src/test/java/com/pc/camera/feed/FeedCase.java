package com.pc.camera.feed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pc.camera.AppCase;
import com.pc.camera.AppStart;
import com.pc.camera.R;
import com.pc.camera.ui.home.HomeMainActivity;
import com.pc.camera.ui.home.bean.PhotoBean;
import com.pc.camera.ui.home.fragment.HomeMainItemFragment;


import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Helpers of the feed, search and detail tests: the home screen as the splash opens it, its tabs, rows and dialogs. */
abstract class FeedCase extends AppCase {
    FragmentActivity home;

    /** Starts the home screen as the splash does after consent, and waits for the feeds. */
    FragmentActivity home() throws Exception {
        consented();
        home = Robolectric.buildActivity(HomeMainActivity.class).setup().get();
        AppStart.settle(1500);
        return home;
    }

    /** The feed fragment of a home tab: 2 discover, 5 local, 3 follow. */
    HomeMainItemFragment tab(int fileType) {
        for (Fragment f : home.getSupportFragmentManager().getFragments())
            if (f.isAdded()) for (Fragment c : f.getChildFragmentManager().getFragments())
                if (c instanceof HomeMainItemFragment && c.getArguments().getInt("fileType") == fileType) return (HomeMainItemFragment) c;
        throw new AssertionError("no tab " + fileType);
    }

    static RecyclerView list(View root) {
        return root.findViewById(R.id.recycleView);
    }

    /** Post ids in a post list, in order. */
    static List<Integer> ids(RecyclerView rv) {
        List<Integer> out = new ArrayList<>();
        BaseQuickAdapter<?, ?> a = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        for (int i = 0; a.getItem(i) != null; i++) out.add(((PhotoBean) a.getItem(i)).getId());
        return out;
    }

    /** The view of adapter position pos, scrolled into place. */
    static View row(RecyclerView rv, int pos) throws Exception {
        rv.scrollToPosition(pos);
        AppStart.settle(100);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(pos);
        if (h == null) throw new AssertionError("no row " + pos);
        return h.itemView;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** Taps v and lets the app answer. */
    static void tap(View v) throws Exception {
        v.performClick();
        AppStart.settle(800);
    }

    /** A pull-to-refresh as the user's swipe starts it. */
    static void pull(SwipeRefreshLayout layout) throws Exception {
        java.lang.reflect.Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh();
        AppStart.settle(800);
    }

    /** Types text into the comment box that is showing and sends it. */
    static void write(String text) throws Exception {
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.appclasses_edit_pop_text)).setText(text);
        tap(d.findViewById(R.id.appclasses_edit_pop_send));
    }

    /** Starts the activity the app asked for last, as Android would. */
    static <T extends Activity> T follow(Class<T> cls) throws Exception {
        Intent next = AppStart.nextStarted(1000);
        if (next == null || !next.getComponent().getClassName().equals(cls.getName())) throw new AssertionError("expected " + cls.getSimpleName() + ", got " + next);
        T a = Robolectric.buildActivity(cls, next).setup().get();
        AppStart.settle(1000);
        return a;
    }

    /** Another client's request to the server (seeds data through the real endpoints); returns the body. */
    String api(String method, String path, String token, String json) throws Exception {
        Request.Builder b = new Request.Builder().url(server.baseUrl() + path).header("token", token)
                .method(method, json == null ? null : RequestBody.create(MediaType.parse("application/json"), json));
        try (Response r = new OkHttpClient().newCall(b.build()).execute()) {
            return r.body().string();
        }
    }

    /** Publishes n posts titled title under topic as the user of token. */
    void publish(String token, int n, String title, int topic) throws Exception {
        for (int i = 0; i < n; i++)
            api("POST", "photo/save", token, "{\"title\":\"" + title + i + "\",\"txt\":\"\",\"photos\":\"" + server.baseUrl()
                    + "img/fill/600x600/e06666.png\",\"topics\":[" + topic + "]}");
    }

    static List<String> texts(View v) {
        return AppStart.texts(v);
    }
}
