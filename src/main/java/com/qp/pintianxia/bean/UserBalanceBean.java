/*
 * Plain holder for two text values, balance and score, each null until its setter runs; nothing
 * here parses or checks them.
 */
package com.qp.pintianxia.bean;

/**
 * The user's money balance and points as text.
 */
public class UserBalanceBean {

    private String balance;
    private String score;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
