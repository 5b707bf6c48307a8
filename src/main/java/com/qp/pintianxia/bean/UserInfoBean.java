/*
 * Plain holder for the profile reply. APP.userInfo keeps one of these for the session, and the
 * test base sets that field back to null before each test.
 */
package com.qp.pintianxia.bean;

/**
 * The user's profile: uid, avatar URL and pay password flag.
 */
public class UserInfoBean {

    private String uid;
    private String avatar;
    private String paypwd;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPaypwd() {
        return paypwd;
    }

    public void setPaypwd(String paypwd) {
        this.paypwd = paypwd;
    }
}
