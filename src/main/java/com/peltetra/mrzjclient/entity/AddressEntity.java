package com.peltetra.mrzjclient.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 服务地址（以Parcelable在界面间传递）
 */
public class AddressEntity implements Parcelable {
    private int addressId;//地址ID
    private String name;//联系人
    private String phone;//联系电话
    private String address1;//服务地址
    private String address2;//门牌号
    private String addressLat;//纬度
    private String addressLng;//经度
    private int isDefault;//1为默认地址
    private int cityId;//城市ID

    public AddressEntity() {
    }

    protected AddressEntity(Parcel in) {
        addressId = in.readInt();
        name = in.readString();
        phone = in.readString();
        address1 = in.readString();
        address2 = in.readString();
        addressLat = in.readString();
        addressLng = in.readString();
        isDefault = in.readInt();
        cityId = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(addressId);
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeString(address1);
        dest.writeString(address2);
        dest.writeString(addressLat);
        dest.writeString(addressLng);
        dest.writeInt(isDefault);
        dest.writeInt(cityId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AddressEntity> CREATOR = new Creator<AddressEntity>() {
        @Override
        public AddressEntity createFromParcel(Parcel in) {
            return new AddressEntity(in);
        }

        @Override
        public AddressEntity[] newArray(int size) {
            return new AddressEntity[size];
        }
    };

    public int getAddressId() {
        return addressId;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getAddressLat() {
        return addressLat;
    }

    public void setAddressLat(String addressLat) {
        this.addressLat = addressLat;
    }

    public String getAddressLng() {
        return addressLng;
    }

    public void setAddressLng(String addressLng) {
        this.addressLng = addressLng;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }
}
