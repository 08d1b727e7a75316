/*
 * Shows an order's tracking log as a timeline of OrderLogEntity rows, each with summary text and
 * time. The first row gets the trace_point icon and hides its divider, while every later row shows
 * the divider and the track_point_normal icon. Rows are recycled through a static holder kept in
 * each view's tag.
 */
package com.peltetra.mrzjclient.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.entity.OrderLogEntity;

import java.util.List;

/**
 * 订单跟踪适配器
 * 
 */
public class OrderLogAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;

	private List<OrderLogEntity> logs;

	public OrderLogAdapter(Context context, List<OrderLogEntity> logs) {
		this.context = context;
		this.logs = logs;
		this.inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {

		// A null list counts as zero rows, so the timeline can be shown before any log has loaded.
		return (logs == null) ? 0 : logs.size();// 如果logs为空则返回0，否则返回logs.size();
	}

	@Override
	public Object getItem(int position) {
		return logs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderLogViewHolder holder;
		if (convertView == null) {
			holder = new OrderLogViewHolder();
			convertView = inflater.inflate(R.layout.activity_service_follow_item,
					parent, false);// 第3个参数，是用来控制是否将convertView加入到parent中，通常这里采用false
			holder.icon = (ImageView) convertView.findViewById(R.id.service_follow);
			holder.summaryText = (TextView) convertView.findViewById(R.id.order_make);
			holder.timeText = (TextView) convertView.findViewById(R.id.order_maketime);
			holder.dividerView = convertView.findViewById(R.id.view01);
			convertView.setTag(holder);
		} else {
			holder = (OrderLogViewHolder) convertView.getTag();
		}
		// Summary and time are set on every bind so a reused row never shows an earlier entry.
		String time = logs.get(position).getCreateTime();
		String summary = logs.get(position).getSummary();
		holder.summaryText.setText(summary);
		holder.timeText.setText(time);

		// Both branches set the icon and the divider because rows are recycled: setting only the
		// first-row case would leave the highlighted icon on whichever later row reused that view.
		// INVISIBLE keeps the divider's space, unlike GONE.
		if (position == 0) {
			holder.dividerView.setVisibility(View.INVISIBLE);
			holder.icon.setImageResource(R.drawable.trace_point);
		} else {
			holder.dividerView.setVisibility(View.VISIBLE);
			holder.icon.setImageResource(R.drawable.track_point_normal);
		}
		return convertView;
	}

	/**
	 * Static so the holder keeps no reference to the adapter; its fields are public to allow
	 * access from other classes.
	 */
	public static class OrderLogViewHolder {
		public ImageView icon;
		public TextView summaryText;
		public TextView timeText;
		public View dividerView;
	}

}
