/*
 * Wraps a single CommentEntity in data. CommentsResponseEntity, by contrast, carries a paged list
 * of CommentItemEntity.
 */
package com.peltetra.mrzjclient.entity.response;

import com.peltetra.mrzjclient.entity.CommentEntity;

public class GetCommentResEntity extends BaseResponseEntity {
    private CommentEntity data;

    public CommentEntity getData() {
        return data;
    }

    public void setData(CommentEntity data) {
        this.data = data;
    }

    /**
     * Prints only the payload.
     */
    @Override
    public String toString() {
        return "GetCommentResEntity{" +
                "data=" + data +
                '}';
    }
}
