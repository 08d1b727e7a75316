/*
 * Requests a page of coupons for a uid, narrowed by a service item ID and a purchase quantity.
 */
package com.peltetra.mrzjclient.entity.request;

/**
 * 优惠券列表请求实体
 */
public class CouponListRequestEntity extends BaseRequestEntity {
    private String uid;//用户ID
    private String page;//页码
    private String pid;//服务项目ID
    /**
     * The quantity is a String, so a count of 2 must be passed as "2"; it stays null if never set.
     */
    private String number;//购买数量

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
