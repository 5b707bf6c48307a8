package com.qp.pintianxia.bean;

/**
 * Withdrawal fee in percent, as text.
 */
public class TiXianBean {

    private String fee;

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }
}
