/*
 * Holds one public, mutable static server address string.
 */
package com.qp.pintianxia.api;

/**
 * 主机
 */
public class Host {
    public static String HOST = "https://203.0.113.10";
}
