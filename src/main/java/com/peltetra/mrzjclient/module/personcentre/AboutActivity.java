package com.peltetra.mrzjclient.module.personcentre;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.BaseActivity;
import com.peltetra.mrzjclient.common.utils.DeviceInfoUtils;
import com.peltetra.mrzjclient.common.view.TitleBar;

/**
 * <pre>
 * 关于我们
 * </pre>
 */
public class AboutActivity extends BaseActivity {
    @Bind(R.id.view_titlebar)
    TitleBar mViewTitlebar;
    @Bind(R.id.version)
    TextView mVersion;

    @Bind(R.id.companymsg)
    TextView mCompanymsg;
    @Bind(R.id.ownership)
    TextView mOwnership;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageName("1028");//统计页面id
        setContentView(R.layout.activity_setting_about);
        // Must follow setContentView, because the @Bind fields are looked up in the inflated
        // layout; before this call they are null.
        ButterKnife.bind(this);
        initTitleBar(mViewTitlebar, getString(R.string.my_setting_aboutwe));
        // The line reads as the version label, then the versionName from DeviceInfoUtils, then "
        // For Android".
        mVersion.setText(getResources().getString(R.string.str_name_version)
                + DeviceInfoUtils.getVersionName(this) + " For Android");
        String company = "Copyright"
                + "\u00a9"
                + "2014-2015 company.example"; // 公司声明
        mCompanymsg.setText(company);
        mOwnership.setText(getResources().getString(R.string.str_name_chenchen_keji));
    }
}
