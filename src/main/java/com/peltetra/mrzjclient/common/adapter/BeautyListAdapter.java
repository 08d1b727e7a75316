/*
 * Binds BeautyItemEntity records to rows whose first one or two positions carry a section title.
 * It uses three view types so the list keeps those header rows apart from plain ones when
 * recycling. Which title appears, and whether row 1 gets one, depends on the type of the first
 * item. Every row then gets a recommend badge, avatar, name, description and three highlighted
 * detail lines.
 */
package com.peltetra.mrzjclient.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.utils.FadeInDisplayListener;
import com.peltetra.mrzjclient.common.utils.ImageLoadHelper;
import com.peltetra.mrzjclient.common.utils.TextColorHelper;
import com.peltetra.mrzjclient.common.view.CircleImageView;
import com.peltetra.mrzjclient.entity.BeautyItemEntity;

import java.util.List;

public class BeautyListAdapter extends BaseAdapter {

	private Context context;
	private List<BeautyItemEntity> beauties;

	public BeautyListAdapter(Context context, List<BeautyItemEntity> beauties) {
		this.context = context;
		this.beauties = beauties;
	}
	
	@Override
	public int getCount() {
		return beauties.size();
	}
	
	@Override
	public int getItemViewType(int position) {
		return getLayoutKind(position);
	}
	
	/**
	 * Maps position 0 to kind 0, position 1 to kind 1 and every other position to 2; position 5,
	 * for example, gives 2.
	 */
	private int getLayoutKind( int position ) {
		return ( 0==position? 0:(1==position? 1:2) );
		
	}
	
	@Override
	public int getViewTypeCount() {
		// View types have to be below this count, so it must stay at least the number of kinds
		// getLayoutKind can return.
		return 3;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// This new holder is replaced by the tagged one when convertView is reused.
		ViewHolder myViewHolder = new ViewHolder();
		if (null == convertView) {
            // Titles are set only at inflation. This works because each view type is recycled only
            // into rows of the same type, so a header view keeps its title.
            switch(getLayoutKind(position)) {
                case 0:
                    convertView = View.inflate(context, R.layout.activity_beauty_item_first, null);
                    TextView tv_beauty_title = (TextView) convertView.findViewById(R.id.tv_beauty_title);
                    // With a first item of type 2, row 0 reads the recommended title; any other
                    // type gives the serviced title.
                    if(2 == beauties.get(0).getType()) {
                        tv_beauty_title.setText(context.getResources().getString(R.string.order_create_recommented_beauty));
                    } else {
                        tv_beauty_title.setText(context.getResources().getString(R.string.order_create_serviced_beauty));
                    }
                    break;
                case 1:
                    // When the first item is type 1, row 1 gets its own header layout with the
                    // recommended title; otherwise row 1 is a plain row.
                    if(1 == beauties.get(0).getType()) {
                        convertView = View.inflate(context, R.layout.activity_beauty_item_first, null);
                        TextView tv_title = (TextView) convertView.findViewById(R.id.tv_beauty_title);
                        tv_title.setText(context.getResources().getString(R.string.order_create_recommented_beauty));
                    } else {
                        convertView = View.inflate(context, R.layout.activity_beauty_all_item, null);
                    }
                    break;
                case 2:
                    convertView = View.inflate(context, R.layout.activity_beauty_all_item, null);
                    break;
                // Unreachable, since getLayoutKind only returns 0, 1 or 2.
                default:
                    break;
            }

			// Both layouts must contain these ids, including iv_recommend, because header and
			// plain rows use the same lookups.
			myViewHolder.avatar = (CircleImageView) convertView.findViewById(R.id.ci_beauty_head);
			myViewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_item_title);
			myViewHolder.handView = (TextView) convertView.findViewById(R.id.tv_hand);
			myViewHolder.serviceView = (TextView) convertView.findViewById(R.id.tv_service);
			myViewHolder.proView = (TextView) convertView.findViewById(R.id.tv_list_pro);
	        myViewHolder.introView = (TextView) convertView.findViewById(R.id.tv_introduction);
			myViewHolder.recommendView = (ImageView) convertView.findViewById(R.id.iv_recommend);

			convertView.setTag(myViewHolder);
		} else {
			myViewHolder = (ViewHolder) convertView.getTag();
		}

        // Visibility is set both ways because a recycled row may still carry the badge state of
        // another item.
        if (beauties.get(position).isRecommend()) {
            myViewHolder.recommendView.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.recommendView.setVisibility(View.GONE);
        }

		ImageLoadHelper.displayImageWithListenerAndSize(beauties.get(position).getAvatar(),
				myViewHolder.avatar,
                new FadeInDisplayListener(),
                R.drawable.mine_head_portrait,
                true);

		myViewHolder.titleView.setText(beauties.get(position).getName());
			
		myViewHolder.introView.setText(beauties.get(position).getDesc());
		
		String mySkillStr = beauties.get(position).getSkill();   // 手法
	    String handSkillSumma = context.getString(R.string.beauty_detail_hand) + mySkillStr;
        TextColorHelper.getInstance(context).highlightFrom(myViewHolder.handView, handSkillSumma, 3);
		String myServiceStr = beauties.get(position).getServer();  // 服务
		String serviceStr = context.getString(R.string.beauty_detail_service) + myServiceStr;
        TextColorHelper.getInstance(context).highlightFrom(myViewHolder.serviceView,
                serviceStr,
                3);
		String myProStr = beauties.get(position).getPro();  // 专业
		String proStr = context.getString(R.string.beauty_detail_pro) + myProStr;
        TextColorHelper.getInstance(context).highlightFrom(myViewHolder.proView,
                proStr,
                3);

		return convertView;
	}

	@Override
	public Object getItem(int position) {
		return beauties.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class ViewHolder {
		CircleImageView avatar;
		ImageView recommendView;
		TextView titleView;
		TextView handView, serviceView, proView, introView;
	}
}
