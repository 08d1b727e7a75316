/*
 * Shows banner images in an auto-scrolling pager with a dot indicator. The constructor inflates
 * the banner layout into this view and binds the pager and dots. setEntities then builds one image
 * view per ActivityEntity, hands them to a new BannerPagerAdapter, and starts or stops auto-scroll
 * depending on how many there are. The banner registers itself as the pager's page listener, so
 * each page change moves the dot selection and is forwarded to the optional
 * OnBannerPageChangeListener. Page count and dot count can differ, so page indexes are reduced
 * modulo the dot total before use.
 */
package com.peltetra.mrzjclient.common.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.utils.ImageLoadHelper;
import com.peltetra.mrzjclient.common.view.adpager.BannerPagerAdapter;
import com.peltetra.mrzjclient.common.view.autoviewpager.AutoScrollViewPager;
import com.peltetra.mrzjclient.common.view.dotview.DotView;
import com.peltetra.mrzjclient.entity.ActivityEntity;

import java.util.ArrayList;
import java.util.List;

public class BannerView extends LinearLayout implements ViewPager.OnPageChangeListener {
    @Bind(R.id.viewpager_autoview)
    AutoScrollViewPager mViewpagerAutoview;
    @Bind(R.id.ll_points)
    DotView mLlPoints;

    private BannerPagerAdapter adapter;
    /**
     * Replaced by reference in setEntities; startAutoScroll reads its size.
     */
    private List<ActivityEntity> entities = new ArrayList<>();
    /**
     * One view per pager page, cleared and rebuilt by each setEntities call, so it can hold twice
     * as many items as entities.
     */
    private List<View> views = new ArrayList<>();
    /**
     * Optional and may stay null; onPageSelected checks for that before calling it.
     */
    OnBannerPageChangeListener pageChangeListener;

    public void setOnBannerPageChangeListener(OnBannerPageChangeListener l) {
        this.pageChangeListener = l;
    }

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_banner, this);
        // Binding must come after inflation because the bound ids live in the inflated view_banner
        // layout, and mLlPoints is used on the next line.
        ButterKnife.bind(this);
        // The selected dot takes the app's colour scheme and the other dots a translucent white.
        mLlPoints.setColor(getResources().getColor(R.color.color_global_colorscheme), Color.parseColor("#A0FFFFFF"));
    }

    /**
     * The list is stored by reference, not copied. A null or empty list only hides the pager.
     * Otherwise the dots are sized to the entity count, the page views and adapter are rebuilt,
     * and auto-scroll follows the page count.
     */
    public void setEntities(List<ActivityEntity> entities) {
        this.entities = entities;
        this.views.clear();
        if (this.entities != null && this.entities.size() >= 1) {
            mViewpagerAutoview.setVisibility(View.VISIBLE);
            mLlPoints.setNum(this.entities.size());
            mLlPoints.setVisibility(View.VISIBLE);

            for (ActivityEntity banner : this.entities) {
                views.add(createItemView(banner));
            }
            // With exactly two entities their views are added a second time, giving four pages;
            // onPageSelected maps page 3 back to dot 3 % 2 = 1.
            if (this.entities.size() == 2) {
                for (ActivityEntity banner : this.entities) {
                    views.add(createItemView(banner));
                }
            } else if (this.entities.size() < 2) {
                mLlPoints.setVisibility(View.GONE);
            }
            // Called on every setEntities, so the listener is removed first to stay registered once.
            mViewpagerAutoview.removeOnPageChangeListener(this);
            mViewpagerAutoview.addOnPageChangeListener(this);
            // A new adapter is made on every call, wrapping the rebuilt views list.
            adapter = new BannerPagerAdapter(views, getContext());
            mViewpagerAutoview.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            // For example, one entity gives one view, so scrolling stops; two entities give four
            // views, so it starts.
            if (views.size() < 2) {
                stopAutoScroll();
            } else {
                startAutoScroll();
            }
        } else {
            mViewpagerAutoview.setVisibility(View.GONE);
        }

    }

    /**
     * Returns to the first page and dot 0 and sets the interval to 3000.
     */
    public void setDefault() {
        mViewpagerAutoview.setCurrentItem(0);
        mViewpagerAutoview.setInterval(3000L);
        mLlPoints.setSelected(0);

    }

    private ImageView createItemView(ActivityEntity banner) {
        // The root of item_headviewpager must be a RoundedImageView, or this cast throws
        // ClassCastException.
        ImageView iv = (RoundedImageView) View.inflate(getContext(), R.layout.item_headviewpager, null);
        ImageLoadHelper.displayImageWithSize(banner.getImgUrl(), iv, R.drawable.details_default_image);
        // The click listener receives this banner and the entity the image came from.
        iv.setOnClickListener(new BannerItemClickListener(this, banner));
        return iv;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // For example, with four views for two entities, page 3 selects dot 1.
        int selectedPosition = position % mLlPoints.getTotal();
        mLlPoints.setSelected(selectedPosition);
        if (pageChangeListener != null) {
            pageChangeListener.onBannerPageSelected(selectedPosition);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * 设置pointView的颜色
     */
    public void setPointColor(int selectedColor, int normalColor) {
        mLlPoints.setColor(selectedColor, normalColor);
    }

    /**
     * 返回当前选中的条目小标
     */
    public int getCurrentIndex() {
        return mLlPoints.getCurrentIndex();
    }

    /**
     * 设置当前被选中
     */
    public void setCurrentItem(int item) {
        mViewpagerAutoview.setCurrentItem(item);
        // The item index is reduced by the dot total in the same way as in onPageSelected.
        mLlPoints.setSelected(item % mLlPoints.getTotal());
    }

    /**
     * 设置间隔时间
     */
    public void setInterval(int inteval) {
        mViewpagerAutoview.setInterval(inteval);
    }

    /**
     * 开启自动滚动
     */
    public void startAutoScroll() {
        // Needs more than one entity; with two entities the doubled view list still passes this
        // check.
        if (mViewpagerAutoview != null && entities != null && entities.size() > 1) {
            mViewpagerAutoview.start();
        }
    }

    /**
     * 停止自动滚动
     */
    public void stopAutoScroll() {
        if (mViewpagerAutoview != null) {
            mViewpagerAutoview.stop();
        }
    }

    /**
     * 条目点击监听器
     */
    public interface OnBannerPageChangeListener {
        /**
         * 条目被选中时的回调
         */
        void onBannerPageSelected(int position);

        /**
         * 条目被点击后的回调
         */
        void onBannerItemClick(int position, ActivityEntity banner);
    }
}
