/*
 * Collects a contact name and phone, a service address picked on a search screen and a typed
 * detail address, then posts them as a new address for the signed-in user. The contact can be
 * typed or picked from the phone's contacts. The service address, latitude and longitude come back
 * from SearchAddressActivity through onActivityResult. Each text change, plus onResume, reruns
 * updateSaveButton, which enables saving only when all four values are non-empty; the save click
 * checks them again, adds a phone-format test and then posts. A successful post sets result 416
 * and closes the screen, and onRequestFinish closes the loading dialog.
 */
package com.peltetra.mrzjclient.module.personcentre;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.BaseActivity;
import com.peltetra.mrzjclient.common.utils.DialogUtils;
import com.peltetra.mrzjclient.common.utils.PhoneUtils;
import com.peltetra.mrzjclient.common.utils.PrefsUtils;
import com.peltetra.mrzjclient.common.utils.ToastUtils;
import com.peltetra.mrzjclient.common.utils.UserSessionManager;
import com.peltetra.mrzjclient.common.utils.request.ApiClient;
import com.peltetra.mrzjclient.common.utils.request.ApiRequest;
import com.peltetra.mrzjclient.common.view.TitleBar;
import com.peltetra.mrzjclient.entity.request.AddressAddRequestEntity;
import com.peltetra.mrzjclient.entity.response.BaseResponseEntity;
import com.umeng.analytics.MobclickAgent;

/**
 * 添加新地址页面
 */
