/*
 * Hosts the order tabs: onCreate loads the tab titles and builds the page fragments, and
 * onCreateView binds the views and hooks a FragmentPagerAdapter over those fragments to the pager
 * and tab strip. There are four pages, a waiting list followed by three OrderListFragment
 * instances that differ only in the type they request. When any activity result comes back, every
 * page is told to reload.
 */
package com.peltetra.mrzjclient.module.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.BaseFragment;
import com.peltetra.mrzjclient.common.view.TitleBar;
import com.peltetra.mrzjclient.common.view.loopviewpager.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class OrderFragment extends BaseFragment {


    @Bind(R.id.view_titlebar)
    TitleBar mViewTitlebar;
    @Bind(R.id.order_tabs)
    PagerSlidingTabStrip mOrderTabs;
    @Bind(R.id.mViewPager)
    ViewPager mMViewPager;

    /**
     * Read from R.array.order_tads; getPageTitle indexes it by page position, so it needs at least
     * as many entries as there are pages, four here.
     */
    private String[] tabTitles;
    List<Fragment> fragments;
    OrderPagerAdapter pagerAdapter;
    /**
     * Passed to the tab strip with the title count on every setupViewPager call; nothing in this
     * class changes it.
     */
    private int currentTab = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageName("1004");
        inflateLayout(R.layout.fragment_order_new);
        tabTitles = getResources().getStringArray(R.array.order_tads);
        createFragments();

    }

    /**
     * 为ViewPager生成fragment
     */
    private List<Fragment> createFragments() {
        // Each call makes a new list and new fragments and stores it in fragments, replacing any
        // earlier set; refreshFragments walks whichever list was stored last.
        fragments = new ArrayList<Fragment>();
        OrderWaitListFragment waitListFragment = new OrderWaitListFragment();
        fragments.add(waitListFragment);
        OrderListFragment ongoingListFragment = new OrderListFragment();
        // This call sets the list type ("1", "2", "0") that is sent with every list request.
        ongoingListFragment.setOrderType("1");
        fragments.add(ongoingListFragment);
        OrderListFragment completedListFragment = new OrderListFragment();
        completedListFragment.setOrderType("2");
        fragments.add(completedListFragment);
        OrderListFragment allListFragment = new OrderListFragment();
        allListFragment.setOrderType("0");
        fragments.add(allListFragment);
        return fragments;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, result);
        // These calls use the bound title bar, tabs and pager, so they must follow
        // ButterKnife.bind.
        mViewTitlebar.setHideLeftImg();
        initTitleBar(mViewTitlebar, getActivity().getResources().getString(R.string.order_title));
        setupViewPager();
        return result;
    }

    private void setupViewPager() {
        if (pagerAdapter == null) {
            // The first view creation builds the adapter over a fresh set of fragments from
            // createFragments, using the child fragment manager so the pages belong to this
            // fragment.
            pagerAdapter = new OrderPagerAdapter(getChildFragmentManager(), createFragments(), tabTitles);
        } else {
            // BaseFragment hands back the same root view, so the pager still holds the old adapter.
            pagerAdapter = (OrderPagerAdapter) mMViewPager.getAdapter();
        }
        mMViewPager.setAdapter(pagerAdapter);
        mOrderTabs.setViewPager(mMViewPager, currentTab, tabTitles.length, true);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view references through OrderFragment$$ViewBinder; the adapter and fragments
        // stay in fields for the next onCreateView.
        ButterKnife.unbind(this);
    }


    /**
     * 订单界面的viewpager适配器
     */
    public class OrderPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;
        private String[] tabTitles;

        public OrderPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] tabTitles) {
            super(fm);
            this.fragments = fragments;
            this.tabTitles = tabTitles;
        }

        /**
         * 重写此方法可以返回tab的名称
         */
        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Pages come from the list passed in; position must be below getCount, which is that
            // list's size.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }


    /**
     * 从其他页面返回后刷新各订单列表
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for any request or result code, and also when data is null.
        refreshFragments();
    }

    private void refreshFragments() {
        for (Fragment fragment : fragments) {
            // OrderListFragment pages restart at page 1 and the waiting page runs its own refresh;
            // any other entry is skipped.
            if (fragment != null && fragment instanceof OrderListFragment) {
                ((OrderListFragment) fragment).reloadFromFirstPage();
            } else if (fragment != null && fragment instanceof OrderWaitListFragment) {
                ((OrderWaitListFragment) fragment).refresh();
            }
        }
    }
}
