/*
 * Drives the order screen end to end under Robolectric, by opening it from a service detail's book
 * button or from a re-book intent. The helpers then pick an address, a time slot, a beautician and
 * a coupon, and submit. Every helper works on the fields `controller` and `create`, so `open` or
 * `book` must run first. Each picker Activity's result is handed back by `back`, which also pauses
 * and resumes the order screen the way a real return would. The asserts check the labels on screen
 * and the orders, coupons, balances and bookings left in `server.store`.
 */
package com.peltetra.mrzjclient.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.peltetra.mrzjclient.AppTestBase;
import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.view.ConfirmDialog;
import com.peltetra.mrzjclient.common.view.pulltorefresh.PullToRefreshListView;
import com.peltetra.mrzjclient.common.view.timecontroller.TimePickerDialog;
import com.peltetra.mrzjclient.entity.OrderItemEntity;
import com.peltetra.mrzjclient.entity.TimeListDetailEntity;
import com.peltetra.mrzjclient.module.MrzjMainActivity;
import com.peltetra.mrzjclient.module.home.SelectBeautyActivity;
import com.peltetra.mrzjclient.module.home.ServiceDetailActivity;
import com.peltetra.mrzjclient.module.order.OrderCreateActivity;
import com.peltetra.mrzjclient.module.personcentre.AddressManagerActivity;
import com.peltetra.mrzjclient.module.personcentre.CouponActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import mrzjapi.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Creating an order from a service's "book", and re-booking one, against the API stand-in. */
public class OrderCreateTest extends AppTestBase {
    /**
     * The logged-in user from `login()`, renewed before each test; the address, coupon and
     * `submit` helpers all read its uid.
     */
    private Store.User user;
    /**
     * Kept by `open` so that `back` can pause and resume the same order screen after a picker
     * returns.
     */
    private ActivityController<OrderCreateActivity> controller;
    private OrderCreateActivity create;

    /** A new user; the times booked by earlier tests are free again. */
    @Before
    public void logIn() {
        user = login();
        server.store.bookings.clear();
    }

    /**
     * Files a new address for this test's user in the store, so it appears in the address picker
     * in the order it was added.
     */
    private Store.Address address(String name, int cityId) {
        return address(user, name, cityId);
    }

    /** Tomorrow (the first bookable day) at HH:mm, as bookings are kept. */
    private static String tomorrow(String time) {
        // Uses the device clock; "first bookable day" is this helper's assumption, and
        // `chooseTime` checks it against what the screen shows.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 1);
        // Locale.CHINA fixes the digits, and seconds are always ":00"; for example "10:00" gives
        // tomorrow's date followed by " 10:00:00".
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(day.getTime()) + " " + time + ":00";
    }

    private void open(Intent intent) {
        // `setup()` runs create, start and resume, so the screen has already started its loading
        // when this returns.
        controller = Robolectric.buildActivity(OrderCreateActivity.class, intent).setup();
        create = controller.get();
    }

    /** The service detail of pid, its count raised `more` times, and its "book": the order screen it opens, checked. */
    private void book(String pid, int more) throws Exception {
        ServiceDetailActivity detail = AppTestBase.open(ServiceDetailActivity.class,
                new Intent(app(), ServiceDetailActivity.class).putExtra("commodityId", pid));
        // The order button shows only once the detail has loaded, so the rows read below hold
        // server data.
        waitFor(() -> detail.findViewById(R.id.bt_order).getVisibility() == View.VISIBLE);
        ListView list = (ListView) detail.findViewById(R.id.common_use_belowview);
        // Adapter position 1 holds the row with the count stepper, and a click on its increase
        // button raises the count by one.
        View row = list.getAdapter().getView(1, null, list);
        for (int i = 0; i < more; i++) {
            row.findViewById(R.id.increase_goods_num).performClick();
        }
        detail.findViewById(R.id.bt_order).performClick();
        // The book button starts the order screen; taking that Intent from the application's queue
        // also keeps it out of later `getNextStartedActivity` checks.
        open(shadowOf(app()).getNextStartedActivity());
        // The paid price is filled in only after the order screen has priced the order, so the
        // asserts that follow see the final figures.
        waitFor(() -> text(R.id.tv_pay_price).length() > 0);
    }

    private String text(int id) {
        return ((TextView) create.findViewById(id)).getText().toString();
    }

    private void tap(int id) {
        create.findViewById(id).performClick();
        // Runs the looper so that clicks, posted work and server replies take effect before the
        // caller asserts.
        idle();
    }

