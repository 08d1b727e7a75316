/*
 * Starts the order creation screen prefilled from an existing order: after an analytics event is
 * logged, the whole OrderItemEntity goes into a Bundle as a Serializable under "mOrderItemEntity".
 */
package com.peltetra.mrzjclient.module.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.peltetra.mrzjclient.entity.OrderItemEntity;
import com.umeng.analytics.MobclickAgent;

class ReorderClickListener implements View.OnClickListener {

    final OrderOperationHelper parent;
    final OrderItemEntity orderItem;

    ReorderClickListener(OrderOperationHelper parent,OrderItemEntity orderItem){
        this.parent = parent;
        this.orderItem = orderItem;
    }

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(parent.activity, "2025");
        Intent intent = new Intent(parent.activity,OrderCreateActivity.class);
        Bundle bundle = new Bundle();
        // putSerializable needs OrderItemEntity to be Serializable, and the creation screen has to
        // read the same key.
        bundle.putSerializable("mOrderItemEntity", orderItem);
        intent.putExtras(bundle);
        parent.activity.startActivity(intent);
    }
}
