package com.peltetra.mrzjclient.pay;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.peltetra.mrzjclient.AppTestBase;
import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.module.MrzjMainActivity;
import com.peltetra.mrzjclient.module.pay.PayResultParser;
import com.peltetra.mrzjclient.module.pay.PayUtils;
import com.peltetra.mrzjclient.module.personcentre.BalanceDetailActivity;
import com.peltetra.mrzjclient.module.personcentre.MyBalanceActivity;
import com.peltetra.mrzjclient.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.uppay.PayActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import mrzjapi.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paying through the SDK stand-ins, on the first screen that pays: buying a value card. */
public class PayTest extends AppTestBase {
    private Store.User user;

    @Before
    public void logIn() {
        user = login();
    }

    /** The card's detail as a card row opens it, loaded. */
    private static BalanceDetailActivity openCard() throws Exception {
        Intent intent = new Intent(app(), BalanceDetailActivity.class);
        intent.putExtra("assetsId", "C500");
        intent.putExtra("backgroudColor", "#E8457C");
        return loaded(Robolectric.buildActivity(BalanceDetailActivity.class, intent).setup().get());
    }

    private static BalanceDetailActivity loaded(BalanceDetailActivity detail) throws Exception {
        // The card counts as loaded once its type text is non-empty.
        waitFor(() -> text(detail, R.id.textview_card_type).length() > 0);
        return detail;
    }

    /** Taps buy and returns the toast that tells how the payment ended. */
    private static String buy(BalanceDetailActivity detail) throws Exception {
        // Cleared first so waitFor sees only this payment's toast, not one left over from the
        // previous buy.
        ShadowToast.reset();
        detail.findViewById(R.id.bt_buy).performClick();
        waitFor(() -> toast() != null);
        return toast();
    }

    /** Alipay: cancelled by default, 6002 a network failure, 9000 paid; the balance reloads once the payment is confirmed. */
    @Test
    public void alipayPaysOnlyWhenTheTestSaysSo() throws Exception {
        MyBalanceActivity balance = open(MyBalanceActivity.class, new Intent(app(), MyBalanceActivity.class));
        ListView cards = (ListView) balance.findViewById(R.id.listview_balance);
        // Two cards are listed, and the first row opens its detail for a result.
        waitFor(() -> cards.getCount() == 2);
        cards.getAdapter().getView(0, null, cards).performClick();
        // Kept so the balance screen can later be handed a result under the same intent.
        IntentForResult started = shadowOf(balance).getNextStartedActivityForResult();
        BalanceDetailActivity detail = loaded(Robolectric.buildActivity(BalanceDetailActivity.class, started.intent).setup().get());
        detail.findViewById(R.id.rl_zhifubao).performClick();
        // Lets the Alipay choice settle before buying.
        idle();

        // With no status set, Alipay reports a cancel.
        assertEquals("已取消支付", buy(detail));
        PayTask.setNextResultStatus("6002");
        assertEquals("网络连接出错，请检查网络", buy(detail));
        // A failed payment leaves the card open for another try.
        assertFalse(detail.isFinishing());
        PayTask.setNextResultStatus("9000");
        assertEquals("支付成功", buy(detail));
        assertTrue(detail.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());

        // three orders, none credited until the provider confirms the paid one
        assertEquals(0, user.balance, 0);
        String paid = null;
        // Keeps the last of this user's card orders, in the map's iteration order.
        for (Store.CardOrder order : server.store.cardOrders.values()) {
            paid = user.uid.equals(order.uid) ? order.orderId : paid;
        }
        // Confirming that order credits the user, and the balance then reads ¥550.0.
        server.store.cardPaid(paid);
        // RESULT_OK under the row's intent makes the balance screen reload.
        shadowOf(balance).receiveResult(started.intent, Activity.RESULT_OK, null);
        waitFor(() -> "¥550.0".equals(text(balance, R.id.textview_balance)));
    }

