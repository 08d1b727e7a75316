/*
 * Hosts the favourites screen, which has a title bar, a two-tab strip and two fragments for
 * favourite projects and favourite beauticians sharing one container. initViews builds the
 * fragment list and the tab titles in the same order, so tab index i maps to fragments.get(i). Tab
 * clicks reach onTabClick, which logs an analytics event and calls showFragment to add the chosen
 * fragment on first use and hide the other.
 */
package com.peltetra.mrzjclient.module.personcentre;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.BaseActivity;
import com.peltetra.mrzjclient.common.view.PagerTabStripView;
import com.peltetra.mrzjclient.common.view.TitleBar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 */
public class CollectActivity extends BaseActivity implements PagerTabStripView.OnTabClickListener {
    /**
     * Package-visible because the ViewBinder in this package assigns these fields directly.
     */
    @Bind(R.id.view_titlebar)
    TitleBar mViewTitlebar;
    @Bind(R.id.view_tabview)
    PagerTabStripView mViewTab;

    /**
     * Order must match tabTitles: index 0 is projects, index 1 is beauticians.
     */
    private List<Fragment> fragments = new ArrayList<>();
    List<String> tabTitles = new ArrayList<>();  //tab标签标题List

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        //添加碎片到列表中去
        fragments.add(new ProjectFragment());
        fragments.add(new BeautyFragment());
        initTitleBar(mViewTitlebar, getResources().getString(R.string.my_collect));
        mViewTab.setOnClickCurrentItem(this);  //给控件添加点击tab标签时的监听器
        tabTitles.add(getString(R.string.collect_project));
        tabTitles.add(getString(R.string.beatuy_master));
        mViewTab.setTabs(tabTitles);
    }

    protected void showFragment(Fragment f) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();  //得到一个实例对象
        // Adding an already-added fragment again would throw, so it is added only on its first
        // display.
        if (!f.isAdded()) {  //没有添加过要添加一下
            ft.add(R.id.common_use_belowview, f);
        }
        // Every other fragment is hidden so only the selected one is visible in the shared
        // container.
        for (Fragment fragment : fragments) {
            if (fragment == f) {
                ft.show(fragment);  //显示选中的碎片，隐藏其余碎片
            } else {
                ft.hide(fragment);
            }
        }
        ft.commit();  //切换不同碎片
    }

    @Override
    public void onTabClick(int index, View v) { //点击不同的标签的时候需要修改界面显示不同点击相应布局，index为在父控件当中的子元素下标
        if (0 == index) {//收藏项目
            MobclickAgent.onEvent(this, "2049");
            showFragment(fragments.get(0));
        } else if (1 == index) {//美容师
            MobclickAgent.onEvent(this, "2050");
            showFragment(fragments.get(1));
        }
    }


}
