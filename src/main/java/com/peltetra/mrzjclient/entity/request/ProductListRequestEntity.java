/*
 * Requests one page of service items in a city for a uid, with a product type string that selects
 * the sort order.
 */
package com.peltetra.mrzjclient.entity.request;

/**
 * 服务项目列表请求实体
 */
public class ProductListRequestEntity extends BaseRequestEntity {
    private String uid;//用户ID
    /**
     * The city is identified by ID here, whereas the configuration request sends a city name
     * instead.
     */
    private String cityId;//城市ID
    private String page;//页码
    private String productType;//排序类型

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }
}
