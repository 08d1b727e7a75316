/*
 * Callback that fetches the next page; the container passes itself as the listener.
 */
package com.peltetra.mrzjclient.common.view.loadmore;

/**
 * 加载更多的回调
 */
public interface LoadMoreHandler {
    void onLoadMore(OnLoadMoreListener listener);
}
