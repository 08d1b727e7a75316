package mrzjapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in paths of the home tab: the config (cities, service phone, banners, category tiles) for the
 * city the app names, and the recommended services of a city, paged.
 */
class HomeApi {
    static final int PAGE_SIZE = 5;

    static void register(ApiServer server) {
        Store store = server.store;
        server.route("/api/static/configInfo/", request -> {
            JsonObject city = store.find("cities", "name", String.valueOf(request.get("city")));
            int cityId = city == null ? 0 : city.get("cityId").getAsInt();
            Map<String, Object> config = new LinkedHashMap<>();
            config.put("cities", store.seed.get("cities"));
            config.put("servicePhone", store.seed.get("servicePhone").getAsString());
            config.put("activities", ofCity(store.seed.getAsJsonArray("activities"), cityId));
            config.put("tabs", ofCity(store.seed.getAsJsonArray("tabs"), cityId));
            return ApiServer.ok(config);
        });
        server.route("/api/product/recommend", request -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonElement element : store.seed.getAsJsonArray("products")) {
                JsonObject product = element.getAsJsonObject();
                if (product.get("recommend").getAsBoolean() && Store.inCity(product, request.getInt("cityId", 0))) {
                    items.add(Store.productItem(product));
                }
            }
            return ApiServer.page(items, request.getInt("page", 1), PAGE_SIZE);
        });
    }

    /** Items without cityIds are shown in every city. */
    private static List<JsonElement> ofCity(JsonArray items, int cityId) {
        List<JsonElement> result = new ArrayList<>();
        for (JsonElement item : items) {
            if (!item.getAsJsonObject().has("cityIds") || Store.inCity(item.getAsJsonObject(), cityId)) {
                result.add(item);
            }
        }
        return result;
    }
}
