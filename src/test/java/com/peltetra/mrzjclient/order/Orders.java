/*
 * Builds an order for the given user and status with product, beautician, booking and contact
 * fields and one initial log entry, then puts it in the store's order map under its id; log builds
 * such entries, and shown tells whether a view of an activity is visible.
 */
package com.peltetra.mrzjclient.order;

import android.app.Activity;
import android.view.View;

import mrzjapi.Store;

/** Orders of a user put into the stand-in as order creation stores them, and what a screen shows. */
final class Orders {

    static Store.Order add(Store store, Store.User user, int status) {
        Store.Order order = new Store.Order();
        // The id from nextId is also the key the order is put under in the store's map below.
        order.orderId = store.nextId();
        order.uid = user.uid;
        order.pid = "101";
        order.orderCreateTime = "2027-01-01 09:00:00";
        order.status = status;
        order.productName = "深层补水护理";
        order.productPrice = 198;
        order.number = 1;
        order.payPrice = 198;
        order.bid = "504";
        order.bNickName = "赵静";
        order.bMobile = "13800000504";
        // Status 10 leaves the booking time null; every other status gets one.
        order.bookingDate = status == 10 ? null : "2027-01-10 10:00:00";
        order.contact = "测试";
        order.contactPhone = user.phone;
        order.address = "北京市海淀区中关村大街1号";
        order.logs.add(log("2027-01-01 09:00:00", "订单已提交"));
        store.orders.put(order.orderId, order);
        return order;
    }

    static Store.OrderLog log(String time, String summary) {
        Store.OrderLog log = new Store.OrderLog();
        log.createTime = time;
        log.summary = summary;
        return log;
    }

    static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
