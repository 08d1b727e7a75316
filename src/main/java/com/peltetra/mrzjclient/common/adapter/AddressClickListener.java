/*
 * Opens AddressDetailActivity for the tapped row's address, passing the entity under "addressbean"
 * and marking the caller as "AddressManager". The result returns to the adapter's activity under
 * request code 320.
 */
package com.peltetra.mrzjclient.common.adapter;

import android.content.Intent;
import android.view.View;

import com.peltetra.mrzjclient.entity.AddressEntity;
import com.peltetra.mrzjclient.module.personcentre.AddressDetailActivity;

class AddressClickListener implements View.OnClickListener {
	final AddressAdapter adapter;
	final AddressEntity entity;

    AddressClickListener(AddressAdapter aAddressAdapter, AddressEntity aAddressEntity) {
       		adapter = aAddressAdapter;
    		entity = aAddressEntity;
    	}

    	@Override
    	public void onClick(View v) {
    		Intent intent = new Intent(adapter.activity, AddressDetailActivity.class);
    		intent.putExtra("activityFlag", "AddressManager");
    		// This putExtra call only compiles because AddressEntity is Serializable or
    		// Parcelable.
    		intent.putExtra("addressbean", entity);
            adapter.activity.startActivityForResult(intent, 320);
    	}

}
