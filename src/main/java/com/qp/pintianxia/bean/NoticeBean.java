package com.qp.pintianxia.bean;

/**
 * One notice; content is shown in a popup.
 */
public class NoticeBean {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
