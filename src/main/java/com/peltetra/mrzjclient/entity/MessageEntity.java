/*
 * Holds one message's text and time, both kept as strings exactly as received, with no parsing of
 * the time.
 */
package com.peltetra.mrzjclient.entity;

/**
 * 消息
 */
public class MessageEntity {
    private String content;//内容
    private String createTime;//时间

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
