/*
 * Immutable pair of a display name and an image resource id for one list row.
 */
package com.example.zhang.zukelianmeng.Bean;

public class MyBean {
    private String name;
    private int img;

    public MyBean(String name, int img) {
        this.name = name;
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public int getImg() {
        return img;
    }
}
