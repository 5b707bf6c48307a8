/*
 * Carries points sections as a list of ListBean. Each section has min and max bounds as strings
 * and a type field.
 */
package com.qp.pintianxia.bean;

import java.util.List;

/**
 * Points sections; type is set by the client to mark the selected one.
 */
public class JiFenBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        /**
         * min and max are text; no check here orders them or parses them as numbers.
         */
        private String min;
        private String max;
        /**
         * The server need not send type; it is just a string the client can overwrite.
         */
        private String type;

        public String getMin() {
            return min;
        }

        public void setMin(String min) {
            this.min = min;
        }

        public String getMax() {
            return max;
        }

        public void setMax(String max) {
            this.max = max;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
