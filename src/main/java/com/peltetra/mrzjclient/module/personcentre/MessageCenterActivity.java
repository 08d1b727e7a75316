/*
 * Shows the user's messages in a pull-to-refresh list, loaded one page at a time from the message
 * list endpoint. pageIndex holds the page that the next request will ask for. A refresh resets it
 * to 1 and a load-more reuses it. Each successful response appends its data to the shared messages
 * list, notifies the adapter and advances pageIndex by one. The first page is requested as soon as
 * the screen is created, through the same path that a pull-to-refresh takes.
 */
package com.peltetra.mrzjclient.module.personcentre;

import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.BaseActivity;
import com.peltetra.mrzjclient.common.adapter.MessageListAdapter;
import com.peltetra.mrzjclient.common.utils.UserSessionManager;
import com.peltetra.mrzjclient.common.utils.request.ApiClient;
import com.peltetra.mrzjclient.common.utils.request.ApiRequest;
import com.peltetra.mrzjclient.common.view.TitleBar;
import com.peltetra.mrzjclient.common.view.loadmore.OnLoadMoreListener;
import com.peltetra.mrzjclient.common.view.pulltorefresh.PtrFrameLayout;
import com.peltetra.mrzjclient.common.view.pulltorefresh.PullToRefreshListView;
import com.peltetra.mrzjclient.entity.MessageEntity;
import com.peltetra.mrzjclient.entity.PageEntity;
import com.peltetra.mrzjclient.entity.request.MessageRequestEntity;
import com.peltetra.mrzjclient.entity.response.MessageResEntity;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterActivity extends BaseActivity implements PullToRefreshListView.OnRefreshListener{

/**
 * This field is never reassigned: each response either clears it or appends to it in place, and
 * the adapter is then notified.
 */
private List<MessageEntity> messages = new ArrayList<>();
    private PullToRefreshListView pullListView;
    private MessageListAdapter adapter;
@Bind(R.id.view_titlebar)
TitleBar mViewTitlebar;


    /**
     * Next page to request, starting at 1. For example, after page 1 arrives it becomes 2, and the
     * next load-more sends page 2.
     */
    public int pageIndex = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);
        ButterKnife.bind(this);
        initTitleBar(mViewTitlebar,getResources().getString(R.string.my_message_center));
        initList();
        // The listener is registered before the first load is triggered below, so later pulls and
        // load-more events reach this activity.
        pullListView.setOnPullRefrshLister(this);
        // 打开即加载第一页
        onRefreshBegin(null);
    }

    public void initList(){
        pullListView = (PullToRefreshListView) findViewById(R.id.common_use_belowview);
        adapter = new MessageListAdapter(this, messages);
        pullListView.setAdapter(adapter);
        pageIndex = 1;
    }

    private void loadMore() {
        requestMessages();
    }

    private void requestMessages() {
        ApiClient apiClient = new ApiClient(this);
        MessageRequestEntity entity = new MessageRequestEntity();
        entity.setUid(UserSessionManager.getInstance(MessageCenterActivity.this).getUser().getUid());
        entity.setPage("" + pageIndex);
        apiClient.get("/api/user/message/List/", entity, MessageResEntity.class, this);
    }

    @Override
    public void onRequestSuccess(String requestUrl, ApiRequest request) {
        super.onRequestSuccess(requestUrl, request);
        if ("/api/user/message/List/".equals(requestUrl)) {
            if (request.responseEntity.isSuccess()) {
                MessageResEntity response = (MessageResEntity) request.responseEntity;
                // Only the first page replaces the list and later pages are appended. A refresh
                // therefore removes the old messages only when its own response arrives.
                if (pageIndex == 1) {
                    messages.clear();
                }
                messages.addAll(response.getData());
                adapter.notifyDataSetChanged();
                PageEntity pageEntity = response.getPaging();
                int pageCount = (pageEntity.getTotal() - 1) / pageEntity.getSize() + 1;
                // The list receives the page just shown together with the page size and total,
                // before pageIndex moves on to the next page.
                pullListView.updatePageState(pageIndex, pageEntity.getSize(), pageEntity.getTotal());
                // pageIndex advances only on success, so a failed load-more leaves it unchanged
                // and the next attempt asks for the same page again.
                pageIndex++;
            }
        }
    }

    @Override
    public void onRequestFinish(boolean result, String requestUrl, ApiRequest request) {
        super.onRequestFinish(result, requestUrl, request);
        // This runs after both success and failure, so the list's loading state ends either way.
        pullListView.loadComplete();
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        pageIndex = 1;
        requestMessages();
    }

    @Override
    public void onLoadMore(OnLoadMoreListener loadMoreListener) {
        loadMore();
    }
}
