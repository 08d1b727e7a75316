/*
 * Holds everything about one service item: prices, activity rules, a purchase limit, favorite
 * state, names and descriptions, images, text blocks for the detail sections, attention and
 * product lists, service steps and a share link. It only stores and returns values; nothing is
 * computed or validated. Several string fields start as an empty string, so their getters return
 * "" rather than null until set, while the rest start as null. Fields are declared in several
 * places among the methods, and that placement changes nothing about how they behave.
 */
package com.peltetra.mrzjclient.entity;

import java.util.List;

public class ProductEntity {
    /**
     * The original price is an int, price a double, sellingPrice a nullable Double and marketPrice
     * a String, so the four prices cannot be compared without converting them first.
     */
    private int originalPrice;
    /**
     * Empty string by default, so getActivity returns null only if null is set explicitly.
     */
    private String activity = ""; //活动（目前暂时无）
    /**
     * Null until set and not printed by toString; in the sample below, each rule entry carries a
     * title, a numeric type and an info text.
     */
    private List<ServiceActivityEntity> activityRule;
    /**
     * Starts at 1 rather than 0, so a limit that is never set reads as 1; the sample below shows a
     * value of 10.
     */
    private int limit = 1;
    /**
     * "originalPrice": 100,
     * "activityRule": [{
     * "typeTitle": "特惠",
     * "type": 1,
     * "typeInfo": "每日10名"
     * }, {
     * "typeTitle": "包月",
     * "type": 1,
     * "typeInfo": "每月1次"
     * }, {
     * "typeTitle": "一次",
     * "type": 2,
     * "typeInfo": ""
     * }],
     * "limit": 10
     */

    public List<ServiceActivityEntity> getActivityRule() {
        return activityRule;
    }

