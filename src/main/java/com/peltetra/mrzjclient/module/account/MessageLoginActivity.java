/*
 * Phone-and-SMS-code login screen. Tapping the code button validates the phone, starts a 60-step
 * countdown on the button through a Handler, and posts an SMS send request. Tapping login
 * validates the phone and code and posts a code login. While the screen is alive, a
 * ContentObserver on the SMS provider reads the newest unread message from one fixed sender and
 * puts a six-digit run from its body into the code field. Response callbacks compare the tag to
 * endpoint paths: a failed or timed-out send stops the countdown so the button works again, and a
 * successful login saves the user and hands off to PostLoginNavigator and ActivityStackManager.
 */
package com.peltetra.mrzjclient.module.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.CursorLoader;
import android.text.Editable;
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
import com.peltetra.mrzjclient.common.utils.ActivityStackManager;
import com.peltetra.mrzjclient.common.utils.DialogUtils;
import com.peltetra.mrzjclient.common.utils.PhoneUtils;
import com.peltetra.mrzjclient.common.utils.ToastUtils;
import com.peltetra.mrzjclient.common.utils.UserSessionManager;
import com.peltetra.mrzjclient.common.utils.request.ApiClient;
import com.peltetra.mrzjclient.common.utils.request.ApiRequest;
import com.peltetra.mrzjclient.common.view.TitleBar;
import com.peltetra.mrzjclient.entity.UserEntity;
import com.peltetra.mrzjclient.entity.request.SendMsgRequestEntity;
import com.peltetra.mrzjclient.entity.request.SmsLoginRequestEntity;
import com.peltetra.mrzjclient.entity.response.BaseResponseEntity;
import com.peltetra.mrzjclient.entity.response.UserResponseEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MessageLoginActivity extends BaseActivity {
    @Bind(R.id.view_titlebar)
    TitleBar viewTitlebar;
    @Bind(R.id.message_putin_phone)
    EditText messagePutinPhone;
    @Bind(R.id.button_message_securtiy_code)
    Button buttonMessageSecurtiyCode;
    @Bind(R.id.mesage_putin_securitycode)
    EditText mesagePutinSecuritycode;
    /**
     * Only loginWithSmsCode shows this dialog, but onRequestFinish dismisses it after either
     * request.
     */
    Dialog loadingDialog;
    /**
     * The phone is re-read from the text field on every tap; both requests use it, and a
     * successful login saves it.
     */
    private String phone;
    SmsCodeObserver smsObserver;

    /**
     * countdown takes three kinds of value: 60 down to 1 while counting, 0 once it has run out and
     * the button shows the resend label, and -60 after stopCountdown. updateCountdown and
     * stopCountdown branch on these.
     */
    int countdown = 60;
    /**
     * This Handler uses the looper of the thread that constructs the activity, so countdownTask
     * posted through it runs on that thread and can change the button.
     */
    Handler handler = new Handler();
    Runnable countdownTask = new CountdownTask(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageName("1030");

        //添加短信观察服务
        smsObserver = new SmsCodeObserver(new Handler());
        // The observer is registered on the SMS root URI with notifyForDescendants set to true, so
        // changes under sub-URIs such as the inbox reach onChange. onDestroy unregisters it.
        Uri SMS_INBOX = Uri.parse("content://sms/");
        getContentResolver().registerContentObserver(SMS_INBOX, true, smsObserver);

        loadingDialog = DialogUtils.createLoadingDialog(this);
        setContentView(R.layout.activity_message_login);
        ButterKnife.bind(this);
        initTitleBar(viewTitlebar, getResources().getString(R.string.str_name_message_login));
    }

    /**
     * The button shows whatever countdown holds. A positive value shows the send label with the
     * number, for example 3 gives send label plus "(3)". Any other value except -60 restores the
     * button with the resend label, removes the queued task and pins countdown at 0.
     */
    final void updateCountdown() {
        if (countdown > 0) {
            buttonMessageSecurtiyCode.setText(getResources().getString(R.string.send_security) + "(" + countdown + ")");
        } else if (countdown != -60) {// Stopped by user so no need to restore default button.
            buttonMessageSecurtiyCode.setClickable(true);
            buttonMessageSecurtiyCode.setEnabled(true);
            buttonMessageSecurtiyCode.setText(getResources().getString(R.string.str_name_resend_code));
            handler.removeCallbacks(countdownTask);
            countdown = 0;
        }
    }

    private void startCountdown() {
        // Removing first keeps at most one copy of countdownTask queued on this handler when the
        // button is tapped again.
        handler.removeCallbacks(countdownTask);
        countdown = 60;
        // The button stays disabled until updateCountdown reaches its reset branch or
        // stopCountdown re-enables it.
        buttonMessageSecurtiyCode.setEnabled(false);
        buttonMessageSecurtiyCode.setClickable(false);
        buttonMessageSecurtiyCode.setText(getResources().getString(R.string.send_security) + "(" + countdown + ")");
        // The first tick is posted one second later, because the text for 60 is already set on the
        // line above.
        handler.postDelayed(countdownTask, 1000);
    }

    private void stopCountdown() {
        handler.removeCallbacks(countdownTask);
        // At 0, updateCountdown has already restored the button with the resend label, so it is
        // left as is. Any other value gets the plain send label back; for example, stopping at 42
        // re-enables the button and sets countdown to -60.
        if (countdown != 0) {
            buttonMessageSecurtiyCode.setClickable(true);
            buttonMessageSecurtiyCode.setEnabled(true);
            buttonMessageSecurtiyCode.setText(getResources().getString(R.string.send_security));
        }
        countdown = -60;// Stop by user.
    }

    @OnClick({R.id.button_message_securtiy_code, R.id.message_login_button})
    public void onViewClick(View view) {
        // The phone is read before the switch, so both branches and the later responses use the
        // current text.
        phone = messagePutinPhone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.button_message_securtiy_code://获取短信验证码
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast(getApplicationContext(), getResources().getString(R.string.telephone_null));
                } else if (!PhoneUtils.isValidPhone(phone)) {
                    ToastUtils.showToast(getApplicationContext(), getResources().getString(R.string.str_name_phone_not_exist));
                } else {
                    // The countdown starts before the request is posted; a non-success send or a
                    // timeout calls stopCountdown to undo it.
                    startCountdown();
                    requestSmsCode();
                    buttonMessageSecurtiyCode.requestFocus();
                }
                break;
            case R.id.message_login_button://登录
                String securitycode = mesagePutinSecuritycode.getText().toString().trim();
                // The checks run in order: empty phone, invalid phone, empty code. Only when all
                // three pass is the code login posted.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast(getApplicationContext(), getResources().getString(R.string.telephone_null));
                } else if (!PhoneUtils.isValidPhone(phone)) {
                    ToastUtils.showToast(getApplicationContext(), getResources().getString(R.string.str_name_phone_not_exist));
                } else if (TextUtils.isEmpty(securitycode)) {
                    ToastUtils.showToast(getApplicationContext(), getResources().getString(R.string.str_name_code_null));
                } else {
                    loginWithSmsCode(securitycode);
                }
                break;
        }
    }

    private void requestSmsCode() {
        ApiClient client = new ApiClient(this);
        SendMsgRequestEntity requestEntity = new SendMsgRequestEntity();
        requestEntity.setPhone(phone);
        requestEntity.setType("7");
        client.post("/api/user/sms/send/", requestEntity, BaseResponseEntity.class, this);
    }

    private void loginWithSmsCode(String code) {
        // This is the only place the loading dialog is shown, so the code-send request runs
        // without it.
        DialogUtils.showDialog(loadingDialog);
        ApiClient client = new ApiClient(this);
        SmsLoginRequestEntity requestEntity = new SmsLoginRequestEntity();
        requestEntity.setPhone(phone);
        requestEntity.setCode(code);
        requestEntity.setSource("6");
        // This path is also the tag that onRequestSuccess matches, so the two strings must stay
        // identical.
        client.post("/api/account/phone/login/code", requestEntity, UserResponseEntity.class, this);
    }

    @Override
    public void onRequestSuccess(String tag, ApiRequest request) {
        super.onRequestSuccess(tag, request);
        if ("/api/user/sms/send/".equals(tag)) {
            // A non-success send shows the resend message and stops the countdown, so the user can
            // request a code again at once.
            if (request.responseEntity.isSuccess()) {
                ToastUtils.showToast(this, getResources().getString(R.string.str_name_message_sended));
            } else {
                ToastUtils.showToast(this, getResources().getString(R.string.str_name_message_resended));
                stopCountdown();
            }
        } else if ("/api/account/phone/login/code".equals(tag)) {
            // A null response, or a user without a token, leaves the screen unchanged apart from
            // the dialog closing; a non-success shows the server's message.
            if (request.responseEntity != null) {
                UserResponseEntity responseEntity = (UserResponseEntity) request.responseEntity;
                if (responseEntity != null) {
                    if (responseEntity.isSuccess()) {
                        UserEntity user = responseEntity.getData();
                        if (user != null && !TextUtils.isEmpty(user.getToken())) {
                            // Only the phone is added to the user before saving; this flow stores
                            // no password hash.
                            user.setPhone(phone);
                            UserSessionManager userSessionManager = UserSessionManager.getInstance(getApplicationContext());
                            userSessionManager.saveUser(user);
                            setResult(RESULT_OK);

                            PostLoginNavigator.getInstance().onLoginSuccess(user);

                            // Both login screen classes are collected and passed to
                            // ActivityStackManager.finishActivities; this activity does not call
                            // finish itself.
                            List<Class<? extends Activity>> excepActivities = new ArrayList<Class<? extends Activity>>();
                            excepActivities.add(LoginActivity.class);
                            excepActivities.add(MessageLoginActivity.class);
                            ActivityStackManager.getInstance().finishActivities(excepActivities);
                        }
                    } else {
                        ToastUtils.showToast(this, responseEntity.getMessage());
                    }
                }
            }
        }
    }

    @Override
    public void onRequestFinish(boolean success, String tag, ApiRequest request) {
        super.onRequestFinish(success, tag, request);
        // The dismiss runs after every request, including the code-send request that never showed
        // the dialog.
        if (loadingDialog != null) {
            DialogUtils.dismissDialog(loadingDialog);
        }
    }

    @Override
    public void onRequestTimeout(String tag, ApiRequest request) {
        super.onRequestTimeout(tag, request);
        // Only the send request's timeout is handled here, and it is treated like a failed send: a
        // toast, then the countdown stops.
        if ("/api/user/sms/send/".equals(tag)) {
            ToastUtils.showToast(this, getResources().getString(R.string.str_name_message_resended));
            stopCountdown();
        }
    }


