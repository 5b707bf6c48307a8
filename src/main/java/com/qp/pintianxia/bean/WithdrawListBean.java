/*
 * Holds one page of ledger rows. Each row keeps id, money, status, creatime, pm and remark, all as
 * the text the reply carries.
 */
package com.qp.pintianxia.bean;

import java.util.List;

/**
 * One page of a money or points ledger; list stays null until set.
 */
public class WithdrawListBean {

    /**
     * Readers must check for null before iterating, because an unset list and an empty page are
     * different states here.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static, so a row can be created without an enclosing WithdrawListBean instance.
     */
    public static class ListBean {
        private String id;
        private String money;
        private String status;
        /**
         * Kept as the text received; no date parsing happens here.
         */
        private String creatime;
        private String pm;
        private String remark;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCreatime() {
            return creatime;
        }

        public void setCreatime(String creatime) {
            this.creatime = creatime;
        }

        public String getPm() {
            return pm;
        }

        public void setPm(String pm) {
            this.pm = pm;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
