package mrzjapi;

import java.util.List;

/**
 * Stand-in paths of the address screens: a user's service addresses (kept in {@link Store#addresses}),
 * listed, added, changed, deleted and made default; a user has at most one default address.
 */
class AddressApi {

    static void register(ApiServer server) {
        final Store store = server.store;
        server.userRoute("/api/user/address/list/", request -> ApiServer.ok(store.addresses(request.user.uid)));
        server.userRoute("/api/user/address/add/", request -> {
            List<Store.Address> list = store.addresses(request.user.uid);
            Store.Address address = new Store.Address();
            address.addressId = Integer.parseInt(store.nextId());
            fill(address, request);
            address.isDefault = request.getInt("isDefault", 0) == 1 ? 1 : 0;
            if (address.isDefault == 1) {
                clearDefault(list);
            }
            list.add(address);
            return ApiServer.ok(list);
        });
        server.userRoute("/api/user/address/update/", request -> {
            Store.Address address = store.address(request.user.uid, request.getInt("addressId", 0));
            if (address == null) {
                return ApiServer.fail(1, "地址不存在");
            }
            fill(address, request);
            return ApiServer.ok(store.addresses(request.user.uid));
        });
        server.userRoute("/api/user/address/default/", request -> {
            Store.Address address = store.address(request.user.uid, request.getInt("addressId", 0));
            if (address == null) {
                return ApiServer.fail(1, "地址不存在");
            }
            clearDefault(store.addresses(request.user.uid));
            address.isDefault = 1;
            return ApiServer.ok(store.addresses(request.user.uid));
        });
        // deleting the default address leaves the user without one until another is made default
        server.userRoute("/api/user/address/delete/", request -> {
            Store.Address address = store.address(request.user.uid, request.getInt("addressId", 0));
            if (address == null) {
                return ApiServer.fail(1, "地址不存在");
            }
            store.addresses(request.user.uid).remove(address);
            return ApiServer.ok(store.addresses(request.user.uid));
        });
    }

    /** The fields that add and update send. */
    private static void fill(Store.Address address, ApiServer.Request request) {
        address.name = request.get("name");
        address.phone = request.get("phone");
        address.address1 = request.get("address1");
        address.address2 = request.get("address2");
        address.addressLat = request.get("addressLat");
        address.addressLng = request.get("addressLng");
        address.cityId = request.getInt("cityId", 0);
    }

    private static void clearDefault(List<Store.Address> list) {
        for (Store.Address other : list) {
            other.isDefault = 0;
        }
    }
}
