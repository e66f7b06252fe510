package com.base.module.http;

import android.content.Context;

import com.base.module.http.bean.HttpError;

import java.io.IOException;
import java.net.SocketTimeoutException;

import io.reactivex.Observer;
import retrofit2.HttpException;

/**
 * Observer for one request. Any server reply, whatever its code, arrives in onNext; transport and
 * parse failures arrive in onError(HttpError); the end of the stream in onCompleted().
 */
public abstract class HttpObserver<T> implements Observer<T> {
    public HttpObserver(Context context) {
    }

    @Override
    public final void onError(Throwable e) {
        HttpError error;
        if (e instanceof HttpException) {
            error = new HttpError(((HttpException) e).code(), "服务器错误:" + e.getMessage());
        } else if (e instanceof SocketTimeoutException) {
            error = new HttpError(-5, "连接超时，请稍后再试");
        } else if (e instanceof IOException) {
            error = new HttpError(-1, "网络连接失败，请检查网络");
        } else {
            error = new HttpError(-2, "数据解析错误:" + e.getMessage());
        }
        onError(error);
    }

    @Override
    public final void onComplete() {
        onCompleted();
    }

    protected abstract void onError(HttpError error);

    protected abstract void onCompleted();
}
