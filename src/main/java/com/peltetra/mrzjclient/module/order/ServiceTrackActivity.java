/*
 * Shows an order's service log, passed in as the parcelable list extra "logList", in a ListView
 * under a title bar. onCreate binds the title bar, reads the extra and builds the list through
 * OrderLogAdapter.
 */
package com.peltetra.mrzjclient.module.order;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.BaseActivity;
import com.peltetra.mrzjclient.common.adapter.OrderLogAdapter;
import com.peltetra.mrzjclient.common.view.TitleBar;
import com.peltetra.mrzjclient.entity.OrderLogEntity;

import java.util.ArrayList;

public class ServiceTrackActivity extends BaseActivity {



	@Bind(R.id.view_titlebar)
	TitleBar mViewTitlebar;


	private ListView listView;

	private ArrayList<OrderLogEntity> logs;
	private OrderLogAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPageName("1016");

		// The content view must be set before ButterKnife.bind, which looks view_titlebar up in
		// it.
		setContentView(R.layout.activity_service_follow);
		ButterKnife.bind(this);
		initTitleBar(mViewTitlebar, getString(R.string.service_track));


		// When the extra is absent, logs is null and goes to the adapter as is.
		logs = getIntent().getParcelableArrayListExtra("logList");
		initListView();
	}

	public void initListView() {
		// The list view is found here by findViewById; it is not bound through ButterKnife.
		listView = (ListView)findViewById(R.id.listview_fllow);
		adapter = new OrderLogAdapter(this,logs);
		listView.setAdapter(adapter);
	}

}
