package com.qp.pintianxia.bean;

/**
 * One home banner: image URL and the link opened on tap.
 */
public class BannerBean {

    private String img;
    private String jump_url;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getJump_url() {
        return jump_url;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }
}
