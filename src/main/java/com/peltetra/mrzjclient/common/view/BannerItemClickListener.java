/*
 * Click handler for one banner item: on click it reports the banner's current index and this
 * item's entity to the banner's pageChangeListener, and does nothing while that listener is null.
 */
package com.peltetra.mrzjclient.common.view;

import android.view.View;

import com.peltetra.mrzjclient.entity.ActivityEntity;

/**
 * Banner item click listener
 */
class BannerItemClickListener implements View.OnClickListener {
    final BannerView bannerView;
    final ActivityEntity entity;

    BannerItemClickListener(BannerView bannerView, ActivityEntity entity) {
        this.bannerView = bannerView;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        if (bannerView.pageChangeListener != null) {
            bannerView.pageChangeListener.onBannerItemClick(bannerView.getCurrentIndex(), entity);
        }
    }
}
