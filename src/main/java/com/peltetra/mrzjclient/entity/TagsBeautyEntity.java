package com.peltetra.mrzjclient.entity;

/**
 * 美容师标签（树中尚无读取它字段的代码）
 */
public class TagsBeautyEntity {
}
