/*
 * Holds one order as plain strings: ids, order number, goods name, price, creatime, image address,
 * status, courier and tracking number. goods_id links the order back to its goods. Nothing is
 * parsed here, so callers convert values and handle nulls.
 */
package com.qp.pintianxia.bean;

/**
 * One order of the user; creatime is epoch seconds as text.
 */
public class DingDanBean {

    private String id;
    private String order_sn;
    private String name;
    /**
     * price is text; a value that is not a number fails only where it is parsed.
     */
    private String price;
    private String creatime;
    private String imgurl;
    private String status;
    /**
     * express and express_sn stay null or empty until the order has shipping data.
     */
    private String express;
    private String express_sn;
    /**
     * goods_id is the goods' id as text, kept separate from this order's own id.
     */
    private String goods_id;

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

    public String getCreatime() {
        return creatime;
    }

    public void setCreatime(String creatime) {
        this.creatime = creatime;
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

    public String getExpress() {
        return express;
    }

    public void setExpress(String express) {
        this.express = express;
    }

    public String getExpress_sn() {
        return express_sn;
    }

    public void setExpress_sn(String express_sn) {
        this.express_sn = express_sn;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }
}
