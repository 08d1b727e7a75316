package com.peltetra.mrzjclient.common.view;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.utils.ListCache;
import com.peltetra.mrzjclient.common.utils.ToastUtils;

/**
 * In multi-select mode, toggles a picture; in single-select mode, returns it at once and closes
 * the activity.
 */
class ImageItemClickListener implements View.OnClickListener{
	final String fileName;
	final PictureSelectorView.ImageGridAdapter holder;
	final ImageView checkView;
	final ImageView maskView;

	ImageItemClickListener(PictureSelectorView.ImageGridAdapter adapter, String fileName,
			ImageView picview, ImageView mask) {

		this.holder=adapter;
		this.fileName=fileName;
		this.checkView=picview;
		this.maskView=mask;
	}

	@Override
	public void onClick(View v) {
		// 2：多选，1：单选
		if (holder.owner.selectionMode == 2) {
			if (holder.owner.selectedPaths.contains(holder.dirPath + "/" + fileName)) {
				holder.owner.selectedPaths.remove(holder.dirPath + "/" + fileName);
				checkView.setImageResource(R.drawable.picture_unselected);
				maskView.setColorFilter(null);
			} else {
				// Cached items plus this selection may not exceed six pictures in total.
				if(ListCache.getInstance().items.size()+ holder.owner.selectedPaths.size()<6){
					holder.owner.selectedPaths.add(holder.dirPath + "/" + fileName);
					checkView.setImageResource(R.drawable.pictures_selected);
					maskView.setColorFilter(Color.parseColor("#77000000"));
				}else{
					ToastUtils.showToast(holder.context,"每次只能发送六张图片");
				}
			}
		} else if (holder.owner.selectionMode == 1) {
			holder.owner.selectedPaths.add(holder.dirPath + "/" + fileName);
		}

		if (holder.owner.selectionMode == 1) {
			if (holder.owner.callback != null) {
				holder.owner.callback.onPicturesSelected(holder.owner.selectedPaths);
			}
			holder.owner.activity.finish();
		}
	}
}
