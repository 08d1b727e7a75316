/*
 * Tests the category list that a home tile opens. ServiceProjectActivity receives homeType and
 * homeName, loads its services page by page into a pull-to-refresh list, and reorders them when
 * another tab is tapped. Each test sets the list field, and pids reads it, joining the product ids
 * of all rows above the footer. shown waits until that string matches. Further tests cover a page
 * that fails while the API address is broken, and a screen recreated as after a rotation.
 */
package com.peltetra.mrzjclient.home;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.peltetra.mrzjclient.AppTestBase;
import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.view.pulltorefresh.PullToRefreshListView;
import com.peltetra.mrzjclient.entity.ProductItemEntity;
import com.peltetra.mrzjclient.module.home.ServiceDetailActivity;
import com.peltetra.mrzjclient.module.home.ServiceProjectActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;

public class ServiceListTest extends AppTestBase {
    private ListView list;

    /** The pids the list shows, once all of its pages have come. */
    private String shown(String expected) throws Exception {
        waitFor(() -> pids().equals(expected));
        // The ids are read again after the wait, so the caller's assertion checks the list as it
        // stands at that moment.
        return pids();
    }

    private String pids() {
        StringBuilder pids = new StringBuilder();
        // No header offset is applied: every position above the footer must hold a
        // ProductItemEntity, or the cast fails.
        for (int i = 0; i < list.getCount() - list.getFooterViewsCount(); i++) {
            pids.append(pids.length() > 0 ? "," : "").append(((ProductItemEntity) list.getItemAtPosition(i)).getPid());
        }
        return pids.toString();
    }

    /** A home tile opens its category (homeType, homeName); its services come page by page, in the order of the tab. */
    @Test
    public void categoryListsItsServicesInTheTabsOrderAndOpensOne() throws Exception {
        Intent intent = new Intent(app(), ServiceProjectActivity.class);
        intent.putExtra("homeType", "1");
        intent.putExtra("homeName", "面部护理");
        ServiceProjectActivity activity = open(ServiceProjectActivity.class, intent);
        assertEquals("面部护理", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        list = ((PullToRefreshListView) activity.findViewById(R.id.view_pull_list)).getRefreshableView();
        assertEquals("101,102,103", shown("101,102,103"));

        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.view_tabview)).getChildAt(0);
        // The tab strip is the first child of view_tabview. Its third tab lists the same three
        // services in reverse order.
        tabs.getChildAt(2).performClick();
        assertEquals("103,102,101", shown("103,102,101"));
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("抗衰紧致护理", ((TextView) row.findViewById(R.id.tv_item_title)).getText().toString());
        assertEquals("90分钟", ((TextView) row.findViewById(R.id.tv_item_time)).getText().toString());

        // Clicking position 0 with a null view opens the detail for the first row, which is now
        // 103.
        list.performItemClick(null, 0, 0);
        ServiceDetailActivity detail = next(ServiceDetailActivity.class);
        assertEquals("103", detail.getIntent().getStringExtra("commodityId"));
    }

    @Test
    public void aPageThatFailedComesWhenMoreIsAskedAgain() throws Exception {
        Intent intent = new Intent(app(), ServiceProjectActivity.class).putExtra("homeType", "1").putExtra("homeName", "面部护理");
        ServiceProjectActivity activity = open(ServiceProjectActivity.class, intent);
        PullToRefreshListView pullList = (PullToRefreshListView) activity.findViewById(R.id.view_pull_list);
        list = pullList.getRefreshableView();
        shown("101,102,103");
        try {
            // pulled down: the first page is on its way; the next one fails, the API can't be reached
            pullList.onRefreshBegin(null);
            System.setProperty("mrzj.api.url", server.url() + "/unreachable");
            waitFor(() -> pids().equals("101,102"));
            // The missing page is asked for here while the URL is still broken.
            EvaluateListTest.moreAsked(list);
        } finally {
            // Restoring the URL in finally keeps later requests on the working server even if the
            // wait fails.
            System.setProperty("mrzj.api.url", server.url());
        }
        // After the failure the list keeps the two items it already had.
        assertEquals("101,102", pids());
        // With the URL restored, asking again loads the third service, so the failed page was not
        // skipped.
        EvaluateListTest.moreAsked(list);
        assertEquals("101,102,103", pids());
    }

    @Test
    public void aRecreatedScreenShowsOneList() throws Exception {
        Intent intent = new Intent(app(), ServiceProjectActivity.class).putExtra("homeType", "1").putExtra("homeName", "面部护理");
        // The controller is kept so the activity can be recreated. recreate destroys it and builds
        // a new instance from the saved state.
        ActivityController<ServiceProjectActivity> controller = Robolectric.buildActivity(ServiceProjectActivity.class, intent).setup();
        list = ((PullToRefreshListView) controller.get().findViewById(R.id.view_pull_list)).getRefreshableView();
        shown("101,102,103");
        // as after a rotation
        controller.recreate();
        ViewGroup container = (ViewGroup) controller.get().findViewById(R.id.common_use_belowview);
        // A single child in the container shows the new instance did not add the list view twice.
        assertEquals(1, container.getChildCount());
        // The list is read again from the new instance, because the old view belongs to the
        // destroyed activity.
        list = ((PullToRefreshListView) container.findViewById(R.id.view_pull_list)).getRefreshableView();
        assertEquals("101,102,103", shown("101,102,103"));
    }
}
