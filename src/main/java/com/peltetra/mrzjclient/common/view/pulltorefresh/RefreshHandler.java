package com.peltetra.mrzjclient.common.view.pulltorefresh;

import android.view.View;

/**
 * 下拉刷新的回调
 */
public interface RefreshHandler {
    /**
     * 内容是否处在可以开始下拉的位置
     */
    boolean canDoRefresh(PtrFrameLayout frame, View content, View header);

    void onRefreshBegin(PtrFrameLayout frame);
}
