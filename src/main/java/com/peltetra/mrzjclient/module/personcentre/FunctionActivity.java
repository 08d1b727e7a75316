/*
 * Shows the settings screen: it sets the page name, loads the layout, binds the title bar and
 * gives it the settings title.
 */
package com.peltetra.mrzjclient.module.personcentre;

import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.BaseActivity;
import com.peltetra.mrzjclient.common.view.TitleBar;

/**
 *  设置
 */
public class FunctionActivity extends BaseActivity {
    @Bind(R.id.view_titlebar)
    TitleBar mViewTitlebar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageName("1026");
        setContentView(R.layout.activity_setting_function);
        // Binding must follow setContentView so that view_titlebar exists.
        ButterKnife.bind(this);
        initTitleBar(mViewTitlebar, getString(R.string.my_setting_function));
    }
}
