/*
 * Holds an upload token and a spaceUrl string, each with a getter and a setter.
 */
package com.peltetra.mrzjclient.entity;

/**
 * @describe 七牛参数
 */
public class QiNiuEntity {

    private String uploadToken;
    private String spaceUrl;

    public String getUploadToken() {
        return uploadToken;
    }

    public void setUploadToken(String uploadToken) {
        this.uploadToken = uploadToken;
    }

    public String getSpaceUrl() {
        return spaceUrl;
    }

    public void setSpaceUrl(String spaceUrl) {
        this.spaceUrl = spaceUrl;
    }

    @Override
    public String toString() {
        // The token is printed in full, so this text contains the whole token.
        return "QiNiuEntity{" +
                "uploadToken='" + uploadToken + '\'' +
                ", spaceUrl='" + spaceUrl + '\'' +
                '}';
    }
}
