/*
 * Holds the parameters the backend returns for starting a WeChat payment: a signature, app id,
 * timestamp, sign type, partner id, package info, nonce and prepay id. Every field is a String,
 * the timestamp included, so values pass through without conversion. The setters come first, the
 * prepayId field is declared between them and the getters, and toString prints all eight fields.
 */
package com.peltetra.mrzjclient.entity;

/**
 * @describe 请求后台返回微信支付参数的实体类
 */
public class WeChatPamentEntity {

    /**
     * sign : <SIGN>
     * appId : <WECHAT_APP_ID>
     * timeStamp : <TIMESTAMP>
     * signType : MD5
     * partnerId : <PARTNER_ID>
     * packageInfo : Sign=WXPay
     * nonceStr : <NONCE_STR>
     * prepayId : <PREPAY_ID>
     */

    private String sign;  //<SIGN>
    private String appId; //<WECHAT_APP_ID>
    /**
     * Kept as a String rather than a number, so its text is returned exactly as set.
     */
    private String timeStamp;//	"<TIMESTAMP>"
    private String signType;//"MD5"
    private String partnerId;//"<PARTNER_ID>"
    private String packageInfo;//"Sign=WXPay"
    private String nonceStr;

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setPackageInfo(String packageInfo) {
        this.packageInfo = packageInfo;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    /**
     * Declared after the setters, which does not change how it behaves.
     */
    private String prepayId;


    public String getSign() {
        return sign;
    }

    public String getAppId() {
        return appId;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getSignType() {
        return signType;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPackageInfo() {
        return packageInfo;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getPrepayId() {
        return prepayId;
    }

    @Override
    public String toString() {
        // The sign, nonceStr and prepayId values appear in full in this text.
        return "WeChatPamentEntity{" +
                "sign='" + sign + '\'' +
                ", appId='" + appId + '\'' +
                ", timeStamp='" + timeStamp + '\'' +
                ", signType='" + signType + '\'' +
                ", partnerId='" + partnerId + '\'' +
                ", packageInfo='" + packageInfo + '\'' +
                ", nonceStr='" + nonceStr + '\'' +
                ", prepayId='" + prepayId + '\'' +
                '}';
    }
}
