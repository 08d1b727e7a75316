package com.peltetra.mrzjclient.entity;

/**
 * 余额（代金卡）详情（树中尚无读取它字段的代码）
 */
public class BalanceDetailEntity {
}
