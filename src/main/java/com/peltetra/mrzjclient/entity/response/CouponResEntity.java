/*
 * Wraps one CouponEntity in a field named response, with no toString override.
 */
package com.peltetra.mrzjclient.entity.response;

import com.peltetra.mrzjclient.entity.CouponEntity;

public class CouponResEntity extends BaseResponseEntity {
    private CouponEntity response;

    public CouponEntity getResponse() {
        return response;
    }

    public void setResponse(CouponEntity response) {
        this.response = response;
    }
}
