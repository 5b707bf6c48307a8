/*
 * Carries the user's receiving addresses as a list of ListBean. Each entry stores contact name,
 * mobile, province, city, area, remarks and is_default as strings. The same ListBean type is
 * reused as the address inside OrderInfoBean.
 */
package com.qp.pintianxia.bean;

import java.util.List;

/**
 * The user's receiving addresses; list stays null until set.
 */
public class CityListBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Every field is a string with no checks, so an empty or missing part of an address stays as
     * given.
     */
    public static class ListBean {
        private String id;
        private String name;
        /**
         * mobile is text, so a leading plus sign or zeros are kept.
         */
        private String mobile;
        private String province;
        private String city;
        private String area;
        private String remarks;
        /**
         * is_default is text, not a boolean; callers compare its value themselves.
         */
        private String is_default;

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

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getIs_default() {
            return is_default;
        }

        public void setIs_default(String is_default) {
            this.is_default = is_default;
        }
    }
}
