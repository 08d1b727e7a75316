/*
 * Carries one stored-value card as listed for purchase: its id, display colour, name, face value
 * and bonus note, each a plain string set and read through accessors.
 */
package com.peltetra.mrzjclient.entity;

/**
 * 代金卡
 */
public class CardEntity {
    private String assetsId;//代金卡ID
    /**
     * Stored as raw colour text with no format check, so any code that parses it for display must
     * handle malformed input.
     */
    private String backgroudColor;//背景色，如#ff6600
    private String title;//卡名
    private String price;//面值
    private String present;//赠送说明

    public String getAssetsId() {
        return assetsId;
    }

    public void setAssetsId(String assetsId) {
        this.assetsId = assetsId;
    }

    public String getBackgroudColor() {
        return backgroudColor;
    }

    public void setBackgroudColor(String backgroudColor) {
        this.backgroudColor = backgroudColor;
    }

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
}
