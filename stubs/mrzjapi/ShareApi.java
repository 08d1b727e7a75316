package mrzjapi;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in paths of sharing: /api/static/share/info gives what to share for an order (type "4") of the
 * user - its service's name, introduction, picture and link - with the app's ShareEntity field names.
 */
class ShareApi {

    static void register(ApiServer server) {
        final Store store = server.store;
        server.userRoute("/api/static/share/info", request -> {
            Store.Order order = store.orders.get(request.get("targetId"));
            if (!"4".equals(request.get("type")) || order == null || !order.uid.equals(request.user.uid)) {
                return ApiServer.fail(1, "分享内容不存在");
            }
            JsonObject product = store.find("products", "pid", order.pid);
            Map<String, Object> share = new LinkedHashMap<>();
            share.put("title", product.get("serviceName").getAsString() + "——五星推荐");
            share.put("desc", product.get("serviceIntroduce").getAsString());
            share.put("pic", product.get("pic").getAsString());
            share.put("shareUrl", "https://m.service.example/product/" + order.pid);
            return ApiServer.ok(share);
        });
    }
}
