/*
 * Screen for editing the nickname: it prefills the stored nickname from preferences, and when the
 * title bar reports index 0 it checks the trimmed entry and returns it to the caller. A valid name
 * goes back as the "nickName" extra with result code 112 and the screen finishes; nothing is saved
 * here.
 */
package com.peltetra.mrzjclient.module.account;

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

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.BaseActivity;
import com.peltetra.mrzjclient.common.utils.PrefsUtils;
import com.peltetra.mrzjclient.common.utils.ToastUtils;
import com.peltetra.mrzjclient.common.view.TitleBar;
import com.peltetra.mrzjclient.module.personcentre.MyInformationActivity;

public class ChangeUserNameActivity extends BaseActivity implements TitleBar.OnTitleBarClickListener {

    @Bind(R.id.view_titlebar)
    TitleBar mViewTitlebar;
    @Bind(R.id.et_username)
    EditText mEtUsername;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageName("1033");
        setContentView(R.layout.activity_information_username);
        // Binding must come after setContentView so the ids resolve, and before the title bar is
        // used on the next lines.
        ButterKnife.bind(this);
        mViewTitlebar.setOnTitleBarClickCallBack(this);
        mViewTitlebar.setModel(TitleBar.Mode.MODEL_RIGHT_ONE_IMG);
        mViewTitlebar.setTitleText(getResources().getString(R.string.my_fragment_change_name));
        mViewTitlebar.setRightText(getResources().getString(R.string.my_information_address_contact_save),0);
        String nickname = (String) PrefsUtils.getValue(this,"nickname","");
        if(!TextUtils.isEmpty(nickname)){
            mEtUsername.setText(nickname);
            // Places the cursor after the prefilled name so typing appends to it.
            Editable text = mEtUsername.getText();
            if (text instanceof Spannable) {
                Selection.setSelection((Spannable) text, text.length());
            }
        }
    }

    @Override
    public void onTitleBarClick(int index, View view) {
        super.onTitleBarClick(index, view);
        switch (index) {
            case 0:
                // Trimmed first, so input of only spaces is rejected as empty; a 16-character name
                // passes, 17 is refused.
                String userName = mEtUsername.getText().toString().trim();
                if (TextUtils.isEmpty(userName)) {
                    ToastUtils.showToast(this, getResources().getString(R.string.change_username_null));
                } else if (userName.length() > 16) {
                    ToastUtils.showToast(this, getResources().getString(R.string.change_username_too_long));
                } else {
                    Intent intent = new Intent(this, MyInformationActivity.class);
                    intent.putExtra("nickName", userName);
                    // The caller reads the new name from this result, matching on 112.
                    setResult(112, intent);
                    finish();
                }
                break;
            default:
                break;
        }
    }
}
