/*
 * Carries the uid and a card number to redeem; the number is stored as given with no format check,
 * and the uid sits in this class's own field.
 */
package com.peltetra.mrzjclient.entity.request;

/**
 * 兑换代金卡请求实体
 */
public class CovertRequestEntity extends BaseRequestEntity {
    private String uid;//用户ID
    private String cardCode;//卡号

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getCardCode() {
        return cardCode;
    }

    public void setCardCode(String cardCode) {
        this.cardCode = cardCode;
    }
}
