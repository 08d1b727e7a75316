/*
 * Binds BeautyItemEntity records to activity_beauty_item rows through a tag-stored ViewHolder,
 * loading each avatar with ImageLoadHelper, a fade-in listener and a default head picture. The
 * showDetails flag, fixed at construction, picks one of two row forms. The compact form shows only
 * avatar and name. The full form adds the description and highlighted skill, service and
 * professional lines. A single selected position, set from outside, decides which row shows the
 * checked icon.
 */
package com.peltetra.mrzjclient.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.utils.FadeInDisplayListener;
import com.peltetra.mrzjclient.common.utils.ImageLoadHelper;
import com.peltetra.mrzjclient.common.utils.TextColorHelper;
import com.peltetra.mrzjclient.common.view.CircleImageView;
import com.peltetra.mrzjclient.entity.BeautyItemEntity;

import java.util.List;

public class BeautyAdapter extends BaseAdapter implements ListAdapter {

	private Context context;
	private List<BeautyItemEntity> beauties;
	/**
	 * -1 means no row is selected. Any value outside 0..getCount()-1 likewise leaves every row
	 * with the empty icon.
	 */
	private int selectedPosition = -1;
	private boolean showDetails;

	public BeautyAdapter(Context context, List<BeautyItemEntity> beauties,
                         boolean showDetails) {
		this.context = context;
		this.beauties = beauties;
		this.showDetails = showDetails;
	}

	@Override
	public int getCount() {
		return beauties.size();
	}

	@Override
	public Object getItem(int position) {
		return beauties.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder myViewHolder = null;
		if (convertView == null) {
			myViewHolder = new ViewHolder();
			convertView = View.inflate(context, R.layout.activity_beauty_item,
					null);

			myViewHolder.avatar =
                    (CircleImageView) convertView.findViewById(R.id.ci_beauty_head);
			myViewHolder.titleView =
                    (TextView) convertView.findViewById(R.id.tv_item_title);
			myViewHolder.handView =
                    (TextView) convertView.findViewById(R.id.tv_hand);
			myViewHolder.serviceView =
                    (TextView) convertView.findViewById(R.id.tv_service);
			myViewHolder.proView = (TextView) convertView.findViewById(R.id.tv_pro);
			myViewHolder.introView =
                    (TextView) convertView.findViewById(R.id.tv_introduction);
			myViewHolder.selectView =
                    (ImageView) convertView.findViewById(R.id.iv_select_beauty);
			

			convertView.setTag(myViewHolder);
		} else {
			myViewHolder = (ViewHolder) convertView.getTag();
		}

		ImageLoadHelper.displayImageWithListenerAndSize(
                beauties.get(position).getAvatar(),
                myViewHolder.avatar,
                new FadeInDisplayListener(),
                R.drawable.mine_head_portrait,
                true);
		myViewHolder.titleView.setText(beauties.get(position).getName());

		// With selectedPosition 2, row 2 gets select_check and every other row gets select_empty,
		// so a recycled row never keeps an old check mark.
		if (position == selectedPosition) {
			myViewHolder.selectView.setImageResource(R.drawable.select_check);
		} else {
			myViewHolder.selectView.setImageResource(R.drawable.select_empty);
		}
		// Views are only hidden here and never made visible again in the else branch. That holds
		// because showDetails never changes after construction, so every recycled row was already
		// laid out in the same mode.
		if (!showDetails) {
			myViewHolder.introView.setVisibility(View.GONE);
			myViewHolder.handView.setVisibility(View.GONE);
			myViewHolder.serviceView.setVisibility(View.GONE);
			myViewHolder.proView.setVisibility(View.GONE);
			myViewHolder.selectView.setVisibility(View.GONE);
		} else {
			myViewHolder.introView.setText(beauties.get(position).getDesc());

            // 处理文字高亮
            String mySkill = beauties.get(position).getSkill();
            // Each line is a localized label with the entity value appended, handed to
            // TextColorHelper.highlightFrom together with the constant 3. The service and
            // professional lines below follow the same pattern.
            String handSkillText = context.getResources().getString(R.string.str_name_hand) + mySkill;   // 手法
            TextColorHelper.getInstance(context).highlightFrom(myViewHolder.handView,
                    handSkillText,
                    3);

            String myServer = beauties.get(position).getServer();
            String serviceText = context.getResources()
                    .getString(R.string.str_name_server) + myServer;  // 服务
            TextColorHelper.getInstance(context).highlightFrom(myViewHolder.serviceView,
                    serviceText,
                    3);

            String myPro = beauties.get(position).getPro();
            String proText = context.getResources()
                    .getString(R.string.str_name_professional) + myPro;  // 专业
            TextColorHelper.getInstance(context).highlightFrom(myViewHolder.proView,
                    proText,
                    3);

		}

		return convertView;
	}

	/**
	 * Does not call notifyDataSetChanged, so the new check mark only appears once the list rebinds
	 * its rows, for example after the caller notifies.
	 */
	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	/**
	 * Holds the looked-up child views so recycled rows skip findViewById.
	 */
	class ViewHolder {
		CircleImageView avatar;
		TextView titleView;
		TextView handView, serviceView, proView, introView;
		ImageView selectView;
	}
}
