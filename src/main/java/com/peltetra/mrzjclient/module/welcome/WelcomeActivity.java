/*
 * Shows a first-run guide of four image pages with rectangle indicator dots. The user leaves for
 * the main activity through the button on any page or by swiping on past the last page. initViews
 * creates the GuideIndicator, then addGuidePages inflates one page per image and registers this
 * activity as the page listener, and show wires up the pager and the dots.
 */
package com.peltetra.mrzjclient.module.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.BaseActivity;
import com.peltetra.mrzjclient.common.utils.DeviceInfoUtils;
import com.peltetra.mrzjclient.common.utils.PrefsUtils;
import com.peltetra.mrzjclient.module.MrzjMainActivity;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends BaseActivity implements View.OnClickListener, GuideIndicator.GuidePageListener {
    private ViewPager viewPager;
    private GuideIndicator indicator;

    private List<View> pages;

    private int[] guideImages = new int[]{R.drawable.guide_iv_one, R.drawable.guide_iv_two,
            R.drawable.guide_iv_three, R.drawable.guide_iv_four};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeEnabled(false);
        setPageName("1001");
        // The layout must be set before initViews, since GuideIndicator looks up its pager and dot
        // row among this activity's views.
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);
        initViews();
    }

    //初始化控件
    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.vp_welcome_view);
        // The indicator must exist before addGuidePages, which registers this activity as its page
        // listener.
        indicator = new GuideIndicator(WelcomeActivity.this);
        //加入引导页
        addGuidePages(guideImages);
        indicator.show(pages , indicator.selectedRectRes , indicator.unselectedRectRes);
    }

    private void addGuidePages(int[] res) {
        if (pages == null) {
            pages = new ArrayList<>();
        }
        //实例化layoutinflater对象
        LayoutInflater inflater = LayoutInflater.from(WelcomeActivity.this);
        //加入引导页
        for (int i = 0; i < res.length; i++) {
            View view = inflater.inflate(R.layout.item_welcom, null);
            view.setBackgroundResource(res[i]);
            TextView textView = (TextView) view.findViewById(R.id.textv_next_step);
            pages.add(view);
            //设置跳过按钮
            if (i == guideImages.length - 1) {
                textView.setText(getResources().getString(R.string.str_name_click_in));
            } else {
                textView.setText(getResources().getString(R.string.str_name_skip));
            }
            //跳转按钮的点击事件
            textView.setOnClickListener(new SkipClickListener(WelcomeActivity.this));
        }
        indicator.setPageListener(this);
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * 禁止返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true for Back consumes it, so Back cannot leave the guide; every other key
        // returns false without calling super.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    /**
     * 跳转到主界面
     */
    protected void goToMain() {
        // Saves the current version code under "apkVersionCode", then opens the main activity;
        // finish keeps the guide off the back stack.
        PrefsUtils.putValue(WelcomeActivity.this, "apkVersionCode", DeviceInfoUtils.getVersionCode(this.getApplicationContext()));
        startActivity(new Intent(WelcomeActivity.this, MrzjMainActivity.class));
        finish();
    }

    /**
     * Counts back-to-back scroll callbacks that report the last page with no offset.
     */
    private int swipCount = 0;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pages != null && position == pages.size() - 1) {
            // A drag past the last page cannot move, so callbacks report offset 0 and 0 pixels.
            // With four pages, two such calls at position 3 raise swipCount to 1 and then 2, and
            // the second one calls goToMain.
            if (positionOffset - positionOffsetPixels == 0) {
                swipCount++;
                if (swipCount > 1) {
                    goToMain();
                }
            }
        }
        // && binds tighter than ||, so any page other than the last, or any non-zero offset,
        // resets the count; one zero-offset call alone never leaves.
        if (pages != null && position != pages.size() - 1 || positionOffset - positionOffsetPixels != 0) {
            swipCount = 0;
        }
    }

    /**
     * The dots are updated in IndicatorPageListener, so nothing is needed here.
     */
    @Override
    public void onPageSelected(int position) {

    }
}
