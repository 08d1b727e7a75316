/*
 * Measures a GridView's content height row by row, writes it into the view's layout params and
 * returns it. With no adapter, nothing changes and 0 is returned. The column count and vertical
 * spacing are read from GridView's private fields through reflection.
 */
package com.peltetra.mrzjclient.common.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.lang.reflect.Field;

public class GridViewUtils {
    public GridViewUtils() {
    }

    public static int getGridViewHeight(GridView gridView) {
        int result = 0;
        ListAdapter listAdapter = gridView.getAdapter();
        if (listAdapter != null) {
            int totalHeight = 0;
            int verticalSpacing = 0;
            int mRequestedNumColumns = 0;
            Class gridViewClass = GridView.class;

            try {
                // If a field lookup fails, the exception is printed and the column count or
                // spacing stays 0.
                Field numColumnsField = gridViewClass.getDeclaredField("mRequestedNumColumns");
                numColumnsField.setAccessible(true);
                mRequestedNumColumns = ((Integer) numColumnsField.get(gridView)).intValue();
                Field verticalSpacingField = gridViewClass.getDeclaredField("mVerticalSpacing");
                verticalSpacingField.setAccessible(true);
                verticalSpacing = ((Integer) verticalSpacingField.get(gridView)).intValue();
            } catch (Exception e) {
                e.printStackTrace();
            }

            int rowNum;
            // The row count is items divided by columns, rounded up: 7 items in 3 columns give 3
            // rows. A column count of 0 makes the modulo throw ArithmeticException.
            if (listAdapter.getCount() % mRequestedNumColumns > 0) {
                rowNum = listAdapter.getCount() / mRequestedNumColumns + 1;
            } else {
                rowNum = listAdapter.getCount() / mRequestedNumColumns;
            }

            for (int i = 0; i < rowNum; ++i) {
                // The first rowNum adapter positions are measured, one per row, and each height
                // stands for its whole row.
                View listItem = listAdapter.getView(i, null, gridView);
                // measure(0, 0) passes UNSPECIFIED specs, so each view reports its height without
                // constraints.
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }

            ViewGroup.LayoutParams params = gridView.getLayoutParams();
            if (rowNum > 1) {
                // Spacing falls only between rows: 3 rows of 100 px with 10 px spacing give 320.
                params.height = totalHeight + verticalSpacing * (rowNum - 1);
            } else {
                params.height = totalHeight;
            }

            gridView.setLayoutParams(params);
            result = params.height;
        }

        return result;
    }
}
