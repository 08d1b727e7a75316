/*
 * Tests the service detail screen. openDetail starts ServiceDetailActivity with a commodity id
 * and, optionally, a beautician. It waits for the booking button, then builds the view for adapter
 * position 1, which holds the name, prices, steps, quantity field and offer list. text, tap,
 * count, offers and tapOffer all read that row field, so each needs an earlier openDetail, and
 * reopening replaces it. book taps the button and returns the bundle sent to OrderCreateActivity.
 * Those bundles, the drawables on the offer and favourite marks, and toasts are how the tests
 * observe the limit, offers, login before booking, and favourites.
 */
package com.peltetra.mrzjclient.home;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.peltetra.mrzjclient.AppTestBase;
import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.view.TitleBar;
import com.peltetra.mrzjclient.module.account.LoginActivity;
import com.peltetra.mrzjclient.module.home.ServiceDetailActivity;
import com.peltetra.mrzjclient.module.order.OrderCreateActivity;

import com.google.gson.JsonObject;

import org.junit.Test;

import mrzjapi.ApiServer;
import mrzjapi.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ServiceDetailTest extends AppTestBase {
    private ServiceDetailActivity detail;
    /** the detail row, as the list shows it below the picture */
    private View row;

    /** The detail as its callers open it (commodityId, and bid/bName from a beautician), loaded. */
    private void openDetail(String pid, String... beautician) throws Exception {
        Intent intent = new Intent(app(), ServiceDetailActivity.class);
        intent.putExtra("commodityId", pid);
        if (beautician.length > 0) {
            intent.putExtra("bid", beautician[0]);
            intent.putExtra("bName", beautician[1]);
        }
        detail = open(ServiceDetailActivity.class, intent);
        // The button stays gone for an unknown service, so its becoming visible serves as the
        // signal that the detail has loaded.
        waitFor(() -> detail.findViewById(R.id.bt_order).getVisibility() == View.VISIBLE);
        ListView list = (ListView) detail.findViewById(R.id.common_use_belowview);
        // The same row view is reused after taps, so the counts and marks the tests read are the
        // ones the click handlers write into it.
        row = list.getAdapter().getView(1, null, list);
    }

    private String text(int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private void tap(int id) {
        row.findViewById(id).performClick();
        // idle() runs the main looper so any work the click posted, such as marks or a toast, has
        // happened before the test reads it.
        idle();
    }

    private int count() {
        // The count is parsed from the EditText, so a non-numeric field would throw
        // NumberFormatException.
        return Integer.parseInt(((EditText) row.findViewById(R.id.num_count)).getText().toString());
    }

    /** For each offer row, whether it shows as chosen. */
    private String offers() {
        ViewGroup rows = (ViewGroup) row.findViewById(R.id.ll_list_activities);
        StringBuilder chosen = new StringBuilder();
        for (int i = 0; i < rows.getChildCount(); i++) {
            ImageView mark = (ImageView) rows.getChildAt(i).findViewById(R.id.iv_activity_select);
            // Each mark is compared by the resource it was created from: select_check gives "x"
            // and anything else gives "-". So "x-" means the first of two offers is chosen.
            chosen.append(shadowOf(mark.getDrawable()).getCreatedFromResId() == R.drawable.select_check ? "x" : "-");
        }
        return chosen.toString();
    }

    private void tapOffer(int index) {
        ((ViewGroup) row.findViewById(R.id.ll_list_activities)).getChildAt(index).performClick();
        idle();
    }

    private Bundle book() {
        detail.findViewById(R.id.bt_order).performClick();
        idle();
        Intent order = shadowOf(app()).getNextStartedActivity();
        assertEquals(OrderCreateActivity.class.getName(), order.getComponent().getClassName());
        // The order details travel in a Bundle under the extra "bundle", not as top-level extras.
        return order.getBundleExtra("bundle");
    }

    private int favouriteIcon() {
        TextView favourite = ((TitleBar) detail.findViewById(R.id.view_titlebar)).getRightTextView();
        // Index 2 of getCompoundDrawables is the right-hand drawable, where the favourite state
        // shows.
        return shadowOf(favourite.getCompoundDrawables()[2]).getCreatedFromResId();
    }

    @Test
    public void detailShowsTheServiceWithItsStepsAndOffers() throws Exception {
        openDetail("101");
        assertEquals("深层补水护理", text(R.id.textview_servicename));
        // Only the number 198 is checked, not the whole text around it.
        assertTrue(text(R.id.texview_serviceprice).contains("198"));
        assertEquals("市场价：￥298", text(R.id.textview_servicemaketprice));
        assertEquals("服务时长：60分钟", text(R.id.textview_servicetime));
        assertEquals("服务步骤(4步)", text(R.id.textview_servicestep));
        RecyclerView steps = (RecyclerView) row.findViewById(R.id.id_recyclerview_horizontal);
        assertEquals(4, steps.getAdapter().getItemCount());
        RecyclerView.ViewHolder step = steps.getAdapter().createViewHolder(steps, 0);
        // The holder is created for view type 0 and bound at position 1, the second step, without
        // any RecyclerView layout pass.
        steps.getAdapter().bindViewHolder(step, 1);
        assertEquals("去角质", ((TextView) step.itemView.findViewById(R.id.textview_servicename)).getText().toString());
        assertEquals("2", ((TextView) step.itemView.findViewById(R.id.textview_note)).getText().toString());
        assertEquals("15分钟", ((TextView) step.itemView.findViewById(R.id.textview_servicetime)).getText().toString());
        // The starting state is two offers, neither chosen, and a count of 1.
        assertEquals("--", offers());
        assertEquals(1, count());
        assertEquals(View.GONE, row.findViewById(R.id.tv_project_note).getVisibility());
    }

    /** 101: up to 3; the offers are for 2 (A101) and 3 (A101-3). */
    @Test
    public void countStaysInItsLimitAndPicksTheOfferOfThatCount() throws Exception {
        login();
        openDetail("101");
        tap(R.id.increase_goods_num);
        assertEquals(2, count());
        assertEquals("x-", offers());
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_project_note).getVisibility());
        tap(R.id.increase_goods_num);
        assertEquals("-x", offers());
        tap(R.id.increase_goods_num);
        assertEquals(3, count());
        // The fourth increase is refused: the count stays 3, the choice is unchanged, and the
        // toast names the limit.
        assertEquals("该项目最多可购买3个", toast());
        assertEquals("-x", offers());
        tap(R.id.decrease_goods_num);
        assertEquals("x-", offers());
        tap(R.id.decrease_goods_num);
        assertEquals(1, count());
        // Back at 1 no offer matches, so both marks clear and the note hides again.
        assertEquals("--", offers());
        assertEquals(View.GONE, row.findViewById(R.id.tv_project_note).getVisibility());
        Bundle plain = book();
        assertEquals(1, plain.getInt("num"));
        // Without an offer the bundle carries an empty code and type "0".
        assertEquals("", plain.getString("activityCode"));
        assertEquals("0", plain.getString("activityType"));

        // an offer sets its count; another offer replaces it
        tapOffer(0);
        // The direction is reversed here: tapping an offer sets the count to the offer's own
        // number.
        assertEquals(2, count());
        tapOffer(1);
        assertEquals(3, count());
        assertEquals("-x", offers());
        Bundle order = book();
        assertEquals("101", order.getString("commodityId"));
        assertEquals("深层补水护理", order.getString("name"));
        // The price stays the unit price of 198 with three items. The offer's name, code and type
        // "1" come from the chosen offer, and no bid is sent when no beautician was given.
        assertEquals(198.0, order.getDouble("price"), 0);
        assertEquals("首单立减30元", order.getString("activity"));
        assertEquals("A101-3", order.getString("activityCode"));
        assertEquals("1", order.getString("activityType"));
        assertEquals(3, order.getInt("num"));
        assertFalse(order.containsKey("bid"));
    }

    /** 202 limited to 3: its offer for 4 sets a count above the limit, which + brings back to 3. */
    @Test
    public void countBroughtBackToTheLimitIsTheCountBooked() throws Exception {
        // The store's product object is changed in place, and the finally block restores 5 even
        // when an assertion fails.
        JsonObject product = server.store.find("products", "pid", "202");
        product.addProperty("limit", 3);
        try {
            login();
            openDetail("202");
            tapOffer(0);
            // The offer's count of 4 is applied even though it is above the limit of 3.
            assertEquals(4, count());
            tap(R.id.increase_goods_num);
            // Pressing + at 4 brings the count down to the limit of 3. No offer is for 3, so the
            // single mark clears.
            assertEquals(3, count());
            assertEquals("-", offers());
            assertEquals(3, book().getInt("num"));
        } finally {
            product.addProperty("limit", 5);
        }
    }

    @Test
    public void aServiceWithoutStepsOrOffersShowsAndCounts() throws Exception {
        // 302 as the server may give it, with no step list and no offer list
        JsonObject product = server.store.find("products", "pid", "302").deepCopy();
        // deepCopy leaves the seeded 302 unchanged. The copy is appended to the seed's products
        // under pid 399.
        product.addProperty("pid", "399");
        product.addProperty("productType", 0);
        product.remove("steps");
        product.remove("activityRule");
        server.store.seed.getAsJsonArray("products").add(product);
        openDetail("399");
        assertEquals("服务步骤(0步)", text(R.id.textview_servicestep));
        // Missing steps give a count of 0 and a hidden step section rather than an error.
        assertEquals(View.GONE, row.findViewById(R.id.ll_step).getVisibility());
        tap(R.id.increase_goods_num);
        // Without offers the count still rises from 1 to 2.
        assertEquals(2, count());
    }

    @Test
    public void bookWhenLoggedOutLogsInFirstThenOpensTheOrder() throws Exception {
        // A fixed device id is written to the secure settings before the login request is made.
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "5f2c0a9e81d3b467");
        // The store keeps the password as its MD5 hash, while the form is given the plain text.
        server.store.addUser("13800000501", ApiServer.md5("secret5"), "小丽");
        openDetail("202", "501", "王丽");
        detail.findViewById(R.id.bt_order).performClick();
        // Booking while logged out opens LoginActivity first.
        LoginActivity login = next(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000501");
        ((EditText) login.findViewById(R.id.et_password)).setText("secret5");
        login.findViewById(R.id.bt_login).performClick();
        waitFor(login::isFinishing);

        // Once login finishes, the next started activity is the order, which carries the bid and
        // bName from the detail's opening intent.
        Intent order = shadowOf(app()).getNextStartedActivity();
        assertEquals(OrderCreateActivity.class.getName(), order.getComponent().getClassName());
        Bundle bundle = order.getBundleExtra("bundle");
        assertEquals("202", bundle.getString("commodityId"));
        assertEquals("501", bundle.getString("bid"));
        assertEquals("王丽", bundle.getString("bName"));
        assertEquals(1, bundle.getInt("num"));
    }

    @Test
    public void favouriteAddsAndRemovesAfterLogIn() throws Exception {
        openDetail("102");
        TitleBar titleBar = (TitleBar) detail.findViewById(R.id.view_titlebar);
        titleBar.getRightTextView().performClick();
        next(LoginActivity.class);

        // login() signs in without the UI, and the same activity picks up the session on the next
        // tap.
        Store.User user = login();
        titleBar.getRightTextView().performClick();
        waitFor(() -> "收藏成功".equals(toast()));
        assertEquals(R.drawable.ico_collection_red, favouriteIcon());
        // The store holds the favourite under the user's uid and the key "2".
        assertTrue(server.store.favorites(user.uid, "2").contains("102"));

        // Reopening shows that the marked state comes from loading the detail, not only from the
        // earlier tap.
        openDetail("102");
        assertEquals(R.drawable.ico_collection_red, favouriteIcon());
        ((TitleBar) detail.findViewById(R.id.view_titlebar)).getRightTextView().performClick();
        waitFor(() -> "已取消收藏".equals(toast()));
        assertEquals(R.drawable.ico_collection_empty, favouriteIcon());
        assertTrue(server.store.favorites(user.uid, "2").isEmpty());
    }

    @Test
    public void unknownServiceShowsTheServerMessageAndNoBooking() throws Exception {
        // Opened without openDetail, which would wait for a button that stays hidden here.
        detail = open(ServiceDetailActivity.class, new Intent(app(), ServiceDetailActivity.class).putExtra("commodityId", "999"));
        waitFor(() -> "服务项目不存在".equals(toast()));
        assertEquals(View.GONE, detail.findViewById(R.id.bt_order).getVisibility());
    }
}
