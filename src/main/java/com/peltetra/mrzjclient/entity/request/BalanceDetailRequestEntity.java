/*
 * Carries the parameters of a balance detail query as Strings: the user UID, the balance ID and
 * the pay type used at purchase. The uid accessors override those of BaseRequestEntity and keep
 * the value in this class's own field.
 */
package com.peltetra.mrzjclient.entity.request;

/**
 * 余额详情请求实体
 */
public class BalanceDetailRequestEntity extends BaseRequestEntity{
    private String uid; //用户UID
    private String assetsId;//余额ID
    private String payType;//购买时的支付方式：1微信，2支付宝，3银联

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAssetsId() {
        return assetsId;
    }

    public void setAssetsId(String assetsId) {
        this.assetsId = assetsId;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    /**
     * Prints uid and assetsId only, so payType does not appear in the text.
     */
    @Override
    public String toString() {
        return "BalanceDetailRequestEntity{" +
                "uid='" + uid + '\'' +
                ", assetsId='" + assetsId + '\'' +
                '}';
    }
}
