/*
 * Builds one ImageView per path in the "path" extra, each scaled to fit, and pages through them in
 * a ViewPager; without the extra the pager is empty.
 */
package com.peltetra.mrzjclient.module.picture;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.BaseActivity;
import com.peltetra.mrzjclient.common.utils.ImageLoadHelper;
import com.peltetra.mrzjclient.common.view.TitleBar;
import com.peltetra.mrzjclient.common.view.adpager.BannerPagerAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 查看已选图片：extra "path" 为图片路径列表，左右滑动逐张查看
 */
public class PicShowActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_show);
        initTitleBar((TitleBar) findViewById(R.id.view_titlebar), getString(R.string.str_name_show_picture));
        // Views are added in the extra's order, so page i shows path i.
        List<View> pages = new ArrayList<View>();
        ArrayList<String> paths = getIntent().getStringArrayListExtra("path");
        if (paths != null) {
            for (String path : paths) {
                ImageView imageView = new ImageView(this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ImageLoadHelper.displayImage(Uri.fromFile(new File(path)).toString(), imageView);
                pages.add(imageView);
            }
        }
        ((ViewPager) findViewById(R.id.vp_pic_show)).setAdapter(new BannerPagerAdapter(pages, this));
    }
}
