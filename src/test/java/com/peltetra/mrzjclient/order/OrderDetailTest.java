/*
 * Checks the order detail screen and the buttons in the order list rows for each order status,
 * with orders placed straight into `server.store` by `Orders.add`. `openDetail`, `started` and
 * `confirmCancel` are the shared steps: open and wait for load, take the next started Intent, and
 * confirm the cancel dialog. Payment runs through UnionPay's PayActivity, whose result is set in
 * advance and then handed back to the detail by hand. The tests assert the screen text, the
 * Intents the taps start and the result code the detail leaves for the list, which is 1001 when
 * the order changed. `statusRulesAndTheServersWord` then fixes, in one string, what every status
 * from 0 to 10 shows.
 */
package com.peltetra.mrzjclient.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.peltetra.mrzjclient.AppTestBase;
import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.entity.OrderItemEntity;
import com.peltetra.mrzjclient.entity.OrderLogEntity;
import com.peltetra.mrzjclient.module.MrzjMainActivity;
import com.peltetra.mrzjclient.module.home.BeautyDetailActivity;
import com.peltetra.mrzjclient.module.home.ServiceDetailActivity;
import com.peltetra.mrzjclient.module.order.BeautyEvaluteActivity;
import com.peltetra.mrzjclient.module.order.OrderCreateActivity;
import com.peltetra.mrzjclient.module.order.OrderDetialActivity;
import com.peltetra.mrzjclient.module.order.ServiceTrackActivity;
import com.peltetra.mrzjclient.module.share.ShareDialog;
import com.unionpay.uppay.PayActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import mrzjapi.Store;

import static com.peltetra.mrzjclient.order.OrderTabTest.page;
import static com.peltetra.mrzjclient.order.OrderTabTest.row;
import static com.peltetra.mrzjclient.order.Orders.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An order's detail and the buttons of the order rows, by the order's status. */
public class OrderDetailTest extends AppTestBase {
    private Store.User user;

    @Before
    public void logIn() {
        user = login();
    }

    /** The detail as the order list opens it, loaded. */
    static OrderDetialActivity openDetail(Store.Order order) throws Exception {
        // The order list opens the detail with the order id under "orderNo"; nothing else is
        // passed.
        Intent intent = new Intent(app(), OrderDetialActivity.class);
        intent.putExtra("orderNo", order.orderId);
        OrderDetialActivity detail = Robolectric.buildActivity(OrderDetialActivity.class, intent).setup().get();
        // The title is filled only after the server reply arrives, so waiting on it means the
        // detail has loaded.
        waitFor(() -> text(detail, R.id.tv_item_title).length() > 0);
        return detail;
    }

