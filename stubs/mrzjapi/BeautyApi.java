package mrzjapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in paths of the beauticians: the seeded beauticians of a city (served ones first, then nearest
 * the user's address), one's profile with scores and the user's favourite flag, its services as listed or
 * sorted by price, its reviews with their tags, and who is free at a booking time (booked times in
 * {@link Store#bookings}).
 */
class BeautyApi {
    static final int PAGE_SIZE = 3;

    static void register(ApiServer server) {
        final Store store = server.store;
        server.route("/api/beautician/list/", request -> {
            int cityId = request.getInt("cityId", 0);
            Store.Address address = request.user == null ? null : store.address(request.user.uid, request.getInt("addressId", 0));
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject beautician : sorted(store, cityId, address)) {
                items.add(item(beautician));
            }
            return ApiServer.page(items, request.getInt("page", 1), PAGE_SIZE);
        });
        server.route("/api/beautician/{0}/info/", request -> {
            JsonObject beautician = store.find("beauticians", "bid", request.arg(0));
            if (beautician == null) {
                return ApiServer.fail(1, "美容师不存在");
            }
            JsonObject info = new JsonObject();
            for (String key : new String[]{"bid", "name", "avatar", "desc", "skill", "server", "pro", "recommend"}) {
                info.add(key, beautician.get(key));
            }
            info.addProperty("shareurl", "https://m.service.example/beautician/" + request.arg(0));
            info.addProperty("favorite", request.user != null && store.favorites(request.user.uid, "1").contains(request.arg(0)));
            info.addProperty("commetNumber", comments(store, request.arg(0)).size());
            return ApiServer.ok(info);
        });
        // type 0: as the beautician lists them; 1: price low to high; 2: high to low
        server.route("/api/beautician/{0}/product/list/", request -> {
            JsonObject beautician = store.find("beauticians", "bid", request.arg(0));
            if (beautician == null) {
                return ApiServer.fail(1, "美容师不存在");
            }
            List<JsonObject> items = new ArrayList<>();
            for (JsonElement pid : beautician.getAsJsonArray("products")) {
                JsonObject product = store.find("products", "pid", pid.getAsString());
                items.add(Store.productItem(product));
            }
            Comparator<JsonObject> byPrice = Comparator.comparingDouble(item -> item.get("price").getAsDouble());
            int order = request.getInt("type", 0);
            if (order == 1) {
                items.sort(byPrice);
            } else if (order == 2) {
                items.sort(byPrice.reversed());
            }
            return ApiServer.page(items, request.getInt("page", 1), PAGE_SIZE);
        });
        // newest first; tag ids of the seed are given with their names
        server.route("/api/beautician/{0}/comments", request -> {
            Map<String, JsonElement> tagsById = new HashMap<>();
            for (Map.Entry<String, JsonElement> group : store.seed.getAsJsonObject("commentTags").entrySet()) {
                for (JsonElement tag : group.getValue().getAsJsonArray()) {
                    tagsById.put(tag.getAsJsonObject().get("id").getAsString(), tag);
                }
            }
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject comment : comments(store, request.arg(0))) {
                JsonObject item = new JsonObject();
                for (String key : new String[]{"uid", "avatar", "name", "comment", "createTime", "server", "skill", "pro"}) {
                    item.add(key, comment.get(key));
                }
                JsonArray tags = new JsonArray();
                for (JsonElement id : comment.getAsJsonArray("tags")) {
                    tags.add(tagsById.get(id.getAsString()));
                }
                item.add("tags", tags);
                items.add(item);
            }
            items.sort(Comparator.comparing((JsonObject item) -> item.get("createTime").getAsString()).reversed());
            return ApiServer.page(items, request.getInt("page", 1), PAGE_SIZE);
        });
        // who serves the service in the address's city; one booked at that time is listed as not free
        server.userRoute("/api/beautician/list/bytime/", request -> {
            Store.Address address = store.address(request.user.uid, request.getInt("addressId", 0));
            if (address == null) {
                return ApiServer.fail(1, "请选择服务地址");
            }
            String time = String.valueOf(request.get("bookingTime"));
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject beautician : sorted(store, address.cityId, address)) {
                if (!beautician.getAsJsonArray("products").contains(new JsonPrimitive(String.valueOf(request.get("pid"))))) {
                    continue;
                }
                JsonObject item = item(beautician);
                boolean booked = store.bookings(beautician.get("bid").getAsString()).contains(time);
                item.addProperty("hasBooking", booked);
                item.addProperty("tip", booked ? beautician.get("name").getAsString() + "该时段已约满，请选择其他美容师或时间" : "");
                items.add(item);
            }
            return ApiServer.page(items, request.getInt("page", 1), PAGE_SIZE);
        });
    }

    /** The beauticians of a city: type 1 (served) before the others, each nearest the address first. */
    private static List<JsonObject> sorted(Store store, int cityId, Store.Address address) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : store.seed.getAsJsonArray("beauticians")) {
            if (element.getAsJsonObject().get("cityId").getAsInt() == cityId) {
                list.add(element.getAsJsonObject());
            }
        }
        Comparator<JsonObject> order = Comparator.comparingInt(beautician -> beautician.get("type").getAsInt());
        if (address != null && address.addressLat != null && address.addressLng != null) {
            double lat = Double.parseDouble(address.addressLat);
            double lng = Double.parseDouble(address.addressLng);
            order = order.thenComparingDouble(beautician -> {
                double dy = beautician.get("lat").getAsDouble() - lat;
                double dx = (beautician.get("lng").getAsDouble() - lng) * Math.cos(Math.toRadians(lat));
                return dx * dx + dy * dy;
            });
        }
        list.sort(order);
        return list;
    }

    private static JsonObject item(JsonObject beautician) {
        JsonObject item = new JsonObject();
        for (String key : new String[]{"bid", "name", "avatar", "desc", "skill", "server", "pro", "type", "recommend"}) {
            item.add(key, beautician.get(key));
        }
        return item;
    }

    /** Reviews of a beautician (the seed's, and those the order reviews add there). */
    private static List<JsonObject> comments(Store store, String bid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement comment : store.seed.getAsJsonArray("comments")) {
            if (comment.getAsJsonObject().get("bid").getAsString().equals(bid)) {
                list.add(comment.getAsJsonObject());
            }
        }
        return list;
    }
}
