/*
 * Describes one online recharge channel with id, title and min and max limits, all held as
 * strings.
 */
package com.qp.pintianxia.bean;

/**
 * One online recharge channel with its amount limits as text.
 */
public class ChongZhiBean {

    private String id;
    private String title;
    /**
     * min and max are text, and no check here keeps min at or below max.
     */
    private String min;
    private String max;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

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
}
