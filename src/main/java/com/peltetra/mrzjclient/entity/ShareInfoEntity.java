/*
 * Gathers the invite-a-friend data: a description, the reward amount as text, the ShareEntity to
 * share, the number invited so far, and a list of rule lines.
 */
package com.peltetra.mrzjclient.entity;

import java.util.List;

/**
 * 邀请好友活动信息
 */
public class ShareInfoEntity {
    private String description;//活动说明
    private String money;//奖励金额
    private ShareEntity share;//分享内容
    /**
     * An int that defaults to 0, so an unset count reads as no invitations.
     */
    private int count;//已邀请人数
    /**
     * Each string is one rule line; the list is null until setIntroduction is called.
     */
    private List<String> introduction;//活动规则

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public ShareEntity getShare() {
        return share;
    }

    public void setShare(ShareEntity share) {
        this.share = share;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<String> getIntroduction() {
        return introduction;
    }

    public void setIntroduction(List<String> introduction) {
        this.introduction = introduction;
    }
}
