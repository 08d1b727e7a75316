/*
 * A LinearLayout that inflates a pull frame, a load-more container and a ListView, then acts as
 * the frame's PtrHandler and the container's LoadMoreHandler. Both kinds of request are forwarded
 * to one OnRefreshListener. After each fetch the caller reports paging through updatePageState and
 * calls loadComplete to clear the loading flag and close the header. Empty and error views are
 * added beside the list and registered as its empty view, and a retry from the error view goes
 * through the same onRefreshBegin as a pull.
 */
package com.peltetra.mrzjclient.common.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.utils.AnimUtils;
import com.peltetra.mrzjclient.common.view.errorview.ErrorRetryListener;
import com.peltetra.mrzjclient.common.view.errorview.ErrorView;
import com.peltetra.mrzjclient.common.view.loadmore.LoadMoreHandler;
import com.peltetra.mrzjclient.common.view.loadmore.LoadMoreListViewContainer;
import com.peltetra.mrzjclient.common.view.loadmore.OnLoadMoreListener;

/**
 * 下拉刷新以及上拉加载更多控件
 */
public class PullToRefreshListView extends LinearLayout implements ErrorRetryListener, LoadMoreHandler, RefreshHandler
{
    /**
     * Filled by ButterKnife.bind in initView, so these fields are null until construction
     * finishes.
     */
    @Bind(R.id.rotate_header_list_view)
    ListView mRotateHeaderListView;
    @Bind(R.id.rotate_header_list_view_frame)
    PtrClassicFrameLayout mPtrFrame;
    @Bind(R.id.load_more_list_view_container)
    LoadMoreListViewContainer mLoadMoreListViewContainer;

    /**
     * While this is null, pulls and load-more requests reach no one.
     */
    private OnRefreshListener refreshListener;
    private BaseAdapter adapter;
    ErrorView errorView;
    /**
     * A color resource id, resolved only when setEmptyView builds an ErrorView, so
     * setErrBackgroundColor affects only error views created after it.
     */
    int errBackgroundColor = R.color.color_global_background;

    public PullToRefreshListView(Context context)
    {
        this(context, null);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs,
                                 int defStyle)
    {
        super(context, attrs, defStyle);
        initView();
    }

    public void setOnPullRefrshLister(OnRefreshListener lister)
    {
        refreshListener = lister;
    }

