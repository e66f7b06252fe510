/*
 * Read-only holder for the reply envelope; it has no setters, and its fields are filled when a
 * reply is converted from JSON.
 */
package com.base.module.http.bean;

/** The server's reply envelope: {"code":200,"message":"...","data":...,"coinsChanged":0}. */
public class HttpResponse<T> {
    private int code;
    private String message;
    private T data;
    /**
     * Stays 0 when the reply has no coinsChanged field, just as code does.
     */
    private int coinsChanged;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public int getCoinsChanged() {
        return coinsChanged;
    }

    @Override
    public String toString() {
        return "HttpResponse{code=" + code + ", message='" + message + "', data=" + data + ", coinsChanged=" + coinsChanged + '}';
    }
}
