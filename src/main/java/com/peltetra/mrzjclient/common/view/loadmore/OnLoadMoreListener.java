package com.peltetra.mrzjclient.common.view.loadmore;

/**
 * 发起加载更多的容器（LoadMoreListViewContainer），作为 LoadMoreHandler.onLoadMore 的参数
 */
public interface OnLoadMoreListener {
}
