/*
 * Wraps a single product-introduction image address, stored as given and returned unchanged.
 */
package com.peltetra.mrzjclient.entity;

/**
 * 产品介绍图片
 */
public class ProductInfoEntity {
    private String picUrl;//图片地址

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
