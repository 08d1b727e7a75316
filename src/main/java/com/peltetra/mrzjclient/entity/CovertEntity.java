/*
 * Holds a single msg string with a getter, a setter and toString; msg stays null until it is set.
 */
package com.peltetra.mrzjclient.entity;

/**
 * @describe 兑换会员卡
 */
public class CovertEntity {

    private String msg;

    @Override
    public String toString() {
        return "CovertEntity{" +
                "msg='" + msg + '\'' +
                '}';
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
