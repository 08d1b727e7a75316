/*
 * One entry in an order's tracking log, made Parcelable so a list of entries can be handed between
 * screens. writeToParcel writes the two strings in a fixed order, the Parcel constructor reads
 * them back in that order, and CREATOR calls that constructor.
 */
package com.peltetra.mrzjclient.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 订单跟踪记录（以Parcelable列表传给服务跟踪界面）
 */
public class OrderLogEntity implements Parcelable {
    private String createTime;//时间
    private String summary;//内容

    public OrderLogEntity() {
    }

    /**
     * Reads createTime then summary, matching writeToParcel; a new field must be written and read
     * at the same position in both places.
     */
    protected OrderLogEntity(Parcel in) {
        createTime = in.readString();
        summary = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(createTime);
        dest.writeString(summary);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static CREATOR field by name when unparcelling; newArray returns
     * an array of nulls.
     */
    public static final Creator<OrderLogEntity> CREATOR = new Creator<OrderLogEntity>() {
        @Override
        public OrderLogEntity createFromParcel(Parcel in) {
            return new OrderLogEntity(in);
        }

        @Override
        public OrderLogEntity[] newArray(int size) {
            return new OrderLogEntity[size];
        }
    };

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