    public void setActivityRule(List<ServiceActivityEntity> activityRule) {
        this.activityRule = activityRule;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(int originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    //服务流程
    private String serviceProcess;

    /**
     * This serviceProcess field is separate from contentserviceProcess, and the two are set and
     * read independently.
     */
    public String getServiceProcess() {
        return serviceProcess;
    }

    public void setServiceProcess(String serviceProcess) {
        this.serviceProcess = serviceProcess;
    }

    /**
     * Reads false until set.
     */
    private boolean favorite;//服务是否已经被收藏

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    /**
     * pid, pic, serviceName and serviceIntroduce start as empty strings, so their getters return
     * "" instead of null when never set.
     */
    private String pid = "";
    private String pic = "";   //  List<ProductDescInfo>产品描述的picUrl拼上▲  服务项目界面顶部概览图片
    private String serviceName = "";    //名称
    private String serviceIntroduce = "";   //简介


    /**
     * The two content pictures start as null, unlike pic above.
     */
    private String contentPic1;    //  volist name="service.desc_img"  服务项目细节第一屏的图片（暂时没用）
    private String contentPic2;     //  volist name="service.desc_img"  服务项目细节第二屏的图片（暂时没用）
    /**
     * A primitive double that reads 0.0 when unset, unlike sellingPrice, which reads null.
     */
    private double price;      //  产品描述的价格     app详情描述的

    /**
     * Empty string by default.
     */
    private String serviceTime = "";    //时长

    /**
     * These content fields and shareurl all start as null.
     */
    private String contentServiceDetail;    //服务详情
    private String contentSercicEffect;     //效果展示
    private String contentProductList;      //产品清单
    private String contentProductionLabel;  //产品标签
    private String contentserviceProcess;   //服务流程
    private String shareurl;    //分享页面


    /*详情ObJect属性*/
    private Double sellingPrice; //售价
    /**
     * Kept as a String that defaults to "", so a missing market price reads as empty text, not
     * zero.
     */
    private String marketPrice = ""; //市场价
    private String productIntroduce = ""; //产品介绍

    /**
     * Defaults to "".
     */
    private String applyCrowd = "";   //适用人群（目前暂时无）

    /**
     * Attentions and productions stay null until set; productions is a list kept apart from the
     * single contentProductList string.
     */
    private List<String> attentions;     //注意事项

    private List<String> productions;   //产品清单

    public String getContentProductionLabel() {
        return contentProductionLabel;
    }

    public void setContentProductionLabel(String contentProductionLabel) {
        this.contentProductionLabel = contentProductionLabel;
    }

    public String getContentserviceProcess() {
        return contentserviceProcess;
    }

    public void setContentserviceProcess(String contentserviceProcess) {
        this.contentserviceProcess = contentserviceProcess;
    }

    public String getShareurl() {
        return shareurl;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    /**
     * Null until setServiceStep is called.
     */
    private List<ServiceStepEntity> serviceStep;

    public List<ServiceStepEntity> getServiceStep() {
        return serviceStep;
    }

    public void setServiceStep(List<ServiceStepEntity> serviceStep) {
        this.serviceStep = serviceStep;
    }

    public String getServiceIntroduce() {
        return serviceIntroduce;
    }

    public void setServiceIntroduce(String serviceIntroduce) {
        this.serviceIntroduce = serviceIntroduce;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getContentPic1() {
        return contentPic1;
    }

    public void setContentPic1(String contentPic1) {
        this.contentPic1 = contentPic1;
    }

    public String getContentPic2() {
        return contentPic2;
    }

    public void setContentPic2(String contentPic2) {
        this.contentPic2 = contentPic2;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    public String getContentServiceDetail() {
        return contentServiceDetail;
    }

    public void setContentServiceDetail(String contentServiceDetail) {
        this.contentServiceDetail = contentServiceDetail;
    }

    public String getContentSercicEffect() {
        return contentSercicEffect;
    }

    public void setContentSercicEffect(String contentSercicEffect) {
        this.contentSercicEffect = contentSercicEffect;
    }

    public String getContentProductList() {
        return contentProductList;
    }

    public void setContentProductList(String contentProductList) {
        this.contentProductList = contentProductList;
    }

    /**
     * May return null because sellingPrice is a boxed Double; assigning the result to a double
     * unboxes it and throws NullPointerException when it is null.
     */
    public Double getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(Double sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getProductIntroduce() {
        return productIntroduce;
    }

    public void setProductIntroduce(String productIntroduce) {
        this.productIntroduce = productIntroduce;
    }

    public String getApplyCrowd() {
        return applyCrowd;
    }

    public void setApplyCrowd(String applyCrowd) {
        this.applyCrowd = applyCrowd;
    }

    public List<String> getAttentions() {
        return attentions;
    }

    public void setAttentions(List<String> attentions) {
        this.attentions = attentions;
    }

    public List<String> getProductions() {
        return productions;
    }

    public void setProductions(List<String> productions) {
        this.productions = productions;
    }

    @Override
    public String toString() {
        // Renders every field except activityRule, in an order that does not follow the
        // declarations.
        return "ProductEntity{" +
                "contentPic1='" + contentPic1 + '\'' +
                ", contentPic2='" + contentPic2 + '\'' +
                ", price=" + price +
                ", originalPrice=" + originalPrice +
                ", contentServiceDetail='" + contentServiceDetail + '\'' +
                ", contentSercicEffect='" + contentSercicEffect + '\'' +
                ", contentProductList='" + contentProductList + '\'' +
                ", contentProductionLabel='" + contentProductionLabel + '\'' +
                ", contentserviceProcess='" + contentserviceProcess + '\'' +
                ", shareurl='" + shareurl + '\'' +
                ", serviceProcess='" + serviceProcess + '\'' +
                ", pid='" + pid + '\'' +
                ", pic='" + pic + '\'' +
                ", serviceName='" + serviceName + '\'' +
                ", serviceIntroduce='" + serviceIntroduce + '\'' +
                ", sellingPrice=" + sellingPrice +
                ", marketPrice='" + marketPrice + '\'' +
                ", serviceTime='" + serviceTime + '\'' +
                ", productIntroduce='" + productIntroduce + '\'' +
                ", activity='" + activity + '\'' +
                ", applyCrowd='" + applyCrowd + '\'' +
                ", favorite=" + favorite +
                ", attentions=" + attentions +
                ", productions=" + productions +
                ", limit=" + limit +
                ", serviceStep=" + serviceStep +
                '}';
    }
}
