/*
 * Feeds a list of AddressEntity records into list rows, inflating address_item once per recycled
 * row and keeping its child views in a ViewHolder stored as the row's tag. Each bind fills in the
 * name, phone and first address line. It shows the default-address icon only when isDefault equals
 * 1 and attaches a new AddressClickListener to the edit icon.
 */
package com.peltetra.mrzjclient.common.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.entity.AddressEntity;

import java.util.List;

public class AddressAdapter extends BaseAdapter implements ListAdapter {
	private List<AddressEntity> addresses;
     /**
      * Must be an Activity, not a plain Context, because AddressClickListener calls
      * startActivityForResult on it.
      */
     Activity activity;

	public AddressAdapter(Activity activity, List<AddressEntity> addresses) {
		this.addresses = addresses;
         this.activity = activity;
	}

	@Override
	public int getCount() {
		return addresses.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder myViewHolder = null;
		final AddressEntity myAddressEntity = addresses.get(position);

		if (convertView == null) {
			convertView = View.inflate(activity, R.layout.address_item, null);

			myViewHolder = new ViewHolder();
			myViewHolder.selectIcon = (ImageView) convertView.findViewById(R.id.iv_select);
			myViewHolder.editIcon = (ImageView) convertView.findViewById(R.id.iv_modyfy);
			myViewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			myViewHolder.phoneView = (TextView) convertView.findViewById(R.id.tv_phone);
			myViewHolder.addressView = (TextView) convertView.findViewById(R.id.tv_address);

			convertView.setTag(myViewHolder);
		} else {
			myViewHolder = (ViewHolder) convertView.getTag();
		}

		myViewHolder.nameView.setText(myAddressEntity.getName());
		myViewHolder.phoneView.setText(myAddressEntity.getPhone());
		myViewHolder.addressView.setText(myAddressEntity.getAddress1());
		// Only the value 1 counts as default and any other value hides the icon. The GONE branch
		// is needed because a recycled row may still show the icon from an earlier address.
		if (myAddressEntity.getIsDefault() == 1) {
			myViewHolder.selectIcon.setVisibility(View.VISIBLE);
			myViewHolder.selectIcon.setBackgroundResource(R.drawable.ico_address_default);
		} else {
			myViewHolder.selectIcon.setVisibility(View.GONE);
		}
		
		// A new listener on each bind keeps a recycled edit icon pointing at this row's entity
		// rather than the one it last showed.
		myViewHolder.editIcon.setOnClickListener(new AddressClickListener(this, myAddressEntity));
		
		return convertView;
	}

	class ViewHolder {
		ImageView selectIcon, editIcon;
		TextView nameView, phoneView, addressView;
	}

	@Override
	public Object getItem(int position) {
		return addresses.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}
}
