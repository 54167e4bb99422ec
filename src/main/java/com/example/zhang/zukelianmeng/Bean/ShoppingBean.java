/*
 * Immutable pair of an image resource id and a name, taken by the constructor in that order.
 */
package com.example.zhang.zukelianmeng.Bean;

public class ShoppingBean {
    private int img;
    private String name;

    public ShoppingBean(int img, String name) {
        this.img = img;
        this.name = name;
    }

    public int getImg() {
        return img;
    }

    public String getName() {
        return name;
    }
}
