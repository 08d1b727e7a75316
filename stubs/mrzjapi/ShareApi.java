package mrzjapi;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in paths of sharing: /api/static/share/info gives what to share for an order (type "4") of the
 * user - its service's name, introduction, picture and link - with the app's ShareEntity field names;
 * the invitation ("invite friends") paths give the seeded activity ("invitation") with the user's own
 * link and count, and the friends the user invited ({@link Store#invitations}), a friend with an order
 * counting as rewarded.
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
        server.userRoute("/api/activity/oldWithNew/info", request -> {
            JsonObject info = store.seed.getAsJsonObject("invitation").deepCopy();
            JsonObject share = info.getAsJsonObject("share");
            share.addProperty("shareUrl", share.get("shareUrl").getAsString() + "?uid=" + request.user.uid);
            info.addProperty("count", store.invitations(request.user.uid).size());
            return ApiServer.ok(info);
        });
        server.userRoute("/api/activity/extendCoupons/info", request -> {
            List<Map<String, Object>> friends = new ArrayList<>();
            int rewards = 0;
            for (String uid : store.invitations(request.user.uid)) {
                Store.User friend = store.users.get(uid);
                boolean ordered = hasOrder(store, uid);
                rewards += ordered ? 1 : 0;
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("nickname", friend.nickName);
                item.put("mobile", friend.phone.substring(0, 3) + "****" + friend.phone.substring(7));
                item.put("desc", ordered ? "已下单，奖励已发放" : "已注册，未下单");
                friends.add(item);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("friendNumber", friends.size());
            data.put("rewardNumber", rewards);
            data.put("couponList", friends);
            return ApiServer.ok(data);
        });
    }

    private static boolean hasOrder(Store store, String uid) {
        for (Store.Order order : store.orders.values()) {
            if (order.uid.equals(uid)) {
                return true;
            }
        }
        return false;
    }
}
