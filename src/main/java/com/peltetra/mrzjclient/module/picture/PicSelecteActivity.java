/*
 * Opens the picture selector in multi-select mode and appends each path it reports to the shared
 * ListCache list. The page never finishes itself here and does not filter duplicates.
 */
package com.peltetra.mrzjclient.module.picture;

import android.os.Bundle;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.BaseActivity;
import com.peltetra.mrzjclient.common.utils.ListCache;
import com.peltetra.mrzjclient.common.view.PictureSelectorView;

import java.util.ArrayList;

/**
 * 从相册选图：选中的图片加入已选图片（ListCache），由 PicShowView 显示
 */
public class PicSelecteActivity extends BaseActivity implements PictureSelectorView.PictureSelectCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_selecte);
        PictureSelectorView selectorView = (PictureSelectorView) findViewById(R.id.view_picture_selector);
        // 多选，连同已选的最多六张
        selectorView.setModel(2);
        selectorView.setOnPictureSelectorCallBack(this);
    }

    @Override
    public void onPicturesSelected(ArrayList<String> selectedPaths) {
        // Appends rather than replaces: two pictures picked after one photo leave three items.
        ListCache.getInstance().items.addAll(selectedPaths);
    }
}
