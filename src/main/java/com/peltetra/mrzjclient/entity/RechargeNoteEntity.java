/*
 * One line of the balance history: subject, detail text, time, direction and amount.
 */
package com.peltetra.mrzjclient.entity;

/**
 * 充值/消费记录
 */
public class RechargeNoteEntity {
    private String subject;//标题
    private String detail;//明细（订单号等）
    private String time;//时间
    /**
     * Raw int; the class stores any value, so anything other than 1 or 2 is left to the reader.
     */
    private int type;//1收入，2支出
    /**
     * A String amount; this class attaches no sign to it, so direction comes only from type.
     */
    private String price;//金额

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
