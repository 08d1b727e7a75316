/*
 * Password login screen. onCreate fills in the phone from the saved session user. A login tap
 * validates the input, stores the trimmed phone and password in fields, shows a loading dialog and
 * posts a login request with an MD5-hashed password and the device id. The activity is passed as
 * the callback to ApiClient.post, and its overrides compare the tag to the endpoint path. A
 * success that carries a token saves the user, reports RESULT_OK, hands the user to
 * PostLoginNavigator and finishes. Other taps open the SMS-code and SMS-login screens, and
 * onResume picks up a phone number left in preferences by the forgot-password flow.
 */
package com.peltetra.mrzjclient.module.account;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.BaseActivity;
import com.peltetra.mrzjclient.common.utils.DeviceInfoUtils;
import com.peltetra.mrzjclient.common.utils.DialogUtils;
import com.peltetra.mrzjclient.common.utils.Md5Utils;
import com.peltetra.mrzjclient.common.utils.PrefsUtils;
import com.peltetra.mrzjclient.common.utils.ToastUtils;
import com.peltetra.mrzjclient.common.utils.UserSessionManager;
import com.peltetra.mrzjclient.common.utils.PhoneUtils;
import com.peltetra.mrzjclient.common.utils.request.ApiClient;
import com.peltetra.mrzjclient.common.utils.request.ApiRequest;
import com.peltetra.mrzjclient.common.view.TitleBar;
import com.peltetra.mrzjclient.entity.UserEntity;
import com.peltetra.mrzjclient.entity.request.LoginRequestEntity;
import com.peltetra.mrzjclient.entity.response.UserResponseEntity;
import com.umeng.analytics.MobclickAgent;

