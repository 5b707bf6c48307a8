/*
 * Holds one participation record as plain strings: ids, order number, goods name, price, image
 * address, status, surplus_num and creatime. Nothing is parsed or checked, so callers convert
 * price, surplus_num and creatime themselves.
 */
package com.qp.pintianxia.bean;

/**
 * One group-buy participation of the user; creatime is epoch seconds as text.
 */
public class CanYuBean {

    private String id;
    private String order_sn;
    private String name;
    /**
     * price is text; a value that is not a number surfaces only where a caller parses it.
     */
    private String price;
    private String imgurl;
    /**
     * status is raw text; this class gives its values no meaning.
     */
    private String status;
    /**
     * surplus_num is text and is not bounded here, so a caller must handle empty or non-numeric
     * values.
     */
    private String surplus_num;
    private String creatime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSurplus_num() {
        return surplus_num;
    }

    public void setSurplus_num(String surplus_num) {
        this.surplus_num = surplus_num;
    }

    public String getCreatime() {
        return creatime;
    }

    public void setCreatime(String creatime) {
        this.creatime = creatime;
    }
}
