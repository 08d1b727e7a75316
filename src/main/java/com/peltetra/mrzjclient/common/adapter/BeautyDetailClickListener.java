/*
 * Opens the shop detail screen for one order row: OrderListAdapter creates one listener per bound
 * row, and a click starts BeautyDetailActivity from that adapter's activity with the row's bid as
 * an extra.
 */
package com.peltetra.mrzjclient.common.adapter;

import android.content.Intent;
import android.view.View;

import com.peltetra.mrzjclient.module.home.BeautyDetailActivity;

/**
 * 详情点击跳转
 * 
 */
class BeautyDetailClickListener implements View.OnClickListener {
	/**
	 * Adapter whose package-visible activity field supplies the Context for building and starting
	 * the Intent.
	 */
	final OrderListAdapter owner;
	final String bid;

	BeautyDetailClickListener(OrderListAdapter owner,String bid) {//带参数构造函数
		this.owner = owner;
		this.bid=bid;
	}

	@Override
	public void onClick(View v) {
		//店铺详情跳转
		Intent i=new Intent(owner.activity,BeautyDetailActivity.class);
		i.putExtra("bid", bid);
		owner.activity.startActivity(i);
	}
}
