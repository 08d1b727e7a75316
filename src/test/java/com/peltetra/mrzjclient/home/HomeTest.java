/*
 * Drives the home tab of MrzjMainActivity under Robolectric, with the test server that AppTestBase
 * provides. Each test first stores a city in preferences, builds the activity through to resume,
 * and waits until the pull-to-refresh list holds services. openHome sets the fields controller,
 * main and list, which the helpers read, so it must run before any helper. The tests cover the
 * city's banners, tiles and paged services, the intents that taps start, a city picked on
 * CityActivity with its result handed back by hand, and the daytime gate on the service phone.
 */
package com.peltetra.mrzjclient.home;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.peltetra.mrzjclient.AppTestBase;
import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.utils.DateUtils;
import com.peltetra.mrzjclient.common.utils.PrefsUtils;
import com.peltetra.mrzjclient.common.utils.UserSessionManager;
import com.peltetra.mrzjclient.entity.UserEntity;
import com.peltetra.mrzjclient.common.view.pulltorefresh.PullToRefreshListView;
import com.peltetra.mrzjclient.module.MrzjMainActivity;
import com.peltetra.mrzjclient.module.WebViewActivity;
import com.peltetra.mrzjclient.module.home.CityActivity;
import com.peltetra.mrzjclient.module.home.ServiceDetailActivity;
import com.peltetra.mrzjclient.module.home.ServiceProjectActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Date;

