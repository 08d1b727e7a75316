/*
 * Opens ProductInfoActivity with a bare intent and checks its title and, in the second row of its
 * below view, a tag grid of three entries that starts with the brand tag.
 */
package com.peltetra.mrzjclient.home;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.peltetra.mrzjclient.AppTestBase;
import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.module.home.ProductInfoActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ProductInfoTest extends AppTestBase {

    /** Nothing in the app opens it: its Intent shows the product's picture and its brand tags. */
    @Test
    public void productInfoOpensByItsIntent() {
        ProductInfoActivity info = open(ProductInfoActivity.class, new Intent(app(), ProductInfoActivity.class));
        assertEquals("产品详情", ((TextView) info.findViewById(R.id.title)).getText().toString());
        ListView list = (ListView) info.findViewById(R.id.product_info_belowview);
        // getView is called on the adapter directly, so the row is built without being laid out or
        // attached. Position 1 is the row that holds the tag grid.
        View row = list.getAdapter().getView(1, null, list);
        GridView tags = (GridView) row.findViewById(R.id.gridview);
        assertEquals(3, tags.getAdapter().getCount());
        View tag = tags.getAdapter().getView(0, null, tags);
        assertEquals("国际品牌", ((TextView) tag.findViewById(R.id.text_item)).getText().toString());
    }
}
