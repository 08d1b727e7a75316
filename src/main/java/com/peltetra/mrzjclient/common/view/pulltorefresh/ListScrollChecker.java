package com.peltetra.mrzjclient.common.view.pulltorefresh;

import android.view.View;
import android.widget.AbsListView;

/**
 * 判断列表能否下拉刷新：不在加载更多，且列表已在顶部（或看不见、没有条目）
 */
public class ListScrollChecker {

    public static boolean checkCanDoRefresh(PtrFrameLayout frame, View list, View header, boolean isLoadingMore) {
        if (isLoadingMore) {
            return false;
        }
        if (!(list instanceof AbsListView) || list.getVisibility() != View.VISIBLE) {
            return true;
        }
        AbsListView listView = (AbsListView) list;
        if (listView.getChildCount() == 0) {
            return true;
        }
        return listView.getFirstVisiblePosition() == 0
                && listView.getChildAt(0).getTop() >= listView.getPaddingTop();
    }
}
