package com.qp.pintianxia.bean;

/**
 * Payment page URL of an online recharge.
 */
public class UrlBean {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
