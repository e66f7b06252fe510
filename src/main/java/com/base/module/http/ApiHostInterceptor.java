package com.base.module.http;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends requests for the app's own server hosts to the address in the system property
 * "api.base.url" (e.g. http://127.0.0.1:8080/), keeping path and query. Without it, nothing changes.
 */
public class ApiHostInterceptor implements Interceptor {
    private static final List<String> HOSTS = Arrays.asList("api.service.example", "service.photo-app.example");

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String base = System.getProperty("api.base.url");
        HttpUrl target = base == null ? null : HttpUrl.parse(base);
        if (target != null && HOSTS.contains(request.url().host())) {
            HttpUrl url = request.url().newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
            request = request.newBuilder().url(url).build();
        }
        return chain.proceed(request);
    }
}
