package mrzjapi;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in paths of the accounts: SMS codes, log in (password or SMS code), register, forgotten and changed
 * password. Passwords are kept as the app sends them (md5 hex, compared in either case); each login gives
 * the user a new token.
 */
class AccountApi {
    /** errorCode of a refused account request; the app shows its message */
    static final int REFUSED = 1;
    static final String TYPE_REGISTER = "0";
    static final String TYPE_FORGET = "1";
    static final String TYPE_SMS_LOGIN = "7";

    static void register(ApiServer server) {
        final Store store = server.store;
        server.route("/api/user/sms/send/", request -> {
            String phone = request.get("phone");
            String type = request.get("type");
            if (phone == null || type == null) {
                return ApiServer.fail(REFUSED, "请输入手机号码");
            }
            boolean known = store.userByPhone(phone) != null;
            if (TYPE_REGISTER.equals(type) && known) {
                return ApiServer.fail(REFUSED, "该手机号已注册");
            }
            if (!TYPE_REGISTER.equals(type) && !known) {
                return ApiServer.fail(REFUSED, "该手机号未注册");
            }
            String code = String.format("%06d", store.random.nextInt(1000000));
            store.smsCodes.put(phone + "/" + type, code);
            System.out.println("SMS to " + phone + ": 您的验证码是" + code);
            return ApiServer.ok(null);
        });
        server.route("/api/user/login/", request -> {
            Store.User user = store.userByPhone(String.valueOf(request.get("phone")));
            if (user == null || !user.password.equalsIgnoreCase(request.get("password"))) {
                return ApiServer.fail(REFUSED, "手机号或密码错误");
            }
            return ApiServer.ok(login(store, user));
        });
        server.route("/api/account/phone/login/code", request -> {
            String phone = request.get("phone");
            Store.User user = store.userByPhone(String.valueOf(phone));
            if (user == null || !takeCode(store, phone, TYPE_SMS_LOGIN, request.get("code"))) {
                return ApiServer.fail(REFUSED, "验证码错误");
            }
            return ApiServer.ok(login(store, user));
        });
        server.route("/api/user/register/", request -> {
            String phone = request.get("phone");
            if (store.userByPhone(String.valueOf(phone)) != null) {
                return ApiServer.fail(REFUSED, "该手机号已注册");
            }
            if (!takeCode(store, phone, TYPE_REGISTER, request.get("code"))) {
                return ApiServer.fail(REFUSED, "验证码错误");
            }
            if (request.get("password") == null || request.get("nickName") == null) {
                return ApiServer.fail(REFUSED, "请输入昵称和密码");
            }
            return ApiServer.ok(userData(store.addUser(phone, request.get("password"), request.get("nickName"))));
        });
        server.route("/api/user/password/reset/", request -> {
            String phone = request.get("phone");
            Store.User user = store.userByPhone(String.valueOf(phone));
            if (user == null || !takeCode(store, phone, TYPE_FORGET, request.get("code"))) {
                return ApiServer.fail(REFUSED, "验证码错误");
            }
            String password = request.get("newPwd");
            if (password == null || !password.equals(request.get("confirmedPwd"))) {
                return ApiServer.fail(REFUSED, "两次输入的密码不一致");
            }
            user.password = password;
            return ApiServer.ok(login(store, user));
        });
        server.userRoute("/api/user/password/update/", request -> {
            Store.User user = request.user;
            String password = request.get("newPwd");
            if (!user.password.equalsIgnoreCase(request.get("oldPwd"))) {
                return ApiServer.fail(REFUSED, "原密码错误");
            }
            if (password == null || !password.equals(request.get("confirmedPwd"))) {
                return ApiServer.fail(REFUSED, "两次输入的密码不一致");
            }
            user.password = password;
            return ApiServer.ok(login(store, user));
        });
    }

    /** Whether the code is the one last sent to the phone for this type; a right code is used up. */
    private static boolean takeCode(Store store, String phone, String type, String code) {
        String key = phone + "/" + type;
        if (code == null || !code.equals(store.smsCodes.get(key))) {
            return false;
        }
        store.smsCodes.remove(key);
        return true;
    }

    /** A new token for the user (earlier ones stop signing requests), and the user's data. */
    private static Map<String, Object> login(Store store, Store.User user) {
        user.token = store.newToken();
        return userData(user);
    }

    /** The user as the app's UserEntity reads it. */
    static Map<String, Object> userData(Store.User user) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("uid", user.uid);
        data.put("token", user.token);
        data.put("name", user.nickName);
        data.put("phone", user.phone);
        data.put("avatar", user.avatar);
        data.put("balance", String.valueOf(user.balance));
        return data;
    }
}
