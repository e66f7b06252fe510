/*
 * Wraps one shared OkHttp client, with a 15 s connect timeout, a 20 s read timeout and the
 * host-redirecting interceptor, for string requests. get and post build a request and pass it to
 * enqueue. enqueue runs it asynchronously and posts the outcome to the main thread through one
 * Handler: the body as a String, or an IOException on a network failure or a non-2xx status.
 */
package com.pc.camera.share;

import android.os.Handler;
import android.os.Looper;

import com.base.module.http.ApiHostInterceptor;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Plain asynchronous GET/POST; the reply body or the failure arrives on the main thread. */
public class OkHttpUtils {
    /**
     * Shared by all calls so that connections and threads are pooled across requests.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .addInterceptor(new ApiHostInterceptor())
            .build();
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public interface ResultCallback<T> {
        void onSuccess(T response);

        void onFailure(Exception e);
    }

    public static void get(String url, ResultCallback<String> callback) {
        enqueue(new Request.Builder().url(url).get().build(), callback);
    }

    /** Posts json as the body; a non-empty token goes in the "token" header. */
    public static void post(String url, ResultCallback<String> callback, String token, String json) {
        Request.Builder builder = new Request.Builder().url(url)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json));
        if (token != null && !token.isEmpty()) builder.header("token", token);
        enqueue(builder.build(), callback);
    }

    private static void enqueue(Request request, final ResultCallback<String> callback) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A non-2xx reply becomes an IOException so it reaches onFailure like a
                    // network error; a 404, for example, becomes "HTTP 404".
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    // The body is read here on OkHttp's thread because it can be read only once,
                    // and it must be read before the response is closed.
                    final String body = response.body().string();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(body);
                        }
                    });
                } catch (final IOException e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(e);
                        }
                    });
                } finally {
                    // Closing in finally releases the connection in every case: the body was read,
                    // the status failed, or reading threw.
                    response.close();
                }
            }
        });
    }
}
