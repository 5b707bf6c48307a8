/*
 * Carries the user's bound bank cards as a list of ListBean. Each entry has an id, a name, a
 * bankname and a banknum, all kept as strings.
 */
package com.qp.pintianxia.bean;

import java.util.List;

/**
 * The user's bound bank cards; list stays null until set.
 */
public class BankInfoBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * banknum is text, so leading zeros and long digit runs stay exactly as received, with no
     * numeric limit.
     */
    public static class ListBean {
        private String id;
        private String name;
        private String bankname;
        private String banknum;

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

        public String getBankname() {
            return bankname;
        }

        public void setBankname(String bankname) {
            this.bankname = bankname;
        }

        public String getBanknum() {
            return banknum;
        }

        public void setBanknum(String banknum) {
            this.banknum = banknum;
        }
    }
}
