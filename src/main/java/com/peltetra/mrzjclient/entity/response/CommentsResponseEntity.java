/*
 * Wraps one page of a comment list reply on top of BaseResponseEntity. data holds the
 * CommentItemEntity items and paging holds the PageEntity for that page. The two fields are set
 * separately, so either stays null until its setter is called.
 */
package com.peltetra.mrzjclient.entity.response;

import com.peltetra.mrzjclient.entity.CommentItemEntity;
import com.peltetra.mrzjclient.entity.PageEntity;

import java.util.List;

public class CommentsResponseEntity extends BaseResponseEntity {
    private List<CommentItemEntity> data;
    private PageEntity paging;

    public PageEntity getPaging() {
        return paging;
    }

    public void setPaging(PageEntity paging) {
        this.paging = paging;
    }

    public List<CommentItemEntity> getData() {
        return data;
    }

    public void setData(List<CommentItemEntity> data) {
        this.data = data;
    }

    /**
     * Prints the list and paging, but no field of the base class.
     */
    @Override
    public String toString() {
        return "CommentsResponseEntity{" +
                "data=" + data +
                ", paging=" + paging +
                '}';
    }
}
