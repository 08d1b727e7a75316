/*
 * Holds the sharing summary: a count of invited friends, a count of rewards, and a list of
 * ShareListInfoEntity coupon entries.
 */
package com.peltetra.mrzjclient.entity;

import java.util.List;

/**
 * @describe 分享列表接口
 */
public class ShareListEntity {

    /**
     * Both counts are ints that read 0 when unset, which is the same as a real zero.
     */
    private int friendNumber;  //邀请好友数量
    private int rewardNumber; //奖励数量
    /**
     * Null until set; the getter returns the stored list itself, so changes made through it affect
     * this entity.
     */
    private List<ShareListInfoEntity> couponList;

    public int getFriendNumber() {
        return friendNumber;
    }

    public void setFriendNumber(int friendNumber) {
        this.friendNumber = friendNumber;
    }

    public int getRewardNumber() {
        return rewardNumber;
    }

    public void setRewardNumber(int rewardNumber) {
        this.rewardNumber = rewardNumber;
    }

    public List<ShareListInfoEntity> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<ShareListInfoEntity> couponList) {
        this.couponList = couponList;
    }

    @Override
    public String toString() {
        return "ShareListEntity{" +
                "friendNumber=" + friendNumber +
                ", rewardNumber=" + rewardNumber +
                ", couponList=" + couponList +
                '}';
    }
}
