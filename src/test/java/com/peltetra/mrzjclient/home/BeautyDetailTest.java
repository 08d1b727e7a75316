/*
 * Drives the beautician detail screen against the test server: each test opens it with a
 * beautician id, waits for the load, then reads rows or taps views and checks the screens started,
 * the toasts and the server's stored favourites. Position 0 of the list is the header holding the
 * profile, the scores, the review entry and the sort tabs, and service rows follow from position
 * 1, before any footer. openDetail waits for both the profile and the first services, so a test
 * can read either straight away.
 */
package com.peltetra.mrzjclient.home;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.peltetra.mrzjclient.AppTestBase;
import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.view.PagerTabStripView;
import com.peltetra.mrzjclient.common.view.TitleBar;
import com.peltetra.mrzjclient.common.view.pulltorefresh.PullToRefreshListView;
import com.peltetra.mrzjclient.module.account.LoginActivity;
import com.peltetra.mrzjclient.module.home.BeautyDetailActivity;
import com.peltetra.mrzjclient.module.home.EvaluateListActivity;
import com.peltetra.mrzjclient.module.home.ServiceDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Set;

import mrzjapi.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BeautyDetailTest extends AppTestBase {

    /** The detail as the beauticians tab opens it, with its profile and first page of services. */
    private static BeautyDetailActivity openDetail(String bid) throws Exception {
        Intent intent = new Intent(app(), BeautyDetailActivity.class);
        intent.putExtra("bid", bid);
        BeautyDetailActivity detail = open(BeautyDetailActivity.class, intent);
        ListView list = list(detail);
        // Both conditions are polled together, so the tests start only once the header shows a
        // name and the list has grown past two rows, the header among them.
        waitFor(() -> list.getCount() > 2 && !text(header(detail), R.id.tv_name).isEmpty());
        return detail;
    }

    private static ListView list(BeautyDetailActivity detail) {
        // The pull-to-refresh view wraps the real ListView, and positions, counts and clicks all
        // go through the inner one.
        return ((PullToRefreshListView) detail.findViewById(R.id.view_pull_list)).getRefreshableView();
    }

    private static View header(BeautyDetailActivity detail) {
        // Position 0 is the header row, so the tests read the profile and tap the tabs and the
        // review entry through the view returned here.
        return list(detail).getAdapter().getView(0, null, list(detail));
    }

    /** The service names shown, in order. */
    private static String services(BeautyDetailActivity detail) {
        ListView list = list(detail);
        StringBuilder names = new StringBuilder();
        // Starts at 1 to skip the header and stops before the footers, so only service rows are
        // read; with no services the result is an empty string.
        for (int i = 1; i < list.getCount() - list.getFooterViewsCount(); i++) {
            names.append(text(list.getAdapter().getView(i, null, list), R.id.tv_item_title)).append(' ');
        }
        // trim drops the space appended after the last name.
        return names.toString().trim();
    }

    @Test
    public void profileScoresAndServicesSortedByTabOpenTheirScreens() throws Exception {
        BeautyDetailActivity detail = openDetail("501");
        View header = header(detail);
        assertEquals("王丽", text(header, R.id.tv_name));
        assertEquals("手法：4.9", text(header, R.id.tv_hand));
        assertEquals("服务：4.8", text(header, R.id.tv_service));
        assertEquals("用户评价(2)", text(header, R.id.tv_comment_member));
        // three a page, as the beautician lists them
        assertEquals("深层补水护理 美白焕肤护理 抗衰紧致护理", services(detail));

        ((PagerTabStripView) header.findViewById(R.id.view_tabview)).setClickPostion(1);
        // Choosing the second tab re-sorts the services; the wait ends once the new last row
        // shows, then the whole order is checked.
        waitFor(() -> services(detail).endsWith("补水加肩颈套餐"));
        assertEquals("深层补水护理 美白焕肤护理 补水加肩颈套餐", services(detail));

        ((PagerTabStripView) header.findViewById(R.id.view_tabview)).setClickPostion(2);
        // The third tab puts a different service first, which is what this wait watches for.
        waitFor(() -> services(detail).startsWith("抗衰紧致护理"));
        assertEquals("抗衰紧致护理 补水加肩颈套餐 美白焕肤护理", services(detail));

        // Position 1 is the first service under the header, here the first in the third tab's
        // order, so the service screen gets its commodity id with the beautician's id and name.
        list(detail).performItemClick(null, 1, 1);
        Intent service = shadowOf(app()).getNextStartedActivity();
        assertEquals(ServiceDetailActivity.class.getName(), service.getComponent().getClassName());
        assertEquals("103", service.getStringExtra("commodityId"));
        assertEquals("501", service.getStringExtra("bid"));
        assertEquals("王丽", service.getStringExtra("bName"));

        // The review entry in the header opens the reviews list for the same beautician.
        header.findViewById(R.id.rl_evaluate).performClick();
        assertEquals("501", next(EvaluateListActivity.class).getIntent().getStringExtra("bid"));
    }

    @Test
    public void shareWaitsForTheProfile() throws Exception {
        // 999 names no beautician on the test server, so the profile never loads.
        BeautyDetailActivity detail = open(BeautyDetailActivity.class, new Intent(app(), BeautyDetailActivity.class).putExtra("bid", "999"));
        // Waiting until the latest dialog has closed as well as for the toast means a dialog
        // opened by the tap below would be the newest and still showing.
        waitFor(() -> "美容师不存在".equals(toast()) && !ShadowDialog.getLatestDialog().isShowing());
        detail.findViewById(R.id.right_imgv).performClick();
        // Without a profile the share tap opens nothing, so the latest dialog is still the closed
        // one.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void favouriteNeedsALoginThenTogglesAndNoReviewsSaySo() throws Exception {
        BeautyDetailActivity detail = openDetail("503");
        // This beautician has no reviews, so the entry only toasts and starts no screen.
        header(detail).findViewById(R.id.rl_evaluate).performClick();
        assertEquals(detail.getString(R.string.str_name_evalute_null), toast());
        assertNull(shadowOf(app()).getNextStartedActivity());

        TitleBar titleBar = (TitleBar) detail.findViewById(R.id.view_titlebar);
        // The title bar's right text is the favourite toggle; while logged out it sends the user
        // to the login screen.
        titleBar.getRightTextView().performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());

        Store.User user = login();
        // The server's favourites for this user under "1" are fetched once, before the taps, and
        // checked after each one.
        Set<String> favorites = server.store.favorites(user.uid, "1");
        BeautyDetailActivity again = openDetail("503");
        TitleBar bar = (TitleBar) again.findViewById(R.id.view_titlebar);
        bar.getRightTextView().performClick();
        // The first tap adds the beautician, confirmed by the success toast before the server's
        // set is checked.
        waitFor(() -> again.getString(R.string.collect_success).equals(toast()));
        assertTrue(favorites.contains("503"));

        bar.getRightTextView().performClick();
        // The second tap removes it again, leaving the set empty.
        waitFor(() -> again.getString(R.string.collect_cancel_success).equals(toast()));
        assertTrue(favorites.isEmpty());
    }
}
