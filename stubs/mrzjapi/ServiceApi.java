package mrzjapi;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in paths of the services: a category's services in a city (the category is the home tile's type,
 * a seeded product's productType), in the order the app asks for, paged; and one service's detail, with
 * whether the user keeps it among the favourites (type "2" in {@link Store#favorites}).
 */
class ServiceApi {
    /** small pages, so that a category's few seeded services span more than one */
    static final int PAGE_SIZE = 2;

    static void register(ApiServer server) {
        final Store store = server.store;
        // productType of the request is the order: 0 as seeded, 1 price from low to high, 2 from high to low
        server.route("/api/product/{0}/list/", request -> {
            int cityId = request.getInt("cityId", 0);
            List<JsonObject> items = new ArrayList<>();
            for (JsonElement element : store.seed.getAsJsonArray("products")) {
                JsonObject product = element.getAsJsonObject();
                if (product.get("productType").getAsString().equals(request.arg(0)) && Store.inCity(product, cityId)) {
                    items.add(Store.productItem(product));
                }
            }
            Comparator<JsonObject> byPrice = Comparator.comparingDouble(item -> item.get("price").getAsDouble());
            int order = request.getInt("productType", 0);
            if (order == 1) {
                items.sort(byPrice);
            } else if (order == 2) {
                items.sort(byPrice.reversed());
            }
            return ApiServer.page(items, request.getInt("page", 1), PAGE_SIZE);
        });
        server.route("/api/product/{0}/info/", request -> {
            JsonObject product = store.find("products", "pid", request.arg(0));
            if (product == null) {
                return ApiServer.fail(1, "服务项目不存在");
            }
            JsonObject info = new JsonObject();
            for (String key : new String[]{"pid", "pic", "serviceName", "serviceIntroduce", "productIntroduce",
                    "applyCrowd", "serviceTime", "price", "originalPrice", "activity", "activityRule", "limit",
                    "attentions", "productions"}) {
                info.add(key, product.get(key));
            }
            info.add("serviceStep", product.get("steps"));
            info.addProperty("shareurl", "https://m.service.example/product/" + request.arg(0));
            info.addProperty("favorite", request.user != null
                    && store.favorites(request.user.uid, "2").contains(request.arg(0)));
            return ApiServer.ok(info);
        });
    }
}
