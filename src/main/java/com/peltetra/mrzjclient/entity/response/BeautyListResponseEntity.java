/*
 * Wraps one page of a beauty list reply on top of BaseResponseEntity. data holds the
 * BeautyItemEntity items and paging holds the PageEntity for that page. The two fields are set
 * separately, so either stays null until its setter is called.
 */
package com.peltetra.mrzjclient.entity.response;

import com.peltetra.mrzjclient.entity.BeautyItemEntity;
import com.peltetra.mrzjclient.entity.PageEntity;

import java.util.List;

public class BeautyListResponseEntity extends BaseResponseEntity {
    private List<BeautyItemEntity> data;
    private PageEntity paging;

    /**
     * Prints both the item list and the paging object, but no field of the base class.
     */
    @Override
    public String toString() {
        return "BeautyListResponseEntity{" +
                "data=" + data +
                ", paging=" + paging +
                '}';
    }

    public List<BeautyItemEntity> getData() {
        return data;
    }

    public void setData(List<BeautyItemEntity> data) {
        this.data = data;
    }

    public PageEntity getPaging() {
        return paging;
    }

    public void setPaging(PageEntity paging) {
        this.paging = paging;
    }
}
