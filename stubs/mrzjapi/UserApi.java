package mrzjapi;

import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in paths of the personal centre: the user's info (with balance and coupon count), the profile
 * update, the picture upload (a token, then the upload that the Qiniu stand-in sends here; the file is
 * kept in {@link Store#files} and served under the space URL handed out) and the user's messages
 * ({@link Store#messages}, paged).
 */
class UserApi {
    /** errorCode of a refused request */
    static final int REFUSED = 1;
    /** messages a page */
    static final int MESSAGE_PAGE_SIZE = 10;

    static void register(final ApiServer server) {
        final Store store = server.store;
        // upload tokens handed out; the upload takes only these
        final Set<String> uploadTokens = new HashSet<>();
        server.userRoute("/api/user/{0}/info/", request -> {
            Map<String, Object> data = AccountApi.userData(request.user);
            int couponCount = 0;
            for (Store.Coupon coupon : store.coupons(request.user.uid)) {
                couponCount += coupon.status() == 1 ? 1 : 0;
            }
            data.put("couponCount", String.valueOf(couponCount));
            return ApiServer.ok(data);
        });
        server.userRoute("/api/user/update/", request -> {
            if (request.get("avatar") != null) {
                request.user.avatar = request.get("avatar");
            }
            if (request.get("nickName") != null) {
                request.user.nickName = request.get("nickName");
            }
            return ApiServer.ok(null);
        });
        server.userRoute("/api/static/getUploadPictureToken", request -> {
            // Here the upload token is a random string that is only remembered in uploadTokens. A
            // Qiniu upload token instead carries the access key, a signature and an encoded upload
            // policy.
            String token = store.newToken();
            uploadTokens.add(token);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("uploadToken", token);
            data.put("spaceUrl", server.url() + "/files");
            return ApiServer.ok(data);
        });
        // the Qiniu stand-in's upload: token, key and the file (base64)
        server.route("/upload", request -> {
            String key = request.get("key");
            if (!uploadTokens.contains(request.get("token"))) {
                return ApiServer.fail(REFUSED, "上传凭证无效");
            }
            if (key == null || request.get("file") == null) {
                return ApiServer.fail(REFUSED, "没有文件");
            }
            store.files.put("/files/" + key, Base64.getDecoder().decode(request.get("file")));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("key", key);
            return ApiServer.ok(data);
        });
        server.userRoute("/api/user/message/List/", request ->
                ApiServer.page(store.messages(request.user.uid), request.getInt("page", 1), MESSAGE_PAGE_SIZE));
    }
}
