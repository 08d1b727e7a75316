/*
 * Exercises the beautician picker that order creation opens. A logged-in user with a saved address
 * opens SelectBeautyActivity with the address id, time, product id and offer extras, and the test
 * waits for its list headers. Served beauticians sit in headers under a toggle at position 0,
 * followed by the recommendation title when there are data rows. Bookings seeded in the server
 * store decide who is marked full at the requested time. A tap on a full beautician shows a toast;
 * a tap on a free one finishes the picker with that beautician as its result.
 */
package com.peltetra.mrzjclient.home;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.peltetra.mrzjclient.AppTestBase;
import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.view.pulltorefresh.PullToRefreshListView;
import com.peltetra.mrzjclient.module.home.SelectBeautyActivity;

import org.junit.Before;
import org.junit.Test;

import mrzjapi.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SelectBeautyTest extends AppTestBase {
    /**
     * One fixed time is used both to seed bookings and to make the request, so a booking at TIME
     * marks that beautician full.
     */
    private static final String TIME = "2026-12-20 10:00:00";
    private Store.Address address;

    @Before
    public void logInWithAnAddress() {
        Store.User user = login();
        // The address is kept in a field because one test edits it in the store after the picker
        // has opened.
        address = address(user, "张三", 1);
    }

    /** The picker as order creation opens it, with its list loaded. */
    private SelectBeautyActivity openPicker(String pid, String time) throws Exception {
        Intent intent = new Intent(app(), SelectBeautyActivity.class);
        // Every extra is a string, even the address id. An empty activityCode with activityType
        // "0" is what the detail screen sends for a booking without an offer.
        intent.putExtra("addressId", String.valueOf(address.addressId));
        intent.putExtra("comfirmTime", time);
        intent.putExtra("pid", pid);
        intent.putExtra("activityCode", "");
        intent.putExtra("activityType", "0");
        SelectBeautyActivity picker = open(SelectBeautyActivity.class, intent);
        // Headers are added once the list response is handled, so a non-zero header count marks
        // the load as finished. A city with no beauticians would never pass this wait.
        waitFor(() -> list(picker).getHeaderViewsCount() > 0);
        return picker;
    }

    private static ListView list(SelectBeautyActivity picker) {
        return ((PullToRefreshListView) picker.findViewById(R.id.listview_recommented)).getRefreshableView();
    }

    private static View row(SelectBeautyActivity picker, int position) {
        // Builds a fresh view for any position, headers included, because the adapter of a
        // ListView with headers covers the header positions. Clicks on that view reach the
        // listeners the adapter attached.
        return list(picker).getAdapter().getView(position, null, list(picker));
    }

    @Test
    public void aBookedBeauticianSaysWhyAndAFreeOneIsReturned() throws Exception {
        // 504 is booked at TIME, so its row counts as full at the requested time.
        server.store.bookings("504").add(TIME);
        // 502 has served (type 1) and heads the list; 504 is recommended
        SelectBeautyActivity picker = openPicker("201", TIME);
        ListView list = list(picker);
        assertEquals(3, list.getHeaderViewsCount());
        assertEquals("李娜", text(row(picker, 1), R.id.tv_item_title));
        assertEquals(picker.getString(R.string.order_create_recommented_beauty), text(row(picker, 2), R.id.tv_title));
        assertEquals("赵静", text(row(picker, 3), R.id.tv_item_title));

        // A null view with position 3 goes through the list's item click listener, and the
        // position counts the headers.
        list.performItemClick(null, 3, 3);
        assertEquals("赵静该时段已约满，请选择其他美容师或时间", toast());
        assertFalse(picker.isFinishing());

        row(picker, 1).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(40960, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("502", result.getStringExtra("bid"));
        assertEquals("李娜", result.getStringExtra("bName"));
        // The default of true makes this check fail if the extra is missing, not only if it is
        // true.
        assertFalse(result.getBooleanExtra("hasBooking", true));
    }

    @Test
    public void aRefreshThatFindsNobodyLeavesNoneOfTheEarlierList() throws Exception {
        SelectBeautyActivity picker = openPicker("201", TIME);
        assertEquals(3, list(picker).getHeaderViewsCount());
        // the address has moved to a city with no beauticians; the list is pulled down
        address.cityId = 3;
        ((PullToRefreshListView) picker.findViewById(R.id.listview_recommented)).onRefreshBegin(null);
        // The stored address now points to another city, so the refresh started above gets a new
        // answer without the picker being reopened.
        waitFor(() -> list(picker).getHeaderViewsCount() == 0);
        // Both the headers and the data rows from the first load must be gone.
        assertEquals(0, rows(list(picker)));
    }

    @Test
    public void whoIsFreeAtATime() throws Exception {
        // 501 is booked at TIME and 502 at 14:00, so each time makes exactly one of them full.
        server.store.bookings("501").add(TIME);
        server.store.bookings("502").add("2026-12-20 14:00:00");
        // 401 is served by 501 and 502 in this city (and by 602 in another): both have served
        SelectBeautyActivity picker = openPicker("401", TIME);
        ListView list = list(picker);
        assertEquals(3, list.getHeaderViewsCount());
        // Every result here is a header: both beauticians have served, and no plain rows remain.
        assertEquals(0, list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        // nearest first
        View first = row(picker, 1);
        View second = row(picker, 2);
        assertEquals("李娜", text(first, R.id.tv_item_title));
        assertEquals(View.GONE, first.findViewById(R.id.tv_time_full).getVisibility());
        assertEquals("王丽", text(second, R.id.tv_item_title));
        assertEquals(View.VISIBLE, second.findViewById(R.id.tv_time_full).getVisibility());
        second.performClick();
        assertEquals("王丽该时段已约满，请选择其他美容师或时间", toast());
        assertFalse(picker.isFinishing());

        // expanding the served ones shows them all, collapsing leaves the first
        row(picker, 0).performClick();
        assertEquals(3, list.getHeaderViewsCount());
        row(picker, 0).performClick();
        assertEquals(2, list.getHeaderViewsCount());

        // at another time the other one is booked
        SelectBeautyActivity later = openPicker("401", "2026-12-20 14:00:00");
        assertEquals(View.VISIBLE, row(later, 1).findViewById(R.id.tv_time_full).getVisibility());
        assertEquals(View.GONE, row(later, 2).findViewById(R.id.tv_time_full).getVisibility());
        row(later, 2).performClick();
        assertEquals("501", shadowOf(later).getResultIntent().getStringExtra("bid"));
    }
}
