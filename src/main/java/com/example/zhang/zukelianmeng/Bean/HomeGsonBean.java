/*
 * Declares an empty nested DataBean, the element type of HomeContract's house list.
 */
package com.example.zhang.zukelianmeng.Bean;

public class HomeGsonBean {
    public static class DataBean {
    }
}
