package com.qp.pintianxia.okhttp;

/**
 * A reply the server refused (or an HTTP error); carries the message to show the user.
 */
public class ResultException extends RuntimeException {
    private String msg;

    public ResultException(String msg) {
        super(msg);
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
