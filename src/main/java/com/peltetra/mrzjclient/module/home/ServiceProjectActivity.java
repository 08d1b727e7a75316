/*
 * Hosts a project list under a title bar whose text comes from the homeName intent extra. onCreate
 * binds the views and sets up the title, then adds a new list fragment into the common container,
 * but only on a fresh start.
 */
package com.peltetra.mrzjclient.module.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.BaseActivity;
import com.peltetra.mrzjclient.common.view.TitleBar;

/**
 * 项目
 */
public class ServiceProjectActivity extends BaseActivity {

    @Bind(R.id.view_titlebar)
    TitleBar mViewTitlebar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face);
        setPageName("1006");
        ButterKnife.bind(this);
        initTitleBar();
        // A recreated activity gets its list fragment back from the saved state.
        if (savedInstanceState == null) {
            addFragment(new ServiceProjectListFragment());
        }
    }

    private void initTitleBar() {
        initTitleBar(mViewTitlebar, getIntent().getStringExtra("homeName"));
    }


    /**
     * The fragment is added only if it is not already added; the transaction is committed in both
     * cases.
     */
    protected void addFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!fragment.isAdded()) {
            transaction.add(R.id.common_use_belowview, fragment);
        }
        transaction.commit();
    }



}
