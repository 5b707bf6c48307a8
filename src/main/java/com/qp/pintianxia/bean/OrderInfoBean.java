/*
 * Gathers everything a goods detail page shows from one reply: basic goods data, gallery and
 * detail images, rule and info texts, and the current group round with its joined users. It also
 * holds the user's address, the selectable SKUs and an order number. Nested types keep each part
 * separate, and the address reuses CityListBean.ListBean, so address lists and detail pages share
 * one shape. Every value is a string or a list of strings, with nothing parsed or checked.
 */
package com.qp.pintianxia.bean;

import java.util.List;

/**
 * Goods detail with images, current round, SKUs and the user's address (addres may be null).
 */
public class OrderInfoBean {

    /**
     * Name, price and group_status of the goods, as text.
     */
    private GoodsInfoBean goodsInfo;
    /**
     * Two separate image lists: plain gallery URLs, and detail images wrapped one per
     * InfoImgUrlBean.
     */
    private ImgBean img;
    /**
     * rule and info are free text stored as received.
     */
    private String rule;
    private String info;
    /**
     * The current group round: its size, remaining places, round count and joined users.
     */
    private GroupBuyingBean groupBuying;
    /**
     * This is the same type as an entry of the address list. Callers must handle a null here
     * before reading fields.
     */
    private CityListBean.ListBean addres;
    /**
     * Each SKU carries an id, an option label and a type, all as text.
     */
    private List<SkuBean> sku;
    /**
     * order_sn sits beside the goods data and stays null when the reply leaves it out.
     */
    private String order_sn;

    public GoodsInfoBean getGoodsInfo() {
        return goodsInfo;
    }

    public void setGoodsInfo(GoodsInfoBean goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    public ImgBean getImg() {
        return img;
    }

    public void setImg(ImgBean img) {
        this.img = img;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public GroupBuyingBean getGroupBuying() {
        return groupBuying;
    }

    public void setGroupBuying(GroupBuyingBean groupBuying) {
        this.groupBuying = groupBuying;
    }

    public CityListBean.ListBean getAddres() {
        return addres;
    }

    public void setAddres(CityListBean.ListBean addres) {
        this.addres = addres;
    }

    public List<SkuBean> getSku() {
        return sku;
    }

    public void setSku(List<SkuBean> sku) {
        this.sku = sku;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    /**
     * Mirrors the list item in OrderBean, less the id, image and group_times.
     */
    public static class GoodsInfoBean {
        private String name;
        private String price;
        private String group_status;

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

        public String getGroup_status() {
            return group_status;
        }

        public void setGroup_status(String group_status) {
            this.group_status = group_status;
        }
    }

    public static class ImgBean {
        /**
         * Gallery images are bare URL strings, unlike the detail images below.
         */
        private List<String> goodsImgUrl;
        /**
         * Each detail image is an object whose info_url holds the address.
         */
        private List<InfoImgUrlBean> infoImgUrl;

        public List<String> getGoodsImgUrl() {
            return goodsImgUrl;
        }

        public void setGoodsImgUrl(List<String> goodsImgUrl) {
            this.goodsImgUrl = goodsImgUrl;
        }

        public List<InfoImgUrlBean> getInfoImgUrl() {
            return infoImgUrl;
        }

        public void setInfoImgUrl(List<InfoImgUrlBean> infoImgUrl) {
            this.infoImgUrl = infoImgUrl;
        }

        public static class InfoImgUrlBean {
            private String info_url;

            public String getInfo_url() {
                return info_url;
            }

            public void setInfo_url(String info_url) {
                this.info_url = info_url;
            }
        }
    }

    /**
     * people_num and surplus_num are text. Any count of joined places has to be worked out by the
     * caller after parsing.
     */
    public static class GroupBuyingBean {
        private String people_num;
        private String surplus_num;
        private String group_times;
        /**
         * The users already in this round; the list may be shorter than people_num.
         */
        private List<UserBean> user;

        public String getPeople_num() {
            return people_num;
        }

        public void setPeople_num(String people_num) {
            this.people_num = people_num;
        }

        public String getSurplus_num() {
            return surplus_num;
        }

        public void setSurplus_num(String surplus_num) {
            this.surplus_num = surplus_num;
        }

        public String getGroup_times() {
            return group_times;
        }

        public void setGroup_times(String group_times) {
            this.group_times = group_times;
        }

        public List<UserBean> getUser() {
            return user;
        }

        public void setUser(List<UserBean> user) {
            this.user = user;
        }

        public static class UserBean {
            private String uid;
            /**
             * avater is this user's image URL, kept under this spelling.
             */
            private String avater;

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getAvater() {
                return avater;
            }

            public void setAvater(String avater) {
                this.avater = avater;
            }
        }
    }

    /**
     * SKU entries hold an option text and a type string, both passed through unchanged.
     */
    public static class SkuBean {
        private String id;
        private String option;
        /**
         * type is text, with no fixed set of values checked here.
         */
        private String type;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOption() {
            return option;
        }

        public void setOption(String option) {
            this.option = option;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
