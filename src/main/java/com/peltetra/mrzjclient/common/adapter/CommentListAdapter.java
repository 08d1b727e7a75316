/*
 * Binds a list of CommentItemEntity reviews into recycled rows inflated from
 * evalute_listview_item. Each row shows the avatar, the name or an anonymous fallback, optional
 * comment text, and three rating lines styled through the shared TextColorHelper. A nested
 * ScGridView of tags is backed by a fresh CommentTagAdapter on every bind. Only the first row
 * shows the top spacer view.
 */
package com.peltetra.mrzjclient.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.utils.FadeInDisplayListener;
import com.peltetra.mrzjclient.common.utils.ImageLoadHelper;
import com.peltetra.mrzjclient.common.utils.TextColorHelper;
import com.peltetra.mrzjclient.common.view.CircleImageView;
import com.peltetra.mrzjclient.common.view.ScGridView;
import com.peltetra.mrzjclient.entity.CommentItemEntity;
import com.peltetra.mrzjclient.entity.SatisfyEntity;

import java.util.List;

/**
 * 评价适配器
 * 
 */
public class CommentListAdapter extends BaseAdapter implements ListAdapter {
	private Context context;
	private List<CommentItemEntity> comments;
	public CommentListAdapter(Context context, List<CommentItemEntity> comments) {
		this.context = context;
		this.comments = comments;
	}

	@Override
	public int getCount() {
		// A null or empty list counts as zero rows, so the list shows nothing until comments are
		// supplied.
		if (comments == null || comments.size() < 1)
			return 0;
		return comments.size();
	}

	@Override
	public Object getItem(int position) {
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentViewHolder lh;
		// The holder caches the view lookups on first inflation and is read back from the tag on
		// reuse, so every field below must be set on each bind rather than only when a condition
		// holds.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.evalute_listview_item, null);
			lh = new CommentViewHolder();
			lh.avatar = (CircleImageView) convertView.findViewById(R.id.ci_evalute_head);
			lh.title = (TextView) convertView.findViewById(R.id.tv_item_title);
			lh.time = (TextView) convertView.findViewById(R.id.tv_evalute_time);
			lh.summary = (TextView) convertView.findViewById(R.id.tv_summary);
			lh.hand = (TextView) convertView.findViewById(R.id.tv_hand);
			lh.service = (TextView) convertView.findViewById(R.id.tv_server);
			lh.pro = (TextView) convertView.findViewById(R.id.tv_pro);
			lh.divider = convertView.findViewById(R.id.empty20);
			lh.tagGrid = (ScGridView) convertView.findViewById(R.id.gridview);
			convertView.setTag(lh);
		} else {
			lh = (CommentViewHolder) convertView.getTag();
		}

		// Only the first row shows the spacer; later rows use GONE so the spacer takes no room.
		if (position == 0){
			lh.divider.setVisibility(View.VISIBLE);
		}else {
			lh.divider.setVisibility(View.GONE);
		}
		//服务标签
		List<SatisfyEntity> tags = comments.get(position).getTags();
		if(tags!=null&&(tags.size()>=1)){
			int tagCount = tags.size();
			//设置列数
			if(tagCount>3){
				lh.tagGrid.setNumColumns(4);
			}else{
				lh.tagGrid.setNumColumns(3); 
			}
			lh.tagGrid.setVisibility(View.VISIBLE);
			// A new tag adapter is set on every bind because a recycled grid may still hold the
			// previous comment's tags.
			lh.tagGrid.setAdapter(new CommentTagAdapter(context, R.layout.layout_comment_type_item, tags,tagCount));
		}else{
			// A null or empty tag list hides the grid so a recycled row does not keep another
			// comment's tags.
			lh.tagGrid.setVisibility(View.GONE);
		}
		

		ImageLoadHelper.displayImageWithListenerAndSize(comments.get(position).getAvatar(), lh.avatar, new FadeInDisplayListener(), R.drawable.mine_head_portrait, true);
		// A null or empty name falls back to the anonymous-user string resource.
		if(!TextUtils.isEmpty(comments.get(position).getName())){
			lh.title.setText(comments.get(position).getName());
		}else{
			lh.title.setText(context.getResources().getString(R.string.str_name_anonymous_user));
		}
		
		String comment = comments.get(position).getComment();
		if (TextUtils.isEmpty(comment)) {
			lh.summary.setVisibility(View.GONE);
		} else {
			lh.summary.setVisibility(View.VISIBLE);
			lh.summary.setText(comment);			
		}
		
		// Each rating line is built as its label resource followed directly by the score, then
		// passed with the same argument 3 to the shared TextColorHelper instance.
		TextColorHelper.getInstance(context).highlightFrom(lh.hand,context.getString(R.string.beauty_detail_hand) + comments.get(position).getSkill(), 3);
		TextColorHelper.getInstance(context).highlightFrom(lh.service,context.getString(R.string.beauty_detail_service) + comments.get(position).getServer(), 3);
		TextColorHelper.getInstance(context).highlightFrom(lh.pro,context.getString(R.string.beauty_detail_pro) + comments.get(position).getPro(), 3);

		return convertView;
	}


	/**
	 * Per-row cache of child views, stored as the row view's tag.
	 */
	class CommentViewHolder {
		TextView title, summary, time, hand, service, pro;
		CircleImageView avatar;
		ScGridView tagGrid;
		View divider;
	}

}
