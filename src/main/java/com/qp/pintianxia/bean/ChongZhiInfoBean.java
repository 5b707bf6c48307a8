/*
 * Wraps one receiving account in info, a nested InfoBean with id, name, bank_name and bank_num as
 * strings.
 */
package com.qp.pintianxia.bean;

/**
 * Receiving account for transfer recharge; info is null when none is available.
 */
public class ChongZhiInfoBean {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * Callers must check that info is not null before reading these fields.
     */
    public static class InfoBean {
        private String id;
        private String name;
        private String bank_name;
        /**
         * bank_num is text, so its digits and any leading zeros are kept as given.
         */
        private String bank_num;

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

        public String getBank_name() {
            return bank_name;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }

        public String getBank_num() {
            return bank_num;
        }

        public void setBank_num(String bank_num) {
            this.bank_num = bank_num;
        }
    }
}
