/*
 * Lists orders whose services are not yet booked. Each row shows the product picture, title and
 * order time, then a sub-list of NoBookEntity services built by bindServices. Every service line
 * shows its served/count usage and a button. While uses remain, the button is styled active and
 * gets an OrderServiceClickListener carrying an OrderItemEntity copied from the service, plus the
 * service's status. That listener starts screens and shows toasts through this adapter's
 * package-visible activity field.
 */
package com.peltetra.mrzjclient.common.adapter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.utils.ImageLoadHelper;
import com.peltetra.mrzjclient.entity.NoBookEntity;
import com.peltetra.mrzjclient.entity.OrderItemEntity;
import com.peltetra.mrzjclient.entity.OrderNobookEntity;

import java.util.List;

public class NoBookOrderAdapter extends BaseAdapter {
	private List<OrderNobookEntity> orders;
	private LayoutInflater inflater;
	/**
	 * Package-visible so OrderServiceClickListener can start activities and show toasts from it.
	 */
	Activity activity;

	public NoBookOrderAdapter(
			List<OrderNobookEntity> orders, Activity context) {
		this.activity = context;
		this.orders = orders;

		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderNobookEntity entity = orders.get(position);
		NoBookViewHolder holder;
		// Inflating with parent and false takes the layout params from the list without attaching
		// the row, since the list adds it itself.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_orderwait, parent,
					false);
			holder = new NoBookViewHolder();
			holder.image = (ImageView) convertView
					.findViewById(R.id.iv_order_item);
			holder.time = (TextView) convertView
					.findViewById(R.id.tv_order_time);
			holder.title = (TextView) convertView
					.findViewById(R.id.tv_order_title);
			holder.serviceList = (LinearLayout) convertView
					.findViewById(R.id.linear_service_list);
			convertView.setTag(holder);
		} else {
			holder = (NoBookViewHolder) convertView.getTag();
		}
		ImageLoadHelper.displayImageNoListener(entity.getProductPic(), holder.image, true);
		
		holder.title.setText(entity.getTitle());
		// The time line is the order-time label followed directly by the raw creation time.
		holder.time.setText(activity.getResources().getString(R.string.order_downorder_time) +entity.getCreateTime());
		bindServices(holder.serviceList, entity.getProjects());

		return convertView;
	}

	/**
	 * 将服务项目列表绑定到已有的LinearLayout中
	 * 
	 * @param serviceListLayout
	 * @param serviceList
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void bindServices(LinearLayout serviceListLayout,
			List<NoBookEntity> serviceList) {
		// Clearing first is required because a recycled row still holds the previous order's
		// service views; without it, lines would pile up as the list scrolls.
		serviceListLayout.removeAllViews();
		// A null or empty service list leaves the container empty.
		if (serviceList == null || serviceList.size() < 1)
			return;
		for (int i = 0; i < serviceList.size(); i++) {
			View serverView = View.inflate(activity,
					R.layout.item_orderwait_servicelist, null);
			TextView server_text = (TextView) serverView
					.findViewById(R.id.tv_orderservice_title);
			TextView use_count = (TextView) serverView
					.findViewById(R.id.tv_usernumber);
			Button btn_use = (Button) serverView.findViewById(R.id.btn_user);

			server_text.setText(serviceList.get(i).getTitle());
			// Usage is shown as served over count in parentheses; for example 1 served of 3 gives
			// (1/3).
			use_count.setText("(" + serviceList.get(i).getServed() + "/"
					+ serviceList.get(i).getCount() + ")");
			// Copies the service's fields into an OrderItemEntity, the object the click listener
			// later hands on when a booking starts.
			final OrderItemEntity entity = new OrderItemEntity();
			entity.setOrderId(serviceList.get(i).getOrderId());
			entity.setProductName(serviceList.get(i).getTitle());	
			entity.setTotalPrice(serviceList.get(i).getProductPrice());
			entity.setBid(serviceList.get(i).getBid());
			entity.setPid(serviceList.get(i).getPid());
			entity.setBNickName(serviceList.get(i).getBNickName());
			entity.setProductPic(serviceList.get(i).getProductPic());			
			final int status = serviceList.get(i).getStatus();
			 //按钮的样式
			if (serviceList.get(i).getServed()<serviceList.get(i).getCount()) {
				// View.setBackground was added in API 16, which matches the TargetApi(JELLY_BEAN)
				// marking on this method.
				btn_use.setBackground(activity.getResources().getDrawable(R.drawable.button_round_selector));
				btn_use.setOnClickListener(new OrderServiceClickListener(this,status, entity));
			}else {
				btn_use.setBackground(activity.getResources().getDrawable(R.drawable.order_nobook_no_nomal));
			}	
			serviceListLayout.addView(serverView);

		}
	}

	/**
	 * Per-row cache of child views, stored as the row view's tag.
	 */
	class NoBookViewHolder {
		ImageView image;
		TextView title, time;
		LinearLayout serviceList;
	}

}
