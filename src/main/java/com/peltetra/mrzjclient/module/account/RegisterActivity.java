/*
 * Final sign-up step. It takes the phone number and code that SendMsgActivity puts into its
 * intent, checks that a nickname and password were typed, and posts the form to the register
 * endpoint behind a loading dialog. On a good reply it saves the user with phone and hashed
 * password, passes the user to PostLoginNavigator, and calls ActivityStackManager.finishActivities
 * with three account pages listed as exceptions. Otherwise it shows the server's message.
 */
package com.peltetra.mrzjclient.module.account;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.BaseActivity;
import com.peltetra.mrzjclient.common.utils.ActivityStackManager;
import com.peltetra.mrzjclient.common.utils.DeviceInfoUtils;
import com.peltetra.mrzjclient.common.utils.DialogUtils;
import com.peltetra.mrzjclient.common.utils.Md5Utils;
import com.peltetra.mrzjclient.common.utils.ToastUtils;
import com.peltetra.mrzjclient.common.utils.UserSessionManager;
import com.peltetra.mrzjclient.common.utils.request.ApiClient;
import com.peltetra.mrzjclient.common.utils.request.ApiRequest;
import com.peltetra.mrzjclient.common.view.TitleBar;
import com.peltetra.mrzjclient.entity.UserEntity;
import com.peltetra.mrzjclient.entity.request.RegisterRequestEntity;
import com.peltetra.mrzjclient.entity.response.RegisterResponseEntity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc: Complete your nickname and password.
 */
public class RegisterActivity extends BaseActivity {

    @Bind(R.id.view_titlebar)
    TitleBar mViewTitlebar;
    @Bind(R.id.et_initset_nickname)
    EditText mEtInitsetNickname;
    @Bind(R.id.et_initset_password)
    EditText mEtInitsetPassword;

    /**
     * Created once in onCreate and reused for every submit; shown before each request and
     * dismissed in onRequestFinish.
     */
    Dialog loadingDialog;
    private String telephone;
    private String nickname;
    private String password;
    /**
     * Verification code from the previous page, sent as the request's code; null if the intent did
     * not carry it.
     */
    private String codeToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageName("1031");
        setContentView(R.layout.activity_initset);
        ButterKnife.bind(this);

        initTitleBar(mViewTitlebar, getString(R.string.initset_set));

        Intent intent = getIntent();
        loadingDialog = DialogUtils.createLoadingDialog(this);
        if (intent != null) {
            telephone = intent.getStringExtra("telephoneNumber");
            codeToken = intent.getStringExtra("codeToken");
        }
    }

    @OnClick(R.id.bt_init_ensure)
    public void onViewClick(View view) {

        // Both inputs are trimmed, so a password typed as ' abc ' is validated, sent and stored as
        // the hash of 'abc'.
        nickname = mEtInitsetNickname.getText().toString().trim();
        password = mEtInitsetPassword.getText().toString().trim();

        // Checks stop at the first failure, so only the nickname toast appears when both fields
        // are empty.
        if (TextUtils.isEmpty(nickname)) {
            ToastUtils.showToast(getApplicationContext(), getResources().getString(R.string.initset_nick_hint));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showToast(getApplicationContext(), getResources().getString(R.string.initset_password_oldpsd));
            return;
        }
        DialogUtils.showDialog(loadingDialog);
        requestRegister(telephone, password, nickname, codeToken);

    }

    private void requestRegister(String phoneNumber, String password, String nickname, String mscode) {
        MobclickAgent.onEvent(getApplicationContext(), "2062");
        ApiClient httpClient = new ApiClient(RegisterActivity.this);
        RegisterRequestEntity requestEntity = new RegisterRequestEntity();
        requestEntity.setPhone(phoneNumber);
        requestEntity.setCode(mscode);
        // The server receives only the Md5Utils.md5Hex form of the password; the same form is
        // stored after success, so the two agree.
        requestEntity.setPassword(Md5Utils.md5Hex(password));
        requestEntity.setNickName(nickname);
        requestEntity.setUuid(DeviceInfoUtils.getDeviceId(getApplicationContext()));
        // This URI string is also the key compared in onRequestSuccess; both must match exactly.
        httpClient.post("/api/user/register/", requestEntity, RegisterResponseEntity.class, this);
    }

    @Override
    public void onRequestSuccess(String uri, ApiRequest apiRequest) {
        super.onRequestSuccess(uri, apiRequest);
        if ("/api/user/register/".equals(uri)) {
            RegisterResponseEntity responseEntity = (RegisterResponseEntity) apiRequest.responseEntity;
            // Success needs a non-null reply flagged successful that carries user data. A null
            // reply shows no toast, though the dialog still closes.
            if (responseEntity != null && responseEntity.isSuccess() && responseEntity.getData() != null) {
                UserEntity data = responseEntity.getData();
                // The server's user object is completed with the phone and hashed password before
                // saving. The password comes from the field set by the latest click.
                data.setPhone(telephone);
                data.setPwd(Md5Utils.md5Hex(password));
                UserSessionManager.getInstance(getApplicationContext()).saveUser(data);
                // If PostLoginNavigator was never initialised in this flow, its activity is null,
                // so this call only clears the singleton and opens no page.
                PostLoginNavigator.getInstance().onLoginSuccess(data);
                ToastUtils.showToast(RegisterActivity.this, getResources().getString(R.string.register_success));

                // The list is built fresh on each success and passed to ActivityStackManager as
                // the classes excepted from finishing.
                List<Class<?>> excepts = new ArrayList<>();
                excepts.add(LoginActivity.class);
                excepts.add(SendMsgActivity.class);
                excepts.add(RegisterActivity.class);
                ActivityStackManager.getInstance().finishActivities(excepts);
            } else if (responseEntity != null) {
                ToastUtils.showToast(RegisterActivity.this, responseEntity.getMessage());
            }
        }
    }

    @Override
    public void onRequestFinish(boolean success, String uri, ApiRequest apiRequest) {
        super.onRequestFinish(success, uri, apiRequest);
        // Dismissal does not depend on the success flag, so it happens for whichever outcome this
        // callback reports.
        DialogUtils.dismissDialog(loadingDialog);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
