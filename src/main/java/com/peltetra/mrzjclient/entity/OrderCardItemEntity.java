/*
 * Describes one service item inside a card order for display: picture, title, quantity and amount
 * paid.
 */
package com.peltetra.mrzjclient.entity;

/**
 * 卡订单中的服务项目
 */
public class OrderCardItemEntity {
    private String productPic;//图片
    private String title;//标题
    private int count;//数量
    /**
     * Stored apart from count; the class computes no per-unit or line total from the two fields.
     */
    private double price;//实付金额

    public String getProductPic() {
        return productPic;
    }

    public void setProductPic(String productPic) {
        this.productPic = productPic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