//自定义的ContentObserver
    class SmsCodeObserver extends ContentObserver {

        /**
         * The cursor field is replaced on each onChange and closed before the call ends.
         */
        private Cursor cursor = null;

        public SmsCodeObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            try {
                Uri SMS_INBOX = Uri.parse("content://sms/inbox");
                // The query asks the inbox for unread messages from one fixed sender address,
                // newest first by descending _id. loadInBackground runs this query on the calling
                // thread.
                CursorLoader cursorLoader = new CursorLoader(MessageLoginActivity.this, SMS_INBOX, new String[]{"_id", "address", "read", "body"}, " address=? and read=?", new String[]{"1060000000000000", "0"}, "_id desc");

                cursor = cursorLoader.loadInBackground();
                if (cursor != null && cursor.getCount() > 0) {
                    ContentValues values = new ContentValues();
                    values.put("read", "1");
                    // From the position before the first row, moveToNext lands on the first row,
                    // which is the newest matching message.
                    cursor.moveToNext();
                    int smsbodyColumn = cursor
                            .getColumnIndex("body");// 获取短信消息内容的索引
                    String smsBody = cursor.getString(smsbodyColumn);
                    // The field is overwritten with the extracted code, or with an empty string
                    // when the body has no six-digit run.
                    mesagePutinSecuritycode
                            .setText((extractVerificationCode(smsBody)));

                    // When the text is Spannable, the cursor goes to the end of the filled-in
                    // code.
                    Editable etext = mesagePutinSecuritycode.getText();
                    if (etext instanceof Spannable) {
                        Spannable spanText = (Spannable) etext;
                        Selection.setSelection(spanText, etext.length());
                    }
                }
                // The cursor is closed whether or not any row matched.
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
                // An exception from the query or the extraction is printed and ends this call;
                // later changes still trigger onChange.
                e.printStackTrace();
            }

        }
    }

    /**
     * 从字符串中截取连续6位数字 用于从短信中获取动态密码
     *
     * @param smsBody 短信内容
     * @return 截取得到的6位动态密码
     */
    public String extractVerificationCode(String smsBody) {
        // 6是验证码的位数一般为六位
        Pattern p = Pattern.compile("(?<![0-9])([0-9]{" + 6 + "})(?![0-9])");
        // The lookbehind and lookahead reject a digit next to the run, so only runs of exactly six
        // digits match. For example, "code 123456, order 98765432" gives "123456".
        Matcher m = p.matcher(smsBody);
        String dynamicPassword = "";
        // Each find replaces the earlier match, so the last six-digit run wins: "111111 then
        // 222222" gives "222222", and a body with no match gives "".
        while (m.find()) {
            dynamicPassword = m.group();
        }
        return dynamicPassword;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This removes any countdownTask still queued on the handler so that it does not fire
        // after the screen is destroyed. The observer registered in onCreate is also unregistered
        // here.
        stopCountdown();
        getContentResolver().unregisterContentObserver(smsObserver);
    }
}
