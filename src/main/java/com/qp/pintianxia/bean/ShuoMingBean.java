package com.qp.pintianxia.bean;

/**
 * An info page (customer service or instructions): image URL and text.
 */
public class ShuoMingBean {

    private String img;
    private String content;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
