/*
 * Carries one page of group-buy goods as a list of ListBean. Each item holds id, name, price,
 * group_times, image address and group_status as strings. The same name, price and group_status
 * fields reappear in OrderInfoBean's goodsInfo.
 */
package com.qp.pintianxia.bean;

import java.util.List;

/**
 * One page of group-buy goods; list stays null until set.
 */
public class OrderBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String id;
        private String name;
        private String price;
        /**
         * group_times is text; callers parse it before showing it as a number.
         */
        private String group_times;
        private String imgurl;
        /**
         * group_status is raw text; this class gives its values no meaning.
         */
        private String group_status;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getGroup_times() {
            return group_times;
        }

        public void setGroup_times(String group_times) {
            this.group_times = group_times;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public String getGroup_status() {
            return group_status;
        }

        public void setGroup_status(String group_status) {
            this.group_status = group_status;
        }
    }
}
