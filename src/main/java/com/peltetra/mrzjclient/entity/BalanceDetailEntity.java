/*
 * Holds the text for one stored-value card's detail view: card name, face value, bonus note and
 * usage note, all plain strings passed through paired getters and setters.
 */
package com.peltetra.mrzjclient.entity;

/**
 * 余额（代金卡）详情
 */
public class BalanceDetailEntity {
    private String title;//卡名
    /**
     * The face value is a String, so it is shown as received and is never used in arithmetic here.
     */
    private String price;//面值
    private String present;//赠送说明
    private String desc;//使用说明

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPresent() {
        return present;
    }

    public void setPresent(String present) {
        this.present = present;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
