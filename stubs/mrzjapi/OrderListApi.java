package mrzjapi;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in paths of the orders tab over the user's orders ({@link Store#orders}) and card orders
 * ({@link Store#nobookOrders}): lists by type, an order's detail, paying an unpaid order (the answer carries
 * the payment for the chosen pay type; nothing is paid until the provider says so), cancelling, the card
 * orders not yet used up, and reviews of done orders (kept with the seed's "comments", which the
 * beautician's reviews read). Status numbers as the app's code uses them: 0 unpaid, 1 and 2 booked (can be
 * cancelled), 3 cancelled, 4 in service, 5 to 8 done (can be reviewed once), 10 waiting to be booked (can be
 * cancelled or booked again).
 */
class OrderListApi {
    static final int PAGE_SIZE = 10;
    /** minutes an unpaid order waits for its payment, as the detail tells the user */
    static final int PAY_TIMEOUT = 30;
    /** the update type the app sends to cancel */
    static final String CANCEL = "3";

    static void register(ApiServer server) {
        final Store store = server.store;
        final Gson gson = new Gson();
        // type "1" in progress, "2" done, otherwise all; newest first
        server.userRoute("/api/order/list/", request -> {
            String type = request.get("type");
            List<Map<String, Object>> items = new ArrayList<>();
            for (Store.Order order : store.orders.values()) {
                boolean done = order.status >= 5 && order.status <= 8;
                boolean open = order.status <= 2 || order.status == 4 || order.status == 10;
                if (!order.uid.equals(request.user.uid) || ("1".equals(type) && !open) || ("2".equals(type) && !done)) {
                    continue;
                }
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("orderId", order.orderId);
                item.put("productName", order.productName);
                item.put("productPic", order.productPic);
                // the amount due, as the detail hands it on under this name
                item.put("totalPrice", order.payPrice);
                item.put("bid", order.bid);
                item.put("pid", order.pid);
                item.put("bNickName", order.bNickName);
                item.put("bMobile", order.bMobile);
                item.put("status", order.status);
                item.put("date", order.bookingDate);
                item.put("contact", order.contact);
                item.put("address", order.address);
                item.put("commented", order.commented);
                items.add(0, item);
            }
            return ApiServer.page(items, request.getInt("page", 1), PAGE_SIZE);
        });
        server.userRoute("/api/order/info/", request -> {
            Store.Order order = order(store, request);
            if (order == null) {
                return ApiServer.fail(1, "订单不存在");
            }
            JsonObject info = gson.toJsonTree(order).getAsJsonObject();
            info.remove("uid");
            info.addProperty("timeOut", PAY_TIMEOUT);
            return ApiServer.ok(info);
        });
        server.userRoute("/api/order/pay/", request -> {
            Store.Order order = order(store, request);
            if (order == null) {
                return ApiServer.fail(1, "订单不存在");
            }
            if (order.status != 0) {
                return ApiServer.fail(1, "该订单无需支付");
            }
            int payType = request.getInt("payType", 0);
            if (payType < 1 || payType > 3) {
                return ApiServer.fail(1, "请选择支付方式");
            }
            return ApiServer.ok(WalletApi.payment(store, order.orderId, order.productName, order.payPrice, payType));
        });
        server.userRoute("/api/order/status/update/", request -> {
            Store.Order order = order(store, request);
            if (order == null) {
                return ApiServer.fail(1, "订单不存在");
            }
            if (!CANCEL.equals(request.get("type")) || !(order.status == 1 || order.status == 2 || order.status == 10)) {
                return ApiServer.fail(1, "该订单当前不能取消");
            }
            order.status = 3;
            if (order.bid != null && order.bookingDate != null) {
                store.bookings(order.bid).remove(order.bookingDate);
            }
            // what the order took back: its balance (totalPrice) and its coupon
            if (order.totalPrice > 0) {
                store.addBalance(request.user, order.totalPrice, "取消" + order.productName, "订单号：" + order.orderId);
            }
            for (Store.Coupon coupon : store.coupons(request.user.uid)) {
                coupon.used &= coupon.couponId != order.couponId;
            }
            order.log("订单已取消");
            return ApiServer.ok(null);
        });
        // card orders with a service not used up, newest first
        server.userRoute("/api/order/nobook/list", request -> {
            List<Map<String, Object>> items = new ArrayList<>();
            for (Store.NobookOrder card : store.nobookOrders.values()) {
                if (!card.uid.equals(request.user.uid) || usedUp(card)) {
                    continue;
                }
                List<Map<String, Object>> projects = new ArrayList<>();
                for (Store.NobookService service : card.projects) {
                    Store.Order next = store.orders.get(service.orderId);
                    Map<String, Object> project = new LinkedHashMap<>();
                    project.put("orderId", service.orderId);
                    project.put("title", service.title);
                    project.put("served", service.served);
                    project.put("count", service.count);
                    project.put("productPrice", service.productPrice);
                    project.put("bid", next == null ? null : next.bid);
                    project.put("pid", service.pid);
                    project.put("bNickName", next == null ? null : next.bNickName);
                    project.put("productPic", service.productPic);
                    // 1 its next use can be booked, 2 it is booked already
                    project.put("status", next != null && next.status == 10 ? 1 : 2);
                    projects.add(project);
                }
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("orderId", card.orderId);
                item.put("productPic", card.productPic);
                item.put("title", card.title);
                item.put("createTime", card.createTime);
                item.put("projects", projects);
                items.add(0, item);
            }
            return ApiServer.page(items, request.getInt("page", 1), PAGE_SIZE);
        });
        server.userRoute("/api/order/nobook/info", request -> {
            Store.NobookOrder card = store.nobookOrders.get(request.get("orderId"));
            if (card == null || !card.uid.equals(request.user.uid)) {
                return ApiServer.fail(1, "订单不存在");
            }
            List<Map<String, Object>> projects = new ArrayList<>();
            for (Store.NobookService service : card.projects) {
                Map<String, Object> project = new LinkedHashMap<>();
                project.put("productPic", service.productPic);
                project.put("title", service.title);
                project.put("count", service.count);
                project.put("price", service.productPrice * service.count);
                projects.add(project);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("orderId", card.orderId);
            data.put("orderCreateTime", card.createTime);
            // 1 in progress, 2 every service used up
            data.put("status", usedUp(card) ? 2 : 1);
            data.put("serviceTel", store.seed.get("servicePhone").getAsString());
            data.put("logs", card.logs);
            data.put("projects", projects);
            return ApiServer.ok(data);
        });
        server.userRoute("/api/order/comment/tag/get", request -> ApiServer.ok(store.seed.getAsJsonObject("commentTags")));
        server.userRoute("/api/order/comment/add/", request -> {
            Store.Order order = order(store, request);
            if (order == null) {
                return ApiServer.fail(1, "订单不存在");
            }
            if (order.status < 5 || order.status > 8 || order.commented) {
                return ApiServer.fail(1, order.commented ? "该订单已评价" : "服务完成后才能评价");
            }
            JsonArray tags = new JsonArray();
            String tag = request.get("tag");
            for (String id : tag == null ? new String[0] : tag.split(",")) {
                if (tagsById(store).containsKey(id)) {
                    tags.add(id);
                }
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("bid", String.valueOf(order.bid));
            comment.addProperty("orderId", order.orderId);
            comment.addProperty("uid", request.user.uid);
            comment.addProperty("name", request.user.nickName);
            comment.addProperty("avatar", request.user.avatar);
            comment.addProperty("comment", request.get("summary"));
            comment.addProperty("server", (int) request.getDouble("server", 5));
            comment.addProperty("skill", (int) request.getDouble("skill", 5));
            comment.addProperty("pro", (int) request.getDouble("profession", 5));
            comment.add("tags", tags);
            comment.addProperty("createTime", Store.now());
            store.seed.getAsJsonArray("comments").add(comment);
            order.commented = true;
            return ApiServer.ok(null);
        });
        server.userRoute("/api/order/comment/get/", request -> {
            Store.Order order = order(store, request);
            for (JsonElement element : store.seed.getAsJsonArray("comments")) {
                JsonObject comment = element.getAsJsonObject();
                if (order != null && comment.has("orderId") && order.orderId.equals(comment.get("orderId").getAsString())) {
                    JsonObject data = new JsonObject();
                    for (String key : new String[]{"comment", "server", "pro", "skill"}) {
                        data.add(key, comment.get(key));
                    }
                    JsonArray tags = new JsonArray();
                    for (JsonElement id : comment.getAsJsonArray("tags")) {
                        tags.add(tagsById(store).get(id.getAsString()));
                    }
                    data.add("tags", tags);
                    return ApiServer.ok(data);
                }
            }
            return ApiServer.fail(1, "该订单还没有评价");
        });
    }

    /** The request's order (orderId) if it is the user's, or null. */
    private static Store.Order order(Store store, ApiServer.Request request) {
        Store.Order order = store.orders.get(request.get("orderId"));
        return order == null || !order.uid.equals(request.user.uid) ? null : order;
    }

    private static boolean usedUp(Store.NobookOrder card) {
        for (Store.NobookService service : card.projects) {
            if (service.served < service.count) {
                return false;
            }
        }
        return true;
    }

    /** The seed's review tags (satisfied and unsatisfied) by id. */
    private static Map<String, JsonElement> tagsById(Store store) {
        Map<String, JsonElement> tags = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> group : store.seed.getAsJsonObject("commentTags").entrySet()) {
            for (JsonElement tag : group.getValue().getAsJsonArray()) {
                tags.put(tag.getAsJsonObject().get("id").getAsString(), tag);
            }
        }
        return tags;
    }

}
