package com.base.module.http.bean;

/** A failed request that got no usable server reply: a code and a message for the user. */
public class HttpError extends Exception {
    private final int code;

    public HttpError(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
