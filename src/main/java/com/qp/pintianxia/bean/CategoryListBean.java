package com.qp.pintianxia.bean;

/**
 * One goods category shown as a home tab.
 */
public class CategoryListBean {

    private String id;
    private String category;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
