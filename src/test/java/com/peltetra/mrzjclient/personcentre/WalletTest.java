/*
 * Checks the wallet screens against the test server: the balance and cards on sale, card codes,
 * balance records, and coupons from both the personal centre and order creation. Each test starts
 * logged in. The tests read and change the server's store directly to set up data and to check
 * what the app's requests did. Robolectric records screens started for a result without launching
 * them, so the tests build those screens from the captured intent and hand results back
 * themselves. Loads are asynchronous, so checks wait with waitFor.
 */
package com.peltetra.mrzjclient.personcentre;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.peltetra.mrzjclient.AppTestBase;
import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.view.TitleBar;
import com.peltetra.mrzjclient.common.view.pulltorefresh.PullToRefreshListView;
import com.peltetra.mrzjclient.entity.CouponEntity;
import com.peltetra.mrzjclient.entity.RechargeNoteEntity;
import com.peltetra.mrzjclient.module.personcentre.BalanceDetailActivity;
import com.peltetra.mrzjclient.module.personcentre.CouponActivity;
import com.peltetra.mrzjclient.module.personcentre.CovertActivity;
import com.peltetra.mrzjclient.module.personcentre.MyBalanceActivity;
import com.peltetra.mrzjclient.module.personcentre.ReChargeNotesActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import mrzjapi.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WalletTest extends AppTestBase {
    /**
     * The store's own record of the logged-in user: setting its balance changes what the app
     * loads, and a redeemed card shows up in it.
     */
    private Store.User user;

    @Before
    public void logIn() {
        user = login();
    }

    /**
     * Rows of the pull-to-refresh list are read from the ListView it wraps.
     */
    private static ListView list(Activity activity) {
        return ((PullToRefreshListView) activity.findViewById(R.id.common_use_belowview)).getRefreshableView();
    }

    /** The balance screen as the personal centre opens it, with its data loaded. */
    private MyBalanceActivity openBalance() throws Exception {
        MyBalanceActivity balance = open(MyBalanceActivity.class, new Intent(app(), MyBalanceActivity.class));
        ListView cards = (ListView) balance.findViewById(R.id.listview_balance);
        // Waits for the two cards on sale, so callers get a fully loaded screen.
        waitFor(() -> cards.getCount() == 2);
        return balance;
    }

    /** The balance and the cards on sale; a card opens its detail (for result 6144), the title's right text the records. */
    @Test
    public void balanceShowsTheCardsOnSaleAndACardItsDetail() throws Exception {
        // Set before the screen opens, so the first load shows it, formatted as a decimal: 20
        // gives ¥20.0.
        user.balance = 20;
        MyBalanceActivity balance = openBalance();
        assertEquals("¥20.0", text(balance, R.id.textview_balance));
        ListView cards = (ListView) balance.findViewById(R.id.listview_balance);
        View row = cards.getAdapter().getView(1, null, cards);
        assertEquals("1000元储值卡", text(row, R.id.textview_card_type));
        assertEquals("赠送150元", text(row, R.id.textview_present));

        row.performClick();
        IntentForResult started = shadowOf(balance).getNextStartedActivityForResult();
        assertEquals(6144, started.requestCode);
        // Robolectric records the started intent without launching it, so the detail screen is
        // built from that intent.
        BalanceDetailActivity detail = Robolectric.buildActivity(BalanceDetailActivity.class, started.intent).setup().get();
        waitFor(() -> text(detail, R.id.textview_card_type).length() > 0);
        assertEquals("1000元储值卡", text(detail, R.id.textview_card_type));
        assertEquals("¥1000", text(detail, R.id.textview_price));
        // The description carries the total the card brings: 1000 paid plus 150 given makes 1150.
        assertTrue(text(detail, R.id.textview_desc).contains("1150"));
        assertEquals(Color.parseColor("#7E57C2"), ((ColorDrawable) detail.findViewById(R.id.rl_card).getBackground()).getColor());

        ((TitleBar) balance.findViewById(R.id.view_titlebar)).getRightTextView().performClick();
        assertEquals(ReChargeNotesActivity.class.getName(), shadowOf(balance).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    /**
     * Toasts are reset first so the wait sees only this exchange's answer; on this screen the
     * submit button carries the id button_exit.
     */
    private static String exchange(CovertActivity covert, String code) throws Exception {
        ShadowToast.reset();
        ((EditText) covert.findViewById(R.id.edittext_covert)).setText(code);
        covert.findViewById(R.id.button_exit).performClick();
        waitFor(() -> toast() != null);
        return toast();
    }

    /** A card code (spaces around it dropped) adds its value to the balance once, and the balance screen reloads; empty and unknown codes show their messages. */
    @Test
    public void cardCodeAddsItsValueOnce() throws Exception {
        MyBalanceActivity balance = openBalance();
        balance.findViewById(R.id.rl_convert).performClick();
        IntentForResult started = shadowOf(balance).getNextStartedActivityForResult();
        assertEquals(6144, started.requestCode);
        CovertActivity covert = Robolectric.buildActivity(CovertActivity.class, started.intent).setup().get();
        // Two spaces count as an empty code because the code is trimmed; neither this nor the
        // unknown code closes the screen.
        assertEquals("兑换码不能为空", exchange(covert, "  "));
        assertEquals("卡密不存在", exchange(covert, "MRZJ-000"));
        assertFalse(covert.isFinishing());

        // The spaces around the code are dropped and the code is accepted; success finishes the
        // screen with a result code.
        assertEquals("兑换成功，100.0元已存入余额", exchange(covert, " MRZJ-100-0001 "));
        assertTrue(covert.isFinishing());
        // Hands the exchange screen's result code to the balance screen, which Robolectric won't
        // do itself; the balance screen then reloads and shows 100.
        shadowOf(balance).receiveResult(started.intent, shadowOf(covert).getResultCode(), null);
        waitFor(() -> "¥100.0".equals(text(balance, R.id.textview_balance)));

        // A fresh exchange screen, started without a result request, checks the repeated code on
        // its own; the store's balance stays at 100.
        CovertActivity again = open(CovertActivity.class, new Intent(app(), CovertActivity.class));
        assertEquals("该卡密已兑换", exchange(again, "MRZJ-100-0001"));
        assertEquals(100, user.balance, 0);
    }

    /** The records, newest first, ten a page; the next page comes on load-more. */
    @Test
    public void recordsComePageByPage() throws Exception {
        // Twelve records worth 1 to 12 are added in that order, so the newest is worth 12.
        for (int i = 1; i <= 12; i++) {
            server.store.addBalance(user, i, "礼品卡兑换", "卡密：" + i);
        }
        ReChargeNotesActivity notes = open(ReChargeNotesActivity.class, new Intent(app(), ReChargeNotesActivity.class));
        ListView list = list(notes);
        // The first page holds 10 of the 12, newest first, so row 0 is +12.0; load-more brings the
        // last two, putting +1.0 at row 11.
        waitFor(() -> rows(list) == 10);
        assertEquals("+12.0", ((RechargeNoteEntity) list.getItemAtPosition(0)).getPrice());
        ((PullToRefreshListView) notes.findViewById(R.id.common_use_belowview)).onLoadMore(null);
        waitFor(() -> rows(list) == 12);
        assertEquals("+1.0", ((RechargeNoteEntity) list.getItemAtPosition(11)).getPrice());
    }

    /**
     * The title bar's right text opens a dialog for the code; toasts are reset so the wait catches
     * this redemption's answer.
     */
    private static String redeem(CouponActivity coupons, String code) throws Exception {
        ShadowToast.reset();
        ((TitleBar) coupons.findViewById(R.id.view_titlebar)).getRightTextView().performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_input)).setText(code);
        dialog.findViewById(R.id.btn_confir).performClick();
        waitFor(() -> toast() != null);
        return toast();
    }

    /** From the personal centre: a coupon code is redeemed once and listed; an unknown one shows its message. */
    @Test
    public void couponCodeIsRedeemedOnceAndListed() throws Exception {
        Intent intent = new Intent(app(), CouponActivity.class);
        // "other" opens the list as the personal centre does, where the no-coupon row is hidden;
        // order creation passes "comfirm" and shows that row.
        intent.putExtra("comfirmcoupon", "other");
        CouponActivity coupons = open(CouponActivity.class, intent);
        assertEquals(View.GONE, coupons.findViewById(R.id.coupon_no_use).getVisibility());
        assertEquals("兑换成功", redeem(coupons, "NEW30"));
        ListView list = list(coupons);
        waitFor(() -> rows(list) == 1);
        assertEquals(30, ((CouponEntity) list.getItemAtPosition(0)).getPrice(), 0);
        assertEquals("您已兑换过该优惠券", redeem(coupons, "NEW30"));
        assertEquals("兑换码不存在", redeem(coupons, "NOPE"));
        assertEquals(1, server.store.coupons(user.uid).size());
    }

    /**
     * Puts a coupon straight into the store for the logged-in user, with an id from the store's
     * sequence and a code built from that id. The returned object is the stored one, so later
     * changes to it reach the server's answers.
     */
    private Store.Coupon coupon(double price, double minPrice, String pid, String date, boolean used) {
        Store.Coupon coupon = new Store.Coupon();
        coupon.couponId = Integer.parseInt(server.store.nextId());
        coupon.couponCode = "C" + coupon.couponId;
        coupon.price = price;
        coupon.minPrice = minPrice;
        coupon.pid = pid;
        coupon.date = date;
        coupon.used = used;
        server.store.coupons(user.uid).add(coupon);
        return coupon;
    }

    /** The coupon picker as order creation opens it for number of the service pid, with its list loaded. */
    private CouponActivity forOrder(String pid, String number, Store.Coupon... expected) throws Exception {
        Intent intent = new Intent(app(), CouponActivity.class);
        intent.putExtra("comfirmcoupon", "comfirm");
        intent.putExtra("pid", pid);
        intent.putExtra("number", number);
        CouponActivity coupons = open(CouponActivity.class, intent);
        ListView list = list(coupons);
        waitFor(() -> rows(list) == expected.length);
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i].couponId, ((CouponEntity) list.getItemAtPosition(i)).getCouponId());
        }
        return coupons;
    }

    /** From order creation only the coupons that apply to the order (unused, not expired, minimum met, its service); pick one or none (700). */
    @Test
    public void orderSeesOnlyTheCouponsThatApplyAndPicksOneOrNone() throws Exception {
        // Of the five coupons, the expired one and the used one are never listed; plain needs a
        // 100 minimum and big 500, and free belongs to service 301 only.
        Store.Coupon plain = coupon(30, 100, null, "2099-12-31", false);
        Store.Coupon big = coupon(80, 500, null, "2099-12-31", false);
        Store.Coupon free = coupon(99, 0, "301", "2099-12-31", false);
        free.couponType = 1;
        coupon(20, 0, null, "2000-01-01", false);
        coupon(10, 0, null, "2099-12-31", true);

        // One unit of 101 meets plain's minimum but not big's; three units meet both, as the
        // second call below shows.
        CouponActivity pick = forOrder("101", "1", plain);
        assertEquals(View.VISIBLE, pick.findViewById(R.id.coupon_no_use).getVisibility());
        // Picking the first row ends the picker with code 700 and puts the coupon's price, its id
        // and type 0 in the result.
        list(pick).performItemClick(null, 0, 0);
        assertEquals(700, shadowOf(pick).getResultCode());
        Intent result = shadowOf(pick).getResultIntent();
        assertEquals(30, result.getDoubleExtra("couponPrice", -1), 0);
        assertEquals(plain.couponId, result.getIntExtra("couponId", 0));
        assertEquals(0, result.getIntExtra("couponType", -1));

        forOrder("101", "3", plain, big);
        CouponActivity none = forOrder("301", "1", free);
        // Picking no coupon also answers 700, with price 0 and type 2.
        none.findViewById(R.id.coupon_no_use).performClick();
        assertEquals(700, shadowOf(none).getResultCode());
        result = shadowOf(none).getResultIntent();
        assertEquals(0, result.getDoubleExtra("couponPrice", 0), 0);
        assertEquals(2, result.getIntExtra("couponType", -1));
    }

    /** All the listed coupons used since: a refresh empties the list, leaving none to pick. */
    @Test
    public void refreshDropsTheCouponsNoLongerUsable() throws Exception {
        Store.Coupon plain = coupon(30, 0, null, "2099-12-31", false);
        CouponActivity pick = forOrder("101", "1", plain);
        // The stored coupon is marked used after the list has loaded; a refresh reloads from the
        // server and the list empties.
        plain.used = true;
        ((PullToRefreshListView) pick.findViewById(R.id.common_use_belowview)).onRefreshBegin(null);
        waitFor(() -> rows(list(pick)) == 0);
    }
}
