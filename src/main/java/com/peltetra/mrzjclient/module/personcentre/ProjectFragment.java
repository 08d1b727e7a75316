/*
 * Lists the signed-in user's favorited products page by page and opens a product's detail screen
 * when a row is tapped. Every load goes through requestFavorites with the current pageIndex.
 * Refresh, view creation, onResume and the return from the detail screen reset it to 1, and
 * load-more increments it. onRequestSuccess replaces the list on page 1, appends on later pages
 * and passes the paging info to the list view; onRequestFinish ends the list's loading state and
 * closes the dialog.
 */
package com.peltetra.mrzjclient.module.personcentre;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.BaseFragment;
import com.peltetra.mrzjclient.common.adapter.ProductListAdapter;
import com.peltetra.mrzjclient.common.utils.DialogUtils;
import com.peltetra.mrzjclient.common.utils.ToastUtils;
import com.peltetra.mrzjclient.common.utils.UserSessionManager;
import com.peltetra.mrzjclient.common.utils.request.ApiClient;
import com.peltetra.mrzjclient.common.utils.request.ApiRequest;
import com.peltetra.mrzjclient.common.view.loadmore.OnLoadMoreListener;
import com.peltetra.mrzjclient.common.view.pulltorefresh.PtrFrameLayout;
import com.peltetra.mrzjclient.common.view.pulltorefresh.PullToRefreshListView;
import com.peltetra.mrzjclient.entity.PageEntity;
import com.peltetra.mrzjclient.entity.ProductItemEntity;
import com.peltetra.mrzjclient.entity.request.FavoriteListRequestEntity;
import com.peltetra.mrzjclient.entity.response.ProductListResponseEntity;
import com.peltetra.mrzjclient.module.home.ServiceDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class ProjectFragment extends BaseFragment implements AdapterView.OnItemClickListener, PullToRefreshListView.OnRefreshListener {

	private PullToRefreshListView listView;
	private ProductListAdapter productAdapter;
	/**
	 * Shared with the adapter, which is notified after each change, so it is changed in place
	 * rather than replaced.
	 */
	private List<ProductItemEntity> products = new ArrayList<ProductItemEntity>();
	/**
	 * Page number sent with the next request, starting at 1; onRequestSuccess reads it again to
	 * choose between clearing and appending.
	 */
	private int pageIndex = 1;
	private Dialog loadingDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPageName("1019");
		inflateLayout(R.layout.fragment_common_collect);
		productAdapter = new ProductListAdapter(getActivity(), products);
		loadingDialog = DialogUtils.createLoadingDialog(getActivity());
		listView = (PullToRefreshListView) rootView.findViewById(R.id.pull_list);
		listView.setAdapter(productAdapter);
		listView.setOnPullRefrshLister(this);
		listView.setOnItemClickListener(this);
		// Shown here and dismissed in onRequestFinish of the first request, which onViewCreated
		// starts.
		DialogUtils.showDialog(loadingDialog);

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		onRefreshBegin(null);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		// Ignores taps while the list is empty; otherwise position indexes products directly.
		if (products == null || products.size() <= 0)
			return;
		Intent intent = new Intent();
		intent.putExtra("commodityId", products.get(position).getPid() + "");
		//去往详情界面
		intent.setClass(getActivity(), ServiceDetailActivity.class);
		// Request code 352 makes onActivityResult reload page 1 on return, whatever result the
		// detail screen sets.
		startActivityForResult(intent, 352);
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == 352) {
			pageIndex = 1;
			requestFavorites();
		}

	}

	private void requestFavorites() {
		ApiClient apiClient = new ApiClient(getActivity());
		FavoriteListRequestEntity requestEntity = new FavoriteListRequestEntity();
		requestEntity.setUid(UserSessionManager.getInstance(getActivity()).getUser().getUid());
		requestEntity.setPage(pageIndex + "");
		apiClient.get("/api/user/favorite/product/list/", requestEntity, ProductListResponseEntity.class, this);
	}

	@Override
	public void onRequestSuccess(String url, ApiRequest request) {
		super.onRequestSuccess(url, request);
		if ("/api/user/favorite/product/list/".equals(url)) {
			if (request.responseEntity.isSuccess()) {
				ProductListResponseEntity responseEntity = (ProductListResponseEntity) request.responseEntity;
				if (responseEntity.getData() != null) {
					// Page 1 replaces the list and later pages append: after load-more raises
					// pageIndex to 2, the second page's items go after the first page's.
					if (pageIndex == 1) {
						products.clear();
					}
					products.addAll(responseEntity.getData());
					productAdapter.notifyDataSetChanged();
					PageEntity pageEntity = responseEntity.getPaging();
					if (pageEntity != null && listView != null) {
						// Passes the page number, page size and total to the list view for its
						// paging state.
						listView.updatePageState(pageIndex, pageEntity.getSize(), pageEntity.getTotal());
					}
				}

			} else {
				ToastUtils.showToast(getActivity(), request.responseEntity.getMessage());
			}

			if (listView != null) {
				// Set after every response for this URL, success or not, so an empty list shows
				// the no-favorites message.
				listView.setEmptyView(getResources().getString(R.string.str_name_now_service_collect_null), 0);
			}
		}

	}

	@Override
	public void onRequestFinish(boolean isSuccess, String url,
								ApiRequest request) {
		super.onRequestFinish(isSuccess, url, request);
		if (listView != null) {
			// Runs for both outcomes, so a pull refresh or load-more does not stay in progress.
			listView.loadComplete();
		}
		DialogUtils.dismissDialog(loadingDialog);
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		pageIndex = 1;
		requestFavorites();
	}

	@Override
	public void onLoadMore(OnLoadMoreListener listener) {
		// Asks for the next page; onRequestSuccess appends the result.
		pageIndex++;
		requestFavorites();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads page 1 each time the fragment resumes, so favorites changed elsewhere show up.
		onRefreshBegin(null);
	}
}