    /** The next Activity started, of this class (null: any). */
    static Intent started(Class<? extends Activity> expected) {
        // Runs the looper first, so that starts posted by the last tap are in the queue.
        idle();
        // Takes the Intent off the application's queue, so each start is seen once; with no start
        // this is null.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        if (expected != null) {
            assertEquals(expected.getName(), intent.getComponent().getClassName());
        }
        return intent;
    }

    private static void tap(Activity activity, int id) {
        // Here the looper runs before the click, so earlier loads are done when the button reacts.
        idle();
        activity.findViewById(id).performClick();
    }

    /** Confirms the cancel dialog now shown. */
    private static void confirmCancel() {
        // Works on the latest dialog, so it must be called right after the tap that opens the
        // cancel confirmation.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定要取消该订单吗？", text(dialog.findViewById(R.id.textv_content), R.id.textv_content));
        dialog.findViewById(R.id.btn_confir).performClick();
    }

    @Test
    public void detailShowsTheOrderAndOpensItsParts() throws Exception {
        Store.Order order = Orders.add(server.store, user, 2);
        // Index 0 makes this the newest log, which the detail shows as its latest progress line.
        order.logs.add(0, Orders.log("2027-01-02 10:00:00", "美容师已接单"));
        OrderDetialActivity detail = openDetail(order);
        assertEquals("待服务", text(detail, R.id.tv_status));
        assertEquals("美容师已接单", text(detail, R.id.tv_order_make));
        assertEquals("美容师：赵静", text(detail, R.id.tv_beauty_name));
        assertEquals("￥198.0", text(detail, R.id.tv_price_fact));
        assertEquals("2027-01-10 10:00:00", text(detail, R.id.tv_order_time));
        // A status 2 order shows no payment rows and no review section.
        assertTrue(!shown(detail, R.id.rl_wechat) && !shown(detail, R.id.re_myevaluate));

        // "change time" calls the beautician
        assertEquals("修改时间", text(detail, R.id.button_orderdetail_right));
        tap(detail, R.id.button_orderdetail_right);
        // The change-time button opens a dialog whose phone row dials the beautician.
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_phone_call).performClick();
        assertEquals("tel:13800000504", started(null).getDataString());

        tap(detail, R.id.rl_order_head);
        assertEquals("504", started(BeautyDetailActivity.class).getStringExtra("bid"));
        tap(detail, R.id.ll_service);
        assertEquals("101", started(ServiceDetailActivity.class).getStringExtra("commodityId"));
        tap(detail, R.id.rl_service_follow);
        List<OrderLogEntity> logs = started(ServiceTrackActivity.class).getParcelableArrayListExtra("logList");
        // Two logs: the one added here plus the one `Orders.add` stores, which is older and so
        // comes second.
        assertEquals(2, logs.size());
        assertEquals("订单已提交", logs.get(1).getSummary());
    }

    @Test
    public void payAnUnpaidOrderWithTheChosenMethod() throws Exception {
        Store.Order order = Orders.add(server.store, user, 0);
        OrderDetialActivity detail = openDetail(order);
        assertTrue(shown(detail, R.id.rl_wechat) && shown(detail, R.id.rl_zhifubao) && shown(detail, R.id.rl_upp));
        assertEquals("请在30分钟内完成支付，超时订单将自动取消", text(detail, R.id.tv_note));
        assertEquals("去支付", text(detail, R.id.button_orderdetail_right));
        // Chooses UnionPay, so the pay button starts PayActivity for a result.
        tap(detail, R.id.rl_upp);

        for (String answer : new String[]{"cancel", "success"}) {
            // PayActivity returns the result set here, which lets one loop cover both cancel and
            // success.
            PayActivity.setNextPayResult(answer);
            ShadowToast.reset();
            tap(detail, R.id.button_orderdetail_right);
            waitFor(() -> shadowOf(detail).peekNextStartedActivityForResult() != null);
            IntentForResult pay = shadowOf(detail).getNextStartedActivityForResult();
            // The order id is sent to PayActivity as "tn".
            assertEquals(order.orderId, pay.intent.getStringExtra("tn"));
            Activity unionPay = Robolectric.buildActivity(PayActivity.class, pay.intent).setup().get();
            // Hands PayActivity's result back to the detail, which maps it to a toast and its own
            // result code.
            shadowOf(detail).receiveResult(pay.intent, shadowOf(unionPay).getResultCode(), shadowOf(unionPay).getResultIntent());
            idle();
            assertEquals("cancel".equals(answer) ? "您已取消支付" : "支付成功", toast());
            // only a payment tells the list its order changed
            assertEquals("cancel".equals(answer) ? Activity.RESULT_CANCELED : 1001, shadowOf(detail).getResultCode());
        }
    }

    @Test
    public void cancelWithConfirmationReloadsTheDetailAndTheList() throws Exception {
        Store.Order order = Orders.add(server.store, user, 1);
        // paid with 50 of the balance and a coupon, which the cancel gives back
        order.totalPrice = 50;
        Store.Coupon coupon = new Store.Coupon();
        // Linking the order to a used coupon lets the test check that cancelling frees it.
        coupon.couponId = order.couponId = 77;
        coupon.used = true;
        server.store.coupons(user.uid).add(coupon);
        Intent intent = new Intent(app(), MrzjMainActivity.class);
        intent.putExtra("toOrderTab", "toOrderTab");
        MrzjMainActivity main = Robolectric.buildActivity(MrzjMainActivity.class, intent).setup().get();
        // Page 1 is the in-progress list, where a status 1 order appears.
        ListView going = page(main, 1).getRefreshableView();
        waitFor(() -> rows(going) == 1);
        // The position passed counts the list's headers, as the list's own item clicks do.
        going.performItemClick(row(going, 0), going.getHeaderViewsCount(), 0);
        OrderDetialActivity detail = Robolectric.buildActivity(OrderDetialActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        waitFor(() -> "待确认".equals(text(detail, R.id.tv_status)));

        assertEquals("取消订单", text(detail, R.id.button_orderdetail_left));
        tap(detail, R.id.button_orderdetail_left);
        confirmCancel();
        waitFor(() -> "已取消".equals(text(detail, R.id.tv_status)));
        assertEquals(3, order.status);
        assertEquals("订单已取消", text(detail, R.id.tv_order_make));
        assertEquals("操作成功", toast());
        // 1001 is the result code telling the list that the order changed.
        assertEquals(1001, shadowOf(detail).getResultCode());
        assertEquals(50, user.balance, 0);
        assertFalse(coupon.used);
        // the order's broadcast reloads the list: it is no longer in progress
        waitFor(() -> rows(going) == 0);
    }

    @Test
    public void rebookAnOrderWaitingToBeBooked() throws Exception {
        Store.Order order = Orders.add(server.store, user, 10);
        OrderDetialActivity detail = openDetail(order);
        assertEquals("待预约", text(detail, R.id.tv_order_time));
        assertEquals("重新预约", text(detail, R.id.button_orderdetail_right));
        tap(detail, R.id.button_orderdetail_right);
        OrderItemEntity item = (OrderItemEntity) started(OrderCreateActivity.class).getSerializableExtra("mOrderItemEntity");
        assertEquals(order.orderId, item.getOrderId());
        assertEquals("101", item.getPid());
        assertEquals("504", item.getBid());
        // The re-book entity carries the price of 198 along with the ids.
        assertEquals(198, item.getTotalPrice(), 0);
    }

    /** The labels of a row's two buttons that show. */
    private static String buttons(View row) {
        // A hidden button adds an empty string, so for example a row with only a right-hand share
        // button gives " " followed by its label.
        String left = row.findViewById(R.id.bt_left).getVisibility() == View.VISIBLE ? text(row, R.id.bt_left) : "";
        String right = row.findViewById(R.id.bt_right).getVisibility() == View.VISIBLE ? text(row, R.id.bt_right) : "";
        return left + " " + right;
    }

    @Test
    public void rowButtonsPayReviewRebookAndShare() throws Exception {
        Store.Order unpaid = Orders.add(server.store, user, 0);
        Store.Order waiting = Orders.add(server.store, user, 10);
        Store.Order done = Orders.add(server.store, user, 6);
        Orders.add(server.store, user, 7).commented = true;
        Intent intent = new Intent(app(), MrzjMainActivity.class);
        intent.putExtra("toOrderTab", "toOrderTab");
        MrzjMainActivity main = Robolectric.buildActivity(MrzjMainActivity.class, intent).setup().get();
        ((android.view.ViewGroup) ((android.view.ViewGroup) main.findViewById(R.id.order_tabs)).getChildAt(0)).getChildAt(3).performClick();
        ListView all = page(main, 3).getRefreshableView();
        waitFor(() -> rows(all) == 4);

        // reviewed: share only
        View reviewed = row(all, 0);
        assertEquals(" 分享", buttons(reviewed));
        reviewed.findViewById(R.id.bt_right).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog && ShadowDialog.getLatestDialog().isShowing());

        View toReview = row(all, 1);
        assertEquals("分享 去评价", buttons(toReview));
        toReview.findViewById(R.id.bt_right).performClick();
        IntentForResult review = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(BeautyEvaluteActivity.class.getName(), review.intent.getComponent().getClassName());
        assertEquals(done.orderId, review.intent.getStringExtra("orderNo"));
        // The list starts the review screen with request code 102.
        assertEquals(102, review.requestCode);

        View toRebook = row(all, 2);
        assertEquals(" 重新预约", buttons(toRebook));
        toRebook.findViewById(R.id.bt_right).performClick();
        assertEquals(waiting.orderId, ((OrderItemEntity) started(OrderCreateActivity.class).getSerializableExtra("mOrderItemEntity")).getOrderId());

        View toPay = row(all, 3);
        assertEquals(" 去支付", buttons(toPay));
        // Paying from a row opens the detail for the order rather than paying there.
        toPay.findViewById(R.id.bt_right).performClick();
        assertEquals(unpaid.orderId, started(OrderDetialActivity.class).getStringExtra("orderNo"));
    }

    /** What each status lets the user do on the detail: pay (0), cancel (1, 2, 10), review (5 to 8). */
    @Test
    public void statusRulesAndTheServersWord() throws Exception {
        StringBuilder actions = new StringBuilder();
        // Builds one line per status: its label, then "pay" or "review" when those sections show,
        // then the labels of the buttons that show.
        for (int status = 0; status <= 10; status++) {
            OrderDetialActivity detail = openDetail(Orders.add(server.store, user, status));
            actions.append(status).append(' ').append(text(detail, R.id.tv_status));
            actions.append(shown(detail, R.id.rl_upp) ? " pay" : "").append(shown(detail, R.id.re_myevaluate) ? " review" : "");
            for (int button : new int[]{R.id.button_orderdetail_left, R.id.button_orderdetail_right}) {
                // A button counts only while the bottom bar holding it is shown too.
                actions.append(shown(detail, button) && shown(detail, R.id.ll_bottom) ? " " + text(detail, button) : "");
            }
            actions.append('\n');
        }
        assertEquals("0 待支付 pay 去支付\n1 待确认 取消订单 修改时间\n2 待服务 取消订单 修改时间\n3 已取消\n4 服务中\n"
                + "5 服务完成 review\n6 已完成 review\n7 已评价 review\n8 已结束 review\n9 已关闭\n"
                + "10 待预约 取消订单 重新预约\n", actions.toString());

        // what the server says when the order changed after the screen showed it
        Store.Order unpaid = Orders.add(server.store, user, 0);
        OrderDetialActivity detail = openDetail(unpaid);
        // Changing the status behind the screen means only the server's answer can stop the
        // payment.
        unpaid.status = 3;
        tap(detail, R.id.button_orderdetail_right);
        waitFor(() -> "该订单无需支付".equals(toast()));

        Store.Order waiting = Orders.add(server.store, user, 10);
        detail = openDetail(waiting);
        waiting.status = 4;
        tap(detail, R.id.button_orderdetail_left);
        confirmCancel();
        waitFor(() -> "该订单当前不能取消".equals(toast()));
        // The refused cancel leaves the server's status as it was.
        assertEquals(4, waiting.status);
    }
}
