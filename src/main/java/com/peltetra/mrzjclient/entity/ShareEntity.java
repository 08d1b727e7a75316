/*
 * Holds the content for one share action: title, body text, image address and the link to share,
 * all plain strings passed through unchanged; ShareInfoEntity embeds one of these.
 */
package com.peltetra.mrzjclient.entity;

/**
 * 分享内容
 */
public class ShareEntity {
    private String title;//标题
    private String desc;//内容
    private String pic;//图片地址
    private String shareUrl;//分享链接

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
