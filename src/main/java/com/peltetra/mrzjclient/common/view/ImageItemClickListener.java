/*
 * Handles a tap on one grid thumbnail and uses the adapter's owner as the shared selection state.
 * In mode 2 it toggles the full path dirPath/fileName in selectedPaths and updates the check icon
 * and the dark mask. In mode 1 it adds the path, hands the list to the callback and closes the
 * activity.
 */
package com.peltetra.mrzjclient.common.view;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.utils.ListCache;
import com.peltetra.mrzjclient.common.utils.ToastUtils;

class ImageItemClickListener implements View.OnClickListener{
	final String fileName;
	final PictureSelectorView.ImageGridAdapter adapter;
	final ImageView checkView;
	final ImageView maskView;

	ImageItemClickListener(PictureSelectorView.ImageGridAdapter adapter, String fileName,
			ImageView checkView, ImageView maskView) {

		this.adapter=adapter;
		this.fileName=fileName;
		this.checkView=checkView;
		this.maskView=maskView;
	}

	@Override
	public void onClick(View v) {
		// 2：多选，1：单选
		if (adapter.owner.selectionMode == 2) {
			if (adapter.owner.selectedPaths.contains(adapter.dirPath + "/" + fileName)) {
				adapter.owner.selectedPaths.remove(adapter.dirPath + "/" + fileName);
				checkView.setImageResource(R.drawable.picture_unselected);
				maskView.setColorFilter(null);
			} else {
				// Items already in ListCache count toward the limit of six. With 4 cached and 2
				// selected, 4+2 is not below 6, so the tap is refused with a toast.
				if(ListCache.getInstance().items.size()+ adapter.owner.selectedPaths.size()<6){
					adapter.owner.selectedPaths.add(adapter.dirPath + "/" + fileName);
					checkView.setImageResource(R.drawable.pictures_selected);
					maskView.setColorFilter(Color.parseColor("#77000000"));
				}else{
					ToastUtils.showToast(adapter.context,"每次只能发送六张图片");
				}
			}
		} else if (adapter.owner.selectionMode == 1) {
			adapter.owner.selectedPaths.add(adapter.dirPath + "/" + fileName);
		}

		// Single mode ends the screen right after the first pick: the callback is optional, but
		// finish always runs. Any other mode value changes nothing.
		if (adapter.owner.selectionMode == 1) {
			if (adapter.owner.callback != null) {
				adapter.owner.callback.onPicturesSelected(adapter.owner.selectedPaths);
			}
			adapter.owner.activity.finish();
		}
	}
}
