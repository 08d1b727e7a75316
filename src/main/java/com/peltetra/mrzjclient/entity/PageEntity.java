/*
 * Paging numbers that all default to 0, so guard against size 0 before dividing; with total 25 and
 * size 10, (25 + 10 - 1) / 10 gives 3 pages.
 */
package com.peltetra.mrzjclient.entity;

/**
 * 分页信息：当前页、每页条数、总条数
 */
public class PageEntity {
    private int page;//当前页
    private int size;//每页条数
    private int total;//总条数

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
