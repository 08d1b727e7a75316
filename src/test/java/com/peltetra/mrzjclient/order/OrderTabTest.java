/*
 * Tests the main screen's orders tab, whose four ViewPager pages list card orders not yet booked,
 * orders in progress, finished orders and all orders. `page` finds each page's list through the
 * fragment tag that the pager adapter gives it. `row` builds a row past the list's headers. `card`
 * and `service` fill `server.store` with a card order whose services each point at an order.
 * `network` switches the shadowed connectivity off and on, so a load can fail once and be asked
 * for again. Other tests here check the order-change receivers registered through
 * LocalBroadcastManager and the card order's detail screen.
 */
package com.peltetra.mrzjclient.order;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.peltetra.mrzjclient.AppTestBase;
import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.view.pulltorefresh.PullToRefreshListView;
import com.peltetra.mrzjclient.entity.OrderItemEntity;
import com.peltetra.mrzjclient.module.MrzjMainActivity;
import com.peltetra.mrzjclient.module.order.OrderCardDetailActivity;
import com.peltetra.mrzjclient.module.order.OrderCreateActivity;
import com.peltetra.mrzjclient.module.order.OrderDetialActivity;
import com.peltetra.mrzjclient.module.order.OrderFragment;
import com.peltetra.mrzjclient.module.order.ServiceTrackActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import mrzjapi.ApiServer;
import mrzjapi.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The orders tab of the main screen: card orders not yet booked, the orders by type; a card order's detail. */
public class OrderTabTest extends AppTestBase {
    private Store.User user;
    private MrzjMainActivity main;

    @Before
    public void logIn() {
        user = login();
    }

    /** The main screen as the app opens it on its orders tab. */
    private void openOrdersTab() {
        Intent intent = new Intent(app(), MrzjMainActivity.class);
        intent.putExtra("toOrderTab", "toOrderTab");
        main = Robolectric.buildActivity(MrzjMainActivity.class, intent).setup().get();
    }

    private ViewGroup tabs() {
        // The strip's first child holds the tab views, in order 0 for not yet booked, 1 in
        // progress, 2 finished and 3 all.
        return (ViewGroup) ((ViewGroup) main.findViewById(R.id.order_tabs)).getChildAt(0);
    }

