package com.qp.pintianxia.bean;

/**
 * One winner line of the home marquee.
 */
public class GunDongBean {

    private String remark;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