public class LoginActivity extends BaseActivity {
    /**
     * These views are filled by ButterKnife.bind in onCreate and set to null again by the binder's
     * unbind.
     */
    @Bind(R.id.et_phone)
    EditText mEtPhone;
    @Bind(R.id.et_password)
    EditText mEtPassword;
    @Bind(R.id.view_titlebar)
    TitleBar mViewTitlebar;
    /**
     * These hold the trimmed values from the last login tap; onRequestSuccess reads them rather
     * than the text fields, and onViewClick sets them before the request is sent.
     */
    private String phone;
    private String password;
    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageName("1029");
        setContentView(R.layout.activity_login);
        // Binding must come after setContentView because the views are looked up in the inflated
        // layout; initTitleBar and the lines below use the bound fields.
        ButterKnife.bind(this);
        initTitleBar(mViewTitlebar, getResources().getString(R.string.login_button));
        loadingDialog = DialogUtils.createDialog(this, getResources().getString(R.string.str_name_logining));
        // The phone held by the saved session user is filled in, so a returning user only has to
        // type the password.
        mEtPhone.setText(UserSessionManager.getInstance(getApplicationContext()).getUser().getPhone());
        // When a phone is already present, focus skips to the password field.
        if (!TextUtils.isEmpty(mEtPhone.getText())) mEtPassword.requestFocus();
        Editable etext = mEtPhone.getText();
        // The check guards the cast; when the text is Spannable, the cursor is placed after the
        // last character of the filled-in phone.
        if (etext instanceof Spannable) {
            Spannable spanText = (Spannable) etext;
            Selection.setSelection(spanText, etext.length());
        }
    }

    private void login(String phone, String password) {
        MobclickAgent.onEvent(getApplicationContext(), "2058");
        ApiClient client = new ApiClient(this);
        LoginRequestEntity entity = new LoginRequestEntity();
        entity.setPhone(phone);
        // Only the MD5 hex of the password is sent, and onRequestSuccess stores the same hash.
        entity.setPassword(Md5Utils.md5Hex(password));
        entity.setUuid(DeviceInfoUtils.getDeviceId(this));
        // The path string here is also the tag that onRequestSuccess compares against, so the two
        // strings must stay identical.
        client.post("/api/user/login/", entity, UserResponseEntity.class, this);
    }

    @Override
    public void onRequestSuccess(String tag, ApiRequest request) {
        super.onRequestSuccess(tag, request);
        if ("/api/user/login/".equals(tag)) {
            UserResponseEntity responseEntity = (UserResponseEntity) request.responseEntity;
            // A null response, or a success whose user is missing or has an empty token, changes
            // nothing on screen; onRequestFinish still closes the dialog. A non-success shows the
            // server's message.
            if (responseEntity != null) {
                if (responseEntity.isSuccess()) {
                    UserEntity user = responseEntity.getData();
                    if (user != null && !TextUtils.isEmpty(user.getToken())) {
                        // The phone and hashed password from the tap are added to the returned
                        // user before it is saved, so the session keeps both.
                        user.setPhone(phone);
                        user.setPwd(Md5Utils.md5Hex(password));
                        UserSessionManager userSessionManager = UserSessionManager.getInstance(getApplicationContext());
                        userSessionManager.saveUser(user);
                        // The result is set before finish so that a caller that used
                        // startActivityForResult receives RESULT_OK.
                        setResult(RESULT_OK);

                        PostLoginNavigator.getInstance().onLoginSuccess(user);

                        this.finish();
                    }
                } else {
                    ToastUtils.showToast(this, responseEntity.getMessage());
                }
            }
        }
    }

    @Override
    public void onRequestFinish(boolean success, String tag, ApiRequest request) {
        super.onRequestFinish(success, tag, request);
        // This runs for every finished request, successful or not, so the dialog shown on a login
        // tap is always dismissed.
        DialogUtils.dismissDialog(loadingDialog);
    }

    @OnClick({R.id.bt_login, R.id.bt_forget, R.id.bt_register, R.id.textview_message})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.bt_login:// 登录
                // The input is trimmed, so surrounding spaces neither fail the checks nor reach
                // the server.
                phone = mEtPhone.getText().toString().trim();
                password = mEtPassword.getText().toString().trim();
                // The checks run in order: empty phone, invalid phone, empty password. Only when
                // all three pass is the dialog shown and the request sent. For example, an empty
                // phone with a filled password gives the telephone_null toast.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast(this, getResources().getString(R.string.telephone_null));
                } else if (!PhoneUtils.isValidPhone(phone)) {
                    ToastUtils.showToast(this, getResources().getString(R.string.telephone_error));
                } else if (TextUtils.isEmpty(password)) {
                    ToastUtils.showToast(this, getResources().getString(R.string.login_password_hint));
                } else {
                    DialogUtils.showDialog(loadingDialog);
                    login(phone, password);
                }
                break;
            case R.id.bt_forget:// 忘记密码
                MobclickAgent.onEvent(getApplicationContext(), "2060");
                // Forgot-password opens SendMsgActivity with extra type 1; register, below, opens
                // the same activity with no extra.
                Intent intent = new Intent(this, SendMsgActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.bt_register:// 注册
                MobclickAgent.onEvent(getApplicationContext(), "2059");
                startActivity(new Intent(this, SendMsgActivity.class));
                break;
            case R.id.textview_message://短信登陆
                // This tap logs the same event id as forgot-password.
                MobclickAgent.onEvent(getApplicationContext(), "2060");
                startActivity(new Intent(LoginActivity.this, MessageLoginActivity.class));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is removed as soon as it is read, so the phone from the forgot flow is filled
        // in only on the first resume after the flag is set. The local phone shadows the field,
        // which keeps its value until the next login tap.
        Boolean isForgetPassword = (Boolean) PrefsUtils.getValue(getApplicationContext(), "isForget", false);
        if (isForgetPassword) {
            PrefsUtils.removeValue(getApplicationContext(), "isForget");
            String phone = (String) PrefsUtils.getValue(getApplicationContext(), "forgetphone", "");
            if (!TextUtils.isEmpty(phone)) {
                mEtPhone.setText(phone);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // PostLoginNavigator is reset whenever this screen is destroyed, whether or not a login
        // succeeded.
        PostLoginNavigator.reset();
    }
}
