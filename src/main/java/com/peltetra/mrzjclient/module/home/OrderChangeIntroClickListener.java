/*
 * On click, logs an analytics event through MobclickAgent and opens WebViewActivity on a fixed
 * page. The page address goes in the webUrl extra, and the order-change introduction string
 * resource in the title extra. The intent is started from ServiceDetailActivity itself.
 */
package com.peltetra.mrzjclient.module.home;

import android.content.Intent;
import android.view.View;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.module.WebViewActivity;
import com.umeng.analytics.MobclickAgent;

class OrderChangeIntroClickListener implements View.OnClickListener {
  final ServiceDetailActivity activity;

  OrderChangeIntroClickListener(ServiceDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    	MobclickAgent.onEvent(activity.getApplicationContext(), "2074") ;
		Intent intent = new Intent(activity, WebViewActivity.class);
		intent.putExtra("webUrl", "http://app.example/static/changeExplain") ;
		intent.putExtra("title", activity.getResources().getString(R.string.str_name_order_change_introduction)) ;
		activity.startActivity(intent);
  }
}
