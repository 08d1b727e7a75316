/*
 * Hosts the four main tabs in one container and switches between them with radio buttons. Each
 * tab's fragment is created the first time it is shown and then kept. Switching shows one fragment
 * and hides the rest rather than replacing them, so a tab keeps its state across switches. Both
 * launch and a later intent can jump to the orders tab through the "toOrderTab" extra. Results of
 * activities started under certain request codes are handed back to the matching tab's fragment.
 */
package com.peltetra.mrzjclient.module;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.module.home.BeautyListFragment;
import com.peltetra.mrzjclient.module.home.HomeFragment;
import com.peltetra.mrzjclient.module.order.OrderFragment;
import com.peltetra.mrzjclient.module.personcentre.MyFragment;
import com.peltetra.mrzjclient.wxapi.UPPayEntryActivity;

/**
 * 主界面：首页、美容师、订单、我的四个标签页
 */
public class MrzjMainActivity extends UPPayEntryActivity implements RadioGroup.OnCheckedChangeListener {
    static final int TAB_HOME = 0;
    static final int TAB_BEAUTY = 1;
    static final int TAB_ORDER = 2;
    static final int TAB_MY = 3;
    /**
     * Indexed by the TAB_ constants, so its order must match them: TAB_ORDER (2) maps to
     * rb_main_order.
     */
    private static final int[] TAB_IDS = {R.id.rb_main_home, R.id.rb_main_beauty, R.id.rb_main_order, R.id.rb_main_my};

    /**
     * One slot per tab, null until that tab is first shown.
     */
    private final Fragment[] fragments = new Fragment[TAB_IDS.length];
    private RadioGroup tabGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeEnabled(false);
        setContentView(R.layout.activity_main);
        tabGroup = (RadioGroup) findViewById(R.id.rg_main_tabs);
        tabGroup.setOnCheckedChangeListener(this);
        // Only whether the extra exists is checked; its value is ignored.
        selectTab(getIntent().hasExtra("toOrderTab") ? TAB_ORDER : TAB_HOME);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so later getIntent calls see the new extras; without the extra the current tab
        // stays as it is.
        setIntent(intent);
        if (intent.hasExtra("toOrderTab")) {
            selectTab(TAB_ORDER);
        }
    }

    /**
     * Checking a different button fires onCheckedChanged, which shows the tab; if the button is
     * already checked, check fires nothing, so the tab is shown directly here.
     */
    void selectTab(int tab) {
        if (tabGroup.getCheckedRadioButtonId() != TAB_IDS[tab]) {
            tabGroup.check(TAB_IDS[tab]);
        } else {
            showTab(tab);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == checkedId) {
                showTab(i);
            }
        }
    }

    private void showTab(int tab) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (fragments[tab] == null) {
            fragments[tab] = createFragment(tab);
            if (fragments[tab] != null) {
                transaction.add(R.id.fl_main_content, fragments[tab]);
            }
        }
        for (int i = 0; i < fragments.length; i++) {
            if (fragments[i] != null) {
                if (i == tab) {
                    transaction.show(fragments[i]);
                } else {
                    transaction.hide(fragments[i]);
                }
            }
        }
        // Lets the commit go through even after state is saved, for example when onNewIntent
        // switches tabs while the activity is stopped, instead of throwing IllegalStateException.
        transaction.commitAllowingStateLoss();
    }

    private Fragment createFragment(int tab) {
        switch (tab) {
            case TAB_HOME:
                return new HomeFragment();
            case TAB_BEAUTY:
                return new BeautyListFragment();
            case TAB_ORDER:
                return new OrderFragment();
            case TAB_MY:
                return new MyFragment();
            default:
                return null;
        }
    }

    /**
     * 标签页里由Activity发起的请求，结果交回发起它的标签页
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int tab = -1;
        switch (requestCode) {
            case 100:
                tab = TAB_HOME;
                break;
            case 384:
                tab = TAB_BEAUTY;
                break;
            case 101:
            case 102:
                tab = TAB_ORDER;
                break;
        }
        // Forwarded only when the mapped tab exists and is attached: code 101 with the orders tab
        // never opened is dropped, and any unlisted code leaves tab at -1.
        if (tab >= 0 && fragments[tab] != null && fragments[tab].isAdded()) {
            fragments[tab].onActivityResult(requestCode, resultCode, data);
        }
    }
}
