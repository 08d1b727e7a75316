package mrzjapi;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in paths of the favourites lists: the user's favourite services (type "2") and beauticians
 * (type "1") from {@link Store#favorites}, in the order added, paged, with the app's ProductItemEntity
 * and BeautyItemEntity field names.
 */
class CollectApi {
    static final int PAGE_SIZE = 5;

    static void register(ApiServer server) {
        final Store store = server.store;
        server.userRoute("/api/user/favorite/product/list/", request -> ApiServer.page(
                items(store, store.favorites(request.user.uid, "2"), "products", "pid",
                        "pid", "pic", "serviceName", "serviceTime", "serviceIntroduce", "activity", "type", "price", "originalPrice"),
                request.getInt("page", 1), PAGE_SIZE));
        server.userRoute("/api/user/favorite/beauty/list/", request -> ApiServer.page(
                items(store, store.favorites(request.user.uid, "1"), "beauticians", "bid",
                        "bid", "name", "avatar", "desc", "skill", "server", "pro", "type", "recommend"),
                request.getInt("page", 1), PAGE_SIZE));
    }

    /** The seeded items of list whose key is one of ids, with the given fields. */
    private static List<JsonObject> items(Store store, Iterable<String> ids, String list, String key, String... fields) {
        List<JsonObject> items = new ArrayList<>();
        for (String id : ids) {
            JsonObject seeded = store.find(list, key, id);
            if (seeded != null) {
                JsonObject item = new JsonObject();
                for (String field : fields) {
                    item.add(field, seeded.get(field));
                }
                items.add(item);
            }
        }
        return items;
    }
}
