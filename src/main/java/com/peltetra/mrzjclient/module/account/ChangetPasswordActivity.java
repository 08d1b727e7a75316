/*
 * Change-password screen for a signed-in user. onClick reads the old, new and repeated passwords,
 * checks them in order and shows a toast for the first failure; when all pass it shows a loading
 * dialog and posts MD5 hex digests of all three with the session user's uid. On success the
 * returned token and uid are saved to preferences and the screen closes; onRequestFinish dismisses
 * the dialog whatever the outcome, so each post pairs with one dismissal.
 */
package com.peltetra.mrzjclient.module.account;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.BaseActivity;
import com.peltetra.mrzjclient.common.utils.DialogUtils;
import com.peltetra.mrzjclient.common.utils.Md5Utils;
import com.peltetra.mrzjclient.common.utils.PrefsUtils;
import com.peltetra.mrzjclient.common.utils.ToastUtils;
import com.peltetra.mrzjclient.common.utils.UserSessionManager;
import com.peltetra.mrzjclient.common.utils.request.ApiClient;
import com.peltetra.mrzjclient.common.utils.request.ApiRequest;
import com.peltetra.mrzjclient.common.view.TitleBar;
import com.peltetra.mrzjclient.entity.request.ModifyPasswordEntity;
import com.peltetra.mrzjclient.entity.response.UserResponseEntity;
import com.umeng.analytics.MobclickAgent;

public class ChangetPasswordActivity extends BaseActivity {
    /**
     * Created in onCreate before any request, shown just before posting and dismissed in
     * onRequestFinish.
     */
    Dialog loadingDialog;
    @Bind(R.id.view_titlebar)
    TitleBar mViewTitlebar;
    @Bind(R.id.initset_old_psd)
    EditText mInitsetOldPsd;
    @Bind(R.id.initset_new_psd)
    EditText mInitsetNewPsd;
    @Bind(R.id.initset_new_repsd)
    EditText mInitsetNewRepsd;
    /**
     * Trimmed input from the last confirm tap; these fields are read only within onClick.
     */
    private String mOldPassword;
    private String mNewPassword;
    private String mRepeatPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = DialogUtils.createLoadingDialog(this);
        setPageName("1027");
        setContentView(R.layout.activity_setting_change_psd);
        ButterKnife.bind(this);
        initTitleBar(mViewTitlebar, getResources().getString(R.string.my_setting_change_psd));
    }

    @OnClick(R.id.init_setpsd_ensure)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.init_setpsd_ensure:
                // The analytics event is logged on every tap, before validation, so failed
                // attempts count too.
                MobclickAgent.onEvent(getApplicationContext(), "2066");
                mOldPassword = mInitsetOldPsd.getText().toString().trim();
                mNewPassword = mInitsetNewPsd.getText().toString().trim();
                mRepeatPassword = mInitsetNewRepsd.getText().toString().trim();
                // Order of checks: old empty, new empty, new shorter than 6, repeat not equal;
                // e.g. a new password "abc12" (5 chars) stops at the length toast.
                if (TextUtils.isEmpty(mOldPassword)) {
                    ToastUtils.showToast(this, getResources().getString(R.string.initset_old_psd_putin));
                } else if (TextUtils.isEmpty(mNewPassword)) {
                    ToastUtils.showToast(this, getResources().getString(R.string.initset_hint_new_psd));
                } else if (mNewPassword.length() < 6) {
                    ToastUtils.showToast(this, getResources().getString(R.string.register_pass_simple));
                } else if (!mRepeatPassword.equals(mNewPassword)) {
                    ToastUtils.showToast(this, getResources().getString(R.string.initset_two_psd_different));
                } else {
                    DialogUtils.showDialog(loadingDialog);
                    // Digests are taken after trimming, so a password with leading spaces hashes
                    // the same as without them.
                    requestPasswordUpdate(Md5Utils.md5Hex(mOldPassword), Md5Utils.md5Hex(mNewPassword), Md5Utils.md5Hex(mRepeatPassword));
                }
                break;
            default:
                break;
        }
    }

    private void requestPasswordUpdate(String oldPwd, String newPwd, String confirmedPwd) {
        ApiClient apiClient = new ApiClient(this);
        ModifyPasswordEntity userRequestEntity = new ModifyPasswordEntity();
        // getUser() is read without a null check, so this screen needs a signed-in session.
        userRequestEntity.setUid(UserSessionManager.getInstance(getApplicationContext()).getUser().getUid());
        userRequestEntity.setNewPwd(newPwd);
        userRequestEntity.setOldPwd(oldPwd);
        userRequestEntity.setConfirmedPwd(confirmedPwd);
        apiClient.post("/api/user/password/update/", userRequestEntity, UserResponseEntity.class, this);
    }

    @Override
    public void onRequestSuccess(String url, ApiRequest request) {
        super.onRequestSuccess(url, request);
        // Only the update URL is handled here; other responses reaching this activity are left to
        // the base class.
        if ("/api/user/password/update/".equals(url)) {
            UserResponseEntity responseEntity = (UserResponseEntity) request.responseEntity;
            if (responseEntity != null && responseEntity.getData() != null) {
                // A response with data but an empty token shows nothing and keeps the screen open;
                // a response without data shows the server message.
                if (!TextUtils.isEmpty(responseEntity.getData().getToken())) {
                    ToastUtils.showToast(this, getResources().getString(R.string.change_success));
                    PrefsUtils.putValue(ChangetPasswordActivity.this, "token", responseEntity.getData().getToken());
                    PrefsUtils.putValue(ChangetPasswordActivity.this, "uid", responseEntity.getData().getUid());
                    finish();
                }
            } else if (responseEntity != null) {
                ToastUtils.showToast(this, responseEntity.getMessage());
            }
        }
    }

    @Override
    public void onRequestFinish(boolean success, String url, ApiRequest request) {
        super.onRequestFinish(success, url, request);
        // Runs for success and failure alike, so the loading dialog is dismissed after any reply
        // that reaches this callback.
        DialogUtils.dismissDialog(loadingDialog);
    }
}
