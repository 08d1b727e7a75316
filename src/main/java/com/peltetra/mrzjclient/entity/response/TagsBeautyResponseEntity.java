/*
 * Wraps a list of TagsBeautyEntity items in data. Unlike the list replies that carry paging, it
 * has no PageEntity.
 */
package com.peltetra.mrzjclient.entity.response;

import com.peltetra.mrzjclient.entity.TagsBeautyEntity;

import java.util.List;

public class TagsBeautyResponseEntity extends BaseResponseEntity {
    private List<TagsBeautyEntity> data;

    public List<TagsBeautyEntity> getData() {
        return data;
    }

    public void setData(List<TagsBeautyEntity> data) {
        this.data = data;
    }

    /**
     * Prints only the item list.
     */
    @Override
    public String toString() {
        return "TagsBeautyResponseEntity{" +
                "data=" + data +
                '}';
    }
}
