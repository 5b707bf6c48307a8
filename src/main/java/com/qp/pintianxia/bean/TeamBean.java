/*
 * Holds the parsed team reply: three totals kept as text, plus a list of member rows, each with a
 * uid, a count and an avatar URL. The nested row type is also the parent of XiaJiBean's row type,
 * so both team lists share these row fields.
 */
package com.qp.pintianxia.bean;

import java.util.List;

/**
 * The user's team page: totals and one page of first-level members.
 */
public class TeamBean {

    /**
     * Null until setTeamList runs, and the getter hands back that same list.
     */
    private List<TeamListBean> teamList;
    /**
     * Amounts stay as the text received; nothing here parses them, so readers must convert before
     * doing arithmetic.
     */
    private String sumProfit;
    private String dayProfit;
    private String sumCount;

    public List<TeamListBean> getTeamList() {
        return teamList;
    }

    public void setTeamList(List<TeamListBean> teamList) {
        this.teamList = teamList;
    }

    public String getSumProfit() {
        return sumProfit;
    }

    public void setSumProfit(String sumProfit) {
        this.sumProfit = sumProfit;
    }

    public String getDayProfit() {
        return dayProfit;
    }

    public void setDayProfit(String dayProfit) {
        this.dayProfit = dayProfit;
    }

    public String getSumCount() {
        return sumCount;
    }

    public void setSumCount(String sumCount) {
        this.sumCount = sumCount;
    }

    public static class TeamListBean {
        private String uid;
        /**
         * The count of one member row, separate from the top-level sumCount.
         */
        private String sumCount;
        private String avatar;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getSumCount() {
            return sumCount;
        }

        public void setSumCount(String sumCount) {
            this.sumCount = sumCount;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