    /** WeChat: counted as not installed by default; paid through WXPayEntryActivity's broadcast when the test says so. */
    @Test
    public void weChatPaysOnlyWhenTheTestSaysSo() throws Exception {
        BalanceDetailActivity detail = openCard();
        // WeChat counts as not installed unless a pay result has been set.
        assertEquals("未安装微信或微信版本过低", buy(detail));
        idle();
        assertFalse(detail.isFinishing());

        // A result of 0 makes the next WeChat payment succeed.
        WXAPIFactory.setNextPayResult(0);
        detail.findViewById(R.id.bt_buy).performClick();
        // The SDK starts its screen from the application, not from the detail, so it is watched
        // there. The entry screen's broadcast then finishes the detail.
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        next(WXPayEntryActivity.class);
        waitFor(detail::isFinishing);
        assertEquals("支付成功", toast());
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
    }

    /** Taps buy, lets UnionPay's screen answer, hands its result back, and returns the toast. */
    private static String buyByUnionPay(BalanceDetailActivity detail) throws Exception {
        ShadowToast.reset();
        detail.findViewById(R.id.bt_buy).performClick();
        // UnionPay's screen starts asynchronously after the tap.
        waitFor(() -> shadowOf(detail).peekNextStartedActivityForResult() != null);
        IntentForResult started = shadowOf(detail).getNextStartedActivityForResult();
        // The detail expects UnionPay's answer under request code 10.
        assertEquals(10, started.requestCode);
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, started.intent).setup().get();
        // Handed back by hand, with whatever result code and intent UnionPay's screen set.
        shadowOf(detail).receiveResult(started.intent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        idle();
        return toast();
    }

    /** UnionPay: cancelled by default; paid through UPPayEntryActivity's broadcast when the test says so. */
    @Test
    public void unionPayPaysOnlyWhenTheTestSaysSo() throws Exception {
        BalanceDetailActivity detail = openCard();
        detail.findViewById(R.id.rl_upp).performClick();
        idle();
        // With no result set, UnionPay answers cancelled.
        assertEquals("您已取消支付", buyByUnionPay(detail));
        assertFalse(detail.isFinishing());
        PayActivity.setNextPayResult("success");
        assertEquals("支付成功", buyByUnionPay(detail));
        assertTrue(detail.isFinishing());

        // its screen handing back a result with no extras tells nothing
        BalanceDetailActivity again = openCard();
        again.findViewById(R.id.rl_upp).performClick();
        idle();
        // Cleared so the null check below sees only what this result causes.
        ShadowToast.reset();
        again.findViewById(R.id.bt_buy).performClick();
        waitFor(() -> shadowOf(again).peekNextStartedActivityForResult() != null);
        // A cancel carrying an intent with no extras must produce no toast and must keep the card
        // open.
        shadowOf(again).receiveResult(shadowOf(again).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, new Intent());
        idle();
        assertNull(toast());
        assertFalse(again.isFinishing());
    }

    /** Nothing left to pay (a null payload) counts as paid with no SDK; the orders tab opens in a new task when asked. */
    @Test
    public void nothingToPayCountsAsPaidAndOpensTheOrdersTab() throws Exception {
        BalanceDetailActivity detail = openCard();
        boolean[] paid = {false};
        PayUtils payUtils = new PayUtils(detail, true);
        payUtils.setListener(flag -> paid[0] = flag);
        // A null payload reaches the listener before pay() returns, and no SDK screen is started.
        payUtils.pay(null, 2);
        assertTrue(paid[0]);
        Intent main = shadowOf(app()).getNextStartedActivity();
        assertEquals(MrzjMainActivity.class.getName(), main.getComponent().getClassName());
        // Both flags must be set; the mask ignores any other flags on the intent.
        int newTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(newTask, main.getFlags() & newTask);
        assertTrue(main.hasExtra("toOrderTab"));
    }

    /** Alipay's answer: resultStatus={..} wherever it stands; none without it. */
    @Test
    public void alipayResultStatusIsReadFromItsField() {
        // The field is found whether it comes first or after the others.
        assertEquals("9000", new PayResultParser("resultStatus={9000};result={out_trade_no=\"1\"};memo={支付成功}").getResultStatus());
        assertEquals("6001", new PayResultParser("memo={用户中途取消};resultStatus={6001};result={}").getResultStatus());
        // Empty input and null input both yield no status.
        assertNull(new PayResultParser("").getResultStatus());
        assertNull(new PayResultParser(null).getResultStatus());
    }
}
