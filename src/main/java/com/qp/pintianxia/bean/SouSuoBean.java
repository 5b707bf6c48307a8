/*
 * Holds a list of records, each a ListBean whose twenty-two values are all kept as strings with
 * plain getters and setters. Nothing is computed, parsed or checked here: every getter returns
 * exactly what the matching setter last stored, or null if that setter never ran. Callers that
 * treat a value as a number or a flag must convert the string themselves and handle null.
 */
package com.qp.pintianxia.bean;

import java.util.List;

public class SouSuoBean {

    /**
     * Null until setList runs, so callers should check for null before iterating; an empty list
     * and a missing one are different states here.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        // Stores the caller's list reference as given, so later changes to that list show through
        // getList.
        this.list = list;
    }

    /**
     * One record of the list. The class has no constructor logic, so a fresh instance has every
     * field null.
     */
    public static class ListBean {
        /**
         * Every field below is a String, including ones that hold counts, prices or statuses, so
         * comparisons such as status checks are string comparisons, not numeric ones.
         */
        private String id;
        private String name;
        private String category_id;
        private String sku_id;
        private String imgurl;
        /**
         * price and get_price are two independent fields; neither setter touches the other.
         */
        private String price;
        private String bonus;
        private String fybonus;
        private String score;
        private String get_price;
        private String group_status;
        private String group_times;
        private String people_num;
        private String status;
        /**
         * rules and rule are separate fields with separate accessors; setting one leaves the other
         * unchanged.
         */
        private String rules;
        private String rule;
        private String info;
        private String score_status;
        private String views_times;
        private String score_views_times;
        /**
         * The accessor names follow this field's spelling, getCreatime and setCreatime, so code
         * that looks members up by name must use that spelling.
         */
        private String creatime;
        private String exchange_times;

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

        public String getCategory_id() {
            return category_id;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        public String getSku_id() {
            return sku_id;
        }

        public void setSku_id(String sku_id) {
            this.sku_id = sku_id;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getBonus() {
            return bonus;
        }

        public void setBonus(String bonus) {
            this.bonus = bonus;
        }

        public String getFybonus() {
            return fybonus;
        }

        public void setFybonus(String fybonus) {
            this.fybonus = fybonus;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getGet_price() {
            return get_price;
        }

        public void setGet_price(String get_price) {
            this.get_price = get_price;
        }

        public String getGroup_status() {
            return group_status;
        }

        public void setGroup_status(String group_status) {
            this.group_status = group_status;
        }

        public String getGroup_times() {
            return group_times;
        }

        public void setGroup_times(String group_times) {
            this.group_times = group_times;
        }

        public String getPeople_num() {
            return people_num;
        }

        public void setPeople_num(String people_num) {
            this.people_num = people_num;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getRules() {
            return rules;
        }

        public void setRules(String rules) {
            this.rules = rules;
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

        public String getScore_status() {
            return score_status;
        }

        public void setScore_status(String score_status) {
            this.score_status = score_status;
        }

        public String getViews_times() {
            return views_times;
        }

        public void setViews_times(String views_times) {
            this.views_times = views_times;
        }

        public String getScore_views_times() {
            return score_views_times;
        }

        public void setScore_views_times(String score_views_times) {
            this.score_views_times = score_views_times;
        }

        public String getCreatime() {
            return creatime;
        }

        public void setCreatime(String creatime) {
            this.creatime = creatime;
        }

        public String getExchange_times() {
            return exchange_times;
        }

        public void setExchange_times(String exchange_times) {
            this.exchange_times = exchange_times;
        }
    }
}
