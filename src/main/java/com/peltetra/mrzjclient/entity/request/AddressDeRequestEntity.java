/*
 * Carries only a uid and an address ID; the overridden uid accessors read and write this class's
 * own field rather than the base class's.
 */
package com.peltetra.mrzjclient.entity.request;

/**
 * 删除地址、设为默认地址请求实体
 */
public class AddressDeRequestEntity extends BaseRequestEntity {
    private String uid;//用户ID
    private String addressId;//地址ID

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }
}
