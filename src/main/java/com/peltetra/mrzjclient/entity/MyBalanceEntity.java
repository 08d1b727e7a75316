/*
 * Pairs an account balance, kept as a String, with the list of bound CardEntity items.
 */
package com.peltetra.mrzjclient.entity;

import java.util.List;

/**
 * @describe 获取余额和代金卡列表的实体类(绑定的代金卡列表数据)
 */
public class MyBalanceEntity {

    private String balance;
    private List<CardEntity> assetsList;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public List<CardEntity> getAssetsList() {
        return assetsList;
    }

    public void setAssetsList(List<CardEntity> assetsList) {
        this.assetsList = assetsList;
    }

    @Override
    public String toString() {
        // The label printed here is MyBalanceResponseEntity, not the class name, so output for
        // this class shows up under that label.
        return "MyBalanceResponseEntity{" +
                "balance='" + balance + '\'' +
                ", assetsList=" + assetsList +
                '}';
    }
}
