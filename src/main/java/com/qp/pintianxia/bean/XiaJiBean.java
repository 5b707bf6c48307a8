package com.qp.pintianxia.bean;

import java.util.List;

/**
 * One page of a member's second-level team and its total count.
 */
public class XiaJiBean {

    private List<TeamListBean> teamList;
    private String sumCount;

    public List<TeamListBean> getTeamList() {
        return teamList;
    }

    public void setTeamList(List<TeamListBean> teamList) {
        this.teamList = teamList;
    }

    public String getSumCount() {
        return sumCount;
    }

    public void setSumCount(String sumCount) {
        this.sumCount = sumCount;
    }

    /** A second-level member row: the same fields as a team member row. */
    public static class TeamListBean extends TeamBean.TeamListBean {
    }
}
