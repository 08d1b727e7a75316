/*
 * Edits one saved address passed in the starting intent and sends update, delete or set-default
 * requests for it. initViews fills the form from the AddressEntity. The contact picker and the
 * address search return through onActivityResult into the name, phone, address, city and
 * coordinate fields. validateInput reads the form back into those fields, and both the save and
 * set-default paths call it before posting. Each request passes this activity as its callback;
 * onRequestSuccess branches on the api path and on success finishes with result code 320, while
 * onRequestFinish closes the loading dialog.
 */
package com.peltetra.mrzjclient.module.personcentre;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.BaseActivity;
import com.peltetra.mrzjclient.common.utils.DialogUtils;
import com.peltetra.mrzjclient.common.utils.PrefsUtils;
import com.peltetra.mrzjclient.common.utils.ToastUtils;
import com.peltetra.mrzjclient.common.utils.UserSessionManager;
import com.peltetra.mrzjclient.common.utils.request.ApiClient;
import com.peltetra.mrzjclient.common.utils.request.ApiRequest;
import com.peltetra.mrzjclient.common.view.ConfirmDialog;
import com.peltetra.mrzjclient.common.view.TitleBar;
import com.peltetra.mrzjclient.entity.AddressEntity;
import com.peltetra.mrzjclient.entity.request.AddressDeRequestEntity;
import com.peltetra.mrzjclient.entity.request.AddressUpRequestEntity;
import com.peltetra.mrzjclient.entity.response.AddressListResponseEntity;
import com.umeng.analytics.MobclickAgent;

/**
 * 地址详情界面
 */
