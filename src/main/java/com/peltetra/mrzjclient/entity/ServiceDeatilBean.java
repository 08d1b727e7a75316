/*
 * Pairs a title, stored as an int, with a content string; there is no toString, and the int title
 * reads 0 when unset.
 */
package com.peltetra.mrzjclient.entity;

/**
 * @describe 详情基本信息描述
 */
public class ServiceDeatilBean {
    private int tilteText;
    private String contentText ;

    public int getTilteText() {
        return tilteText;
    }

    public void setTilteText(int tilteText) {
        this.tilteText = tilteText;
    }

    public String getContentText() {
        return contentText;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }
}
