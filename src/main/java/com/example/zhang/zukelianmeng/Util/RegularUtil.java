/*
 * Accepts exactly eleven digits: a 1, then a 3 to 9, then nine more digits, for example
 * 13800000004.
 */
package com.example.zhang.zukelianmeng.Util;

public class RegularUtil {
    public static boolean matchPhone(String phone) {
        return phone.matches("1[3-9]\\d{9}");
    }
}
