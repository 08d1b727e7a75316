/*
 * Adds paged load-more behaviour to the first ListView child. initLoadMoreView attaches a footer
 * frame that holds either a default text view or a view supplied by the caller. tryLoadMore,
 * reached by scrolling to the end or tapping the footer, sets isLoading and calls the
 * LoadMoreHandler. The caller then reports the page with loadMoreFinish and clears the flag with
 * setIsLoading(false), and updateFooter turns these flags into the footer's visibility and, for
 * the default view, its text.
 */
package com.peltetra.mrzjclient.common.view.loadmore;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 包住 ListView 的容器：列表底部加一个“加载更多”脚部，滑到底（或点击脚部）时回调 LoadMoreHandler
 */
public class LoadMoreListViewContainer extends LinearLayout implements OnLoadMoreListener,
        AbsListView.OnScrollListener, View.OnClickListener {
    private ListView listView;
    private FrameLayout footer;
    private View loadMoreView;
    private TextView defaultView;
    private LoadMoreHandler loadMoreHandler;

    private boolean isLoading;
    /**
     * Starts false, so nothing loads until loadMoreFinish reports that another page exists.
     */
    private boolean hasMore;
    private boolean emptyResult;
    // 第一次 loadMoreFinish 之前为 false
    private boolean firstPageLoaded;
    private boolean footerVisible;
    private boolean autoLoadMore = true;

    public LoadMoreListViewContainer(Context context) {
        this(context, null);
    }

    public LoadMoreListViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 找到内部的 ListView，加上脚部并监听滚动；须在布局加载完之后调用
     */
    public void initLoadMoreView() {
        // Only the first ListView among the direct children is used.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ListView) {
                listView = (ListView) getChildAt(i);
                break;
            }
        }
        // The footer check makes repeated calls do nothing, so the footer is added only once.
        if (listView == null || footer != null) {
            return;
        }
        footer = new FrameLayout(getContext());
        footer.setOnClickListener(this);
        // Added as a non-selectable footer, so the list does not treat it as a selectable item;
        // its own click listener still handles taps.
        listView.addFooterView(footer, null, false);
        listView.setOnScrollListener(this);
        setLoadMoreView();
        // After setup the footer content is hidden; only setShowLoadingForFirstPage(true) or a
        // setLoadMoreView call shows it.
        footerVisible = false;
        updateFooter();
    }

    public void setLoadMoreHandler(LoadMoreHandler handler) {
        this.loadMoreHandler = handler;
    }

    /**
     * 第一页数据到来之前是否在底部显示“正在加载”
     */
    public void setShowLoadingForFirstPage(boolean show) {
        // Ignored once the first page has been reported.
        if (!firstPageLoaded) {
            footerVisible = show;
            updateFooter();
        }
    }

    public boolean isLoadingMore() {
        return isLoading;
    }

    public void setIsLoading(boolean loading) {
        this.isLoading = loading;
        updateFooter();
    }

    /**
     * true：滑到底自动加载；false：点击脚部才加载
     */
    public void setAutoLoadMore(boolean auto) {
        this.autoLoadMore = auto;
        updateFooter();
    }

    /**
     * 使用自定义的脚部内容并显示
     */
    public void setLoadMoreView(View view) {
        // Has no effect before initLoadMoreView has created the footer.
        if (footer == null || view == null) {
            return;
        }
        footer.removeAllViews();
        loadMoreView = view;
        footer.addView(view);
        footerVisible = true;
        updateFooter();
    }

    /**
     * 显示脚部；还没有脚部内容时用默认的文字脚部
     */
    public void setLoadMoreView() {
        if (footer == null) {
            return;
        }
        if (loadMoreView == null) {
            // Default text footer: grey 14 sp text with 12 dp vertical padding.
            defaultView = new TextView(getContext());
            defaultView.setGravity(Gravity.CENTER);
            defaultView.setTextColor(Color.parseColor("#999999"));
            defaultView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            defaultView.setPadding(0, padding, 0, padding);
            setLoadMoreView(defaultView);
        } else {
            footerVisible = true;
            updateFooter();
        }
    }

    /**
     * 一页加载结束
     *
     * @param empty   结果为空
     * @param hasMore 还有下一页
     */
    public void loadMoreFinish(boolean empty, boolean hasMore) {
        this.firstPageLoaded = true;
        this.emptyResult = empty;
        // isLoading is not cleared here; it stays true until setIsLoading(false) is called.
        this.hasMore = hasMore;
        updateFooter();
    }

    public void hideLoadMoreView() {
        footerVisible = false;
        updateFooter();
    }

    private void tryLoadMore() {
        // Blocks a duplicate request while one is running, and also returns when there is no next
        // page or no handler is set.
        if (isLoading || !hasMore || loadMoreHandler == null) {
            return;
        }
        isLoading = true;
        updateFooter();
        loadMoreHandler.onLoadMore(this);
    }

    private void updateFooter() {
        // There is nothing to update until footer content exists.
        if (loadMoreView == null) {
            return;
        }
        loadMoreView.setVisibility(footerVisible ? View.VISIBLE : View.GONE);
        if (loadMoreView == defaultView) {
            // Text priority: loading or no page yet, then more pages available, then an empty
            // result, then the end of the list. For example, loadMoreFinish(true, false) with
            // loading cleared shows the empty-result text.
            if (isLoading || !firstPageLoaded) {
                defaultView.setText("正在加载...");
            } else if (hasMore) {
                defaultView.setText(autoLoadMore ? "上拉加载更多" : "点击加载更多");
            } else if (emptyResult) {
                defaultView.setText("暂无数据");
            } else {
                defaultView.setText("没有更多了");
            }
        }
    }

    @Override
    public void onClick(View v) {
        // A footer tap loads even when autoLoadMore is true; the same guards in tryLoadMore apply.
        tryLoadMore();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // 脚部露出即到底
        if (autoLoadMore && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            // Totals include the footer: with 20 rows plus the footer (21 items), a first visible
            // item of 15 and 6 visible items give 21 ≥ 21, so loading starts. onScroll fires
            // repeatedly, and the isLoading guard in tryLoadMore absorbs the extra calls.
            tryLoadMore();
        }
    }
}