    /** The list on the tab's page. */
    static PullToRefreshListView page(MrzjMainActivity main, int position) {
        // The orders tab is an OrderFragment among the main screen's fragments; its pages are
        // child fragments.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof OrderFragment) {
                // The tag follows the "android:switcher:<pager id>:<position>" form that
                // FragmentPagerAdapter gives its pages.
                Fragment page = fragment.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.mViewPager + ":" + position);
                return (PullToRefreshListView) page.getView().findViewById(R.id.order_all_list);
            }
        }
        // Thrown when no OrderFragment is attached, for instance if the main screen did not open
        // on its orders tab.
        throw new AssertionError("no orders tab");
    }

    static View row(ListView list, int position) {
        // Offsets by the header count, so position 0 is the first order; `getView` builds a new
        // row each call.
        return list.getAdapter().getView(list.getHeaderViewsCount() + position, null, list);
    }

    /** A card order of the user: the first service waits to be booked, the second is booked. */
    private Store.NobookOrder card() {
        Store.NobookOrder card = new Store.NobookOrder();
        card.orderId = server.store.nextId();
        card.uid = user.uid;
        card.title = "补水加肩颈套餐";
        card.createTime = "2027-01-01 09:00:00";
        // Logs are kept newest first, and the card detail shows the first as its latest progress.
        card.logs.add(Orders.log("2027-01-02 10:00:00", "深层补水护理已服务1次"));
        card.logs.add(Orders.log("2027-01-01 09:00:00", "订单已支付"));
        // Served 1 of 3, with a waiting (status 10) order, so the first service can be booked; the
        // second points at a status 1 order, so it cannot.
        card.projects.add(service("101", "深层补水护理", 198, 3, 1, Orders.add(server.store, user, 10)));
        card.projects.add(service("201", "肩颈舒缓理疗", 168, 2, 0, Orders.add(server.store, user, 1)));
        server.store.nobookOrders.put(card.orderId, card);
        return card;
    }

    private static Store.NobookService service(String pid, String title, double price, int count, int served, Store.Order next) {
        Store.NobookService service = new Store.NobookService();
        service.pid = pid;
        service.title = title;
        service.productPrice = price;
        service.count = count;
        service.served = served;
        // The service links to the order that is booked for it next, whose id the book button
        // passes on.
        service.orderId = next.orderId;
        return service;
    }

    /** Turns the device's network off (null) or back on (what it was). */
    private static NetworkInfo network(NetworkInfo info) {
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is returned so that the caller can restore it.
        NetworkInfo was = connectivity.getActiveNetworkInfo();
        // A null active network is how the app sees that it is offline.
        shadowOf(connectivity).setActiveNetworkInfo(info);
        return was;
    }

    /** Loads the list's next page with no network, then again with it. */
    private static void loadMoreFailingOnce(PullToRefreshListView list) {
        NetworkInfo online = network(null);
        // Offline, this load-more fails; online again, the next one must ask for the same page
        // rather than skip it.
        list.onLoadMore(null);
        network(online);
        list.onLoadMore(null);
    }

    @Test
    public void ordersByTypePagedAndReloadedOnResults() throws Exception {
        Store.Order newest = null;
        for (int i = 0; i < 11; i++) {
            // Eleven orders, the oldest unpaid and the rest waiting for confirmation, which is one
            // more than a page of ten.
            newest = Orders.add(server.store, user, i == 0 ? 0 : 1);
        }
        Orders.add(server.store, user, 6);
        // An order of another user, which must not appear in any list.
        Orders.add(server.store, server.store.addUser("13700000001", ApiServer.md5("x"), "别人"), 1);
        openOrdersTab();
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabs().getChildCount(); i++) {
            titles.append(((TextView) tabs().getChildAt(i)).getText()).append(' ');
        }
        assertEquals("待预约 进行中 已完成 全部 ", titles.toString());

        // in progress, the newest first, ten a page
        PullToRefreshListView going = page(main, 1);
        ListView list = going.getRefreshableView();
        waitFor(() -> rows(list) == 10);
        assertEquals("待确认", text(row(list, 0), R.id.tv_order_status));
        assertEquals("美容师：赵静", text(row(list, 0), R.id.tv_beauty_name));
        assertEquals("服务地址：北京市海淀区中关村大街1号", text(row(list, 0), R.id.tv_order_address));
        // The second page brings the 11th, oldest order, the unpaid one, which also counts as in
        // progress.
        going.onLoadMore(null);
        waitFor(() -> rows(list) == 11);
        assertEquals("待支付", text(row(list, 10), R.id.tv_order_status));

        list.performItemClick(row(list, 0), list.getHeaderViewsCount(), 0);
        IntentForResult detail = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(OrderDetialActivity.class.getName(), detail.intent.getComponent().getClassName());
        assertEquals(newest.orderId, detail.intent.getStringExtra("orderNo"));
        // The detail is started for a result with request code 101.
        assertEquals(101, detail.requestCode);

        // what the detail changed shows on every page when it returns, the card page not yet shown
        Orders.add(server.store, user, 5);
        card();
        // Returning 1001 reloads every page: the card page lists the new card, and the finished
        // page holds the status 6 and status 5 orders.
        shadowOf(main).receiveResult(detail.intent, 1001, null);
        ListView cards = page(main, 0).getRefreshableView();
        waitFor(() -> rows(cards) == 1);
        tabs().getChildAt(2).performClick();
        ListView finished = page(main, 2).getRefreshableView();
        waitFor(() -> rows(finished) == 2);

        tabs().getChildAt(3).performClick();
        ListView all = page(main, 3).getRefreshableView();
        // The "all" page shows its first ten of the user's 15 orders: 11, plus the finished one,
        // the status 5 one and the card's two.
        waitFor(() -> rows(all) == 10);
    }

    @Test
    public void cardOrdersNotYetBookedBookTheirServices() throws Exception {
        Store.NobookOrder card = card();
        Store.NobookOrder usedUp = new Store.NobookOrder();
        usedUp.orderId = server.store.nextId();
        usedUp.uid = user.uid;
        // A card whose only service has been served once out of once, so it must not be listed.
        usedUp.projects.add(service("301", "腋下脱毛", 99, 1, 1, Orders.add(server.store, user, 6)));
        server.store.nobookOrders.put(usedUp.orderId, usedUp);
        openOrdersTab();
        // 已完成, 全部, then 待预约, whose view the pager made anew
        for (int tab : new int[] {2, 3, 0}) {
            tabs().getChildAt(tab).performClick();
        }
        ListView cards = page(main, 0).getRefreshableView();
        waitFor(() -> rows(cards) == 1);

        View row = row(cards, 0);
        assertEquals("补水加肩颈套餐", text(row, R.id.tv_order_title));
        ViewGroup services = (ViewGroup) row.findViewById(R.id.linear_service_list);
        assertEquals("深层补水护理", text(services.getChildAt(0), R.id.tv_orderservice_title));
        // Shows served/count, here 1 of 3.
        assertEquals("(1/3)", text(services.getChildAt(0), R.id.tv_usernumber));
        services.getChildAt(0).findViewById(R.id.btn_user).performClick();
        Intent book = shadowOf(app()).getNextStartedActivity();
        assertEquals(OrderCreateActivity.class.getName(), book.getComponent().getClassName());
        OrderItemEntity item = (OrderItemEntity) book.getSerializableExtra("mOrderItemEntity");
        assertEquals(card.projects.get(0).orderId, item.getOrderId());
        assertEquals("101", item.getPid());
        // The beautician comes from the waiting order that the service points at.
        assertEquals("504", item.getBid());
        // the second is booked already
        services.getChildAt(1).findViewById(R.id.btn_user).performClick();
        // A service whose next order is already booked shows this toast instead of booking.
        assertEquals(app().getString(R.string.str_name_card_toast), toast());

        // Tapping the card itself opens its detail with the card's id under "orderId".
        cards.performItemClick(row, cards.getHeaderViewsCount(), 0);
        Intent detail = shadowOf(app()).getNextStartedActivity();
        assertEquals(OrderCardDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(card.orderId, detail.getStringExtra("orderId"));
    }

    /** A page that failed to load is the one the next load-more asks for, on 待预约 and on 进行中. */
    @Test
    public void aFailedLoadMoreIsAskedForAgain() throws Exception {
        // Eleven cards fill more than one page of the card list, and their 22 linked orders fill
        // two pages of the in-progress list.
        for (int i = 0; i < 11; i++) {
            card();
        }
        openOrdersTab();
        ListView going = page(main, 1).getRefreshableView();
        waitFor(() -> rows(going) == 10);
        loadMoreFailingOnce(page(main, 1));
        // The failed load-more must not skip a page: 10 then 20 rows, and 10 then 11 for the
        // cards.
        waitFor(() -> rows(going) == 20);
        tabs().getChildAt(0).performClick();
        ListView cards = page(main, 0).getRefreshableView();
        waitFor(() -> rows(cards) == 10);
        loadMoreFailingOnce(page(main, 0));
        waitFor(() -> rows(cards) == 11);
    }

    /** Each list listens for changed orders while it lives, and no longer once the main screen is closed. */
    @Test
    public void listsStopListeningForOrderChangesWhenClosed() throws Exception {
        // Receivers already registered in this process are counted first, so only the ones the
        // main screen adds are compared.
        int before = orderListeners();
        Intent intent = new Intent(app(), MrzjMainActivity.class);
        intent.putExtra("toOrderTab", "toOrderTab");
        ActivityController<MrzjMainActivity> controller = Robolectric.buildActivity(MrzjMainActivity.class, intent).setup();
        main = controller.get();
        waitFor(() -> orderListeners() > before);
        // Destroying the main screen must unregister every receiver its lists added.
        controller.pause().stop().destroy();
        assertEquals(before, orderListeners());
    }

    @SuppressWarnings("unchecked")
    private static int orderListeners() throws Exception {
        // LocalBroadcastManager keeps its receivers per action in the private map mActions, read
        // here by reflection.
        Field actions = LocalBroadcastManager.class.getDeclaredField("mActions");
        actions.setAccessible(true);
        List<?> receivers = ((Map<String, List<?>>) actions.get(LocalBroadcastManager.getInstance(app()))).get("mrzj.action.order.option");
        // No entry for the action means no receiver, counted as 0.
        return receivers == null ? 0 : receivers.size();
    }

    /** The follow-up row of a card order whose detail could not load does nothing. */
    @Test
    public void cardOrderDetailThatFailedToLoad() {
        Intent intent = new Intent(app(), OrderCardDetailActivity.class);
        intent.putExtra("orderId", card().orderId);
        // The detail loads while offline, so its load fails; restoring the network afterwards does
        // not reload it.
        NetworkInfo online = network(null);
        OrderCardDetailActivity detail = open(OrderCardDetailActivity.class, intent);
        network(online);
        idle();
        detail.findViewById(R.id.rl_service_follow).performClick();
        idle();
        // With no loaded detail, the follow-up tap starts nothing.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void cardOrderDetailCallsTheServicePhoneAndTracks() throws Exception {
        Store.NobookOrder card = card();
        Intent intent = new Intent(app(), OrderCardDetailActivity.class);
        intent.putExtra("orderId", card.orderId);
        OrderCardDetailActivity detail = open(OrderCardDetailActivity.class, intent);
        // The order number shows only once the detail has loaded.
        waitFor(() -> text(detail, R.id.textview_orderno).equals(card.orderId));
        assertEquals("进行中", text(detail, R.id.textview_status));
        assertEquals("深层补水护理已服务1次", text(detail, R.id.tv_order_make));
        ViewGroup services = (ViewGroup) detail.findViewById(R.id.linear_card);
        assertEquals(2, services.getChildCount());
        assertEquals("肩颈舒缓理疗", text(services.getChildAt(1), R.id.textview_title));
        assertEquals("次数：2", text(services.getChildAt(1), R.id.tv_order_num));
        // 168 x 2 = 336, the price times the service's count.
        assertEquals("实付金额：￥336.0", text(services.getChildAt(1), R.id.tv_service_price));

        detail.findViewById(R.id.tv_service_telephone).performClick();
        Intent dial = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The phone row starts ACTION_DIAL with the service number, not the beautician's.
        assertEquals("tel:4000000000", dial.getDataString());

        // the debounced taps take one at a time
        idle();
        detail.findViewById(R.id.rl_service_follow).performClick();
        ServiceTrackActivity track = next(ServiceTrackActivity.class);
        ListView logs = (ListView) track.findViewById(R.id.listview_fllow);
        // Both card logs reach the tracking screen, newest first, so row 1 is the older payment
        // log.
        assertEquals(2, logs.getCount());
        assertEquals("订单已支付", text(logs.getAdapter().getView(1, null, logs), R.id.order_make));
    }
}
