/*
 * Sets a GridView's height to fit all of its rows and returns that height. It reads the column
 * count and the vertical spacing from private fields by reflection. It then measures one item view
 * per row and adds the spacing between the rows.
 */
package com.peltetra.mrzjclient.common.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.lang.reflect.Field;

public class GridViewUtils2 {
	public static int getGridViewHeight(GridView gridView) {
		ListAdapter adapter = gridView.getAdapter();
		if (adapter == null) {
			return 0;
		}
		// The fields are declared on GridView itself, also for a grid of a subclass.
		Class<?> gridViewClass = GridView.class;
		int totalHeight = 0;
		int numColumns = 0; // 列数
		int verticalSpacing = 0;// 行数列表的间距
		Field field;
		try {
			field = gridViewClass.getDeclaredField("mRequestedNumColumns");// 这个字段是私有的
			field.setAccessible(true);
			numColumns = (Integer) field.get(gridView);
			field = gridViewClass.getDeclaredField("mVerticalSpacing");// 这个字段是私有的
			field.setAccessible(true);
			verticalSpacing = (Integer) field.get(gridView);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 行数
		int rowCount;
		// A partly filled last row counts as a row: 7 items in 3 columns give 7 % 3 = 1, so 7 / 3
		// + 1 = 3 rows, and the height is the three measured heights plus 2 × the spacing.
		if (adapter.getCount() % numColumns > 0) {
			rowCount = adapter.getCount() / numColumns + 1;
		} else {
			rowCount = adapter.getCount() / numColumns;
		}
		for (int i = 0; i < rowCount; i++) {
			// Items 0 to rowCount-1 stand in for one item per row, each measured without
			// constraints.
			View listItem = adapter.getView(i, null, gridView);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight(); // 每一行的接替和累加
		}
		ViewGroup.LayoutParams params = gridView.getLayoutParams();
		// 边距高度和列数计算最终高度
		if (rowCount <= 1) {
			params.height = totalHeight;
		} else {
			params.height = totalHeight + verticalSpacing * (rowCount - 1);
		}
		gridView.setLayoutParams(params);
		return params.height;
	}
}
