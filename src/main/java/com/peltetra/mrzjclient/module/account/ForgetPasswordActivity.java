/*
 * Final step of a password reset: reads the verification token and phone number from launch
 * extras, validates the two new-password fields and posts MD5 digests with them to the reset
 * endpoint. On a successful reply carrying a token it saves the user in the session, tells
 * PostLoginNavigator the login succeeded, and closes the login, message and reset screens
 * together. Any other reply, including one for another URL, shows the response's message.
 */
package com.peltetra.mrzjclient.module.account;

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
import com.peltetra.mrzjclient.common.utils.Md5Utils;
import com.peltetra.mrzjclient.common.utils.ToastUtils;
import com.peltetra.mrzjclient.common.utils.UserSessionManager;
import com.peltetra.mrzjclient.common.utils.request.ApiClient;
import com.peltetra.mrzjclient.common.utils.request.ApiRequest;
import com.peltetra.mrzjclient.common.view.TitleBar;
import com.peltetra.mrzjclient.entity.request.ModifyPasswordEntity;
import com.peltetra.mrzjclient.entity.response.UserResponseEntity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ForgetPasswordActivity extends BaseActivity {

    @Bind(R.id.view_titlebar)
    TitleBar mViewTitlebar;
    @Bind(R.id.reset_new_psd)
    EditText mResetNewPsd;
    @Bind(R.id.reset_new_repsd)
    EditText mResetNewRepsd;
    /**
     * Set once in onCreate from the "codeToken" and "telephoneNumber" extras and sent unchanged
     * with the reset request.
     */
    private String codeToken;
    private String telephoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageName("1032");
        setContentView(R.layout.activity_change_psd);
        ButterKnife.bind(this);
        initTitleBar(mViewTitlebar, getString(R.string.my_setting_change_psd));
        Intent intent = getIntent();
        if (intent != null) {
            codeToken = (String) intent.getExtras().get("codeToken");
            telephoneNumber = (String) intent.getExtras().get("telephoneNumber");
        }
    }

    @OnClick(R.id.reset_psd_ensure)
    public void onViewClick(View view) {
        // Checks run in order: empty new password, fewer than 6 characters, repeat not equal; only
        // the first failing one shows a toast.
        String newPassword = mResetNewPsd.getText().toString().trim();
        String repeatPassword = mResetNewRepsd.getText().toString().trim();
        if (TextUtils.isEmpty(newPassword)) {//判断输入的新密码是否为空
            ToastUtils.showToast(this, getString(R.string.str_name_input_new_psd));
        } else if (newPassword.length() < 6) {
            ToastUtils.showToast(this, getString(R.string.str_name_psd_easy));
        } else if (!repeatPassword.equals(newPassword)) { //再次输入的密码和密码不同
            ToastUtils.showToast(this, getString(R.string.str_name_psd_different));
        } else {
            // Validation has passed, so the repeat equals the new password here.
            requestPasswordReset(codeToken, repeatPassword, repeatPassword);
        }
    }

    private void requestPasswordReset(String codeToken, String newPwd, String confirmedPwd) {
        // The analytics event is logged only for input that passed validation.
        MobclickAgent.onEvent(getApplicationContext(), "2061");

        ApiClient apiClient = new ApiClient(this);
        ModifyPasswordEntity requestEntity = new ModifyPasswordEntity();
        // Both password fields are sent as MD5 hex digests of the trimmed input.
        requestEntity.setConfirmedPwd(Md5Utils.md5Hex(confirmedPwd));
        requestEntity.setNewPwd(Md5Utils.md5Hex(newPwd));
        requestEntity.setCode(codeToken);
        requestEntity.setPhone(telephoneNumber);
        apiClient.post("/api/user/password/reset/", requestEntity, UserResponseEntity.class, this);
    }

    @Override
    public void onRequestSuccess(String url, ApiRequest request) {
        super.onRequestSuccess(url, request);
        // Both the URL and the response's success flag must hold; otherwise the response message
        // is shown.
        if ("/api/user/password/reset/".equals(url) && request.responseEntity.isSuccess()) {
            UserResponseEntity responseEntity = (UserResponseEntity) request.responseEntity;
            // A success without data or with an empty token does nothing: no toast, and the screen
            // stays open.
            if (responseEntity != null && responseEntity.getData() != null && !TextUtils.isEmpty(responseEntity.getData().getToken())) {
                UserSessionManager.getInstance(getApplicationContext()).saveUser(responseEntity.getData());
                PostLoginNavigator.getInstance().onLoginSuccess(responseEntity.getData());
                // Each listed screen is closed by class, this one included, so no separate
                // finish() call is needed.
                List<Class<?>> classes = new ArrayList<>();
                classes.add(LoginActivity.class);
                classes.add(SendMsgActivity.class);
                classes.add(ForgetPasswordActivity.class);
                ToastUtils.showToast(this, getResources().getString(R.string.change_success));
                ActivityStackManager.getInstance().finishActivities(classes);
            }
        } else {
            ToastUtils.showToast(this, request.responseEntity.getMessage());
        }
    }
}
