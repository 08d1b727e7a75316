/*
 * Wraps a single product-introduction tag name, stored as given and returned unchanged.
 */
package com.peltetra.mrzjclient.entity;

/**
 * 产品介绍标签
 */
public class ProductInfoGridEntity {
    private String name;//标签名

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
