/*
 * Row-click handler for the folder list: it takes the folder at the clicked position in the
 * popup's items and passes it to the popup's selectListener, if one has been set.
 */
package com.peltetra.mrzjclient.common.view;

import android.view.View;
import android.widget.AdapterView;

/**
 * 下拉列表选择
 */
class ImageFolderItemClickListener implements AdapterView.OnItemClickListener {
    final ImageFolderPopup popup;

    ImageFolderItemClickListener(ImageFolderPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (popup.selectListener != null) {
            popup.selectListener.onSelected(popup.items.get(position));
        }
    }
}
