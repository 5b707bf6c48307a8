package com.qp.pintianxia.bean;

/**
 * One preset avatar; avarar is its image URL.
 */
public class AvararBean {

    private String avarar;

    public String getAvarar() {
        return avarar;
    }

    public void setAvarar(String avarar) {
        this.avarar = avarar;
    }
}
