package com.qp.pintianxia.bean;

/**
 * One recharge or withdrawal option label.
 */
public class ChongZhiListBean {

    private String option;

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }
}
