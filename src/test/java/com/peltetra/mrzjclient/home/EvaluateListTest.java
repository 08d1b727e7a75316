/*
 * Checks the reviews screen for one beautician against the test server: the order of reviews, each
 * row's texts and tag grid, and paging when a page fails. Rows start at position 0 and footers are
 * left out of counts. moreAsked taps the footer and waits for its loading label to change; the
 * beauticians list test uses it too. A failing page is made by pointing the API property at an
 * unreachable path, restored in a finally block.
 */
package com.peltetra.mrzjclient.home;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.peltetra.mrzjclient.AppTestBase;
import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.view.pulltorefresh.PullToRefreshListView;
import com.peltetra.mrzjclient.module.home.EvaluateListActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class EvaluateListTest extends AppTestBase {

    @Test
    public void reviewsOfABeauticianNewestFirstWithTheirTags() throws Exception {
        // as the beautician's detail opens it
        Intent intent = new Intent(app(), EvaluateListActivity.class);
        intent.putExtra("bid", "501");
        intent.putExtra("bName", "王丽");
        EvaluateListActivity reviews = open(EvaluateListActivity.class, intent);
        ListView list = ((PullToRefreshListView) reviews.findViewById(R.id.common_use_belowview)).getRefreshableView();
        // Two review rows once the first page has arrived; the footer is not counted.
        waitFor(() -> list.getCount() - list.getFooterViewsCount() == 2);

        // Row 0 is the newest review, as no header comes before it.
        View newest = list.getAdapter().getView(0, null, list);
        assertEquals("吴女士", text(newest, R.id.tv_item_title));
        assertEquals("很准时，态度也很好", text(newest, R.id.tv_summary));
        assertEquals("手法：4.0", text(newest, R.id.tv_hand));
        // The row's tags sit in a nested grid, one cell per tag.
        GridView tags = (GridView) newest.findViewById(R.id.gridview);
        assertEquals(2, tags.getAdapter().getCount());
        assertEquals("准时到达", text(tags.getAdapter().getView(0, null, tags), R.id.textview_comment));
        assertEquals("态度热情", text(tags.getAdapter().getView(1, null, tags), R.id.textview_comment));
        assertEquals("林女士", text(list.getAdapter().getView(1, null, list), R.id.tv_item_title));
    }

    @Test
    public void aPageOfReviewsThatFailedComesWhenMoreIsAskedAgain() throws Exception {
        // 601's four reviews, as reviewed orders add them: two pages
        for (int i = 1; i <= 4; i++) {
            JsonObject comment = new JsonObject();
            comment.addProperty("bid", "601");
            comment.addProperty("name", "顾客" + i);
            comment.addProperty("comment", "很好");
            comment.addProperty("server", 5);
            comment.addProperty("skill", 5);
            comment.addProperty("pro", 5);
            comment.add("tags", new JsonArray());
            // Each later i gets a later creation time, so customer 4 is the newest and customer 1
            // the oldest.
            comment.addProperty("createTime", "2026-11-0" + i + " 10:00:00");
            // Added to the server's seed data before the screen opens.
            server.store.seed.getAsJsonArray("comments").add(comment);
        }
        EvaluateListActivity reviews = open(EvaluateListActivity.class, new Intent(app(), EvaluateListActivity.class).putExtra("bid", "601"));
        ListView list = ((PullToRefreshListView) reviews.findViewById(R.id.common_use_belowview)).getRefreshableView();
        // Three rows is a full first page: the three newest reviews.
        waitFor(() -> rows(list) == 3);
        try {
            // the next page fails: the API can't be reached
            System.setProperty("mrzj.api.url", server.url() + "/unreachable");
            moreAsked(list);
        } finally {
            System.setProperty("mrzj.api.url", server.url());
        }
        // The failed page leaves the three shown rows as they were.
        assertEquals(3, rows(list));
        moreAsked(list);
        assertEquals(4, rows(list));
        // The retried page brings the oldest review, placed last.
        assertEquals("顾客1", text(list.getAdapter().getView(3, null, list), R.id.tv_item_title));
    }

    /** Taps the list's footer for the next page and waits until that load has ended. */
    static void moreAsked(ListView list) throws Exception {
        // The footer is the last adapter item, and its first child is the label watched below.
        ViewGroup footer = (ViewGroup) list.getAdapter().getView(list.getCount() - 1, null, list);
        footer.performClick();
        // The wait ends on any text other than the loading label, so it ends after a failed load
        // as well as a successful one.
        waitFor(() -> !((TextView) footer.getChildAt(0)).getText().toString().equals("正在加载..."));
    }
}
