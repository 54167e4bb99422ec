/*
 * Gson target for a response that holds a code string, an info message and a nested data object
 * with no fields.
 */
package com.example.zhang.zukelianmeng.Bean;

public class LoginBuffBean {
    private String code;
    private String info;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
    }
}
