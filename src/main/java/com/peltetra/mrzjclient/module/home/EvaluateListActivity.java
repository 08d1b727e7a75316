/*
 * Shows a paged list of comments for one beautician, whose id arrives as the "bid" intent extra.
 * onCreate shows a loading dialog, builds the list and starts the first load. Refresh and
 * load-more both set the shared page counter and call requestComments, which sends a GET carrying
 * the user's uid and that page. The result callbacks act only when the URL matches commentsUrl. A
 * success replaces the list on page 1 and appends on later pages, a timeout on a later page steps
 * the counter back, and the finish callback ends the list's loading state and closes the dialog.
 */
package com.peltetra.mrzjclient.module.home;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.BaseActivity;
import com.peltetra.mrzjclient.common.adapter.CommentListAdapter;
import com.peltetra.mrzjclient.common.utils.DialogUtils;
import com.peltetra.mrzjclient.common.utils.ToastUtils;
import com.peltetra.mrzjclient.common.utils.UserSessionManager;
import com.peltetra.mrzjclient.common.utils.request.ApiClient;
import com.peltetra.mrzjclient.common.utils.request.ApiRequest;
import com.peltetra.mrzjclient.common.view.TitleBar;
import com.peltetra.mrzjclient.common.view.loadmore.OnLoadMoreListener;
import com.peltetra.mrzjclient.common.view.pulltorefresh.PtrFrameLayout;
import com.peltetra.mrzjclient.common.view.pulltorefresh.PullToRefreshListView;
import com.peltetra.mrzjclient.entity.CommentItemEntity;
import com.peltetra.mrzjclient.entity.PageEntity;
import com.peltetra.mrzjclient.entity.request.CommentListRequestEntity;
import com.peltetra.mrzjclient.entity.response.CommentsResponseEntity;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 评价列表界面
 */
public class EvaluateListActivity extends BaseActivity implements PullToRefreshListView.OnRefreshListener {

    @Bind(R.id.view_titlebar)
    TitleBar mViewTitlebar;
    private PullToRefreshListView listView;
    private Dialog loadingDialog;
    private CommentListAdapter adapter;
    /**
     * Passed to the adapter once; onRequestSuccess changes this list in place and then notifies
     * the adapter rather than replacing the list.
     */
    private List<CommentItemEntity> comments = new ArrayList<CommentItemEntity>();

    private String beauticianId;//美容师id

    /**
     * Starts empty, so no response can match it until requestComments stores the path it
     * requested.
     */
    private String commentsUrl = "";
    /**
     * One-based page counter shared by refresh, load-more and the callbacks; a value of 1 makes
     * the next success replace the list.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_pulllist);
        setPageName("1011");
        ButterKnife.bind(this);
        initTitleBar(mViewTitlebar, getString(R.string.evaluate_list));
        loadingDialog = DialogUtils.createLoadingDialog(this);
        DialogUtils.showDialog(loadingDialog);
        readIntentExtras();
        initListView();
        // Set after initListView, which has already started the first load through
        // onRefreshBegin(null).
        listView.setOnPullRefrshLister(this);
    }

    public void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            beauticianId = intent.getStringExtra("bid");
        }
    }

    public void initListView() {
        listView = (PullToRefreshListView) findViewById(R.id.common_use_belowview);
        adapter = new CommentListAdapter(this, comments);
        listView.setAdapter(adapter);
        // Starts the first load directly; null is passed for the frame because onRefreshBegin does
        // not read it.
        onRefreshBegin(null);
    }

    private void requestComments() {
        // For a bid of "42" this gives "/api/beautician/42/comments", and that string is what the
        // callbacks compare their url against.
        commentsUrl = MessageFormat.format("/api/beautician/{0}/comments", beauticianId);
        ApiClient apiClient = new ApiClient(this);

        CommentListRequestEntity commentListRequest = new CommentListRequestEntity();
        // Reads the uid from the current user in the session, so a user must be present when
        // comments are requested.
        commentListRequest.setUid(UserSessionManager.getInstance(getApplicationContext()).getUser().getUid());
        commentListRequest.setPage(page);
        apiClient.get(commentsUrl, commentListRequest, CommentsResponseEntity.class, this);
    }

    @Override
    public void onRequestSuccess(String url, ApiRequest apiRequest) {
        super.onRequestSuccess(url, apiRequest);
        if (commentsUrl.equals(url)) {
            CommentsResponseEntity responseEntity = (CommentsResponseEntity) apiRequest.responseEntity;
            if (responseEntity != null && responseEntity.isSuccess()) {
                //刷新评论
                if (responseEntity.getData().size() > 0) {
                    // Reached only when the page has comments, so an empty response leaves the old
                    // list and paging state as they were. After pages 1 to 3 are loaded, a refresh
                    // sets page to 1, clears the list here and shows only the new first page.
                    if (page == 1) {
                        comments.clear();
                    }
                    comments.addAll(responseEntity.getData());
                    adapter.notifyDataSetChanged();
                    // For example, page 2 with size 10 and total 25 is passed to updatePageState
                    // as (2, 10, 25).
                    PageEntity paging = responseEntity.getPaging();
                    if (paging != null) {
                        if (listView != null)
                            listView.updatePageState(page, paging.getSize(), paging.getTotal());
                    }
                }
            } else if (responseEntity != null) {
                // A response that is not successful shows its message as a toast, and the list is
                // left unchanged.
                ToastUtils.showToast(this, apiRequest.responseEntity.getMessage());
            }
        }
    }

    @Override
    public void onRequestTimeout(String url, ApiRequest apiRequest) {
        super.onRequestTimeout(url, apiRequest);
        // A failed load-more steps the page back, so loading more asks for that page again.
        if (commentsUrl.equals(url) && page > 1) {
            page -= 1;
        }
    }

    @Override
    public void onRequestFinish(boolean succ, String url, ApiRequest apiRequest) {
        super.onRequestFinish(succ, url, apiRequest);
        if (commentsUrl.equals(url)) {
            if (listView != null) {
                // Ends the pull or load-more state whatever the outcome, and closes the dialog
                // shown in onCreate.
                listView.loadComplete();
                DialogUtils.dismissDialog(loadingDialog);
            }


        }
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // A refresh always goes back to the first page, so its success clears the list before
        // adding.
        page = 1;
        requestComments();
    }

    @Override
    public void onLoadMore(OnLoadMoreListener listview) {
        // The page number advances before the request; onRequestTimeout steps it back if the
        // load-more fails.
        page += 1;
        requestComments();
    }
}
