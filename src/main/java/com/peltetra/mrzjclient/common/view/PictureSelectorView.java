/*
 * Lets the user pick images from external storage in a grid, with a bottom bar that opens a popup
 * list of image folders. It needs an Activity context and throws without one. Building the view
 * starts an ImageFolderScanner on a background thread; refreshImageGrid then lists currentDir, and
 * onSelected swaps the grid to a folder chosen in ImageFolderPopup. Chosen images are kept as full
 * "dir/name" paths in selectedPaths, which ImageGridAdapter checks to draw each cell as selected
 * or not. selectionMode decides whether the per-cell select icon is shown.
 */
package com.peltetra.mrzjclient.common.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.utils.DialogUtils;
import com.peltetra.mrzjclient.common.utils.ToastUtils;
import com.peltetra.mrzjclient.common.utils.img.BaseListAdapter;
import com.peltetra.mrzjclient.common.utils.img.ViewHolder;
import com.peltetra.mrzjclient.entity.ImageFloder;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class PictureSelectorView extends RelativeLayout implements ImageFolderPopup.ImageFolderSelectListener {
	
	private GridView gridView;
	private List<String> imageNames;
	private TextView chooseDirView;
	private TextView totalCountView;
	private TextView confirmView;
	private ImageGridAdapter imageAdapter;
	private int screenHeight;
	RelativeLayout bottomLayout;
	Activity activity;
	
	/**
	 * dirSet, folders, currentDir and imageCount are the folder state this view reads. folders
	 * feeds the popup, and imageCount is the total shown by refreshImageGrid.
	 */
	HashSet<String> dirSet = new HashSet<String>();
	List<ImageFloder> folders = new ArrayList<ImageFloder>();
	Dialog loadingDialog;
	File currentDir;
	int imageCount = 0;
	ImageFolderPopup folderPopup;

	/**
	 * Holds full paths built as dirPath + "/" + file name, the same form the adapter uses to test
	 * for a selection.
	 */
	public ArrayList<String> selectedPaths = new ArrayList<String>();
	int selectedCount;
	int selectionMode = 1;
	Handler handler = new PictureSelectorHandler(this);
	
	PictureSelectCallback callback;
	
	/**
	 * 获取回调接口
	 */
	public PictureSelectCallback getOnPictureSelectorCallBack() {
		return callback;
	}

	/**
	 * 设置回调函数
	 */
	public void setOnPictureSelectorCallBack(PictureSelectCallback callback) {
		this.callback = callback;
	}

	/**
	 * 设置选择模式
	 * @param model 1:单选; 2：多选
	 */
	public void setModel(int model){
		this.selectionMode = model;
	}
	
	/**
	 * 获取选择模式
	 */
	public int getModel(){
		return this.selectionMode;
	}
	
	public PictureSelectorView(Context context) {
		this(context, null);
	}

	public PictureSelectorView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public PictureSelectorView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// The field is still null at this point, so the Activity always comes from the context; an
		// application context makes the constructor throw.
		if (activity == null && getContext() instanceof Activity) {
			activity = (Activity)getContext();
		}
		if (activity != null) {
			initView();
		} else {
			throw new RuntimeException("Activity must be not null !");
		}
	}
	
	private void initView() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_picture_select, this);
		gridView = (GridView) findViewById(R.id.id_gridView);
		chooseDirView = (TextView) findViewById(R.id.id_choose_dir);
		totalCountView = (TextView) findViewById(R.id.id_total_count);
		confirmView = (TextView) findViewById(R.id.right_textview);
		bottomLayout = (RelativeLayout) findViewById(R.id.id_bottom_ly);

		DisplayMetrics outMetrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		// Kept only to size the folder popup, at 70% of this height.
		screenHeight = outMetrics.heightPixels;
		
		getImages();
		bindListeners();
	}

	/**  
	 * 显示图片
	 */
	final void refreshImageGrid() {
		// currentDir stays null when nothing has set it, for example when external storage is not
		// mounted.
		if (currentDir == null) {
			ToastUtils.showToast(getContext(), "您的手机还没有图片~~");
			return;
		}
		// Lists every entry in the folder, unlike onSelected, which applies
		// SelectedFolderImageFilter. This grid can therefore include files that are not images.
		imageNames = Arrays.asList(currentDir.list());
		imageAdapter = new ImageGridAdapter(getContext(), imageNames, R.layout.grid_item, currentDir.getAbsolutePath());
		gridView.setAdapter(imageAdapter);
		// Shows imageCount with the "张" suffix, e.g. 42 becomes "42张".
		totalCountView.setText(imageCount + "张");
	}
	

	private void bindListeners() {
		bottomLayout.setOnClickListener(new PopupOpenListener(this));

		confirmView.setOnClickListener(new PictureSelectorCancelListener(this));
	}

	/**
	 * 扫描外存中的图片
	 */
	private void getImages() {
		// Without mounted storage no scan starts, so the grid and folder list stay empty.
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			Toast.makeText(getContext(), "暂无外部存储", Toast.LENGTH_SHORT).show();
			return;
		}
		loadingDialog = DialogUtils.createLoadingDialog(getContext());

		new Thread(new ImageFolderScanner(this)).start();
	}

	
	/** 
	 * 创建选择dir的PopupWindow
	 */
	final void showFolderPopup() {
		// A new popup is built on each call, full width and 0.7 of the screen height (1920 px
		// gives 1344), over the current folders list; this view listens for both dismissal and
		// folder choice.
		folderPopup = new ImageFolderPopup(LayoutParams.MATCH_PARENT, (int) (screenHeight * 0.7), folders, LayoutInflater.from(getContext()).inflate(R.layout.list_dir, null));
		
		folderPopup.setOnDismissListener(new PopupDismissListener(this));
		folderPopup.setSelectListener(this);
	}
	
	@Override
	public void onSelected(ImageFloder folder) {
		currentDir = new File(folder.getDir());
		// Only names accepted by SelectedFolderImageFilter are listed. Arrays.asList gives a
		// fixed-size list, so the adapter cannot add to it or remove from it.
		imageNames = Arrays.asList(currentDir.list(new SelectedFolderImageFilter(this)));
		imageAdapter = new ImageGridAdapter(getContext(), imageNames, R.layout.grid_item, currentDir.getAbsolutePath());
		gridView.setAdapter(imageAdapter);
		// The count comes from the folder object, not from the size of the filtered list.
		totalCountView.setText(folder.getCount() + "张");
		chooseDirView.setText(folder.getName());
		// Relies on folderPopup being the popup built in showFolderPopup.
		folderPopup.dismiss();
	}

	public class ImageGridAdapter extends BaseListAdapter<String> {

		String dirPath;
		final PictureSelectorView owner = PictureSelectorView.this;

		public ImageGridAdapter(Context context, List<String> items, int itemLayoutId, String dirPath) {
			super(context, items, itemLayoutId);
			this.dirPath = dirPath;
		}

		@Override
		public void convert(ViewHolder viewHolder, final String item) {
			// Placeholder, unselected icon and cleared color filter are reset first, so a cell
			// keeps no leftover state from an earlier item.
			viewHolder.setImageResource(R.id.id_item_image, R.drawable.pictures_no);
			viewHolder.setImageResource(R.id.id_item_select, R.drawable.picture_unselected);

			viewHolder.setImagePath(R.id.id_item_image, dirPath + "/" + item);
			final ImageView mImageView = (ImageView) viewHolder.getView(R.id.id_item_image);
			final ImageView mSelect = (ImageView) viewHolder.getView(R.id.id_item_select);
			// A selectionMode other than 1 or 2 leaves the icon's visibility as it was.
			if (PictureSelectorView.this.selectionMode == 2){
				mSelect.setVisibility(View.VISIBLE);
			}
			else if(PictureSelectorView.this.selectionMode == 1 ){
				mSelect.setVisibility(View.GONE);
			}
			mImageView.setColorFilter(null);
			mImageView.setOnClickListener(new ImageItemClickListener(this, item, mSelect, mImageView));

			// A selected file gets the selected icon and a #77000000 overlay that darkens the
			// thumbnail.
			if (PictureSelectorView.this.selectedPaths.contains( dirPath + "/" + item)) {
				mSelect.setImageResource(R.drawable.pictures_selected);
				mImageView.setColorFilter(Color.parseColor("#77000000"));
			}
		}
	}
	
	public interface PictureSelectCallback {
		/**
		 * 通知调用方回调事件
		 */
		void onPicturesSelected(ArrayList<String> selectedPaths);
	}
}
