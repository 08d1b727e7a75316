/*
 * Wraps one page of recharge records on top of BaseResponseEntity. data holds the
 * RechargeNoteEntity items and paging holds the PageEntity for that page. The two fields are set
 * separately, so either stays null until its setter is called.
 */
package com.peltetra.mrzjclient.entity.response;

import com.peltetra.mrzjclient.entity.PageEntity;
import com.peltetra.mrzjclient.entity.RechargeNoteEntity;

import java.util.List;

/**
 * 充值记录实体类
 */
public class RechargeNoteResponseEntity extends BaseResponseEntity {
    private List<RechargeNoteEntity> data;
    private PageEntity paging;

    public List<RechargeNoteEntity> getData() {
        return data;
    }

    public void setData(List<RechargeNoteEntity> data) {
        this.data = data;
    }

    public PageEntity getPaging() {
        return paging;
    }

    public void setPaging(PageEntity paging) {
        this.paging = paging;
    }

    /**
     * Prints the list and paging, but no field of the base class.
     */
    @Override
    public String toString() {
        return "RechargeNoteResponseEntity{" +
                "data=" + data +
                ", paging=" + paging +
                '}';
    }
}
