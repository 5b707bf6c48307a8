package com.qp.pintianxia.api;

/**
 * 主机
 */
public class Host {
    public static String HOST = "http://203.0.113.10";
}