    /**
     * Inflating with this as root attaches the layout's children here, and bind must follow it so
     * the ids exist before setUpViews uses the fields.
     */
    private void initView()
    {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_pulltorefresh, this);
        ButterKnife.bind(this);
        setUpViews();
    }

    /**
     * Exposes the inner ListView for settings this class does not wrap.
     */
    public ListView getRefreshableView()
    {
        return mRotateHeaderListView;
    }

    public void setAdapter(BaseAdapter adapter)
    {
        this.adapter = adapter;
        mRotateHeaderListView.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener)
    {
        mRotateHeaderListView.setOnItemClickListener(listener);
    }

    private void setUpViews()
    {
        //list不显示越界滚动效果
        mRotateHeaderListView.setOverScrollMode(OVER_SCROLL_NEVER);
        //list动画
        mRotateHeaderListView.setLayoutAnimation(getListAnim());

        mLoadMoreListViewContainer.initLoadMoreView();
        //loadmore
        mLoadMoreListViewContainer.setLoadMoreHandler(this);
        // 显示第一页之前的空白
        mLoadMoreListViewContainer.setShowLoadingForFirstPage(true);
        //refresh
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        // Registering this makes the frame call canDoRefresh and onRefreshBegin below.
        mPtrFrame.setPtrHandler(this);
        mPtrFrame.setCanPullToRefresh(true);
        mPtrFrame.setResistance(2);
        //可以松手去刷新的距离
        mPtrFrame.setRatioOfHeaderHeightToRefresh(1f);
        //return header最小耗时
        mPtrFrame.setDurationToClose(150);
        //return header之后刷新动画耗时
        mPtrFrame.setDurationToCloseHeader(500);
        // 松手后才刷新
        mPtrFrame.setPullToRefresh(false);
        // 刷新时保持头部
        mPtrFrame.setKeepHeaderWhenRefresh(true);
        mPtrFrame.setHeaderEffectEnabled(true);
    }

    /**
     * resourceId is a drawable resource, and height is passed to ListView.setDividerHeight, which
     * takes pixels.
     */
    public void setDivider(int resourceId, int height)
    {
        mRotateHeaderListView.setDivider(getResources().getDrawable(resourceId));
        mRotateHeaderListView.setDividerHeight(height);
    }

    @Override
    public boolean canDoRefresh(PtrFrameLayout frame, View content, View header)
    {
        // The container's load-more busy flag is passed along with the list, so the scroll check
        // can take an in-progress load into account.
        return ListScrollChecker.checkCanDoRefresh(frame, mRotateHeaderListView, header, mLoadMoreListViewContainer.isLoadingMore());
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame)
    {
        if (refreshListener != null)
        {
            mLoadMoreListViewContainer.setIsLoading(true);
            // With (0, 1, 1), totalPage is (1-1)/1+1 = 1, so load-more is finished with no more
            // pages and hidden, and pageIndex 0 skips the list animation until the caller reports
            // real paging.
            updatePageState(0, 1, 1);
            refreshListener.onRefreshBegin(frame);
        }
    }

    @Override
    public void onLoadMore(OnLoadMoreListener Listener)
    {
        if (refreshListener != null)
        {
            refreshListener.onLoadMore(Listener);
        }
    }

    public void setErrBackgroundColor(int color)
    {
        errBackgroundColor = color;
    }

    /**
     * Overrides the true set in setUpViews.
     */
    public void setCanPullToRefresh(boolean b)
    {
        mPtrFrame.setCanPullToRefresh(b);
    }

    public void setAutoLoadMore(boolean auto)
    {
        mLoadMoreListViewContainer.setAutoLoadMore(auto);
    }

    /**
     * 显示第一页之前的空白
     */
    public void setShowLoadingForFirstPage(boolean show)
    {
        mLoadMoreListViewContainer.setShowLoadingForFirstPage(show);
    }

    public void setLoadMoreView(View view)
    {
        mLoadMoreListViewContainer.setLoadMoreView(view);
    }

    /**
     * Call after both refreshes and load-more requests, since it clears the container's loading
     * flag and closes the pull header.
     */
    public void loadComplete()
    {
        mLoadMoreListViewContainer.setIsLoading(false);
        mPtrFrame.refreshComplete();
    }

    /**
     * 处理上啦加载更多状态
     *
     * @param pageIndex 当前加载页码
     * @param pageSize  pagesize
     * @param totalSize 结果总数
     */
    public void updatePageState(final int pageIndex, final int pageSize, final int totalSize)
    {
        mLoadMoreListViewContainer.setLoadMoreView();
        int totalPage = 1;
        try
        {
            // This is ceiling division: 45 items in pages of 20 gives 44/20+1 = 3. A totalSize of
            // 0 gives -1/20 = 0 (Java truncates toward zero), so totalPage is 1. A pageSize of 0
            // throws and is caught, leaving totalPage at 1.
            totalPage = (totalSize - 1) / pageSize + 1;
        }
        catch (ArithmeticException e)
        {

        }
        // The item animation is replayed only for pages after the zeroth.
        if (pageIndex > 0)
        {
            mRotateHeaderListView.startLayoutAnimation();
        }
        // With one page or fewer, load-more is finished and hidden. Otherwise true is passed as
        // the second argument only while pageIndex is below totalPage; for example, page 2 of 3
        // passes true and page 3 of 3 passes false.
        if (totalPage <= 1)
        {
            mLoadMoreListViewContainer.loadMoreFinish(false, false);
            mLoadMoreListViewContainer.hideLoadMoreView();
        }
        else if (pageIndex < totalPage)
        {
            mLoadMoreListViewContainer.loadMoreFinish(false, true);
        }
        else
        {
            mLoadMoreListViewContainer.loadMoreFinish(false, false);
        }
    }

    @Override
    public void onRetry()
    {
        if (refreshListener != null)
        {
            // A retry from the error view reloads through the same onRefreshBegin callback as a
            // pull, passing the frame.
            refreshListener.onRefreshBegin(mPtrFrame);
        }
    }

    public void setEmptyView(String hint, int drawbleID)
    {
        // Each call builds a new ErrorView whose retry goes to onRetry.
        errorView = new ErrorView(getContext());
        if (errorView != null)
        {
            errorView.setOnRetryListener(this);
            errorView.setErrorTitle(hint);
            // A drawbleID of 0, as passed by setEmptyView(String), keeps the ErrorView's own
            // image.
            if (drawbleID > 0)
            {
                errorView.setErrorImageResource(drawbleID);
            }
            LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            errorView.setLayoutParams(layoutParams);
            errorView.setVisibility(GONE);
            errorView.setBackgroundColor(getResources().getColor(errBackgroundColor));
            ViewParent viewParent = errorView.getParent();
            if (viewParent != null && viewParent instanceof ViewGroup)
            {
                ((ViewGroup) viewParent).removeView(errorView);
            }
            ((ViewGroup) mRotateHeaderListView.getParent()).addView(errorView);
            // The view goes into the list's parent because an AdapterView rejects addView.
            // ListView.setEmptyView then switches it between GONE and VISIBLE as the adapter
            // empties or fills.
            mRotateHeaderListView.setEmptyView(errorView);
        }
    }

    public void setEmptyView(String hint)
    {
        setEmptyView(hint, 0);
    }

    public void setEmptyView(View view)
    {
        if (view != null)
        {
            LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            view.setLayoutParams(layoutParams);
            view.setVisibility(GONE);
            // A view that already has a parent cannot be added to another, so it is detached
            // first.
            ViewParent viewParent = view.getParent();
            if (viewParent != null && viewParent instanceof ViewGroup)
            {
                ((ViewGroup) viewParent).removeView(view);
            }
            ((ViewGroup) mRotateHeaderListView.getParent()).addView(view);
            mRotateHeaderListView.setEmptyView(view);
        }
    }

    /**
     * list滑动动画
     */
    private LayoutAnimationController getListAnim()
    {
        // The cast requires the animation resource's root to be a set. The 0.5 delay starts each
        // item half the animation's duration after the previous one.
        AnimationSet animSet = (AnimationSet) AnimUtils.loadAnimation(getContext(), R.anim.anim_list_item);
        return new LayoutAnimationController(animSet, 0.5F);
    }

    /**
     * 下拉刷新接口
     */
    public interface OnRefreshListener
    {
        /**
         * Receives the pulled frame on a pull, or mPtrFrame when the error view retries.
         */
        void onRefreshBegin(PtrFrameLayout frame);

        /**
         * Receives the listener the load-more container passed to onLoadMore.
         */
        void onLoadMore(OnLoadMoreListener Listener);
    }

}
