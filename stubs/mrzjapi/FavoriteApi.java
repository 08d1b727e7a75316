package mrzjapi;

import java.util.Set;

/**
 * Stand-in path of the favourites: /api/user/favorite/add/ adds the target (type "1" beautician, "2"
 * service) to the user's favourites in {@link Store#favorites}, or removes it when it is there already,
 * as the app's toggle expects.
 */
class FavoriteApi {

    static void register(ApiServer server) {
        final Store store = server.store;
        server.userRoute("/api/user/favorite/add/", request -> {
            String targetId = request.get("targetId");
            if (targetId == null || targetId.isEmpty()) {
                return ApiServer.fail(1, "收藏对象不存在");
            }
            Set<String> favorites = store.favorites(request.user.uid, String.valueOf(request.get("type")));
            boolean added = favorites.add(targetId);
            if (!added) {
                favorites.remove(targetId);
            }
            return ApiServer.ok(added);
        });
    }
}
