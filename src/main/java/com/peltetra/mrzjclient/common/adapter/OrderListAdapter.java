/*
 * Binds OrderItemEntity orders into activity_order_item rows showing the picture, shop name,
 * product, time, contact, price and address. For each row, the status text and the two action
 * buttons are handed to OrderOperationHelper.bindItem. Tapping the row header opens the shop
 * detail screen through BeautyDetailClickListener, which reads this adapter's package-visible
 * activity field.
 */
package com.peltetra.mrzjclient.common.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.utils.ImageLoadHelper;
import com.peltetra.mrzjclient.common.view.PriceTextView;
import com.peltetra.mrzjclient.entity.OrderItemEntity;
import com.peltetra.mrzjclient.module.order.OrderOperationHelper;

import java.util.List;

/**
 * 订单适配器序
 * 
 */
public class OrderListAdapter extends BaseAdapter {
	Activity activity;
	private List<OrderItemEntity> orders;
	private LayoutInflater inflater;
	/**
	 * Helper supplied by the caller; it fills the status view and button bar of every row.
	 */
	OrderOperationHelper actionHandler;
	public OrderListAdapter(List<OrderItemEntity> orders, Activity context, OrderOperationHelper actionHandler) {
		this.activity = context;
		this.orders = orders;
		this.actionHandler = actionHandler;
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
		// The entity is read before the view is prepared so all bindings below use the same order.
		OrderItemEntity entity = orders.get(position);
		OrderViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.activity_order_item, parent, false);
			holder = new OrderViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.iv_order_item);
			holder.name = (TextView) convertView.findViewById(R.id.tv_beauty_name);
			holder.status = (TextView) convertView.findViewById(R.id.tv_order_status);
			holder.title = (TextView) convertView.findViewById(R.id.tv_order_title);	
			holder.time = (TextView) convertView.findViewById(R.id.tv_order_time);
			holder.contact = (TextView) convertView.findViewById(R.id.tv_order_contact);
			holder.price = (PriceTextView ) convertView.findViewById(R.id.tv_order_totalPrice);
			holder.address = (TextView) convertView.findViewById(R.id.tv_order_address);
			holder.headLayout = (RelativeLayout) convertView.findViewById(R.id.rl_order_head);
			holder.buttonLayout = (RelativeLayout) convertView.findViewById(R.id.rl_button);
			holder.leftButton=(Button) convertView.findViewById(R.id.bt_left);
			holder.rightButton=(Button) convertView.findViewById(R.id.bt_right);
			convertView.setTag(holder);
		} else {
			holder = (OrderViewHolder) convertView.getTag();
		}
		
		ImageLoadHelper.displayImageNoListener(entity.getProductPic(), holder.image, true);
		holder.name.setText(activity.getResources().getString(R.string.order_beauty)+entity.getBNickName());
		
		// The status label and buttons are handed over on every bind, with 0 as the last argument,
		// so a recycled row shows the current order's actions.
		actionHandler.bindItem(holder.buttonLayout,holder.leftButton,holder.rightButton,holder.status,entity,0);	
		
		holder.title.setText(entity.getProductName());
		String time = entity.getDate();
		// An order with no date and status 10 shows the wait-to-book string in place of a time;
		// other statuses keep the date as returned.
		if (TextUtils.isEmpty(entity.getDate())&&entity.getStatus()==10) {
			time=activity.getResources().getString(R.string.str_name_wait_book);
		}
		
		holder.time.setText(activity.getResources().getString(R.string.order_time)+time);
		holder.contact.setText(activity.getResources().getString(R.string.order_contact)+entity.getContact());
		// The total price is turned into text by string concatenation and passed with the view's
		// current text size (cast to int) and false.
		holder.price.setText(entity.getTotalPrice()+"",(int) holder.price.getTextSize(),false);
	
		holder.address.setText(activity.getResources().getString(R.string.order_address)+entity.getAddress());
		final String beautyId = entity.getBid();
		
		//店铺详情跳转
		holder.headLayout.setOnClickListener(new BeautyDetailClickListener(this, beautyId));
		return convertView;
	}
	

	/**
	 * Per-row cache of child views, including the button bar handed to OrderOperationHelper.
	 */
	class OrderViewHolder {
		ImageView image;
		TextView name,status,title,time,contact,address;
		PriceTextView price;
		RelativeLayout headLayout,buttonLayout;
	    Button leftButton,rightButton;
	}
	

}
