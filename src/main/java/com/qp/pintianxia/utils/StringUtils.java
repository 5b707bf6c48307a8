package com.qp.pintianxia.utils;

/**
 * String checks: empty (null-safe) and mainland mobile number format.
 */
public class StringUtils {
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static boolean isPhoneNumberValid(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }
}
