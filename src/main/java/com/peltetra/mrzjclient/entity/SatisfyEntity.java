/*
 * A review tag that pairs an id with its display text; CommentEntity holds a list of these as the
 * chosen tags.
 */
package com.peltetra.mrzjclient.entity;

/**
 * 评价标签
 */
public class SatisfyEntity {
    private String id;//标签ID
    private String tag;//标签名

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
