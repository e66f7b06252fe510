/*
 * Builds a single Retrofit lazily and hands out API proxies from it. Its OkHttp client has a 15 s
 * connect timeout, 20 s read and write timeouts, and the host-redirecting interceptor. Calls
 * return RxJava 2 types.
 */
package com.base.module.http;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/** One Retrofit for the app. The API interfaces name absolute URLs, so the base URL is only a default. */
public class RetrofitManager {
    /**
     * volatile so that a thread seeing a non-null instance in the double-checked getInstance also
     * sees it fully built.
     */
    private static volatile RetrofitManager instance;
    private final Retrofit retrofit;

    private RetrofitManager() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(new ApiHostInterceptor())
                .build();
        // Scalars is registered before Gson because Retrofit uses the first converter that accepts
        // a type, so a String reply stays raw instead of being parsed as JSON.
        retrofit = new Retrofit.Builder()
                .baseUrl("https://api.service.example/")
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static RetrofitManager getInstance() {
        if (instance == null) {
            synchronized (RetrofitManager.class) {
                if (instance == null) instance = new RetrofitManager();
            }
        }
        return instance;
    }

    public <T> T getHttpAPIs(Class<T> service) {
        return retrofit.create(service);
    }
}
