/*
 * Collects a phone number, requests a verification SMS for either registration or password
 * recovery, then forwards the number and typed code to the matching next page. Sending starts a
 * 60-second lock on the send button, driven by a Handler and the countdown field; refreshCountdown
 * draws it and stopCountdown cancels it. While the page lives, an SMS observer reads the newest
 * unread message from one fixed sender and fills the code field with the six-digit code that
 * extractVerificationCode finds. A failed or timed-out send lifts the lock so the user can retry
 * at once.
 */
package com.peltetra.mrzjclient.module.account;

import android.content.ContentValues;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.CursorLoader;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.BaseActivity;
import com.peltetra.mrzjclient.common.utils.PhoneUtils;
import com.peltetra.mrzjclient.common.utils.ToastUtils;
import com.peltetra.mrzjclient.common.utils.request.ApiClient;
import com.peltetra.mrzjclient.common.utils.request.ApiRequest;
import com.peltetra.mrzjclient.common.view.TitleBar;
import com.peltetra.mrzjclient.entity.request.SendMsgRequestEntity;
import com.peltetra.mrzjclient.entity.response.BaseResponseEntity;
import com.umeng.analytics.MobclickAgent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Desc：This class provide RegisterActivity and ForgetPasswordActivity to send message.
 */
public class SendMsgActivity extends BaseActivity {

    @Bind(R.id.view_titlebar)
    TitleBar mViewTitlebar;
    @Bind(R.id.register_putin_phone)
    EditText mRegisterPutinPhone;
    @Bind(R.id.register_putin_securitycode)
    EditText mRegisterPutinSecuritycode;
    @Bind(R.id.button_register_securtiy_code)
    Button mButtonRegisterSecurtiyCode;

    /**
     * Seconds left on the send button: 60 down to 1 while locked, 0 once the lock has run out, and
     * -60 after stopCountdown, a value refreshCountdown leaves untouched.
     */
    int countdown = 60;

    private String telephone;
    private int type = 0; // 0 is register, 1 is forget password.

