/*
 * Shows the user's recharge bills as a paged, pull-to-refresh list. onCreate builds the adapter
 * over the notes list, shows the loading dialog and requests page 1. loadNotes sends GET
 * /api/assets/bill/list with the session uid and the current page. onRequestSuccess clears notes
 * when page is 1, appends the returned rows, and advances page when paging info arrives.
 * Pull-to-refresh resets page to 1 and load-more reuses the current page. onRequestFinish stops
 * the list's loading state and hides the dialog on success and failure alike.
 */
package com.peltetra.mrzjclient.module.personcentre;

import android.app.Dialog;
import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.BaseActivity;
import com.peltetra.mrzjclient.common.adapter.RechargeNoteAdapter;
import com.peltetra.mrzjclient.common.utils.DialogUtils;
import com.peltetra.mrzjclient.common.utils.UserSessionManager;
import com.peltetra.mrzjclient.common.utils.request.ApiClient;
import com.peltetra.mrzjclient.common.utils.request.ApiRequest;
import com.peltetra.mrzjclient.common.view.TitleBar;
import com.peltetra.mrzjclient.common.view.loadmore.OnLoadMoreListener;
import com.peltetra.mrzjclient.common.view.pulltorefresh.PtrFrameLayout;
import com.peltetra.mrzjclient.common.view.pulltorefresh.PullToRefreshListView;
import com.peltetra.mrzjclient.entity.PageEntity;
import com.peltetra.mrzjclient.entity.RechargeNoteEntity;
import com.peltetra.mrzjclient.entity.request.RechargeNoteRequestEntity;
import com.peltetra.mrzjclient.entity.response.RechargeNoteResponseEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值票据
 */
public class ReChargeNotesActivity extends BaseActivity implements PullToRefreshListView.OnRefreshListener {

    @Bind(R.id.view_titlebar)
    TitleBar viewTitlebar;
    @Bind(R.id.common_use_belowview)
    PullToRefreshListView listView;

    /**
     * Shown in onCreate before the first request and dismissed in onRequestFinish after each
     * bill-list response.
     */
    private Dialog loadingDialog;
    /**
     * The adapter holds this same list, so it is cleared and appended in place and followed by
     * notifyDataSetChanged; replacing the reference would leave the adapter on the old list.
     */
    private List<RechargeNoteEntity> notes;
    /**
     * 1-based page to request next. It advances only after a non-empty page whose paging size is
     * above 0; for example, after page 1 succeeds it becomes 2, so the next load-more asks for
     * page 2.
     */
    private int page = 1;
    private RechargeNoteAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_notes);
        ButterKnife.bind(this);
        loadingDialog = DialogUtils.createLoadingDialog(this);
        initTitleBar(viewTitlebar, getResources().getString(R.string.str_name_card_note));
        listView.setDivider(R.color.color_global_border, 1);
        DialogUtils.showDialog(loadingDialog);

        notes = new ArrayList<>();
        adapter = new RechargeNoteAdapter(notes, this);
        listView.setAdapter(adapter);
        listView.setOnPullRefrshLister(this);
        loadNotes();
    }

    /**
     * 获取充值记录票据
     */
    private void loadNotes() {
        ApiClient client = new ApiClient(this);
        RechargeNoteRequestEntity requestEntity = new RechargeNoteRequestEntity();
        UserSessionManager sessionManager = UserSessionManager.getInstance(getApplicationContext());
        // Requires a logged-in session, since getUser() is dereferenced directly to get the uid.
        requestEntity.setUid(sessionManager.getUser().getUid());
        // The page is sent as a string, for example "2".
        requestEntity.setPage(page + "");
        // Passing this as the callback routes the response to onRequestSuccess and
        // onRequestFinish, which pick it out by comparing the url.
        client.get("/api/assets/bill/list", requestEntity, RechargeNoteResponseEntity.class, this);
    }

    @Override
    public void onRequestSuccess(String url, ApiRequest request) {
        super.onRequestSuccess(url, request);
        if ("/api/assets/bill/list".equals(url)) {
            RechargeNoteResponseEntity responseEntity = (RechargeNoteResponseEntity) request.responseEntity;
            if (responseEntity.isSuccess()) {
                if (responseEntity.getData() != null && responseEntity.getData().size() > 0) {
                    // Page 1 replaces the list (first load or pull-to-refresh); later pages append
                    // to what is shown.
                    if (page == 1) {
                        notes.clear();
                    }
                    notes.addAll(responseEntity.getData());
                    adapter.notifyDataSetChanged();
                    PageEntity pageEntity = responseEntity.getPaging();
                    // Without paging info or a positive size, page stays put, so the next
                    // load-more requests the same page again.
                    if (null != pageEntity && listView != null
                            && pageEntity.getSize() > 0) {
                        // Passes the page just loaded together with the server's page size and
                        // total count, before page is advanced.
                        listView.updatePageState(page, pageEntity.getSize(), pageEntity.getTotal());   //更新页面的状态
                        page++;
                    }
                } else {
                    // An empty or missing data list leaves notes and page unchanged and shows the
                    // empty-state text.
                    if (listView != null) {
                        listView.setEmptyView(getResources().getString(R.string.str_name_card_note_null), 0);
                    }
                }
            }
        }
    }

    @Override
    public void onRequestFinish(boolean success, String url, ApiRequest request) {
        super.onRequestFinish(success, url, request);
        if ("/api/assets/bill/list".equals(url)) {
            // Runs for failed requests too, so the refresh or load-more indicator always stops.
            listView.loadComplete();
            DialogUtils.dismissDialog(loadingDialog);
        }
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Resetting to 1 makes the success handler clear the old rows before adding the fresh
        // first page.
        page = 1;
        loadNotes();
    }

    @Override
    public void onLoadMore(OnLoadMoreListener listener) {
        // page was already advanced after the last successful page, so this fetches the following
        // one.
        loadNotes();
    }
}
