/*
 * Shows the signed-in user's favourite beauticians as a paged pull-to-refresh list and opens a
 * beautician's detail screen when a row is tapped. onCreate inflates the layout and wires the
 * adapter to items. onViewCreated, onResume and pull-to-refresh fetch page 1 through requestList,
 * while load-more first raises page. Each favourite-list response reaches onRequestSuccess, which
 * replaces items on page 1 and appends on later pages. onRequestFinish then ends the list's
 * loading state and hides the dialog, so page is the only state tying a request to how its reply
 * is merged.
 */
package com.peltetra.mrzjclient.module.personcentre;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.BaseFragment;
import com.peltetra.mrzjclient.common.adapter.BeautyAdapter;
import com.peltetra.mrzjclient.common.utils.DialogUtils;
import com.peltetra.mrzjclient.common.utils.UserSessionManager;
import com.peltetra.mrzjclient.common.utils.request.ApiClient;
import com.peltetra.mrzjclient.common.utils.request.ApiRequest;
import com.peltetra.mrzjclient.common.view.loadmore.OnLoadMoreListener;
import com.peltetra.mrzjclient.common.view.pulltorefresh.PtrFrameLayout;
import com.peltetra.mrzjclient.common.view.pulltorefresh.PullToRefreshListView;
import com.peltetra.mrzjclient.entity.BeautyItemEntity;
import com.peltetra.mrzjclient.entity.PageEntity;
import com.peltetra.mrzjclient.entity.request.FavoriteListRequestEntity;
import com.peltetra.mrzjclient.entity.response.BeautyListResponseEntity;
import com.peltetra.mrzjclient.module.home.BeautyDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏美容师
 */
public class BeautyFragment extends BaseFragment implements AdapterView.OnItemClickListener, PullToRefreshListView.OnRefreshListener {

    private Dialog loadingDialog;//加载条
    private PullToRefreshListView listView;
    private BeautyAdapter adapter;
    /**
     * Passed to the adapter in onCreate and only changed in place with clear and addAll, each
     * followed by notifyDataSetChanged.
     */
    private List<BeautyItemEntity> items = new ArrayList<>();
    /**
     * One-based page of the latest request; at 1 the response replaces items instead of appending
     * to them.
     */
    private int page = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageName("1020");
        inflateLayout(R.layout.fragment_common_collect);

        adapter = new BeautyAdapter(getActivity(), items,false);
        loadingDialog = DialogUtils.createLoadingDialog(getActivity());
        listView = (PullToRefreshListView) rootView.findViewById(R.id.pull_list);
        listView.setAdapter(adapter);
        listView.setOnPullRefrshLister(this);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The dialog is shown before the first fetch and is hidden again in onRequestFinish.
        DialogUtils.showDialog(loadingDialog);
        //获取数据
        reload();
    }


    /**
     * Resets to page 1 so the next response clears items: after pages 1 to 3 have loaded, a reload
     * leaves only page 1's entries.
     */
    private void reload() {
        page = 1;
        requestList();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Ignores taps while the list is empty; position indexes items directly.
        if (null != items && items.size() > 0) {
            Intent intent = new Intent();
            intent.putExtra("bid", "" + items.get(position).getBid());
            intent.setClass(getActivity(), BeautyDetailActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the fragment resumes, so pages added by load-more are dropped for a fresh
        // page 1.
        reload();
    }

    //请求数据
    private void requestList() {
        ApiClient client = new ApiClient(getActivity());
        FavoriteListRequestEntity entity = new FavoriteListRequestEntity();
        // The uid comes from the session's current user, so a user must be signed in before this
        // runs.
        entity.setUid(UserSessionManager.getInstance(getActivity()).getUser().getUid());
        entity.setPage("" + page);
        // The path is also the tag matched in onRequestSuccess, so the two strings must stay
        // equal.
        client.get("/api/user/favorite/beauty/list/", entity, BeautyListResponseEntity.class, this);
    }

    @Override
    public void onRequestSuccess(String tag, ApiRequest request) {
        super.onRequestSuccess(tag, request);
        if ("/api/user/favorite/beauty/list/".equals(tag)) {
            if (true == request.responseEntity.isSuccess()) {
                BeautyListResponseEntity response = (BeautyListResponseEntity) request.responseEntity;
                //数据刷新完毕后调用分页加载更多方法，传入分页信息
                if (page == 1) {//第一页的数据要先清除item里的内容
                    items.clear();
                }
                // On page 2 and later the new entries go after the ones already shown.
                items.addAll(response.getData());//把分页的数据加入item显示
                adapter.notifyDataSetChanged();
                // Paging info hands the current page, page size and total to the list view; it is
                // skipped when absent.
                PageEntity pageEntity = response.getPaging();
                if (null != pageEntity && null != listView) {
                    listView.updatePageState(page, pageEntity.getSize(), pageEntity.getTotal());
                }
            }
            // Runs for both successful and failed replies to this tag, setting the prompt shown
            // when items is empty.
            if (listView != null) {
                listView.setEmptyView(getResources().getString(R.string.str_name_beauty_collect_null), 0);  //没有收藏美容师的时候提醒用户收藏美容师
            }
        }
    }

    @Override
    public void onRequestFinish(boolean success, String tag, ApiRequest request) {
        super.onRequestFinish(success, tag, request);
        if (listView != null) {
            // Ends the pull or load-more indicator and hides the dialog without checking success
            // or tag.
            listView.loadComplete();//加载完成
        }
        DialogUtils.dismissDialog(loadingDialog);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        page = 1;
        requestList();
    }

    @Override
    public void onLoadMore(OnLoadMoreListener loadMoreContainer) {//上拉加载更多
        // Increments before requesting so the reply is appended: page 2's entries follow page 1's.
        page++;
        requestList();
    }
}
