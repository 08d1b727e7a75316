/*
 * Response bean pairing one page of messages with the paging details for that page; both data and
 * paging stay null until set, so a reader cannot assume either is present.
 */
package com.peltetra.mrzjclient.entity.response;

import com.peltetra.mrzjclient.entity.MessageEntity;
import com.peltetra.mrzjclient.entity.PageEntity;
import java.util.List;

/**
 * 消息列表响应实体
 */
public class MessageResEntity extends BaseResponseEntity {
    private List<MessageEntity> data;
    private PageEntity paging;//分页信息

    public List<MessageEntity> getData() {
        return data;
    }

    public void setData(List<MessageEntity> data) {
        this.data = data;
    }

    public PageEntity getPaging() {
        return paging;
    }

    public void setPaging(PageEntity paging) {
        this.paging = paging;
    }
}
