package com.peltetra.mrzjclient.home;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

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
        waitFor(() -> list.getCount() - list.getFooterViewsCount() == 2);

        View newest = list.getAdapter().getView(0, null, list);
        assertEquals("吴女士", text(newest, R.id.tv_item_title));
        assertEquals("很准时，态度也很好", text(newest, R.id.tv_summary));
        assertEquals("手法：4.0", text(newest, R.id.tv_hand));
        GridView tags = (GridView) newest.findViewById(R.id.gridview);
        assertEquals(2, tags.getAdapter().getCount());
        assertEquals("准时到达", text(tags.getAdapter().getView(0, null, tags), R.id.textview_comment));
        assertEquals("态度热情", text(tags.getAdapter().getView(1, null, tags), R.id.textview_comment));
        assertEquals("林女士", text(list.getAdapter().getView(1, null, list), R.id.tv_item_title));
    }
}
