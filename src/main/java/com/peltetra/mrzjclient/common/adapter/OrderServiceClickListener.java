/*
 * Handles a tap on a service's use button in NoBookOrderAdapter. Status 1 opens
 * OrderCreateActivity with the OrderItemEntity passed as a Serializable extra under
 * "mOrderItemEntity". Status 2 only shows a card toast, and any other status does nothing.
 */
package com.peltetra.mrzjclient.common.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.utils.ToastUtils;
import com.peltetra.mrzjclient.entity.OrderItemEntity;
import com.peltetra.mrzjclient.module.order.OrderCreateActivity;

/**
 * 服务点击跳转
 * 
 */
class OrderServiceClickListener implements View.OnClickListener {
	final NoBookOrderAdapter owner;
	final OrderItemEntity entity;
	/**
	 * Captured when the row is bound, so a status change is only seen after the list binds the row
	 * again.
	 */
	final int status;

	OrderServiceClickListener(NoBookOrderAdapter owner,int status,OrderItemEntity entity) {
		this.owner = owner;
		this.status = status;
		this.entity = entity;
	}
	
	@Override
	public void onClick(View v) {
		if (status == 1) {
			// 预约
			Intent i = new Intent(owner.activity, OrderCreateActivity.class);
			Bundle bundle = new Bundle();
			// Passing the entity as a Serializable bundle extra lets the whole order object cross
			// to the next screen in one value.
			bundle.putSerializable("mOrderItemEntity", entity);
			i.putExtras(bundle);
			owner.activity.startActivity(i);
		}else if (status == 2) {
			ToastUtils.showToast(owner.activity, owner.activity.getResources().getString(R.string.str_name_card_toast));
		}
		
	}
}
