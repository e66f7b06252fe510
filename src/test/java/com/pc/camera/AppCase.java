package com.pc.camera;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pc.camera.login.UserInfo;
import com.pc.camera.observer.ObserverCenter;
import com.pc.camera.utils.FunctionUtils;
import com.pc.camera.stub.StubServer;
import com.pc.camera.utils.SharePreferenceUtils;
import com.pc.camera.utils.UserInfoService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import butterknife.internal.DebouncingOnClickListener;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Base of the app's tests: a fresh server stand-in per test, reached through api.base.url. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
        System.setProperty("api.base.url", server.baseUrl());
        // statics of the app that outlive a test in this JVM while the clock restarts: WeChat-answer
        // observers and the tap guards (a pending guard would swallow the next test's first tap)
        Field observers = ObserverCenter.class.getDeclaredField("observers");
        observers.setAccessible(true);
        ((Map<?, ?>) observers.get(null)).clear();
        Field last = FunctionUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** A tap, then the looper, background work and the server's answer run for ms. */
    public static void tap(View v, long ms) throws InterruptedException {
        v.performClick();
        AppStart.settle(ms);
    }

    /** A tap that waits for the server's answer. */
    public static void tap(View v) throws InterruptedException {
        tap(v, 800);
    }

    /** The row of adapter position pos, scrolled into view and laid out (waiting up to 2 s for it). */
    public static View row(RecyclerView rv, int pos) throws InterruptedException {
        for (int t = 0; t < 20; t++) {
            rv.scrollToPosition(pos);
            AppStart.settle(100);
            if (rv.findViewHolderForAdapterPosition(pos) == null) {
                rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
                rv.layout(0, 0, 720, 1280);
            }
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(pos);
            if (h != null) return h.itemView;
        }
        throw new AssertionError("no row " + pos);
    }

    /** Starts the activity of class cls that the app asked for (skipping others it started before, waiting up to ms), as Android would. */
    public static <T extends Activity> T follow(Class<T> cls, long ms) throws InterruptedException {
        Intent next = AppStart.nextStarted(ms);
        while (next != null && (next.getComponent() == null || !next.getComponent().getClassName().equals(cls.getName()))) next = AppStart.nextStarted(ms);
        if (next == null) throw new AssertionError("expected " + cls.getSimpleName());
        T a = Robolectric.buildActivity(cls, next).setup().get();
        AppStart.settle(1500);
        return a;
    }

    /** A pull-to-refresh as the user's swipe starts it: runs the layout's refresh listener and waits for the answer. */
    public static void pull(SwipeRefreshLayout layout) throws Exception {
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh();
        AppStart.settle(800);
    }

    public static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** The texts of the visible TextViews under root. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Consent given on an earlier start, as the privacy dialog stores it. */
    protected void consented() {
        SharePreferenceUtils.put(RuntimeEnvironment.getApplication(), "camera_privacy", true);
    }

    /** Signs in the WeChat user openid with a fresh code through the login endpoint and stores the user as WxLoginDialog does. */
    protected UserInfo login(String openid) throws Exception {
        UserInfo user = new Gson().fromJson(call("", "POST", "user/wxLogin/" + server.store().code(openid) + "/0", "{}").get("data"), UserInfo.class);
        new UserInfoService().updateCurrentUserInfo(user);
        return user;
    }

    /** Another client's request to the server stand-in (another user's side, or seeding through the real endpoints); returns the answer. */
    protected JsonObject call(String token, String method, String path, String json) throws Exception {
        Request.Builder b = new Request.Builder().url(server.baseUrl() + path).header("token", token);
        b.method(method, json == null ? null : RequestBody.create(MediaType.parse("application/json"), json));
        try (Response r = new OkHttpClient().newCall(b.build()).execute()) {
            return new Gson().fromJson(r.body().string(), JsonObject.class);
        }
    }
}
