package com.peltetra.mrzjclient.entity;

/**
 * 收藏的美容师（树中尚无读取它字段的代码）
 */
public class CollectBeautyEntity {
}
