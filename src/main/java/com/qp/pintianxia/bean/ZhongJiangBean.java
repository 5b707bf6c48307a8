/*
 * Holds one string value, is_win, that stays null until its setter is called.
 */
package com.qp.pintianxia.bean;

public class ZhongJiangBean {

    private String is_win;

    public String getIs_win() {
        return is_win;
    }

    public void setIs_win(String is_win) {
        this.is_win = is_win;
    }
}
