/*
 * One home-page category with a name, icon address and type; it is Serializable because
 * ConfigInfoEntity keeps a list of these in its cached form.
 */
package com.peltetra.mrzjclient.entity;

import java.io.Serializable;

/**
 * 首页服务分类
 */
public class TabEntity implements Serializable {
    private String name;//分类名
    private String pic;//图标地址
    /**
     * Raw int; any value passed to the setter is kept.
     */
    private int type;//分类类型

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
