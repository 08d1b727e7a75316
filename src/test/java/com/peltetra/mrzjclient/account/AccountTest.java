/*
 * Drives the account screens end to end against the ApiServer store. Each test types into
 * EditTexts and taps through click(), which runs the main looper. It then checks the toast, the
 * app's saved session, the user record held by the server and the next Activity the app started.
 * Local input checks show their toast at once, while answers from the server need waitFor. Flows
 * started through askForLogin must end by opening the coupons screen given to PostLoginNavigator,
 * which assertLoggedInAndAskingScreenOpened checks.
 */
package com.peltetra.mrzjclient.account;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Button;
import android.widget.EditText;

import com.peltetra.mrzjclient.AppTestBase;
import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.utils.Md5Utils;
import com.peltetra.mrzjclient.common.utils.UserSessionManager;
import com.peltetra.mrzjclient.entity.UserEntity;
import com.peltetra.mrzjclient.module.MrzjMainActivity;
import com.peltetra.mrzjclient.module.account.ChangetPasswordActivity;
import com.peltetra.mrzjclient.module.account.ForgetPasswordActivity;
import com.peltetra.mrzjclient.module.account.LoginActivity;
import com.peltetra.mrzjclient.module.account.MessageLoginActivity;
import com.peltetra.mrzjclient.module.account.PostLoginNavigator;
import com.peltetra.mrzjclient.module.account.RegisterActivity;
import com.peltetra.mrzjclient.module.account.SendMsgActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import cn.jpush.android.api.JPushInterface;
import mrzjapi.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTestBase {
    /** the screen that asks for the login in these tests: the personal centre's coupons, request code 100 */
    private static final String COUPONS = "com.peltetra.mrzjclient.module.personcentre.CouponActivity";
    /**
     * Set by askForLogin and passed to PostLoginNavigator.init as the Activity the login was asked
     * from.
     */
    private MrzjMainActivity main;

    /** A phone has its ANDROID_ID (the login and register requests send the device id made from it). */
    @Before
    public void device() {
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "5f2c0a9e81d3b467");
    }

    /** As the personal centre does it: its Intent and request code handed to PostLoginNavigator. */
    private LoginActivity askForLogin() {
        main = open(MrzjMainActivity.class, new Intent(app(), MrzjMainActivity.class));
        // With no user saved in these tests, launch starts LoginActivity in place of the coupons
        // screen. next() fails unless LoginActivity is the next started Activity.
        PostLoginNavigator.getInstance().init(main, new Intent().setClassName(app(), COUPONS), 100).launch();
        return next(LoginActivity.class);
    }

    /** The user is logged in as the stand-in knows them (no password kept), with the push alias, and the asking screen opened. */
    private void assertLoggedInAndAskingScreenOpened(Store.User user) {
        UserEntity saved = UserSessionManager.getInstance(app()).getUser();
        assertEquals(user.uid, saved.getUid());
        assertEquals(user.token, saved.getToken());
        assertEquals(user.phone, saved.getPhone());
        // The saved session must not keep the typed password in the mrzj_data preferences.
        assertFalse(app().getSharedPreferences("mrzj_data", Context.MODE_PRIVATE).contains("password"));
        // The push alias is the user's uid; the expired-login test checks that it is cleared to an
        // empty string.
        assertEquals(user.uid, JPushInterface.getAlias());
        // getNextStartedActivity takes Activities off a queue. It finds the coupons screen only if
        // each screen started earlier was already taken by next() or an earlier call.
        Intent opened = shadowOf(app()).getNextStartedActivity();
        assertEquals(COUPONS, opened.getComponent().getClassName());
    }

    /**
     * Sets the field's text at once, without key events.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** A tap; ButterKnife takes the next one only after the main looper has run. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // The input-check toasts that tests assert right after a click rely on this run of the
        // looper.
        idle();
    }

    private static String text(int id) {
        // Expected texts come from the app's resources, so the assertions follow the strings the
        // screens use.
        return app().getString(id);
    }

    @Test
    public void passwordLoginOpensTheScreenThatAskedForIt() throws Exception {
        // The server keeps the MD5 hex of a password, as the register and password tests check
        // after their changes.
        Store.User user = server.store.addUser("13800000101", Md5Utils.md5Hex("secret1"), "小美");
        String oldToken = user.token;
        // A one-element array lets the anonymous receiver count. It is registered before the login
        // so that every order-refresh broadcast the login sends is counted.
        final int[] orderRefreshes = {0};
        LocalBroadcastManager.getInstance(app()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                orderRefreshes[0]++;
            }
        }, new IntentFilter("mrzj.action.order.option"));
        LoginActivity login = askForLogin();
        type(login, R.id.et_phone, "13800000101");
        type(login, R.id.et_password, "secret1");
        click(login, R.id.bt_login);
        // LoginActivity finishes only after the server answers, so the test polls in place of
        // asserting at once.
        waitFor(login::isFinishing);

        // The server hands out a new token on a password login, and the session must hold that new
        // token.
        assertNotEquals(oldToken, user.token);
        assertLoggedInAndAskingScreenOpened(user);
        assertEquals("小美", UserSessionManager.getInstance(app()).getUser().getName());
        // LocalBroadcastManager delivers on the main looper, so the count is read after idling.
        // Exactly one broadcast is expected.
        idle();
        assertEquals(1, orderRefreshes[0]);
    }

    @Test
    public void loginChecksAndWrongPassword() throws Exception {
        server.store.addUser("13800000102", Md5Utils.md5Hex("secret1"), "小美");
        LoginActivity login = askForLogin();
        // Each of the three checks is local and stops the request: an empty phone, then a
        // ten-digit number starting with 2, then a valid phone with no password.
        click(login, R.id.bt_login);
        assertEquals(text(R.string.telephone_null), toast());
        type(login, R.id.et_phone, "2380000010");
        click(login, R.id.bt_login);
        assertEquals(text(R.string.telephone_error), toast());
        type(login, R.id.et_phone, "13800000102");
        click(login, R.id.bt_login);
        assertEquals(text(R.string.login_password_hint), toast());

        type(login, R.id.et_password, "secret2");
        // The wrong password reaches the server, whose error message becomes the toast. The screen
        // stays open and no user is saved.
        click(login, R.id.bt_login);
        waitFor(() -> "手机号或密码错误".equals(toast()));
        assertFalse(login.isFinishing());
        assertFalse(UserSessionManager.getInstance(app()).isLoggedIn());
    }

    @Test
    public void smsLoginWithTheCodeTyped() throws Exception {
        Store.User user = server.store.addUser("13800000103", Md5Utils.md5Hex("secret1"), "小美");
        LoginActivity login = askForLogin();
        click(login, R.id.textview_message);
        MessageLoginActivity sms = next(MessageLoginActivity.class);
        type(sms, R.id.message_putin_phone, "13800000103");
        // Tapping send disables the button and shows a 60-second countdown in its label at once.
        click(sms, R.id.button_message_securtiy_code);
        Button send = (Button) sms.findViewById(R.id.button_message_securtiy_code);
        assertFalse(send.isEnabled());
        assertEquals(text(R.string.send_security) + "(60)", send.getText().toString());
        waitFor(() -> text(R.string.str_name_message_sended).equals(toast()));
        // Advancing the looper one second drops the label from (60) to (59).
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(text(R.string.send_security) + "(59)", send.getText().toString());

        // The server store keeps each issued code under the phone and a type; this login's code is
        // under type 7.
        type(sms, R.id.mesage_putin_securitycode, server.store.smsCodes.get("13800000103/7"));
        click(sms, R.id.message_login_button);
        waitFor(sms::isFinishing);
        // A successful SMS login also finishes the LoginActivity that opened this screen.
        assertTrue(login.isFinishing());
        assertLoggedInAndAskingScreenOpened(user);
    }

    @Test
    public void smsLoginChecksUnknownPhoneAndWrongCode() throws Exception {
        server.store.addUser("13800000104", Md5Utils.md5Hex("secret1"), "小美");
        // Opened directly rather than from the login screen, so only its own checks are exercised.
        MessageLoginActivity sms = open(MessageLoginActivity.class, new Intent(app(), MessageLoginActivity.class));
        Button send = (Button) sms.findViewById(R.id.button_message_securtiy_code);
        click(sms, R.id.button_message_securtiy_code);
        assertEquals(text(R.string.telephone_null), toast());
        // A ten-digit number is answered with the str_name_phone_not_exist toast.
        type(sms, R.id.message_putin_phone, "1380000010");
        click(sms, R.id.button_message_securtiy_code);
        assertEquals(text(R.string.str_name_phone_not_exist), toast());
        type(sms, R.id.message_putin_phone, "13800000104");
        // A login with a phone but no code is refused locally with the empty-code toast.
        click(sms, R.id.message_login_button);
        assertEquals(text(R.string.str_name_code_null), toast());

        // no code for a phone nobody registered: the countdown stops
        type(sms, R.id.message_putin_phone, "13800000199");
        // The server issues no code for an unregistered phone. The app then shows the resend toast
        // and restores the button and its plain label.
        click(sms, R.id.button_message_securtiy_code);
        waitFor(() -> text(R.string.str_name_message_resended).equals(toast()));
        assertTrue(send.isEnabled());
        assertEquals(text(R.string.send_security), send.getText().toString());

        type(sms, R.id.message_putin_phone, "13800000104");
        click(sms, R.id.button_message_securtiy_code);
        // Waits until the server has stored this phone's code, so that a wrong code can be chosen
        // against it.
        waitFor(() -> server.store.smsCodes.containsKey("13800000104/7"));
        // Picks a six-digit code that surely differs from the issued one: 000000, or 111111 when
        // the issued code is 000000.
        type(sms, R.id.mesage_putin_securitycode, "000000".equals(server.store.smsCodes.get("13800000104/7")) ? "111111" : "000000");
        click(sms, R.id.message_login_button);
        waitFor(() -> "验证码错误".equals(toast()));
        assertFalse(sms.isFinishing());
        assertFalse(UserSessionManager.getInstance(app()).isLoggedIn());
    }

    /** SendMsgActivity as LoginActivity opened it: the phone typed, the code sent and typed, then Next. */
    private SendMsgActivity sendCode(String phone, String type) throws Exception {
        // Clears earlier toasts so the wait below cannot be met by the message_sended toast of a
        // previous round, as when registerLogsTheNewUserIn sends a code twice.
        ShadowToast.reset();
        SendMsgActivity sendMsg = next(SendMsgActivity.class);
        type(sendMsg, R.id.register_putin_phone, phone);
        click(sendMsg, R.id.button_register_securtiy_code);
        waitFor(() -> text(R.string.str_name_message_sended).equals(toast()));
        // Types the code the server stored under phone/type. Registering uses type 0 and the
        // forgotten password uses type 1.
        type(sendMsg, R.id.register_putin_securitycode, server.store.smsCodes.get(phone + "/" + type));
        click(sendMsg, R.id.register_next_button);
        // Next has finished this screen by the time click returns, with no waitFor.
        assertTrue(sendMsg.isFinishing());
        return sendMsg;
    }

    /** Registering, after going back once from the register screen to the login. */
    @Test
    public void registerLogsTheNewUserIn() throws Exception {
        LoginActivity login = askForLogin();
        click(login, R.id.bt_register);
        sendCode("13800000105", "0");
        // Takes the RegisterActivity started by the first round and runs it through to destroy, as
        // a back press would. That leaves the login screen ready for a second tap on register.
        Robolectric.buildActivity(RegisterActivity.class, shadowOf(app()).getNextStartedActivity()).setup().pause().stop().destroy();
        click(login, R.id.bt_register);
        sendCode("13800000105", "0");
        RegisterActivity register = next(RegisterActivity.class);
        type(register, R.id.et_initset_nickname, "小丽");
        type(register, R.id.et_initset_password, "secret5");
        click(register, R.id.bt_init_ensure);
        // Waits for the server's answer. The new user must then exist in the store with the typed
        // nickname and the hash of the typed password.
        waitFor(register::isFinishing);

        Store.User user = server.store.userByPhone("13800000105");
        assertEquals(Md5Utils.md5Hex("secret5"), user.password);
        assertEquals("小丽", user.nickName);
        assertEquals(text(R.string.register_success), toast());
        assertTrue(login.isFinishing());
        assertLoggedInAndAskingScreenOpened(user);
    }

    @Test
    public void registerChecksRegisteredPhoneAndWrongCode() throws Exception {
        server.store.addUser("13800000106", Md5Utils.md5Hex("secret1"), "小美");
        SendMsgActivity sendMsg = open(SendMsgActivity.class, new Intent(app(), SendMsgActivity.class));
        type(sendMsg, R.id.register_putin_phone, "13800000106");
        // A phone that is already registered gets no type-0 code. The app shows the resend toast
        // and re-enables the button.
        click(sendMsg, R.id.button_register_securtiy_code);
        waitFor(() -> text(R.string.str_name_message_resended).equals(toast()));
        assertTrue(sendMsg.findViewById(R.id.button_register_securtiy_code).isEnabled());
        assertNull(server.store.smsCodes.get("13800000106/0"));
        // Next with no code typed is refused locally.
        click(sendMsg, R.id.register_next_button);
        assertEquals(text(R.string.str_name_code_null), toast());

        Intent intent = new Intent(app(), RegisterActivity.class);
        intent.putExtra("telephoneNumber", "13800000107");
        // The server never issued this codeToken. The local checks pass once a nickname and a
        // password are typed, then the server rejects the code and creates no user.
        intent.putExtra("codeToken", "123456");
        RegisterActivity register = open(RegisterActivity.class, intent);
        click(register, R.id.bt_init_ensure);
        assertEquals(text(R.string.initset_nick_hint), toast());
        type(register, R.id.et_initset_nickname, "小丽");
        click(register, R.id.bt_init_ensure);
        assertEquals(text(R.string.initset_password_oldpsd), toast());
        type(register, R.id.et_initset_password, "secret5");
        click(register, R.id.bt_init_ensure);
        waitFor(() -> "验证码错误".equals(toast()));
        assertNull(server.store.userByPhone("13800000107"));
        assertFalse(register.isFinishing());
    }

    @Test
    public void forgottenPasswordSetsTheNewOneAndLogsIn() throws Exception {
        Store.User user = server.store.addUser("13800000108", Md5Utils.md5Hex("secret1"), "小美");
        LoginActivity login = askForLogin();
        click(login, R.id.bt_forget);
        // Type 1 is the code for the forgotten-password flow. ForgetPasswordActivity is started
        // once SendMsgActivity closes.
        sendCode("13800000108", "1");
        ForgetPasswordActivity forget = next(ForgetPasswordActivity.class);
        type(forget, R.id.reset_new_psd, "secret8");
        type(forget, R.id.reset_new_repsd, "secret8");
        click(forget, R.id.reset_psd_ensure);
        // The screen finishes after the server has stored the new hash. The login screen is closed
        // too, and the user is saved as logged in.
        waitFor(forget::isFinishing);

        assertEquals(Md5Utils.md5Hex("secret8"), user.password);
        assertEquals(text(R.string.change_success), toast());
        assertTrue(login.isFinishing());
        assertLoggedInAndAskingScreenOpened(user);
    }

    @Test
    public void changePasswordKeepsTheSessionSigned() throws Exception {
        // login() creates a server user whose password is the MD5 of 123456 and saves it in the
        // session, so 123456 is the correct old password here.
        Store.User user = login();
        String oldToken = user.token;
        ChangetPasswordActivity change = open(ChangetPasswordActivity.class, new Intent(app(), ChangetPasswordActivity.class));
        type(change, R.id.initset_old_psd, "123456");
        type(change, R.id.initset_new_psd, "secret9");
        type(change, R.id.initset_new_repsd, "secret9");
        click(change, R.id.init_setpsd_ensure);
        waitFor(change::isFinishing);

        assertEquals(Md5Utils.md5Hex("secret9"), user.password);
        assertEquals(text(R.string.change_success), toast());
        // The server replaces the token on a password change, and the app saves the new one, so
        // its later requests carry the current token.
        assertNotEquals(oldToken, user.token);
        assertEquals(user.token, UserSessionManager.getInstance(app()).getUser().getToken());
    }

    @Test
    public void passwordChecksWrongOldPasswordAndWrongCode() throws Exception {
        Store.User user = login();
        String password = user.password;
        ChangetPasswordActivity change = open(ChangetPasswordActivity.class, new Intent(app(), ChangetPasswordActivity.class));
        // Each check stops at the first failing field, in this order: the old password, the new
        // password, the strength of a five-character value, then the repeat.
        click(change, R.id.init_setpsd_ensure);
        assertEquals(text(R.string.initset_old_psd_putin), toast());
        type(change, R.id.initset_old_psd, "secret2");
        click(change, R.id.init_setpsd_ensure);
        assertEquals(text(R.string.initset_hint_new_psd), toast());
        type(change, R.id.initset_new_psd, "short");
        click(change, R.id.init_setpsd_ensure);
        assertEquals(text(R.string.register_pass_simple), toast());
        type(change, R.id.initset_new_psd, "secret9");
        click(change, R.id.init_setpsd_ensure);
        assertEquals(text(R.string.initset_two_psd_different), toast());
        type(change, R.id.initset_new_repsd, "secret9");
        click(change, R.id.init_setpsd_ensure);
        // secret2 is not the old password, so the local checks pass and the server rejects it; the
        // screen stays open.
        waitFor(() -> "原密码错误".equals(toast()));
        assertFalse(change.isFinishing());

        Intent intent = new Intent(app(), ForgetPasswordActivity.class);
        intent.putExtra("telephoneNumber", user.phone);
        intent.putExtra("codeToken", "123456");
        // Opened with a codeToken the server never issued, so the test can reach its local checks
        // and then the server's code check.
        ForgetPasswordActivity forget = open(ForgetPasswordActivity.class, intent);
        click(forget, R.id.reset_psd_ensure);
        assertEquals(text(R.string.str_name_input_new_psd), toast());
        type(forget, R.id.reset_new_psd, "short");
        click(forget, R.id.reset_psd_ensure);
        assertEquals(text(R.string.str_name_psd_easy), toast());
        type(forget, R.id.reset_new_psd, "secret9");
        click(forget, R.id.reset_psd_ensure);
        assertEquals(text(R.string.str_name_psd_different), toast());
        type(forget, R.id.reset_new_repsd, "secret9");
        click(forget, R.id.reset_psd_ensure);
        waitFor(() -> "验证码错误".equals(toast()));
        assertFalse(forget.isFinishing());
        // Neither failed change touched the stored password.
        assertEquals(password, user.password);
    }

    @Test
    public void expiredLoginLogsOutAndOpensTheMainScreen() throws Exception {
        Store.User user = login();
        String password = user.password;
        // Replacing the token in the store makes the session's token stale.
        user.token = server.store.newToken(); // logged in again elsewhere
        ChangetPasswordActivity change = open(ChangetPasswordActivity.class, new Intent(app(), ChangetPasswordActivity.class));
        type(change, R.id.initset_old_psd, "123456");
        type(change, R.id.initset_new_psd, "secret9");
        type(change, R.id.initset_new_repsd, "secret9");
        click(change, R.id.init_setpsd_ensure);
        // The server refuses the stale token, and the app clears the session, which is what this
        // waits for.
        waitFor(() -> !UserSessionManager.getInstance(app()).isLoggedIn());

        assertEquals(text(R.string.str_name_login_guoqi), toast());
        Intent main = shadowOf(app()).getNextStartedActivity();
        assertEquals(MrzjMainActivity.class.getName(), main.getComponent().getClassName());
        // Logging out also clears the push alias to an empty string.
        assertEquals("", JPushInterface.getAlias());
        // The requested password change was not applied.
        assertEquals(password, user.password);
    }
}
