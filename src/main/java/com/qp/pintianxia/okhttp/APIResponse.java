package com.qp.pintianxia.okhttp;

/**
 * Envelope of every server reply: code 1 means success, msg is the user-facing text, data the payload.
 */
public class APIResponse<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
