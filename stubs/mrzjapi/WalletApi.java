package mrzjapi;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in paths of the wallet and coupons: the balance and the seeded value cards, a card's detail and
 * buying it (the answer carries the payment for the chosen pay type; the card is credited only when its
 * payment is confirmed, {@link Store#cardPaid}), card code exchange (each seeded code once), the balance
 * records ({@link Store#bills}) and the user's coupons ({@link Store#coupons}), redeemed from seeded codes.
 */
class WalletApi {
    static final String WECHAT_APP_ID = "wxstandin0000001";
    static final String WECHAT_PARTNER_ID = "1900000001";

    static void register(ApiServer server) {
        final Store store = server.store;
        final Set<String> usedCardCodes = new HashSet<>();
        server.userRoute("/api/assets/list", request -> {
            List<Map<String, Object>> cards = new ArrayList<>();
            for (JsonElement item : store.seed.getAsJsonArray("cards")) {
                JsonObject card = item.getAsJsonObject();
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("assetsId", card.get("assetsId").getAsString());
                data.put("backgroudColor", card.get("backgroudColor").getAsString());
                data.put("title", card.get("title").getAsString());
                data.put("price", card.get("price").getAsString());
                data.put("present", card.get("present").getAsString());
                cards.add(data);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("balance", String.valueOf(request.user.balance));
            data.put("assetsList", cards);
            return ApiServer.ok(data);
        });
        server.userRoute("/api/assets/detail", request -> {
            JsonObject card = store.find("cards", "assetsId", String.valueOf(request.get("assetsId")));
            if (card == null) {
                return ApiServer.fail(1, "礼品卡不存在");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("title", card.get("title").getAsString());
            data.put("price", card.get("price").getAsString());
            data.put("present", card.get("present").getAsString());
            data.put("desc", card.get("desc").getAsString());
            return ApiServer.ok(data);
        });
        server.userRoute("/api/assets/order", request -> {
            JsonObject card = store.find("cards", "assetsId", String.valueOf(request.get("assetsId")));
            if (card == null) {
                return ApiServer.fail(1, "礼品卡不存在");
            }
            int payType = request.getInt("payType", 0);
            if (payType < 1 || payType > 3) {
                return ApiServer.fail(1, "请选择支付方式");
            }
            Store.CardOrder order = new Store.CardOrder();
            order.orderId = store.nextId();
            order.uid = request.user.uid;
            order.title = card.get("title").getAsString();
            order.value = card.get("value").getAsDouble();
            store.cardOrders.put(order.orderId, order);
            return ApiServer.ok(payment(store, order.orderId, order.title, card.get("price").getAsDouble(), payType));
        });
        server.userRoute("/api/assets/card", request -> {
            String code = request.get("cardCode");
            JsonObject card = code == null ? null : store.find("cardCodes", "cardCode", code);
            if (card == null) {
                return ApiServer.fail(1, "卡密不存在");
            }
            if (!usedCardCodes.add(code)) {
                return ApiServer.fail(1, "该卡密已兑换");
            }
            double price = card.get("price").getAsDouble();
            store.addBalance(request.user, price, "礼品卡兑换", "卡密：" + code);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("msg", "兑换成功，" + price + "元已存入余额");
            return ApiServer.ok(data);
        });
        server.userRoute("/api/assets/bill/list", request ->
                ApiServer.page(store.bills(request.user.uid), request.getInt("page", 1), 10));
        // with pid and number (order creation) only the coupons that apply to that order
        server.userRoute("/api/user/coupon/list/", request -> {
            String pid = request.get("pid");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.Coupon coupon : store.coupons(request.user.uid)) {
                if (pid == null || store.applies(coupon, pid, request.getInt("number", 1))) {
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("couponId", coupon.couponId);
                    data.put("couponType", coupon.couponType);
                    data.put("date", coupon.date);
                    data.put("price", coupon.price);
                    data.put("source", coupon.source);
                    data.put("status", coupon.status());
                    list.add(data);
                }
            }
            return ApiServer.page(list, request.getInt("page", 1), 10);
        });
        server.userRoute("/api/user/coupon/add/", request -> {
            String code = request.get("couponCode");
            JsonObject seeded = code == null ? null : store.find("coupons", "couponCode", code);
            if (seeded == null) {
                return ApiServer.fail(1, "兑换码不存在");
            }
            for (Store.Coupon coupon : store.coupons(request.user.uid)) {
                if (coupon.couponCode.equals(code)) {
                    return ApiServer.fail(1, "您已兑换过该优惠券");
                }
            }
            Store.Coupon coupon = new Store.Coupon();
            coupon.couponId = Integer.parseInt(store.nextId());
            coupon.couponCode = code;
            coupon.couponType = seeded.get("couponType").getAsInt();
            coupon.date = seeded.get("date").getAsString();
            coupon.price = seeded.get("price").getAsDouble();
            coupon.source = "兑换码：" + code;
            coupon.minPrice = seeded.get("minPrice").getAsDouble();
            coupon.pid = seeded.has("pid") ? seeded.get("pid").getAsString() : null;
            store.coupons(request.user.uid).add(coupon);
            return ApiServer.ok(null);
        });
    }

    /**
     * What the app's OrderAddEntity reads to pay price for the order orderId: payType, and for WeChat (1)
     * weChatPayment, for Alipay (2) the order string, for UnionPay (3) the transaction number, as payment.
     */
    static Map<String, Object> payment(Store store, String orderId, String subject, double price, int payType) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("payType", payType);
        if (payType == 1) {
            Map<String, Object> weChat = new LinkedHashMap<>();
            weChat.put("appId", WECHAT_APP_ID);
            weChat.put("partnerId", WECHAT_PARTNER_ID);
            // The prepay id here is just "wx" followed by the order id, made up locally; real
            // WeChat Pay gives an app a prepay id only from its unified order call, so this one
            // would not be accepted by WeChat.
            weChat.put("prepayId", "wx" + orderId);
            weChat.put("nonceStr", store.newToken());
            weChat.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            weChat.put("packageInfo", "Sign=WXPay");
            weChat.put("signType", "MD5");
            // The sign here is the MD5 of the map's toString text, in insertion order and with no
            // merchant key. WeChat Pay instead signs the parameters sorted by name, as key=value
            // pairs joined by & with the merchant key appended, so a check by WeChat's rule will
            // not match this value.
            weChat.put("sign", ApiServer.md5(weChat.toString()));
            data.put("weChatPayment", weChat);
        } else if (payType == 2) {
            String order = "out_trade_no=\"" + orderId + "\"&subject=\"" + subject + "\"&total_fee=\"" + String.format(Locale.US, "%.2f", price) + "\"";
            data.put("payment", order + "&sign=\"" + ApiServer.md5(order) + "\"");
        } else {
            data.put("payment", orderId);
        }
        return data;
    }
}
