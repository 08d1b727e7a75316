/*
 * Shows a product's details in a PullToZoomListViewEx whose zoomable header is an ImageView sized
 * to a 16:9 strip of the screen width. The rows below come from ProductInfoAdapter over
 * productInfos, which onCreate fills with one entry holding a picture URL. bindDetail takes a
 * row's ViewHolder and item, loads that item's picture into the shared header image, and fills the
 * row's grid with three entries named from one string resource.
 */
package com.peltetra.mrzjclient.module.home;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.BaseActivity;
import com.peltetra.mrzjclient.common.base.BaseListAdapter2;
import com.peltetra.mrzjclient.common.base.ViewHolder;
import com.peltetra.mrzjclient.common.utils.DeviceInfoUtils;
import com.peltetra.mrzjclient.common.utils.ImageLoadHelper;
import com.peltetra.mrzjclient.common.view.TitleBar;
import com.peltetra.mrzjclient.common.view.errorview.ErrorView;
import com.peltetra.mrzjclient.common.view.zoomview.PullToZoomListViewEx;
import com.peltetra.mrzjclient.entity.ProductInfoEntity;
import com.peltetra.mrzjclient.entity.ProductInfoGridEntity;

import java.util.ArrayList;

/**
 * 产品详情页
 */
public class ProductInfoActivity extends BaseActivity {

    @Bind(R.id.error_detail)
    ErrorView errorDetail;
    @Bind(R.id.product_info_belowview)
    PullToZoomListViewEx mZoomListView;
    @Bind(R.id.view_titlebar)
    TitleBar viewTitlebar;
    ArrayList<ProductInfoEntity> productInfos;//listview item bind的list
    BaseListAdapter2 listAdapter;
    ImageView zoomImage;
    ArrayList<ProductInfoGridEntity> gridItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_priduct_info_detail);
        ButterKnife.bind(this);
        initTitleBar(viewTitlebar, getResources().getString(R.string.str_name_product_detail));
        // One header image is shared by all rows, so the row that bindDetail handled last decides
        // which picture is shown.
        zoomImage = new ImageView(this);
        zoomImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        productInfos = new ArrayList<>();
        ProductInfoEntity item = new ProductInfoEntity();
        item.setPicUrl("http://img4.duitang.com/uploads/item/201207/18/20120718165424_WFkNf.jpeg");
        productInfos.add(item);

        listAdapter = new ProductInfoAdapter(this, this, R.layout.item_productinfo, productInfos);
        // 设置放大View的高度
        DisplayMetrics dm = DeviceInfoUtils.getDisplayMetrics(this);
        int screenWidth = dm.widthPixels;
        // The header height is nine sixteenths of the screen width: a 1080-pixel-wide screen gives
        // 607.5, which is truncated to 607.
        int headerHeight = (int) (9 * (screenWidth / 16f));
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(screenWidth, headerHeight);
        // 设置为大图
        mZoomListView.setZoomView(zoomImage);
        mZoomListView.setHeaderLayoutParams(lp);
        mZoomListView.setAdapter(listAdapter);
    }

    void bindDetail(ViewHolder holder,ProductInfoEntity item){
        ImageLoadHelper.displayImageWithSize(item.getPicUrl(), zoomImage, R.drawable.details_default_image);
        GridView gridView= (GridView) holder.findView(R.id.gridview);
        // A new list and a new adapter are made on each call, so gridItems holds only the latest
        // row's entries.
        gridItems = new ArrayList<>();
        for(int i=0;i<3;i++){
            ProductInfoGridEntity ent = new ProductInfoGridEntity();
            ent.setName(getResources().getString(R.string.str_name_international_brand));
            gridItems.add(ent);
        }
        ProductInfoGridAdapter adapter = new ProductInfoGridAdapter(this, this, R.layout.item_product_info_gridview, gridItems);
        // The grid is made visible only once it has an adapter with its three entries.
        gridView.setVisibility(View.VISIBLE);
        gridView.setAdapter(adapter);
    }

}