    /** Hands the picker's result back to the order screen, which then shows again. */
    private void back(Activity picker) {
        // The picker must have called finish with its result; otherwise nothing is handed back.
        assertTrue(picker.isFinishing());
        // Delivers the picker's result code and Intent to the order screen's onActivityResult,
        // matched by the Intent that started it.
        shadowOf(create).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Pausing and resuming copies the return to the order screen, whose resume step may
        // refresh what it shows.
        controller.pause().resume();
        idle();
    }

    private void chooseAddress(int index) throws Exception {
        tap(R.id.rl_address_location);
        pickAddress(index);
    }

    private void pickAddress(int index) throws Exception {
        // The tap on the address row must have started the address manager; tests that reach it
        // another way call this helper directly.
        AddressManagerActivity manager = next(AddressManagerActivity.class);
        ListView list = (ListView) manager.findViewById(R.id.listview_address);
        // The index is valid only after every stored address has loaded into the list; e.g. with
        // two addresses the list waits for a count of 2, and index 1 is the second one added.
        waitFor(() -> list.getCount() == server.store.addresses(user.uid).size());
        list.performItemClick(null, index, index);
        back(manager);
    }

    /** The shown time picker's slots (of the first day). */
    private static GridView slots() throws Exception {
        // The picker is a dialog, not an Activity, so the helper waits for the latest dialog to be
        // a showing TimePickerDialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof TimePickerDialog && ShadowDialog.getLatestDialog().isShowing());
        // The slot grid has no id the test can reach, so it is found by walking the dialog's
        // window.
        return find(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    private static GridView find(View view) {
        // Depth-first through the children in order; the instanceof test in the loop condition
        // makes any leaf view end the search at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = ((ViewGroup) view).getChildAt(i);
            // A GridView child is returned itself; any other child is searched in turn, and the
            // first grid found wins.
            found = found instanceof GridView ? found : find(found);
            if (found != null) {
                return (GridView) found;
            }
        }
        // Null when the subtree holds no GridView.
        return null;
    }

    /**
     * Returns the status of the first slot whose time matches; the tests read 0 as booked and 1 as
     * free.
     */
    private static int status(GridView slots, String time) {
        for (int i = 0; i < slots.getCount(); i++) {
            TimeListDetailEntity slot = (TimeListDetailEntity) slots.getItemAtPosition(i);
            if (slot.getTime().equals(time)) {
                return slot.getStatus();
            }
        }
        // -1 when no slot has that time.
        return -1;
    }

    /** Opens the times (the first tap shows them) and picks HH:mm of the first day. */
    private void chooseTime(String time) throws Exception {
        // The tap opens the picker once an address is set; with no address, `checksOnTheWay` shows
        // that it only toasts.
        tap(R.id.rl_address_time);
        GridView slots = slots();
        // There is no break, so every slot with that time is clicked; on the first day's grid one
        // slot is expected.
        for (int i = 0; i < slots.getCount(); i++) {
            if (((TimeListDetailEntity) slots.getItemAtPosition(i)).getTime().equals(time)) {
                slots.performItemClick(null, i, i);
            }
        }
        // The chosen slot must show as tomorrow's date at that time in the booking time field.
        assertEquals(tomorrow(time), text(R.id.tv_service_book_time));
    }

    /** Picks the beautician at that row: one who has served heads the list (a header), the others follow. */
    private void chooseBeautician(int position, String name) throws Exception {
        // The beautician row opens its picker only once an address and a time are set, as
        // `checksOnTheWay` shows.
        tap(R.id.rl_select_beauty);
        SelectBeautyActivity picker = next(SelectBeautyActivity.class);
        ListView list = ((PullToRefreshListView) picker.findViewById(R.id.listview_recommented)).getRefreshableView();
        // The headers hold the beauticians who have served the user, so the list is ready only
        // once a header exists.
        waitFor(() -> list.getHeaderViewsCount() > 0);
        // The position counts the header rows; `getView` on the list's adapter starts with the
        // headers.
        View row = list.getAdapter().getView(position, null, list);
        assertEquals(name, ((TextView) row.findViewById(R.id.tv_item_title)).getText().toString());
        // A header row is clicked directly, while a list row goes through the list's item click,
        // which `performItemClick` triggers.
        if (position < list.getHeaderViewsCount()) {
            row.performClick();
        } else {
            list.performItemClick(null, position, position);
        }
        back(picker);
        // After the result comes back, the order screen shows the chosen beautician by name.
        assertEquals(name, text(R.id.tv_select_beauty));
    }

    private void chooseCoupon() throws Exception {
        tap(R.id.rl_select_coupon);
        CouponActivity picker = next(CouponActivity.class);
        ListView list = ((PullToRefreshListView) picker.findViewById(R.id.common_use_belowview)).getRefreshableView();
        // Waits until exactly one coupon row, footers excluded, is listed; the callers each store
        // a single usable coupon.
        waitFor(() -> list.getCount() - list.getFooterViewsCount() == 1);
        // Picks that one coupon, at the list's first position.
        list.performItemClick(null, 0, 0);
        back(picker);
    }

    private Store.Coupon coupon(String pid, int type, double price) {
        Store.Coupon coupon = new Store.Coupon();
        // The store's next id becomes a number here, so it must be numeric.
        coupon.couponId = Integer.parseInt(server.store.nextId());
        coupon.couponCode = "C" + coupon.couponId;
        coupon.couponType = type;
        coupon.price = price;
        // The tests pass a null pid for a coupon of any service, or one service's pid; type 1 is
        // the coupon the second test shows as free.
        coupon.pid = pid;
        coupon.date = "2099-12-31";
        // Added straight to the user's coupon list, so the coupon picker lists it on its next
        // load.
        server.store.coupons(user.uid).add(coupon);
        return coupon;
    }

    /** Taps create (or re-book) and returns the one order the user has. */
    private Store.Order submit() throws Exception {
        // Clears earlier toasts, so that the caller's `toast()` reads only what this submit shows.
        ShadowToast.reset();
        tap(R.id.bt_create_order);
        // Success ends with a start of the main screen; the helper waits for it because payment
        // and the server reply run asynchronously.
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent main = shadowOf(app()).getNextStartedActivity();
        assertEquals(MrzjMainActivity.class.getName(), main.getComponent().getClassName());
        // The main screen is asked to open on its orders tab through this extra.
        assertEquals("toOrderTab", main.getStringExtra("toOrderTab"));
        Store.Order order = null;
        // Keeps the last of the user's orders in the map's iteration order, and returns null when
        // the user has none.
        for (Store.Order each : server.store.orders.values()) {
            order = user.uid.equals(each.uid) ? each : order;
        }
        return order;
    }

    /** Book 101, an address, a time, a beautician, a coupon, Alipay and a remark: an unpaid order, and the SDK asked. */
    @Test
    public void bookingAServiceCreatesTheOrderAndOpensTheOrdersTab() throws Exception {
        Store.Address home = address("张三", 1);
        Store.Coupon coupon = coupon(null, 0, 45.5);
        book("101", 0);
        // With no coupon and no balance the price is the service's 198 in full.
        assertEquals("实付：￥198", text(R.id.tv_pay_price));
        assertEquals("选择优惠券", text(R.id.tv_book_coupon_price));
        assertEquals(View.GONE, create.findViewById(R.id.rl_balance).getVisibility());
        chooseAddress(0);
        assertEquals("张三  13912345678", text(R.id.tv_contact));
        chooseTime("10:00");
        // The row at position 1 is the first beautician after the header, under the header rule in
        // `chooseBeautician`.
        chooseBeautician(1, "王丽");
        chooseCoupon();
        assertEquals("¥45.5", text(R.id.tv_book_coupon_price));
        // 198 less the coupon's 45.5 gives 152.5.
        assertEquals("实付：￥152.5", text(R.id.tv_pay_price));
        tap(R.id.rl_zhifubao);
        ((TextView) create.findViewById(R.id.tv_book_remark)).setText("请带毛巾");

        Store.Order order = submit();
        // The payment SDK reports a cancel here, so the order stays unpaid.
        assertEquals("已取消支付", toast());
        assertEquals(0, order.status);
        assertEquals("深层补水护理", order.productName);
        assertEquals(1, order.number);
        assertEquals(45.5, order.discountPrice, 0);
        assertEquals(152.5, order.payPrice, 0);
        // No balance was used, and the asserts in this file read totalPrice as the part paid from
        // the balance.
        assertEquals(0, order.totalPrice, 0);
        assertEquals("501", order.bid);
        assertEquals(tomorrow("10:00"), order.bookingDate);
        assertEquals(home.name, order.contact);
        assertEquals("请带毛巾", order.remark);
        assertTrue(coupon.used);
        // The booked hour is now held for the chosen beautician, so other bookings cannot take it.
        assertTrue(server.store.bookings("501").contains(order.bookingDate));
    }

    /** An offer sets the price and bars coupons; the balance (on when the order allows it) is sent; nothing left to pay needs no SDK. */
    @Test
    public void offerCouponAndBalanceSetWhatIsPaid() throws Exception {
        address("张三", 1);
        user.balance = 500;
        // 101 for 2 takes the offer A101: 2 x 198 - 40
        book("101", 1);
        // 2 x 198 - 40 = 356, which the balance of 500 covers, leaving 0 to pay.
        assertEquals("实付：￥0", text(R.id.tv_pay_price));
        assertEquals("2人同行每人立减20元", text(R.id.textview_book_activitytag));
        assertEquals("活动项目不能使用优惠券", text(R.id.tv_book_coupon_price));
        // The balance toggle starts checked when the order allows a balance.
        assertTrue(((ToggleButton) create.findViewById(R.id.tl_count_button)).isChecked());
        assertEquals(View.VISIBLE, create.findViewById(R.id.rl_count_money).getVisibility());
        chooseAddress(0);
        chooseTime("10:00");
        Store.Order order = submit();
        assertEquals("订单支付结果确认中，请稍后查看", toast());
        assertEquals(1, order.status);
        assertEquals(2, order.number);
        assertEquals(356, order.totalPrice, 0);
        assertEquals(0, order.payPrice, 0);
        // 500 - 356 = 144 is left, and the bill records the 356 taken as a negative amount.
        assertEquals(144, user.balance, 0);
        assertEquals("-356.0", server.store.bills(user.uid).get(0).price);

        // a free coupon (301's) pays it all
        user.balance = 0;
        Store.Coupon free = coupon("301", 1, 99);
        book("301", 0);
        chooseAddress(0);
        chooseTime("11:00");
        chooseCoupon();
        assertEquals("免费", text(R.id.tv_book_coupon_price));
        assertEquals("实付：￥0", text(R.id.tv_pay_price));
        order = submit();
        assertEquals("订单支付结果确认中，请稍后查看", toast());
        assertEquals(1, order.status);
        assertEquals(99, order.discountPrice, 0);
        assertTrue(free.used);

        // the balance pays part, the rest goes to the SDK; toggled off, the full price shows
        user.balance = 100;
        book("102", 0);
        // The balance of 100 comes off 102's price of 258, leaving 158.
        assertEquals("实付：￥158.0", text(R.id.tv_pay_price));
        // Toggling the balance off shows the full 258, and the second tap turns it back on before
        // submitting.
        tap(R.id.tl_count_button);
        assertEquals("实付：￥258.0", text(R.id.tv_pay_price));
        tap(R.id.tl_count_button);
        chooseAddress(0);
        chooseTime("12:00");
        order = submit();
        // The remaining 158 goes to a payment SDK that cannot run here, so the order stays at
        // status 0; the 100 from the balance is already taken.
        assertEquals("未安装微信或微信版本过低", toast());
        assertEquals(0, order.status);
        assertEquals(100, order.totalPrice, 0);
        assertEquals(158, order.payPrice, 0);
        assertEquals(0, user.balance, 0);
    }

    /** An order waiting for its time (from the list) and a card's service (no beautician yet) are booked anew. */
    @Test
    public void reBookingSetsTheOrdersTimeAddressAndBeautician() throws Exception {
        address("张三", 1);
        Store.Address office = address("李四", 1);
        Store.Order order = new Store.Order();
        order.orderId = server.store.nextId();
        order.uid = user.uid;
        order.pid = "101";
        // Status 10 is an order waiting for its time, the state that the re-book path accepts.
        order.status = 10;
        order.bid = "501";
        order.bookingDate = tomorrow("15:00");
        server.store.orders.put(order.orderId, order);
        // Beautician 501 holds the order's own hour and the 09:00 slot, so the picker must show
        // 09:00 as taken.
        server.store.bookings("501").add(order.bookingDate);
        server.store.bookings("501").add(tomorrow("09:00"));

        OrderItemEntity item = new OrderItemEntity();
        item.setOrderId(order.orderId);
        item.setPid("101");
        item.setProductName("深层补水护理");
        item.setBid("501");
        item.setBNickName("王丽");
        Bundle extras = new Bundle();
        extras.putSerializable("mOrderItemEntity", item);
        // The entity in the extras switches the screen to re-booking: a different button label and
        // no coupon row.
        open(new Intent(app(), OrderCreateActivity.class).putExtras(extras));
        assertEquals("立即预约", text(R.id.bt_create_order));
        assertEquals(View.GONE, create.findViewById(R.id.rl_select_coupon).getVisibility());
        assertEquals("王丽", text(R.id.tv_select_beauty));
        // Index 1 is the second address added, and the asserts below expect it as the order's
        // contact.
        chooseAddress(1);
        // the beautician's times: her booked hour is not free
        tap(R.id.rl_address_time);
        assertEquals(0, status(slots(), "09:00"));
        assertEquals(1, status(slots(), "10:00"));
        // Closes the picker so that `chooseTime`, which taps again, finds a newly shown picker.
        ShadowDialog.getLatestDialog().dismiss();
        chooseTime("10:00");
        // Changing the beautician after picking the time moves the booking to the new one.
        chooseBeautician(3, "赵静");
        ((TextView) create.findViewById(R.id.tv_book_remark)).setText("改到上午");
        assertEquals(order, submit());
        assertEquals("预约成功", toast());
        assertEquals(1, order.status);
        assertEquals(tomorrow("10:00"), order.bookingDate);
        assertEquals(office.name, order.contact);
        assertEquals("改到上午", order.remark);
        assertEquals("504", order.bid);
        // Re-booking frees the order's old hour at 501 and holds the new one at 504.
        assertFalse(server.store.bookings("501").contains(tomorrow("15:00")));
        assertTrue(server.store.bookings("504").contains(tomorrow("10:00")));

        // a card's service with no beautician: the service's times (504 is free at 09:00), and whoever is free
        order.status = 10;
        // With no beautician, the times come from the service rather than from one person, and the
        // server assigns whoever is free.
        item.setBid(null);
        item.setBNickName(null);
        open(new Intent(app(), OrderCreateActivity.class).putExtras(extras));
        chooseAddress(0);
        tap(R.id.rl_address_time);
        // 09:00 is free for the service because 504 is free then, though 501 is booked.
        assertEquals(1, status(slots(), "09:00"));
        ShadowDialog.getLatestDialog().dismiss();
        chooseTime("09:00");
        assertEquals(order, submit());
        assertEquals("504", order.bid);
        assertEquals(tomorrow("09:00"), order.bookingDate);
        // Moving the order to 09:00 frees 504's 10:00 booking.
        assertFalse(server.store.bookings("504").contains(tomorrow("10:00")));
    }

    /** No address, no time, an address in another city than the chosen one, a time taken meanwhile. */
    @Test
    public void checksOnTheWay() throws Exception {
        address("张三", 1);
        address("李四", 2);
        book("102", 0);
        // Without an address, the time row, the beautician row and the create button each stop
        // with a toast and start nothing.
        tap(R.id.rl_address_time);
        assertEquals("请填写服务地址", toast());
        tap(R.id.rl_select_beauty);
        assertEquals("请选择服务地址", toast());
        tap(R.id.bt_create_order);
        assertEquals("请选择服务地址", toast());
        assertNull(shadowOf(app()).getNextStartedActivity());

        // Index 1 is the address in city 2, which does not match the current city, so a confirm
        // dialog asks for another address.
        chooseAddress(1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ConfirmDialog && dialog.isShowing());
        assertEquals("服务地址与当前城市不一致，请更换地址", ((TextView) dialog.findViewById(R.id.textv_content)).getText().toString());
        // While the dialog shows, the address counts as set, and the next missing step is the
        // time.
        tap(R.id.rl_select_beauty);
        assertEquals("请选择服务时间", toast());
        tap(R.id.bt_create_order);
        assertEquals("请选择服务时间", toast());
        // Confirming only closes the dialog; `pickAddress` is then called directly because the
        // address manager opens without a tap on the row.
        dialog.findViewById(R.id.btn_confir).performClick();
        assertFalse(dialog.isShowing());
        pickAddress(0);
        assertEquals("张三  13912345678", text(R.id.tv_contact));

        // 102 is served by 501 alone in this city: booked at that time before the order is sent
        chooseTime("10:00");
        // Takes the slot on the server after the screen showed it as free, so that only the
        // server's check on submit can refuse it.
        server.store.bookings("501").add(tomorrow("10:00"));
        tap(R.id.bt_create_order);
        waitFor(() -> "该时段已约满，请选择其他时间".equals(toast()));
        assertNull(shadowOf(app()).getNextStartedActivity());
        // A refused booking must leave the user with no order in the store.
        for (Store.Order order : server.store.orders.values()) {
            assertFalse(user.uid.equals(order.uid));
        }
    }
}
