/*
 * Popup window that lists image folders and reports the one the user taps. initView attaches an
 * ImageFolderAdapter over the popup's items, and initListener routes row clicks to
 * ImageFolderItemClickListener, which forwards the chosen folder to selectListener.
 */
package com.peltetra.mrzjclient.common.view;

import android.view.View;
import android.widget.ListView;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.entity.ImageFloder;

import java.util.List;

/**
 * 图片文件夹列表弹窗
 */
public class ImageFolderPopup extends com.peltetra.mrzjclient.common.utils.img.BaseListPopupWindow<ImageFloder> {
    private ListView listView;
    /**
     * Package-visible so that the click listener can read it; while it is null, taps are ignored.
     */
    ImageFolderSelectListener selectListener;

    public interface ImageFolderSelectListener {
        void onSelected(ImageFloder imageFloder);
    }

    public ImageFolderPopup(int width, int height, List<ImageFloder> datas, View contentView) {
        super(contentView, width, height, true, datas);
    }

    @Override
    protected void initArgs(Object... args) {
    }

    @Override
    public void initView() {
        listView = (ListView) findView(R.id.id_list_dir);
        // The adapter and the click listener read the same items list, so a row position maps
        // straight to its folder. initListener uses listView, so it depends on initView having run
        // first.
        listView.setAdapter(new ImageFolderAdapter(this, context, items, R.layout.list_dir_item));
    }

    public void setSelectListener(ImageFolderSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public void initListener() {
        listView.setOnItemClickListener(new ImageFolderItemClickListener(this));
    }

    @Override
    public void initData() {

    }
}
