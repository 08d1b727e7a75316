/*
 * Shows MessageEntity items as rows of content and creation time. Each row is inflated from
 * activity_message_item once and then reused through a MessageViewHolder stored in the view's tag.
 */
package com.peltetra.mrzjclient.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.entity.MessageEntity;

import java.util.List;

/**
 * 消息列表适配器
 *
 */
public class MessageListAdapter extends BaseAdapter implements ListAdapter {
	private Context context;
	private List<MessageEntity> messages;
	public MessageListAdapter(Context context, List<MessageEntity> messages) {
		this.messages = messages;
		this.context = context;
	}

	/**
	 * The count comes straight from the list, so the list passed to the constructor must not be
	 * null.
	 */
	public int getCount() {
		return messages.size();
	}

	public Object getItem(int position) {
		return messages.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		MessageViewHolder lh;
		// With no recycled row to reuse, the layout is inflated and its two TextViews are cached;
		// otherwise the cached holder is read back from the tag.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.activity_message_item, null);
			lh = new MessageViewHolder();
			lh.content = (TextView) convertView.findViewById(R.id.tv_content);
	        lh.createTime = (TextView) convertView.findViewById(R.id.tv_createTime);
			convertView.setTag(lh);
		} else {
			lh = (MessageViewHolder) convertView.getTag();
		}

		// Both texts are set on every bind so a reused row never shows the previous message.
		lh.content.setText(messages.get(position).getContent());
        lh.createTime.setText(messages.get(position).getCreateTime());

		return convertView;
	}

	class MessageViewHolder {
		TextView content,createTime;
		
	}
}
