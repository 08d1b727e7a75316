/*
 * Seeds twelve invited friends for the logged-in user, the first three each with one order. It
 * then opens the invitation screen from row 7 of the personal-centre tab. The test checks the
 * reward texts, the invitee count and its highlighted number, and that the rules text toggles
 * between visible and gone. On the invited-friends list it checks the totals, the coupon count,
 * the masked phone and each friend's state. `highlighted` reads the part of a text that carries a
 * foreground colour span.
 */
package com.peltetra.mrzjclient.personcentre;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.peltetra.mrzjclient.AppTestBase;
import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.view.pulltorefresh.PullToRefreshListView;
import com.peltetra.mrzjclient.module.personcentre.MyInvitationActivity;
import com.peltetra.mrzjclient.module.personcentre.MyInvitationListActivity;

import org.junit.Test;

import mrzjapi.Store;

import static org.junit.Assert.assertEquals;

public class InvitationTest extends AppTestBase {

    /** The highlighted part of a TextView's text. */
    private static String highlighted(View view, int id) {
        // The text must be a `Spanned`; with no `ForegroundColorSpan` the `[0]` index throws, so
        // the test fails at this point instead of comparing a wrong value.
        Spanned text = (Spanned) ((TextView) view.findViewById(id)).getText();
        ForegroundColorSpan span = text.getSpans(0, text.length(), ForegroundColorSpan.class)[0];
        // Only the first colour span is read; for a title whose "12" is coloured, start and end
        // enclose those two characters and the result is "12".
        return text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString();
    }

    @Test
    public void invitationShowsRewardRulesAndInvitedFriends() throws Exception {
        Store.User user = login();
        for (int i = 0; i < 12; i++) {
            // Phones are 1360000 plus a zero-padded four-digit index, so i = 0 gives 13600000000,
            // which the list later shows as 136****0000.
            Store.User friend = server.store.addUser("1360000" + String.format("%04d", i), "x", "好友" + i);
            server.store.invitations(user.uid).add(friend.uid);
            // Only friends 0 to 2 get an order, which yields three coupons; friends 3 to 11 stay
            // registered without an order.
            if (i < 3) {
                Store.Order order = new Store.Order();
                order.orderId = server.store.nextId();
                order.uid = friend.uid;
                order.pid = "101";
                server.store.orders.put(order.orderId, order);
            }
        }
        MyInvitationActivity invitation = MyFragmentTest.openFromRow(7, MyInvitationActivity.class);
        // The money text is filled only after the server answers, so the rest of the page is read
        // once it has appeared.
        waitFor(() -> text(invitation.getWindow().getDecorView(), R.id.textview_money).equals("20元"));
        View page = invitation.getWindow().getDecorView();
        assertEquals("邀请好友注册并完成首单，双方各得20元优惠券", text(page, R.id.textview_cotent));
        assertEquals("您已成功邀请12位好友", text(page, R.id.my_item_title));
        assertEquals("12", highlighted(page, R.id.my_item_title));

        // the rules open and close
        page.findViewById(R.id.tv_shareinfo).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_sharedetail).getVisibility());
        assertEquals("好友通过您的链接注册\n好友完成首单后您获得20元优惠券\n优惠券有效期30天\n", text(page, R.id.tv_sharedetail));
        // Lets queued main-looper work from the first click run before the second click toggles
        // the rules back.
        idle();
        page.findViewById(R.id.tv_shareinfo).performClick();
        assertEquals(View.GONE, page.findViewById(R.id.tv_sharedetail).getVisibility());
        idle();

        page.findViewById(R.id.relative_coutnfrient).performClick();
        MyInvitationListActivity list = next(MyInvitationListActivity.class);
        View listPage = list.getWindow().getDecorView();
        ListView rows = ((PullToRefreshListView) listPage.findViewById(R.id.listview_invitation)).getRefreshableView();
        // Waits until all twelve friends are in the adapter; `>=` keeps extra rows from stalling
        // the wait.
        waitFor(() -> rows.getAdapter().getCount() >= 12);
        assertEquals("邀请12位好友", text(listPage, R.id.textview_share));
        assertEquals("12", highlighted(listPage, R.id.textview_share));
        assertEquals("已获得3张优惠券", text(listPage, R.id.textview_reward));
        assertEquals("3", highlighted(listPage, R.id.textview_reward));
        View first = rows.getAdapter().getView(0, null, rows);
        assertEquals("好友0", text(first, R.id.textview_friendname));
        assertEquals("136****0000", text(first, R.id.textview_phone));
        assertEquals("已下单，奖励已发放", text(first, R.id.textview_state));
        // Row 11 is friend 11, one of those without an order.
        assertEquals("已注册，未下单", text(rows.getAdapter().getView(11, null, rows), R.id.textview_state));
    }
}
