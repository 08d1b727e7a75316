/*
 * Shows the picture paths held in the shared ListCache as a grid of up to six thumbnails, with a
 * trailing "add" cell while fewer than six are stored. The grid adapter reads ListCache each time
 * it builds a cell, so what is shown depends on that shared list when the grid draws. Tapping the
 * add cell opens an ActionSheet whose choices start the camera or album activities. Tapping any
 * thumbnail opens PicShowActivity with the whole path list.
 */
package com.peltetra.mrzjclient.common.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.utils.ImageLoadHelper;
import com.peltetra.mrzjclient.common.utils.ListCache;
import com.peltetra.mrzjclient.common.utils.Logger;
import com.peltetra.mrzjclient.common.utils.ViewCacheUtils;
import com.peltetra.mrzjclient.module.picture.CameraActivity;
import com.peltetra.mrzjclient.module.picture.PicSelecteActivity;
import com.peltetra.mrzjclient.module.picture.PicShowActivity;

import java.io.File;

public class PicShowView extends RelativeLayout implements
		AdapterView.OnItemClickListener, ActionSheet.OnActionSheetItemClickListener {
	
	private GridView gridView;
	PicAdapter adapter;

	public PicShowView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	public PicShowView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PicShowView(Context context) {
		this(context, null);
	}

	/**
	 * Inflates the layout into this view, then wires the grid to a new PicAdapter and to this
	 * view's onItemClick. The transparent selector stops the grid from painting its default
	 * highlight over a tapped cell.
	 */
	private void initView() {  
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_showselectimg, this);
		gridView = (GridView) findViewById(R.id.noScrollgridview);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		adapter = new PicAdapter(getContext());
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
	}

	@Override
	public void onActionSheetItemClick(int which) {
		// Cases 0 and 1 start an activity from this view's context and wait for no result, so this
		// view learns of new pictures only through ListCache. Case 2 and any other index do
		// nothing.
		switch (which) {
		case 0:// 拍照
			getContext().startActivity(new Intent(getContext(), CameraActivity.class));
			break;

		case 1:// 相册中选取
			getContext().startActivity(new Intent(getContext(), PicSelecteActivity.class));
			break;
		case 2:// 取消
			break;

		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Logger.getInstance().error("position: " + position);
		// The add cell sits at the index equal to the item count. With 2 stored paths, position 2
		// opens the sheet; positions 0 and 1 go to the viewer. With 6 stored paths no cell has
		// position 6, so every tap opens the viewer.
		if (position == ListCache.getInstance().items.size() && position < 6) {
			ActionSheet.create(getContext(), "拍照",
					"从相册中选择", "取消").show(this, null);
		} else {

			Intent intent = new Intent(getContext(),
					PicShowActivity.class);
			// Only the full path list is passed, under the key "path"; the tapped position is not
			// sent.
			intent.putStringArrayListExtra("path", ListCache.getInstance().items);
			getContext().startActivity(intent);
		}
	}

	public class PicAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private int selectedIndex = -1;
		final PicShowView picShowView = PicShowView.this;

		Handler handler = new PicShowHandler(this);

		public PicAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		/**
		 * Examples: 3 stored paths give 4 cells, where index 3 is the add button; 6 paths give
		 * exactly 6 cells.
		 */
		@Override
		public int getCount() {
			// at most 6 pictures; otherwise one extra cell for the "add" button
			return (ListCache.getInstance().items.size() == 6) ? 6
					: ListCache.getInstance().items.size() + 1;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new cell is inflated on every call, and convertView is not used.
			View v = inflater.inflate(R.layout.item_published_grida, parent, false);
			ImageView imageView = ViewCacheUtils.findViewCached(v, R.id.item_grida_image);
			// The index equal to the item count is the add cell, so it gets the add icon instead
			// of a file thumbnail.
			if (position == ListCache.getInstance().items.size()) {
				imageView.setImageBitmap(BitmapFactory.decodeResource(
						getResources(), R.drawable.icon_addpic_focused));
				if (position == 6) {
					imageView.setVisibility(View.GONE);
				}
			} else {
				String path = ListCache.getInstance().items.get(position);
				ImageLoadHelper.displayImage(Uri.fromFile(new File(path))
						.toString(), imageView);
			}
			return v;
		}
	}

}