    Handler handler = new Handler();
    /**
     * Ticks are posted to handler; startCountdown and stopCountdown remove it before changing
     * state, so a restart does not leave an older queued copy running.
     */
    Runnable countdownRunnable = new CountdownTimer(this);
    SmsObserver smsObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageName("1030");
        smsObserver = new SmsObserver(new Handler());
        getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, smsObserver);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        // A missing extra gives 0, which selects registration for both the request and the next
        // page.
        type = getIntent().getIntExtra("type", 0);
        initTitleBar(mViewTitlebar, getResources().getString(R.string.send_security));
    }

    /**
     * update countdown.
     */
    final void refreshCountdown() {
        // Example: countdown 42 shows the send label followed by (42). At 0 or below, except the
        // -60 stop marker, the button is re-enabled with the resend label, the pending tick is
        // removed and countdown is pinned to 0.
        if (countdown > 0) {
            mButtonRegisterSecurtiyCode.setText(getResources().getString(R.string.send_security)
                    + "(" + countdown + ")");
        } else if (countdown != -60) {
            mButtonRegisterSecurtiyCode.setClickable(true);
            mButtonRegisterSecurtiyCode.setEnabled(true);
            mButtonRegisterSecurtiyCode.setText(getResources().getString(R.string.str_name_resend_code));
            handler.removeCallbacks(countdownRunnable);
            countdown = 0;
        }
    }

    /**
     * start countdown.
     */
    private void startCountdown() {
        // Removing first keeps a repeated start from queuing a second ticker.
        handler.removeCallbacks(countdownRunnable);
        countdown = 60;
        mButtonRegisterSecurtiyCode.setEnabled(false);
        mButtonRegisterSecurtiyCode.setClickable(false);
        mButtonRegisterSecurtiyCode.setText(getResources().getString(R.string.send_security)
                + "(" + countdown + ")");
        // The first tick comes one second after the button shows (60).
        handler.postDelayed(countdownRunnable, 1000L);
    }

    /**
     * stop countdown.
     */
    private void stopCountdown() {
        handler.removeCallbacks(countdownRunnable);
        // At 0 the resend label set by refreshCountdown is kept; any other value restores the
        // plain send label and re-enables the button.
        if (countdown != 0) {
            mButtonRegisterSecurtiyCode.setClickable(true);
            mButtonRegisterSecurtiyCode.setEnabled(true);
            mButtonRegisterSecurtiyCode.setText(getResources().getString(R.string.send_security));
        }
        // Marks the countdown as stopped, so a later refreshCountdown call changes nothing.
        countdown = -60;
    }

    /**
     * send telephone to get SecurityCode, or go on with the entered code.
     */
    @OnClick({R.id.button_register_securtiy_code, R.id.register_next_button})
    public void onViewClick(View view) {

        // Read on every click, so both branches validate the number currently typed.
        telephone = mRegisterPutinPhone.getText().toString().trim();

        switch (view.getId()) {
            case R.id.button_register_securtiy_code:
                if (TextUtils.isEmpty(telephone)) {
                    ToastUtils.showToast(getApplicationContext(), getResources().getString(R.string.telephone_null));
                } else if (!PhoneUtils.isValidPhone(telephone)) {// 判断手机号码是否有效
                    ToastUtils.showToast(getApplicationContext(), getResources().getString(R.string.str_name_phone_not_exist));
                } else {
                    // The button locks before the request goes out, so a slow reply cannot invite
                    // a second send.
                    startCountdown();
                    requestSmsCode();
                    mRegisterPutinSecuritycode.requestFocus();
                }
                break;
            case R.id.register_next_button:
                // Checked in order: empty phone, invalid phone, empty code. The first failure
                // shows its toast and the page stays.
                String rawCode = mRegisterPutinSecuritycode.getText().toString().trim();
                if (TextUtils.isEmpty(telephone)) {
                    ToastUtils.showToast(getApplicationContext(), getResources().getString(R.string.telephone_null));
                } else if (!PhoneUtils.isValidPhone(telephone)) {// 判断手机号码是否有效
                    ToastUtils.showToast(getApplicationContext(), getResources().getString(R.string.str_name_phone_not_exist));
                } else if (TextUtils.isEmpty(rawCode)) {
                    ToastUtils.showToast(getApplicationContext(), getResources().getString(R.string.str_name_code_null));
                } else {
                    Intent intent;
                    String mscode = mRegisterPutinSecuritycode.getText().toString();
                    // Type 0 opens RegisterActivity; 1 and any other value open
                    // ForgetPasswordActivity. The extra keys match those RegisterActivity reads in
                    // onCreate.
                    switch (type) {
                        case 0:  //type=0 is send sms to register
                            intent = new Intent(this, RegisterActivity.class);
                            break;
                        case 1:  //type=1 is send sms to forget password
                            intent = new Intent(this, ForgetPasswordActivity.class);
                            break;
                        default:
                            intent = new Intent(this, ForgetPasswordActivity.class);
                            break;
                    }
                    intent.putExtra("telephoneNumber", telephone);
                    intent.putExtra("codeToken", mscode);
                    startActivity(intent);
                    // Finishing runs onDestroy, which stops the lock and the observer. Going back
                    // from the next page then skips this one.
                    finish();
                }
                break;
        }
    }

    /**
     * request sms code
     */
    private void requestSmsCode() {
        MobclickAgent.onEvent(getApplicationContext(), "2063");
        ApiClient httpClient = new ApiClient(SendMsgActivity.this);
        SendMsgRequestEntity requestEntity = new SendMsgRequestEntity();
        requestEntity.setPhone(telephone);
        // The type is sent as text, so 1 becomes 1 as a string.
        requestEntity.setType(type + "");
        httpClient.post("/api/user/sms/send/", requestEntity, BaseResponseEntity.class, this);
    }

    @Override
    public void onRequestSuccess(String uri, ApiRequest apiRequest) {
        super.onRequestSuccess(uri, apiRequest);
        // 获取验证码接口
        if ("/api/user/sms/send/".equals(uri)) {
            BaseResponseEntity responseEntity = apiRequest.responseEntity;
            // A reply not marked successful shows the resend toast and unlocks the button through
            // stopCountdown.
            if (responseEntity.isSuccess()) {
                ToastUtils.showToast(SendMsgActivity.this, getResources().getString(R.string.str_name_message_sended));
            } else {
                ToastUtils.showToast(SendMsgActivity.this, getResources().getString(R.string.str_name_message_resended));
                stopCountdown();
            }
        }
    }

    @Override
    public void onRequestTimeout(String uri, ApiRequest apiRequest) {
        super.onRequestTimeout(uri, apiRequest);
        // A timeout is handled like a failed send: same toast, and the lock is lifted.
        if ("/api/user/sms/send/".equals(uri)) {
            ToastUtils.showToast(SendMsgActivity.this, getResources().getString(R.string.str_name_message_resended));
            stopCountdown();
        }
    }

    /**
     * onChange is delivered on the Handler passed in, which onCreate creates on the activity's
     * thread, so the inbox query and the field update run there.
     */
    class SmsObserver extends ContentObserver {

        private Cursor cursor = null;

        public SmsObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            try {
                //  收件箱内容
                CursorLoader cursorloader = new CursorLoader(SendMsgActivity.this,
                        Uri.parse("content://sms/inbox"),
                        new String[]{"_id", "address", "read", "body"}, " address=? and read=?",
                        new String[]{"1069000000000000", "0"}, "_id desc");
                // loadInBackground runs the query synchronously here: unread inbox rows from one
                // fixed sender, newest _id first.
                cursor = cursorloader.loadInBackground();
                if (null != cursor && cursor.getCount() > 0) {
                    ContentValues values = new ContentValues();
                    values.put("read", "1");
                    // Steps onto the first row, which is the newest matching message; older unread
                    // matches are ignored.
                    cursor.moveToNext();
                    int smsbodyColumn = cursor.getColumnIndex("body");
                    String smsBody = cursor.getString(smsbodyColumn);
                    //返回验证码
                    String vertifyCode = extractVerificationCode(smsBody);
                    // A message without a standalone six-digit run leaves the field blank.
                    mRegisterPutinSecuritycode.setText(vertifyCode);
                    CharSequence text = mRegisterPutinSecuritycode.getText();
                    if (text instanceof Spannable) {
                        Spannable spanText = (Spannable) text;
                        // Moves the caret after the inserted code, so further typing appends to
                        // it.
                        Selection.setSelection(spanText, text.length());
                    }
                }
                // Closed whether or not a row matched.
                if (null != cursor) {
                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the last six-digit code found in the text, or an empty string.
     */
    public String extractVerificationCode(String text) {
        // The lookarounds require no digit right before or after, so six digits inside a longer
        // number are skipped. Example: ref 1234567, code 123456, id 654321 yields 654321, the last
        // standalone match.
        Pattern pattern = Pattern.compile("(?<![0-9])([0-9]{6})(?![0-9])");
        Matcher matcher = pattern.matcher(text);
        String captcha = "";
        while (matcher.find()) {
            captcha = matcher.group();
        }
        return captcha;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any queued tick and sets the stop marker, then unregisters the SMS observer added
        // in onCreate.
        stopCountdown();
        getContentResolver().unregisterContentObserver(smsObserver);
    }
}
