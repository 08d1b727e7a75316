package com.peltetra.mrzjclient.entity;

/**
 * 订单支付返回的支付信息，与下单返回的支付信息相同
 */
public class OrderPayEntity extends OrderAddEntity {
}
