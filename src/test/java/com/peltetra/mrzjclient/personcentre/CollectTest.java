/*
 * Drives the favourites screen through a Robolectric activity controller against `server.store`,
 * which is seeded with six service favourites under category "2" and one beautician under "1". On
 * the first tab the test checks paging. It then checks that tapping a row starts the detail screen
 * for a result with the row's id, and that the list is read again once the store changes and the
 * result comes back. The second tab is selected through the tab strip, and its row must start the
 * beautician detail with its id. Each check goes through `waitFor` because the lists fill
 * asynchronously.
 */
package com.peltetra.mrzjclient.personcentre;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.peltetra.mrzjclient.AppTestBase;
import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.view.PagerTabStripView;
import com.peltetra.mrzjclient.common.view.pulltorefresh.PullToRefreshListView;
import com.peltetra.mrzjclient.module.home.BeautyDetailActivity;
import com.peltetra.mrzjclient.module.home.ServiceDetailActivity;
import com.peltetra.mrzjclient.module.personcentre.CollectActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.Arrays;
import java.util.Set;

import mrzjapi.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class CollectTest extends AppTestBase {

    /**
     * The fragment's list sits inside the pull-to-refresh wrapper; `getRefreshableView` returns
     * the inner `ListView` whose adapter the assertions read.
     */
    private static ListView list(View fragmentView) {
        return ((PullToRefreshListView) fragmentView.findViewById(R.id.pull_list)).getRefreshableView();
    }

    /** The rows shown, without the list's load-more footer. */

    private static String title(ListView list, int position) {
        // Builds a fresh row from the adapter with no convertView, so the text reflects the
        // adapter's current data even when that row is off screen.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.tv_item_title)).getText().toString();
    }

    @Test
    public void favouritesListPagedOpenDetailAndReloadOnReturn() throws Exception {
        Store.User user = login();
        // `favorites` hands back the set kept by the store, so adding to or removing from it later
        // changes what the server answers next.
        Set<String> services = server.store.favorites(user.uid, "2");
        services.addAll(Arrays.asList("101", "102", "103", "201", "202", "301"));
        server.store.favorites(user.uid, "1").add("502");
        ActivityController<CollectActivity> controller = Robolectric.buildActivity(CollectActivity.class,
                new Intent(app(), CollectActivity.class)).setup();
        CollectActivity collect = controller.get();

        // services first, five a page, more as the list is scrolled on
        View projects = collect.getSupportFragmentManager().getFragments().get(0).getView();
        ListView serviceList = list(projects);
        // Six favourites at five a page, so the first load stops at five rows.
        waitFor(() -> rows(serviceList) == 5);
        assertEquals("深层补水护理", title(serviceList, 0));
        ((PullToRefreshListView) projects.findViewById(R.id.pull_list)).onLoadMore(null);
        waitFor(() -> rows(serviceList) == 6);

        // a service opens its detail; removed there, it is gone on return
        serviceList.performItemClick(null, 1, 1);
        IntentForResult detail = shadowOf(collect).getNextStartedActivityForResult();
        assertEquals(ServiceDetailActivity.class.getName(), detail.intent.getComponent().getClassName());
        assertEquals("102", detail.intent.getStringExtra("commodityId"));
        // Removing 102 from the store before the result returns is what lets the reload show up as
        // one row fewer.
        services.remove("102");
        // Pausing and stopping, then delivering the result, then restarting and resuming replays
        // the lifecycle of coming back from the detail screen.
        controller.pause().stop();
        shadowOf(collect).receiveResult(detail.intent, Activity.RESULT_OK, null);
        controller.restart().resume();
        waitFor(() -> rows(serviceList) == 5);
        // With 102 gone, the second row is the former third favourite.
        assertEquals("抗衰紧致护理", title(serviceList, 1));

        // the beauticians tab
        PagerTabStripView tabs = (PagerTabStripView) collect.findViewById(R.id.view_tabview);
        // Selecting tab index 1 brings in the second fragment; `idle` lets that transaction run
        // before its view is read.
        tabs.setClickPostion(1);
        idle();
        View beauticians = collect.getSupportFragmentManager().getFragments().get(1).getView();
        ListView beautyList = list(beauticians);
        waitFor(() -> rows(beautyList) == 1);
        assertEquals("李娜", title(beautyList, 0));
        beautyList.performItemClick(null, 0, 0);
        Intent beauty = shadowOf(collect).getNextStartedActivity();
        assertEquals(BeautyDetailActivity.class.getName(), beauty.getComponent().getClassName());
        assertEquals("502", beauty.getStringExtra("bid"));
    }
}