public class AddressDetailActivity extends BaseActivity implements View.OnClickListener,
        TitleBar.OnTitleBarClickListener {

    @Bind(R.id.view_titlebar)
    TitleBar mViewTitlebar;

    private ImageView phonebookIcon;
    private RelativeLayout addressLayout;
    private RelativeLayout deleteLayout;
    private EditText nameEdit;
    private EditText phoneEdit;
    private EditText addressEdit;
    private TextView addressText;
    /**
     * name, phone, address and detailAddress are refreshed from the form by validateInput, and
     * they are what updateAddress sends.
     */
    private String name;
    private String phone;
    /**
     * Null on entry; only the search result in onActivityResult sets it.
     */
    private String address;
    private String detailAddress;
    private String mainAddress;
    private Button setDefaultButton;
    /**
     * A value of 1 means the address is already the default, which blocks the set-default request.
     */
    private int isDefault;
    private int cityId;

    /**
     * Coordinates are kept as strings, taken from the entity or the search result and sent
     * unchanged.
     */
    private String lng;
    private String lat;
    /**
     * Boxed; it is unboxed when passed to updateAddress and turned into text with "" + addressId
     * for the other requests.
     */
    Integer addressId;
    /**
     * 显示等待Dialog
     */
    Dialog loadingDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageName("1023");
        setContentView(R.layout.activity_address_detail);
        ButterKnife.bind(this);
        initViews();
        initListeners();
        // Created last. It is shown before the set-default and save requests and dismissed in
        // onRequestFinish.
        loadingDialog = DialogUtils.createLoadingDialog(this);
    }

    public void initViews() {
        addressLayout = (RelativeLayout) findViewById(R.id.rl_detail_address);
        deleteLayout = (RelativeLayout) findViewById(R.id.rl_address_delete);
        addressEdit = (EditText) findViewById(R.id.et_detail_address);
        setDefaultButton = (Button) findViewById(R.id.set_address_default);
        addressText = (TextView) findViewById(R.id.tv_detail_address);

        phonebookIcon = (ImageView) findViewById(R.id.iv_name_phonebook);
        nameEdit = (EditText) findViewById(R.id.et_name);
        phoneEdit = (EditText) findViewById(R.id.et_phone);

        mViewTitlebar.setModel(TitleBar.Mode.MODEL_RIGHT_ONE_IMG);
        mViewTitlebar.setOnTitleBarClickCallBack(this);
        mViewTitlebar.setTitleText(getString(R.string.my_information_address_detail));
        mViewTitlebar.setRightText(getString(R.string.my_information_address_contact_save), 0);

        // The starting intent must carry an AddressEntity under "addressbean"; without one, the
        // next line fails on null.
        final AddressEntity content = (AddressEntity) this.getIntent().getParcelableExtra("addressbean");
        mainAddress = content.getAddress1();
        name = content.getName();
        phone = content.getPhone();
        addressId = content.getAddressId();
        lat = content.getAddressLat();
        lng = content.getAddressLng();
        isDefault = content.getIsDefault();
        // The address keeps its own city unless a place is picked in the search.
        cityId = content.getCityId();

        nameEdit.setText(name);
        phoneEdit.setText(phone);
        // Address1 goes to the tappable label and Address2 to the editable detail field; on save
        // they become address and detailAddress.
        addressText.setText(mainAddress);
        addressEdit.setText(content.getAddress2());

        // Puts the cursor after the last character of the prefilled name, as moveCursorToEnd does
        // for the picker results.
        CharSequence nameText = nameEdit.getText();
        if (nameText instanceof Spannable) {
            Spannable spanText = (Spannable)nameText;
            Selection.setSelection(spanText, nameText.length());
        }
    }

    public void initListeners() {
        addressLayout.setOnClickListener(this);
        deleteLayout.setOnClickListener(this);
        setDefaultButton.setOnClickListener(this);
        phonebookIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_name_phonebook:
                MobclickAgent.onEvent(this, "2057");
                Intent pickContacter =
                        new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                // Request code 0; the picked contact is read in onActivityResult's RESULT_OK case.
                startActivityForResult(pickContacter, 0);
                break;
            case R.id.rl_detail_address:
                Intent intent = new Intent(this, SearchAddressActivity.class);
                intent.putExtra("FLAG", "AddressDetailActivity");
                // Request code 128; the FLAG extra names this screen to the search, and the place
                // it returns is read in the result-code-300 case.
                this.startActivityForResult(intent, 128);
                break;
            case R.id.rl_address_delete:
                MobclickAgent.onEvent(this, "2054");
                // Deletion is confirmed first; the confirm listener receives this activity and the
                // dialog.
                final ConfirmDialog dialog = ConfirmDialog.create(this);
                dialog.setContent(getResources().getString(R.string.str_name_delete_address_intro));
                dialog.setConfirmText(getResources().getString(R.string.initset_ensure))
                        .setConfirmListener(new AddressDetailClickListener(this,dialog))
                        .setCancelText(getResources().getString(R.string.title_home_phone_canell))
                        .show();
                break;
            case R.id.set_address_default:
                MobclickAgent.onEvent(this, "2055");
                // If the address is already the default, only a toast is shown and no request is
                // sent. Otherwise the form must pass validateInput before the loading dialog is
                // shown and the request goes out.
                if (isDefault == 1) {
                    ToastUtils.showToast(this, getResources().getString(R.string.addrsss_detail_address_default));
                } else if(validateInput()) {
                    DialogUtils.showDialog(loadingDialog);
                    // Sends only the id; the edited name, phone and address are not saved by this
                    // request.
                    setDefaultAddress("" + addressId);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in order, and only the first failure is toasted. With name "Li", an empty phone
     * and any address, the contact toast shows and false is returned. Reading into the fields is a
     * side effect that onTitleBarClick relies on, since it passes them to updateAddress right
     * after.
     */
    private boolean validateInput() {
        //获取输入的联系人及地址信息
        name = nameEdit.getText().toString().trim();
        phone = phoneEdit.getText().toString().trim();
        // A place picked in the search keeps its full address; otherwise the label's text.
        if (address == null) {
            address = addressText.getText().toString().trim();
        }
        detailAddress = addressEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(this, getResources().getString(R.string.addrsss_detail_select_contact));
        } else if (TextUtils.isEmpty(address)) {
            ToastUtils.showToast(this, getResources().getString(R.string.addrsss_new_service_address_hint));
        } else if (TextUtils.isEmpty(detailAddress)) {
            ToastUtils.showToast(this, getResources().getString(R.string.addrsss_new_contact_door_toast));
        } else  {
            return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branches on the result code, not the request code: RESULT_OK is taken as a picked
        // contact and 300 as a searched place.
        switch (resultCode) {
            case Activity.RESULT_OK:
                ContentResolver contentResolver = getContentResolver();
                Uri contactData = data.getData();
                // The picked contact's row gives the display name and the _ID used to find its
                // phone numbers.
                Cursor cursor = managedQuery(contactData, null, null, null, null);
                cursor.moveToFirst();
                name = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
                String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                Cursor phoneCursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId, null, null);
                // Every number row is read in turn, so the last one wins. With two numbers the
                // second is kept; with none, phone keeps its earlier value.
                while (phoneCursor.moveToNext()) {
                    phone = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                }
                phoneCursor.close();

                nameEdit.setText(name);
                phoneEdit.setText(phone);
                // Both cursors go to the end of their fields, so typing continues after the
                // filled-in text.
                moveCursorToEnd(nameEdit);
                moveCursorToEnd(phoneEdit);
                break;
            case 300:
                // address now holds the full address while the view shows titleAddress; the
                // search looks in the chosen city (city 1 when none is stored), which the
                // address then takes.
                address = (String) data.getExtras().get("address");
                cityId = (Integer) PrefsUtils.getValue(getApplicationContext(), "cityId", 1);
                String titleAddress = (String) data.getExtras().get("titleAddress");
                // The coordinates come from the extras named lat and lon and are sent with the
                // next save.
                lat = (String) data.getExtras().get("lat");
                lng = (String) data.getExtras().get("lon");
                addressText.setText(titleAddress);
                break;
            default:
                break;
        }
        // Called for every result code, after this class's own handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void moveCursorToEnd(EditText editText) {
        CharSequence text = editText.getText();
        if (text instanceof Spannable) {
            Spannable spanText = (Spannable)text;
            Selection.setSelection(spanText, text.length());
        }
    }

    /**
     * The id and city are sent as text: addressId 42 and cityId 1 become "42" and "1". cityId
     * comes from the field, not from a parameter.
     */
    private void updateAddress(int addressId, String name, String phone, String address, String detailAddress, String lat, String lng) {
        ApiClient apiClient = new ApiClient(this);
        AddressUpRequestEntity requestBean =
                new AddressUpRequestEntity();
        // The id is sent as a string.
        requestBean.setAddressId("" + addressId);
        requestBean.setPhone(phone);
        // Needs a current user from UserSessionManager to read the uid.
        requestBean.setUid(UserSessionManager.getInstance(getApplicationContext()).getUser().getUid());
        requestBean.setName(name);
        requestBean.setAddressLng(lng);
        requestBean.setAddressLat(lat);
        requestBean.setAddress1(address);
        requestBean.setAddress2(detailAddress);
        requestBean.setCityId("" + cityId);
        // The reply is parsed as AddressListResponseEntity and reaches onRequestSuccess under this
        // path.
        apiClient.post("/api/user/address/update/", requestBean, AddressListResponseEntity.class, this);
    }

    /**
     * Sends the delete request for the given id.
     */
    final void deleteAddress(String addressId) {
        //删除地址
        ApiClient apiClient = new ApiClient(this);
        // Uses the same request type as setDefaultAddress; only the uid and id are sent.
        AddressDeRequestEntity requestBean =
                new AddressDeRequestEntity();
        requestBean.setUid(UserSessionManager.getInstance(getApplicationContext()).getUser().getUid());
        requestBean.setAddressId(addressId);
        apiClient.post("/api/user/address/delete/", requestBean, AddressListResponseEntity.class, this);
    }

    private void setDefaultAddress(String addressId) {
        ApiClient apiClient = new ApiClient(this);
        AddressDeRequestEntity requestBean =
                new AddressDeRequestEntity();
        requestBean.setUid(UserSessionManager.getInstance(getApplicationContext()).getUser().getUid());
        requestBean.setAddressId(addressId);
        // Same request shape as delete; only the path differs, and onRequestSuccess tells the two
        // apart by it.
        apiClient.post("/api/user/address/default/", requestBean, AddressListResponseEntity.class, this);
    }

    @Override
    public void onRequestSuccess(String api, ApiRequest request) {
        super.onRequestSuccess(api, request);
        // All three paths end alike. A successful response gives a toast, result code 320 for the
        // caller and finish; otherwise a failure toast shows and the screen stays open.
        if ("/api/user/address/default/".equals(api)) {
            if (request.responseEntity.isSuccess()) {
                ToastUtils.showToast(this, getString(R.string.addrsss_detail_set_success));
                // The Intent only carries the result code; it has no extras.
                setResult(320,
                        new Intent(this, AddressManagerActivity.class));
                AddressDetailActivity.this.finish();
            } else {
                ToastUtils.showToast(this, getString(R.string.addrsss_detail_set_fail));
            }
        } else if ("/api/user/address/update/".equals(api)) {
            if (request.responseEntity.isSuccess()) {
                ToastUtils.showToast(this, getString(R.string.addrsss_detail_save_success));
                setResult(320,
                        new Intent(this, AddressManagerActivity.class));
                AddressDetailActivity.this.finish();
            } else {
                ToastUtils.showToast(this, getString(R.string.addrsss_detail_set_fail));
            }
        } else if ("/api/user/address/delete/".equals(api)) {
            if (request.responseEntity.isSuccess()) {
                ToastUtils.showToast(this, getString(R.string.addrsss_detail_delete_success));
                setResult(320,
                        new Intent(this, AddressManagerActivity.class));
                AddressDetailActivity.this.finish();
            } else {
                ToastUtils.showToast(this, getString(R.string.addrsss_detail_set_fail));
            }
        }
    }

    @Override
    public void onRequestFinish(boolean success, String api, ApiRequest request) {
        super.onRequestFinish(success, api, request);
        // Dismissing here covers success and failure alike, so the dialog shown before set-default
        // or save always closes.
        DialogUtils.dismissDialog(loadingDialog);
    }

    @Override
    public void onTitleBarClick(int type, View view) {
        super.onTitleBarClick(type, view);
        // Type 0 saves: validateInput must pass, and its refreshed fields plus cityId, lat and lng
        // go to updateAddress.
        if (type == 0) {
            MobclickAgent.onEvent(this, "2053");
            if(validateInput()) {
                //保存
                DialogUtils.showDialog(loadingDialog);
                updateAddress(addressId, name, phone, address, detailAddress, lat, lng);
            }
        }
    }
}
