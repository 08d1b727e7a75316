/*
 * Shows transaction records as rows of subject, optional detail line, time and amount. The record
 * type picks the amount's colour: type 1 uses the colour-scheme resource and type 2 the
 * colorblack6 resource. Each row is inflated once and reused through a RechargeNoteViewHolder held
 * in its tag.
 */
package com.peltetra.mrzjclient.common.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.entity.RechargeNoteEntity;

import java.util.List;

/**
 * 
 * 交易记录适配器
 *
 */
public class RechargeNoteAdapter extends BaseAdapter {
	private List<RechargeNoteEntity> records;
	private Activity activity;

	public RechargeNoteAdapter(List<RechargeNoteEntity> records,
			Activity activity) {
		this.activity = activity;
		this.records = records;
	}

	@Override
	public int getCount() {
		// The count comes straight from the list, so the list passed in must not be null.
		return records.size();
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RechargeNoteViewHolder holder;
		if (convertView == null) {
			// Inflating with parent and false takes the layout params from the list without
			// attaching the row, since the list adds it itself.
			LayoutInflater inflater = LayoutInflater.from(activity);
			convertView = inflater.inflate(
					R.layout.activity_recharge_notes_item, parent, false);
			holder = new RechargeNoteViewHolder();
			holder.content = (TextView) convertView
					.findViewById(R.id.textview_content);
			holder.orderId = (TextView) convertView
					.findViewById(R.id.textview_orderid);
			holder.time = (TextView) convertView.findViewById(R.id.textview_time);
			holder.money = (TextView) convertView
					.findViewById(R.id.textview_money);
			convertView.setTag(holder);
		} else {
			holder = (RechargeNoteViewHolder) convertView.getTag();
		}
		holder.content.setText(records.get(position).getSubject());	
		
		// The detail line is shown only when it has text; GONE collapses the line so a recycled
		// row does not keep an earlier detail.
		if (!TextUtils.isEmpty(records.get(position).getDetail())) {
			holder.orderId.setVisibility(View.VISIBLE);
			holder.orderId.setText(records.get(position).getDetail());
		}else {
			holder.orderId.setVisibility(View.GONE);
		}
		
		
		holder.time.setText(records.get(position).getTime());
		int type = records.get(position).getType();
		// Only types 1 and 2 set a colour; for any other value the view keeps whatever colour it
		// already has.
		if (type == 1) {
			holder.money.setTextColor(activity.getResources().getColor(
					R.color.color_global_colorscheme));
		} else if (type == 2) {
			holder.money.setTextColor(activity.getResources().getColor(
					R.color.color_global_colorblack6));
		}
		// The amount text is shown exactly as getPrice returns it, with no formatting added.
		holder.money.setText(records.get(position).getPrice());
		return convertView;
	}

	class RechargeNoteViewHolder {
		TextView content;
		TextView orderId;
		TextView time;
		TextView money;
	}
}
