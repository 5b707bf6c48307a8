/*
 * Holds one earnings row as strings: row id, the member's uid, the source order number, the amount
 * fymoney and creatime. Callers parse fymoney and creatime themselves.
 */
package com.qp.pintianxia.bean;

/**
 * One earnings row from a team member's order; creatime is epoch seconds as text.
 */
public class ShouYiBean {

    private String id;
    /**
     * uid is the team member whose order produced this earning.
     */
    private String uid;
    private String order_sn;
    /**
     * fymoney is the amount as text; a value that is not a number fails only where it is parsed.
     */
    private String fymoney;
    private String creatime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getFymoney() {
        return fymoney;
    }

    public void setFymoney(String fymoney) {
        this.fymoney = fymoney;
    }

    public String getCreatime() {
        return creatime;
    }

    public void setCreatime(String creatime) {
        this.creatime = creatime;
    }
}
