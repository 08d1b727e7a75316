package mrzjapi;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in paths of creating and re-booking an order: the order check (the service's price for the count,
 * less the seeded offer (activityRule) its activityCode names when the count is the offer's; coupons only
 * without an offer), the bookable times of a beautician or of a service in a city (a time booked in
 * {@link Store#bookings} is not free), a new order in {@link Store#orders} (coupon, then balance applied;
 * status 0 while something is left to pay through the chosen pay type, 1 when nothing is) and re-booking
 * an order's time, address and beautician (status 1 again).
 */
class OrderApi {
    /** bookable half hours of a day: 09:00 (index 18) to 20:30, on the next DAYS days */
    static final int OPEN = 18;
    static final int CLOSE = 42;
    static final int DAYS = 3;

    static void register(ApiServer server) {
        final Store store = server.store;
        server.userRoute("/api/order/orderCheck", request -> {
            JsonObject product = store.find("products", "pid", String.valueOf(request.get("pid")));
            if (product == null) {
                return ApiServer.fail(1, "服务项目不存在");
            }
            int num = request.getInt("num", 1);
            JsonObject offer = offer(product, request.get("activityCode"), num);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("price", new BigDecimal(String.valueOf(amount(product, offer, num))).stripTrailingZeros().toPlainString());
            data.put("balance", request.user.balance);
            data.put("useBalance", true);
            data.put("useCoupon", offer == null ? 1 : 0);
            data.put("activity", offer == null ? "" : offer.get("activity").getAsString());
            return ApiServer.ok(data);
        });
        server.userRoute("/api/beautician/{0}/timelist", request -> {
            JsonObject beautician = store.find("beauticians", "bid", request.arg(0));
            if (beautician == null) {
                return ApiServer.fail(1, "美容师不存在");
            }
            return ApiServer.ok(times(store, Collections.singletonList(beautician)));
        });
        server.userRoute("/api/product/{0}/timelist", request -> {
            List<JsonObject> serving = serving(store, request.arg(0), request.getInt("cityId", 0));
            if (serving.isEmpty()) {
                return ApiServer.fail(1, "该城市暂无美容师提供此服务");
            }
            return ApiServer.ok(times(store, serving));
        });
        server.userRoute("/api/order/add/", request -> {
            String pid = String.valueOf(request.get("pid"));
            JsonObject product = store.find("products", "pid", pid);
            if (product == null) {
                return ApiServer.fail(1, "服务项目不存在");
            }
            Store.Address address = store.address(request.user.uid, request.getInt("addressId", 0));
            if (address == null) {
                return ApiServer.fail(1, "请选择服务地址");
            }
            String date = request.get("date");
            if (date == null || date.isEmpty()) {
                return ApiServer.fail(1, "请选择服务时间");
            }
            int payType = request.getInt("payType", 0);
            if (payType < 1 || payType > 3) {
                return ApiServer.fail(1, "请选择支付方式");
            }
            JsonObject beautician = free(store, request.get("bid"), pid, address.cityId, date, null);
            if (beautician == null) {
                return ApiServer.fail(1, "该时段已约满，请选择其他时间");
            }
            int num = Math.max(1, request.getInt("num", 1));
            JsonObject offer = offer(product, request.get("activityCode"), num);
            double amount = amount(product, offer, num);
            Store.Coupon coupon = null;
            int couponId = request.getInt("couponId", 0);
            if (couponId != 0) {
                for (Store.Coupon held : store.coupons(request.user.uid)) {
                    coupon = held.couponId == couponId ? held : coupon;
                }
                if (coupon == null || offer != null || !store.applies(coupon, pid, num)) {
                    return ApiServer.fail(1, "该优惠券不可用");
                }
            }
            double discount = coupon == null ? 0 : coupon.couponType == 1 ? amount : Math.min(coupon.price, amount);
            double balance = request.getInt("balance", 0) != 1 ? 0
                    : cents(Math.max(0, Math.min(request.user.balance, amount - discount)));

            Store.Order order = new Store.Order();
            order.orderId = store.nextId();
            order.uid = request.user.uid;
            order.pid = pid;
            order.orderCreateTime = Store.now();
            order.productName = product.get("serviceName").getAsString();
            order.productPic = product.get("pic").getAsString();
            order.productPrice = product.get("price").getAsDouble();
            order.number = num;
            order.discountPrice = discount;
            order.totalPrice = balance;
            order.payPrice = cents(amount - discount - balance);
            order.status = order.payPrice > 0 ? 0 : 1;
            order.remark = request.get("remark");
            book(store, order, beautician, address, date);
            order.log("订单已提交");
            if (order.status == 1) {
                order.log("订单已支付，等待美容师确认");
            }
            store.orders.put(order.orderId, order);
            if (coupon != null) {
                coupon.used = true;
                order.couponId = coupon.couponId;
            }
            if (balance > 0) {
                store.addBalance(request.user, -balance, "预约" + order.productName, "订单号：" + order.orderId);
            }
            if (order.payPrice > 0) {
                return ApiServer.ok(WalletApi.payment(store, order.orderId, order.productName, order.payPrice, payType));
            }
            Map<String, Object> paid = new LinkedHashMap<>();
            paid.put("payType", payType);
            return ApiServer.ok(paid);
        });
        server.userRoute("/api/order/reBooking/", request -> {
            Store.Order order = store.orders.get(String.valueOf(request.get("orderNo")));
            if (order == null || !order.uid.equals(request.user.uid)) {
                return ApiServer.fail(1, "订单不存在");
            }
            if (order.status != 1 && order.status != 2 && order.status != 10) {
                return ApiServer.fail(1, "该订单不能预约");
            }
            Store.Address address = store.address(request.user.uid, request.getInt("addressId", 0));
            if (address == null) {
                return ApiServer.fail(1, "请选择服务地址");
            }
            String time = request.get("bookingTime");
            if (time == null || time.isEmpty()) {
                return ApiServer.fail(1, "请选择服务时间");
            }
            JsonObject beautician = free(store, request.get("bid"), order.pid, address.cityId, time, order);
            if (beautician == null) {
                return ApiServer.fail(1, "该时段已约满，请选择其他时间");
            }
            if (order.bid != null && order.bookingDate != null) {
                store.bookings(order.bid).remove(order.bookingDate);
            }
            book(store, order, beautician, address, time);
            if (request.get("remark") != null) {
                order.remark = request.get("remark");
            }
            order.status = 1;
            order.log("已预约 " + time + "，等待美容师确认");
            return ApiServer.ok(null);
        });
    }

    /** The product's offer of that code, when the count is the offer's; else none. */
    private static JsonObject offer(JsonObject product, String code, int num) {
        for (JsonElement rule : product.getAsJsonArray("activityRule")) {
            JsonObject offer = rule.getAsJsonObject();
            if (offer.get("activityCode").getAsString().equals(code) && offer.get("number").getAsInt() == num) {
                return offer;
            }
        }
        return null;
    }

    private static double amount(JsonObject product, JsonObject offer, int num) {
        return cents(product.get("price").getAsDouble() * num - (offer == null ? 0 : offer.get("discount").getAsDouble()));
    }

    private static double cents(double value) {
        return Math.round(value * 100) / 100.0;
    }


    /** The beauticians of the city who serve the service. */
    private static List<JsonObject> serving(Store store, String pid, int cityId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : store.seed.getAsJsonArray("beauticians")) {
            JsonObject beautician = element.getAsJsonObject();
            if (beautician.get("cityId").getAsInt() == cityId && beautician.getAsJsonArray("products").contains(new JsonPrimitive(pid))) {
                list.add(beautician);
            }
        }
        return list;
    }

    /** Whether the beautician is booked at that time, other than by the order itself. */
    private static boolean booked(Store store, String bid, String time, Store.Order order) {
        return store.bookings(bid).contains(time) && !(order != null && bid.equals(order.bid) && time.equals(order.bookingDate));
    }

    /** The beautician bid if free at that time; without bid the first of the city's who serve pid and are free; else null. */
    private static JsonObject free(Store store, String bid, String pid, int cityId, String time, Store.Order order) {
        if (bid != null && !bid.isEmpty()) {
            JsonObject beautician = store.find("beauticians", "bid", bid);
            return beautician == null || booked(store, bid, time, order) ? null : beautician;
        }
        for (JsonObject beautician : serving(store, pid, cityId)) {
            if (!booked(store, beautician.get("bid").getAsString(), time, order)) {
                return beautician;
            }
        }
        return null;
    }

    /** TimeInfoEntity: one slot a half hour ('0' closed, '1' free, '2' booked for all of them), shown hourly (type 2). */
    private static Map<String, Object> times(Store store, List<JsonObject> beauticians) {
        List<Map<String, Object>> days = new ArrayList<>();
        Calendar day = Calendar.getInstance();
        for (int d = 0; d < DAYS; d++) {
            day.add(Calendar.DAY_OF_MONTH, 1);
            String date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(day.getTime());
            StringBuilder slots = new StringBuilder();
            for (int i = 0; i < 48; i++) {
                String time = String.format(Locale.US, "%s %02d:%02d:00", date, i / 2, i % 2 * 30);
                boolean free = false;
                for (JsonObject beautician : beauticians) {
                    free |= !store.bookings(beautician.get("bid").getAsString()).contains(time);
                }
                slots.append(i < OPEN || i >= CLOSE ? '0' : free ? '1' : '2');
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("date", date);
            item.put("timeslot", slots.toString());
            days.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("days", days);
        data.put("type", 2);
        return data;
    }

    /** The order's time, its beautician and its address (the address's contact). */
    private static void book(Store store, Store.Order order, JsonObject beautician, Store.Address address, String time) {
        order.bid = beautician.get("bid").getAsString();
        order.bNickName = beautician.get("name").getAsString();
        order.bMobile = beautician.get("mobile").getAsString();
        order.bookingDate = time;
        order.contact = address.name;
        order.contactPhone = address.phone;
        order.address = address.address1 + (address.address2 == null ? "" : address.address2);
        store.bookings(order.bid).add(time);
    }

    /** Logs newest first: the first is the order's latest state. */
}
