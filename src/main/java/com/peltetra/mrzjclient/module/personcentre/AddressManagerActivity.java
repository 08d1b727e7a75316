/*
 * Loads the signed-in user's addresses into a list and, depending on who opened the page, either
 * just shows them or lets a tap pick one. The list object is created once and handed to the
 * adapter, and every reload refills it in place and then notifies the adapter. A loading dialog
 * shown in onCreate is dismissed in onRequestFinish whether or not the request worked. The title
 * bar's right button opens NewAddressActivity, and certain result codes from child pages trigger a
 * reload.
 */
package com.peltetra.mrzjclient.module.personcentre;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.BaseActivity;
import com.peltetra.mrzjclient.common.adapter.AddressAdapter;
import com.peltetra.mrzjclient.common.utils.DialogUtils;
import com.peltetra.mrzjclient.common.utils.PrefsUtils;
import com.peltetra.mrzjclient.common.utils.ToastUtils;
import com.peltetra.mrzjclient.common.utils.UserSessionManager;
import com.peltetra.mrzjclient.common.utils.request.ApiClient;
import com.peltetra.mrzjclient.common.utils.request.ApiRequest;
import com.peltetra.mrzjclient.common.view.TitleBar;
import com.peltetra.mrzjclient.entity.AddressEntity;
import com.peltetra.mrzjclient.entity.request.BaseRequestEntity;
import com.peltetra.mrzjclient.entity.response.AddressListResponseEntity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址管理：个人中心进入时管理地址；下单页、美容师列表（activityFlag="ServiceDetailActivity"）进入时点击选择地址
 */
public class AddressManagerActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    TitleBar mViewTitlebar;
    private ListView listView;
    private AddressAdapter adapter;
    /**
     * Handed to AddressAdapter once; after that it is only cleared and refilled, each time
     * followed by notifyDataSetChanged.
     */
    private List<AddressEntity> addresses = new ArrayList<>();
    /**
     * Null when the extra is absent, which acts like the personal-centre case: a tap does nothing.
     */
    private String activityFlag;
    Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageName("1021");
        setContentView(R.layout.activity_address_manager);
        activityFlag = getIntent().getStringExtra("activityFlag");
        mViewTitlebar = (TitleBar) findViewById(R.id.view_titlebar);
        initTitleBar(mViewTitlebar, getString(R.string.my_address_manager));
        mViewTitlebar.setModel(TitleBar.Mode.MODEL_RIGHT_ONE_IMG);
        mViewTitlebar.setRightText(getString(R.string.my_information_address_build), 0);
        listView = (ListView) findViewById(R.id.listview_address);
        adapter = new AddressAdapter(this, addresses);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        loadingDialog = DialogUtils.createLoadingDialog(this);
        DialogUtils.showDialog(loadingDialog);
        requestAddressList();
    }

    private void requestAddressList() {
        ApiClient apiClient = new ApiClient(this);
        BaseRequestEntity requestEntity = new BaseRequestEntity();
        // Assumes a user is in session; uid is the only field set on this request.
        requestEntity.setUid(UserSessionManager.getInstance(getApplicationContext()).getUser().getUid());
        apiClient.get("/api/user/address/list/", requestEntity, AddressListResponseEntity.class, this);
    }

    @Override
    public void onRequestSuccess(String api, ApiRequest request) {
        super.onRequestSuccess(api, request);
        if (request.responseEntity.isSuccess()) {
            // Cleared first, so a success with null data leaves an empty list rather than the
            // previous one.
            addresses.clear();
            List<AddressEntity> data = ((AddressListResponseEntity) request.responseEntity).getData();
            if (data != null) {
                addresses.addAll(data);
            }
            adapter.notifyDataSetChanged();
        } else {
            // On a failed response the list keeps its current contents and only the message is
            // shown.
            ToastUtils.showToast(this, request.responseEntity.getMessage());
        }
    }

    @Override
    public void onRequestFinish(boolean isSuccess, String api, ApiRequest request) {
        super.onRequestFinish(isSuccess, api, request);
        // Runs for success and failure alike, including reloads that did not reopen the dialog.
        DialogUtils.dismissDialog(loadingDialog);
    }

    /**
     * 选择地址：存入本地（下单页、美容师列表从这里读取）并返回给调用页
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!"ServiceDetailActivity".equals(activityFlag)) {
            return;
        }
        AddressEntity address = addresses.get(position);
        // These five preference keys are spelled as they stand; renaming one breaks every reader
        // of that key.
        PrefsUtils.putValue(this, "adressid", address.getAddressId());
        PrefsUtils.putValue(this, "adresscityid", address.getCityId());
        PrefsUtils.putValue(this, "addcontact", address.getName());
        PrefsUtils.putValue(this, "address", address.getAddress1());
        PrefsUtils.putValue(this, "addphone", address.getPhone());
        Intent intent = new Intent();
        // The whole entity also goes back under the "Address" extra, so the caller receives it in
        // onActivityResult with RESULT_OK.
        intent.putExtra("Address", address);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onTitleBarClick(int type, View view) {
        super.onTitleBarClick(type, view);
        // 0 为右侧“新建地址”
        if (type == 0) {
            MobclickAgent.onEvent(this, "2051");
            // The reload in onActivityResult depends on the result code, not on this 416 request
            // code.
            startActivityForResult(new Intent(this, NewAddressActivity.class), 416);
        }
    }

    /**
     * 新建（416）、修改/删除/设为默认（320）后刷新列表
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any child page that finishes with result 416 or 320
        // triggers a reload, and the reload does not show the loading dialog.
        if (resultCode == 416 || resultCode == 320) {
            requestAddressList();
        }
    }
}