import mrzjapi.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTestBase {
    /**
     * Set by openHome. The controller is kept so chooseFromTitle can pause and resume the main
     * activity around the city screen.
     */
    private ActivityController<MrzjMainActivity> controller;
    private MrzjMainActivity main;
    private ListView list;

    /** The main screen as the splash opens it, with the city chosen on an earlier start; waits for its first services. */
    private void openHome(String city) throws Exception {
        // The city is written before the activity is built, so the home tab finds it on creation
        // as after an earlier launch. setup() runs create, start and resume in one call.
        PrefsUtils.putValue(app(), "cityName", city);
        controller = Robolectric.buildActivity(MrzjMainActivity.class, new Intent(app(), MrzjMainActivity.class)).setup();
        main = controller.get();
        // The refreshable view is the inner ListView. Its count includes header and footer views,
        // which services() subtracts.
        list = ((PullToRefreshListView) main.findViewById(R.id.home_pulllistview)).getRefreshableView();
        // Waiting for at least one service row means the first page of the list response has been
        // applied before anything is asserted.
        waitFor(() -> services() > 0);
    }

    private int services() {
        // Counts data rows only. For example, a count of 8 with 2 headers and 1 footer gives 5
        // services.
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private int bannerPages() {
        // Counts adapter pages, which need not equal the number of banners configured for the
        // city.
        return ((ViewPager) main.findViewById(R.id.viewpager_autoview)).getAdapter().getCount();
    }

    @Test
    public void homeShowsTheCitysConfigAndItsRecommendedServicesPaged() throws Exception {
        openHome("北京");
        // The right text of the title shows the city that was read from preferences.
        assertEquals("北京", text(main.getWindow().getDecorView(), R.id.right_textview));
        // two banners are shown as four pages that go round
        assertEquals(4, bannerPages());
        GridView tiles = (GridView) main.findViewById(R.id.gridview_tags);
        assertEquals(4, tiles.getCount());
        assertEquals("面部护理", text(tiles.getChildAt(0), R.id.textview_hometagname));
        assertEquals(5, services());
        // Position 1 holds product 101 and position 2 holds 102 in the next test, so position 0 is
        // taken by a header and child 1 is the first service.
        assertEquals("深层补水护理", text(list.getChildAt(1), R.id.tv_item_title));

        // scrolled to the end, the next page follows
        list.setSelection(list.getCount() - 2);
        waitFor(() -> services() == 6);

        // pulled down, the list starts again from its first page
        list.setSelection(0);
        // idle() runs pending looper work so the scroll back to position 0 is applied before the
        // touch sequence starts.
        idle();
        View frame = main.findViewById(R.id.rotate_header_list_view_frame);
        long now = SystemClock.uptimeMillis();
        // A synthetic drag: down at y=10, moves in 50-pixel steps to y=650, then up there, all
        // with one timestamp. The test relies on this 640-pixel travel to trigger the refresh.
        frame.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 50; y <= 650; y += 50) {
            frame.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        frame.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 650, 0));
        // Dropping back to 5 shows that page one replaced the list rather than being appended to
        // it.
        waitFor(() -> services() == 5);
    }

    @Test
    public void tapsOpenTheBannersPageTheCategoryAndTheService() throws Exception {
        openHome("北京");
        ViewPager banner = (ViewPager) main.findViewById(R.id.viewpager_autoview);
        // Clicks the child at the current item index. The extras expected afterwards are those of
        // the first banner.
        banner.getChildAt(banner.getCurrentItem()).performClick();
        // getNextStartedActivity removes the oldest recorded start, so each of the three checks
        // reads the intent of its own tap, in order.
        Intent page = shadowOf(app()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://m.service.example/activity/new-user", page.getStringExtra("webUrl"));
        assertEquals("https://img.service.example/banner/1.png", page.getStringExtra("imgUrl"));
        assertEquals("新用户首单立减", page.getStringExtra("title"));

        GridView tiles = (GridView) main.findViewById(R.id.gridview_tags);
        // Position 1 is the second tile. Its type arrives as the string "2" and its name as the
        // tile's label.
        tiles.performItemClick(tiles.getChildAt(1), 1, 1);
        Intent category = shadowOf(app()).getNextStartedActivity();
        assertEquals(ServiceProjectActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("2", category.getStringExtra("homeType"));
        assertEquals("身体护理", category.getStringExtra("homeName"));

        // With the header at 0, position 2 is the second service, whose commodity id is 102.
        list.performItemClick(list.getChildAt(2), 2, 2);
        Intent detail = shadowOf(app()).getNextStartedActivity();
        assertEquals(ServiceDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("102", detail.getStringExtra("commodityId"));
    }

    /** Picks a city on the screen the title's city opens, and comes back with its result. */
    private void chooseFromTitle(int row) {
        // Tapping the city starts CityActivity for a result. The test then builds that activity
        // itself from the recorded intent, clicks a row, and hands the result code and intent back
        // to the main activity.
        main.findViewById(R.id.right_textview).performClick();
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CityActivity.class.getName(), request.intent.getComponent().getClassName());
        // The main activity stays paused until the result is delivered and is resumed afterwards,
        // matching Android's order of onActivityResult before onResume.
        controller.pause();
        CityActivity city = Robolectric.buildActivity(CityActivity.class, request.intent).setup().get();
        idle();
        ListView cities = (ListView) city.findViewById(R.id.citylist);
        cities.performItemClick(cities.getChildAt(row), row, row);
        shadowOf(main).receiveResult(request.intent, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
        controller.resume();
        // The result must start a reload at once, which shows as the loading dialog being up.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anotherCityChosenFromTheTitleReloadsTheHomeTab() throws Exception {
        openHome("北京");
        chooseFromTitle(1);
        // Shanghai has one of the two banners
        waitFor(() -> bannerPages() == 1 && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("上海", text(main.getWindow().getDecorView(), R.id.right_textview));
        assertEquals(5, services());

        // a config that fails (the login has expired meanwhile) does not leave the loading dialog up
        Store.User user = server.store.addUser("13800000042", "x", "old");
        UserEntity session = new UserEntity();
        session.setUid(user.uid);
        session.setToken("expired");
        UserSessionManager.getInstance(app()).saveUser(session);
        // Choosing row 0 triggers another reload, this time under the rejected session.
        chooseFromTitle(0);
        // Only the dialog is checked: the failed request must still dismiss it.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theServicePhoneIsCalledInTheDaytimeOnly() throws Exception {
        Calendar day = Calendar.getInstance();
        // Month 0 is January in Calendar. The checks probe both edges of the window: 9:29 is
        // outside, 9:30 inside, 22:59 inside, 23:00 outside.
        day.set(2026, 0, 5, 9, 29);
        assertFalse(DateUtils.isDaytime(day.getTime()));
        day.set(Calendar.MINUTE, 30);
        assertTrue(DateUtils.isDaytime(day.getTime()));
        day.set(Calendar.HOUR_OF_DAY, 22);
        day.set(Calendar.MINUTE, 59);
        assertTrue(DateUtils.isDaytime(day.getTime()));
        day.set(Calendar.HOUR_OF_DAY, 23);
        day.set(Calendar.MINUTE, 0);
        assertFalse(DateUtils.isDaytime(day.getTime()));

        openHome("北京");
        // The branch follows the real clock, so any one run checks only one of the two outcomes.
        boolean daytime = DateUtils.isDaytime(new Date());
        main.findViewById(R.id.left_imgv).performClick();
        if (daytime) {
            Dialog call = ShadowDialog.getLatestDialog();
            assertTrue(call.isShowing());
            // Choosing the phone row must start a dial intent for the seeded service number and
            // close the dialog.
            call.findViewById(R.id.rl_phone_call).performClick();
            Intent dial = shadowOf(app()).getNextStartedActivity();
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            assertEquals("tel:" + server.store.seed.get("servicePhone").getAsString(), dial.getDataString());
            assertFalse(call.isShowing());
        } else {
            // Outside the window a custom toast shows the intro string, read here from its
            // tips_msg view.
            TextView toast = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tips_msg);
            assertEquals(main.getString(R.string.str_name_dail_phone_intro), toast.getText().toString());
        }
    }
}
