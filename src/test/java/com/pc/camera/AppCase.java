package com.pc.camera;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pc.camera.login.UserInfo;
import com.pc.camera.observer.ObserverCenter;
import com.pc.camera.utils.FunctionUtils;
import com.pc.camera.stub.StubServer;
import com.pc.camera.utils.SharePreferenceUtils;
import com.pc.camera.utils.UserInfoService;

import java.lang.reflect.Field;
import java.util.Map;

import butterknife.internal.DebouncingOnClickListener;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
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

    /** Consent given on an earlier start, as the privacy dialog stores it. */
    protected void consented() {
        SharePreferenceUtils.put(RuntimeEnvironment.getApplication(), "camera_privacy", true);
    }

    /** Signs in the WeChat user openid with a fresh code through the login endpoint and stores the user as WxLoginDialog does. */
    protected UserInfo login(String openid) throws Exception {
        Request request = new Request.Builder().url(server.baseUrl() + "user/wxLogin/" + server.store().code(openid) + "/0")
                .post(RequestBody.create(MediaType.parse("application/json"), "{}")).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject body = new Gson().fromJson(response.body().string(), JsonObject.class);
            UserInfo user = new Gson().fromJson(body.get("data"), UserInfo.class);
            new UserInfoService().updateCurrentUserInfo(user);
            return user;
        }
    }
}
