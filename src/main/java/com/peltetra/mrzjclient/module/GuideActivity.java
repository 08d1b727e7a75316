/*
 * Full-screen overlay page that closes with a fade when the guide layout is tapped anywhere;
 * swipe-back is turned off so only that tap closes it.
 */
package com.peltetra.mrzjclient.module;

import android.os.Bundle;
import android.view.View;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.BaseActivity;

/**
 * 个人中心的引导层：登录后第一次进入“我的”时盖在上面，点击任意处关闭
 */
public class GuideActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeEnabled(false);
        setContentView(R.layout.activity_guide);
        findViewById(R.id.rl_guide).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        finish();
        // Must come right after finish to replace the default exit animation with the alpha fade.
        overridePendingTransition(R.anim.anim_alpha_in, R.anim.anim_alpha_out);
    }
}
