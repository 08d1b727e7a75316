/*
 * Response bean pairing one page of coupons with the paging details for that page; both data and
 * paging stay null until set, so a reader cannot assume either is present.
 */
package com.peltetra.mrzjclient.entity.response;

import com.peltetra.mrzjclient.entity.CouponEntity;
import com.peltetra.mrzjclient.entity.PageEntity;
import java.util.List;

/**
 * 优惠券列表响应实体
 */
public class CouponListResEntity extends BaseResponseEntity {
    private List<CouponEntity> data;
    private PageEntity paging;//分页信息

    public List<CouponEntity> getData() {
        return data;
    }

    public void setData(List<CouponEntity> data) {
        this.data = data;
    }

    public PageEntity getPaging() {
        return paging;
    }

    public void setPaging(PageEntity paging) {
        this.paging = paging;
    }
}
