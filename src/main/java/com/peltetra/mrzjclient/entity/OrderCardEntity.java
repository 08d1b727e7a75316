/*
 * Carries one order: its id, creation time, numeric status, a contact phone number, and two lists,
 * one of OrderLogEntity records and one of OrderCardItemEntity projects. The same shape serves a
 * single order and the entries of per-status order lists. No field is derived or checked.
 */
package com.peltetra.mrzjclient.entity;

import java.util.List;

/**
 * @describe 订单信息，用于返回，以及各状态下订单列表
 */

public class OrderCardEntity {

    private String orderId; //订单号 搜索用
    private String orderCreateTime; //订单时间
    /**
     * The status codes are plain ints whose meanings are not defined in this class; an unset
     * status reads as 0.
     */
    private int status; //订单状态
    private String serviceTel; //联系电话
    /**
     * Both lists stay null until set, so callers iterating them need a null check.
     */
    private List<OrderLogEntity> logs;
    private List<OrderCardItemEntity> projects;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderCreateTime() {
        return orderCreateTime;
    }

    public void setOrderCreateTime(String orderCreateTime) {
        this.orderCreateTime = orderCreateTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getServiceTel() {
        return serviceTel;
    }

    public void setServiceTel(String serviceTel) {
        this.serviceTel = serviceTel;
    }

    public List<OrderLogEntity> getLogs() {
        return logs;
    }

    public void setLogs(List<OrderLogEntity> logs) {
        this.logs = logs;
    }

    public List<OrderCardItemEntity> getProjects() {
        return projects;
    }

    public void setProjects(List<OrderCardItemEntity> projects) {
        this.projects = projects;
    }

    @Override
    public String toString() {
        return "OrderCardEntity{" +
                "orderId='" + orderId + '\'' +
                ", orderCreateTime='" + orderCreateTime + '\'' +
                ", status=" + status +
                ", serviceTel='" + serviceTel + '\'' +
                ", logs=" + logs +
                ", projects=" + projects +
                '}';
    }
}
