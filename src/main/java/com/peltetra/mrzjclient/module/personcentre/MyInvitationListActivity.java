/*
 * Shows a friend count, a reward count and a coupon list, all fetched once for the signed-in user.
 * onCreate shows a loading dialog, sends one GET carrying the user's uid, and builds an adapter
 * over an initially empty list. onRequestSuccess fills the two highlighted text lines and adds the
 * coupons through the adapter. onRequestFinish closes the dialog whatever the outcome.
 * Pull-to-refresh is turned off, so the data is loaded only when the activity is created.
 */
package com.peltetra.mrzjclient.module.personcentre;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.BaseActivity;
import com.peltetra.mrzjclient.common.base.BaseListAdapter2;
import com.peltetra.mrzjclient.common.utils.DialogUtils;
import com.peltetra.mrzjclient.common.utils.TextColorHelper;
import com.peltetra.mrzjclient.common.utils.ToastUtils;
import com.peltetra.mrzjclient.common.utils.UserSessionManager;
import com.peltetra.mrzjclient.common.utils.request.ApiClient;
import com.peltetra.mrzjclient.common.utils.request.ApiRequest;
import com.peltetra.mrzjclient.common.view.TitleBar;
import com.peltetra.mrzjclient.common.view.errorview.ErrorView;
import com.peltetra.mrzjclient.common.view.pulltorefresh.PullToRefreshListView;
import com.peltetra.mrzjclient.entity.ShareListInfoEntity;
import com.peltetra.mrzjclient.entity.request.BaseRequestEntity;
import com.peltetra.mrzjclient.entity.response.ShareListResponseEntity;

import java.util.ArrayList;
import java.util.List;

public class MyInvitationListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	@Bind(R.id.listview_invitation)
	PullToRefreshListView mListviewInvitation;
	@Bind(R.id.view_titlebar)
	TitleBar              mViewTitlebar;
	@Bind(R.id.textview_share)
	TextView              textviewShare;
	@Bind(R.id.textview_reward)
	TextView              textviewReward;
	@Bind(R.id.error_share_list)
	ErrorView mErrorShareList;
	/**
	 * The adapter is built over this list; the response's coupons go in through
	 * invitationAdapter.addAll.
	 */
	List<ShareListInfoEntity> shareList;
	/**
	 * Empty view for the list, created in code with a white background rather than bound from the
	 * layout.
	 */
	ErrorView emptyErrorView;
	Dialog loadingDialog;
	private BaseListAdapter2 invitationAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPageName("1041");
		setContentView(R.layout.activity_invitationlist);
		loadingDialog = DialogUtils.createLoadingDialog(MyInvitationListActivity.this);
		emptyErrorView = new ErrorView(MyInvitationListActivity.this);
		emptyErrorView.setBackgroundColor(getResources().getColor(R.color.color_global_colorwhite));
		ButterKnife.bind(this);
		initTitleBar(mViewTitlebar, getResources().getString(R.string.str_name_share_discount));
		// The dialog stays up until onRequestFinish, which runs for both success and failure.
		DialogUtils.showDialog(loadingDialog);
		loadShareList();
		shareList = new ArrayList<ShareListInfoEntity>();
		invitationAdapter = new InvitationListAdapter(MyInvitationListActivity.this, MyInvitationListActivity.this, R.layout.item_invitation, shareList);
		// Pull-to-refresh is off because nothing here sends the request again after the first
		// load.
		mListviewInvitation.setCanPullToRefresh(false);
		mListviewInvitation.setAdapter(invitationAdapter);
		mListviewInvitation.setOnItemClickListener(this);
		attachErrorView(mErrorShareList);
	}


	private void loadShareList() {
		ApiClient client = new ApiClient(this);
		BaseRequestEntity baseRequestEntity = new BaseRequestEntity();
		baseRequestEntity.setUid(UserSessionManager.getInstance(getApplicationContext()).getUser().getUid());
		client.get("/api/activity/extendCoupons/info", baseRequestEntity, ShareListResponseEntity.class, this);
	}

	@Override
	public void onRequestSuccess(String url, ApiRequest request) {
		super.onRequestSuccess(url, request);
		if ("/api/activity/extendCoupons/info".equals(url)) {
			if (request.responseEntity.isSuccess()) {
				ShareListResponseEntity shareListResponseEntity = (ShareListResponseEntity) request.responseEntity;
				if (shareListResponseEntity != null && shareListResponseEntity.getData() != null) {
					// Highlights the friend count inside the sentence. The span starts at index 2,
					// just after a two-character prefix, and its length is the count's number of
					// digits, so a count of 12 colors the range 2 to 4.
					TextColorHelper.getInstance(MyInvitationListActivity.this)
							.setSpan(textviewShare, getString(R.string.str_name_incite_give_a) + shareListResponseEntity.getData().getFriendNumber() + getString(R.string.str_name_incite_give_b),
									2, 2 + String.valueOf(shareListResponseEntity.getData().getFriendNumber()).length(), getResources().getColor(R.color.wholecolor));
					// Same scheme for the reward count, with a three-character prefix; a reward
					// count of 5 colors the range 3 to 4.
					TextColorHelper.getInstance(MyInvitationListActivity.this)
							.setSpan(textviewReward, getString(R.string.str_name_incite_get_a) + shareListResponseEntity.getData().getRewardNumber() + getString(R.string.str_name_incite_get_b),
									3, 3 + String.valueOf(shareListResponseEntity.getData().getRewardNumber()).length(), getResources().getColor(R.color.wholecolor));
					if (shareListResponseEntity.getData().getCouponList() != null)
						invitationAdapter.addAll(shareListResponseEntity.getData().getCouponList());
				}
				// Fixed values of 1 because the coupons arrive in one unpaged response.
				mListviewInvitation.updatePageState(1, 1, 1);
				// The empty view is attached only after a successful response, so the no-coupon
				// message appears only once the data has loaded.
				emptyErrorView.setErrorTitle(getResources().getString(R.string.str_name_now_friends_use_coupon));
				if (mListviewInvitation != null) {
					mListviewInvitation.setEmptyView(emptyErrorView);
				}

			} else {
				// A response with success false shows the server's message and leaves the texts
				// and the list untouched.
				ToastUtils.showToast(MyInvitationListActivity.this, request.responseEntity.getMessage());
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

	@Override
	public void onRequestFinish(boolean isSuccess, String url, ApiRequest request) {
		super.onRequestFinish(isSuccess, url, request);
		DialogUtils.dismissDialog(loadingDialog);
	}
}
