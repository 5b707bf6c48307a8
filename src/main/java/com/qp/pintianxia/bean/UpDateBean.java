/*
 * Plain holder for the version check reply, with each field null until its setter runs. All three
 * values are text, so the force flag is read as a string rather than a boolean.
 */
package com.qp.pintianxia.bean;

/**
 * Version check result: force flag, message and download URL.
 */
public class UpDateBean {

    private String force;
    private String detail;
    private String url;

    public String getForce() {
        return force;
    }

    public void setForce(String force) {
        this.force = force;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
