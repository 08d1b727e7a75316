/*
 * List adapter for the image-folder popup. It fills each row with the folder name, the folder's
 * first image as a thumbnail, and the number of images in it.
 */
package com.peltetra.mrzjclient.common.view;

import android.content.Context;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.entity.ImageFloder;

import java.util.List;

class ImageFolderAdapter extends com.peltetra.mrzjclient.common.utils.img.BaseListAdapter<ImageFloder> {
    final ImageFolderPopup popup;

    ImageFolderAdapter(ImageFolderPopup popup, Context context, List mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
        this.popup = popup;
    }

    @Override
    public void convert(com.peltetra.mrzjclient.common.utils.img.ViewHolder helper, ImageFloder item) {
        helper.setText(R.id.id_dir_item_name, item.getName());
        helper.setImagePath(R.id.id_dir_item_image, item.getFirstImagePath());
        // The count gets the suffix 张 appended directly, so a count of 12 shows as 12张.
        helper.setText(R.id.id_dir_item_count, item.getCount() + "张");
    }
}
