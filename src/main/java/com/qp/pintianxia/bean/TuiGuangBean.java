package com.qp.pintianxia.bean;

/**
 * The user's promotion poster image URL.
 */
public class TuiGuangBean {

    private String img;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