public class NewAddressActivity extends BaseActivity implements TextWatcher, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	private RelativeLayout addressLayout;
	private EditText       detailAddressEdit;
	private Button         saveButton;
	private ImageView      phoneBookButton;
	private EditText       nameEdit;
	private EditText       phoneEdit;
	@Bind(R.id.view_titlebar)
	TitleBar    mViewTitlebar;
	private TextView addressText;
	private String contactName;
	private String contactPhone;
	@Bind(R.id.tl_vibrate_button)
	ToggleButton mToggleButton;
	Dialog loadingDialog;
	/**
	 * Sent as the address's default flag: 1 while the toggle is checked, 0 otherwise.
	 */
	private int isDefault = 0;
	/**
	 * Set only from the search screen's result, never from typing; updateSaveButton and the save
	 * click both require it to be non-empty.
	 */
	private String serviceAddress;
	/**
	 * Coordinates of the picked service address, kept as the strings the search screen returned
	 * and sent unchanged.
	 */
	private String latitude, longitude;
	private String detailAddress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPageName("1024");
		setContentView(R.layout.activity_address_build);
		// Binding must come before initTitleBar, which uses mViewTitlebar.
		ButterKnife.bind(this);
		initTitleBar(mViewTitlebar, getString(R.string.my_information_address_build));
		initViews();
		bindListeners();
		loadingDialog = DialogUtils.createLoadingDialog(NewAddressActivity.this);
	}

	public void initViews() {
		addressLayout = (RelativeLayout) findViewById(R.id.rl_select_address);
		detailAddressEdit = (EditText) findViewById(R.id.et_putin_address);
		saveButton = (Button) findViewById(R.id.new_address_save);
		phoneBookButton = (ImageView) findViewById(R.id.iv_name_phonebook);
		nameEdit = (EditText) findViewById(R.id.et_name);
		phoneEdit = (EditText) findViewById(R.id.et_phone);
		addressText = (TextView) findViewById(R.id.tv_select_address);
	}

	private void bindListeners() {
		addressLayout.setOnClickListener(this);
		phoneBookButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		nameEdit.addTextChangedListener(this);
		phoneEdit.addTextChangedListener(this);
		detailAddressEdit.addTextChangedListener(this);
		// Watching addressText lets a picked service address re-enable the save button, since that
		// label is only ever set in code.
		addressText.addTextChangedListener(this);
		mToggleButton.setOnCheckedChangeListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.iv_name_phonebook:
				MobclickAgent.onEvent(this, "2056");
				try {
					// Opens the system contact picker; the chosen contact comes back to
					// onActivityResult with RESULT_OK.
					Intent intentPick = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
					startActivityForResult(intentPick, 0);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case R.id.rl_select_address:
				Intent intent = new Intent(NewAddressActivity.this, SearchAddressActivity.class);
				// Tags the launch with this class's name under the FLAG extra.
				intent.putExtra("FLAG", "NewAddressActivity");
				startActivityForResult(intent, 72);
				break;
			case R.id.new_address_save:
				MobclickAgent.onEvent(this, "2052");
				String inputAddress = detailAddressEdit.getText().toString().trim();
				contactName = nameEdit.getText().toString().trim();
				contactPhone = phoneEdit.getText().toString().trim();
				// Checks run in order, and the first failure shows its toast and stops: empty name
				// or phone, bad phone format, no picked service address, then an empty detail
				// address.
				if (TextUtils.isEmpty(contactName) || TextUtils.isEmpty(contactPhone)) {
					ToastUtils.showToast(getApplicationContext(), getResources().getString(R.string.addrsss_detail_select_contact));
				} else if (!PhoneUtils.isValidPhone(contactPhone)) {
					ToastUtils.showToast(getApplicationContext(), getResources().getString(R.string.telephone_error));
				} else if (TextUtils.isEmpty(serviceAddress)) {
					ToastUtils.showToast(getApplicationContext(), getResources().getString(R.string.addrsss_new_service_address_hint));
				} else if (TextUtils.isEmpty(inputAddress)) {
					ToastUtils.showToast(getApplicationContext(), getResources().getString(R.string.addrsss_new_contact_door_toast));
				} else {
					// onRequestFinish dismisses the dialog whether or not the post succeeds.
					DialogUtils.showDialog(loadingDialog);
					detailAddress = inputAddress;
					requestAddAddress(contactName, contactPhone, serviceAddress, detailAddress, latitude, longitude, isDefault);
				}
				break;

			default:
				break;
		}
	}

	/**
	 * Places the caret after the last character, so text filled in from the contact picker can be
	 * extended rather than typed in front of.
	 */
	private void moveCursorToEnd(EditText mEdit) {
		CharSequence text = mEdit.getText();
		if (text instanceof Spannable) {
			Selection.setSelection((Spannable) text, text.length());
		}

	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Branches on resultCode, not requestCode: RESULT_OK is handled as a contact pick and 400
		// as a search-screen result.
		switch (resultCode) {
			case Activity.RESULT_OK:
				ContentResolver resolver = getContentResolver();
				// Reads the picked contact's display name and id from the first row of the
				// returned URI.
				Cursor cursor = managedQuery(data.getData(), null, null, null, null);

				cursor.moveToFirst();
				contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
				String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));

				Cursor phonesCursor = resolver.query(Phone.CONTENT_URI, null, Phone.CONTACT_ID + " = ?", new String[]{contactId}, null);

				// Each phone row overwrites contactPhone, so a contact with numbers A and B ends
				// up with B; with no phone rows the field keeps its earlier value.
				while (phonesCursor.moveToNext()) {
					contactPhone = phonesCursor.getString(phonesCursor.getColumnIndex(Phone.NUMBER));
				}
				phonesCursor.close();

				nameEdit.setText(contactName);
				phoneEdit.setText(contactPhone);
				moveCursorToEnd(nameEdit);
				moveCursorToEnd(phoneEdit);
				break;
			case 400:
				// serviceAddress is stored before addressText.setText, so the text watcher that
				// setText triggers already sees it when it reruns updateSaveButton.
				serviceAddress = (String) data.getExtras().get("address");
				String titleAddress = (String) data.getExtras().get("titleAddress");
				latitude = (String) data.getExtras().get("lat");
				longitude = (String) data.getExtras().get("lon");
				addressText.setText(titleAddress);
				// Moves focus to the detail field, the last value still needed.
				detailAddressEdit.requestFocus();
				break;

			default:
				break;
		}
	}


	private void requestAddAddress(String userName, String userPhone, String userServiceAddress, String detailAddress, String addressLat, String addressLng, int isDefault) {
		ApiClient apiClient = new ApiClient(this);
		AddressAddRequestEntity addressAddRequestEntity = new AddressAddRequestEntity();
		addressAddRequestEntity.setUid(UserSessionManager.getInstance(getApplicationContext()).getUser().getUid());
		addressAddRequestEntity.setAddress1(userServiceAddress);
		addressAddRequestEntity.setAddress2(detailAddress);
		addressAddRequestEntity.setAddressLat(addressLat);
		addressAddRequestEntity.setAddressLng(addressLng);
		addressAddRequestEntity.setName(userName);
		addressAddRequestEntity.setPhone(userPhone);
		addressAddRequestEntity.setIsDefault(isDefault);
		// The city id comes from preferences, defaults to 1 when none is stored, and is sent as a
		// string: 1 becomes "1".
		addressAddRequestEntity.setCityId("" + PrefsUtils.getValue(NewAddressActivity.this, "cityId", 1));
		apiClient.post("/api/user/address/add/", addressAddRequestEntity, BaseResponseEntity.class, this);
	}


	@Override
	public void onRequestSuccess(String url, ApiRequest request) {
		super.onRequestSuccess(url, request);
		if ("/api/user/address/add/".equals(url) && request.responseEntity.isSuccess()) {
			ToastUtils.showToast(NewAddressActivity.this, getResources().getString(R.string.addrsss_detail_save_success));
			// Result code 416 reports the saved address back to the screen that started this one.
			setResult(416, new Intent(NewAddressActivity.this, AddressManagerActivity.class));
			finish();
		} else {
			// A failed add shows the server's message.
			ToastUtils.showToast(NewAddressActivity.this, request.responseEntity.getMessage());
		}
	}


	@Override
	public void onRequestFinish(boolean isSuccess, String url, ApiRequest request) {
		super.onRequestFinish(isSuccess, url, request);
		DialogUtils.dismissDialog(loadingDialog);
	}

	@Override
	public void beforeTextChanged(CharSequence charSequence, int start,
								  int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence charSequence, int start, int before,
							  int count) {
		updateSaveButton();
	}

	@Override
	public void afterTextChanged(Editable editable) {
		updateSaveButton();
	}


	/**
	 * Enables saving only when name, phone, service address and detail address are all non-empty
	 * after trimming, so input of only spaces counts as empty. Phone format is checked only on
	 * click.
	 */
	private void updateSaveButton() {
		String nameString = nameEdit.getText().toString().trim();
		String phoneString = phoneEdit.getText().toString().trim();
		String detialAddress = detailAddressEdit.getText().toString().trim();
		if (!TextUtils.isEmpty(nameString)
				&& !TextUtils.isEmpty(phoneString)
				&& !TextUtils.isEmpty(serviceAddress)
				&& !TextUtils.isEmpty(detialAddress))
			saveButton.setEnabled(true);
		else
			saveButton.setEnabled(false);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Sets the button's state on first show and again on return from the picker or the search
		// screen.
		updateSaveButton();
	}


	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			isDefault = 1;
		} else {
			isDefault = 0;
		}
	}
}
