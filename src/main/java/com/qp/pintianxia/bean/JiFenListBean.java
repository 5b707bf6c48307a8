/*
 * Carries one page of points goods as a list of ListBean. Each item has an id, name, score,
 * exchange_times and image address, all kept as strings.
 */
package com.qp.pintianxia.bean;

import java.util.List;

/**
 * One page of points goods; list stays null until set.
 */
public class JiFenListBean {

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
        /**
         * score is the points price as text; callers parse it before comparing it with a balance.
         */
        private String score;
        /**
         * exchange_times is text; an empty or non-numeric value is passed through unchanged.
         */
        private String exchange_times;
        private String imgurl;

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

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getExchange_times() {
            return exchange_times;
        }

        public void setExchange_times(String exchange_times) {
            this.exchange_times = exchange_times;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }
    }
}
