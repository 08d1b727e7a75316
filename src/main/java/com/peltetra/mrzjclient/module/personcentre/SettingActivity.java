/*
 * Settings screen showing the push toggle, the GPS status and the account rows. onCreate binds
 * views and runs initView, which sets the toggle from the push SDK's stopped state and registers
 * for GPS updates. initView also shows the change-password row, exit button and divider only for a
 * logged-in user. onResume refreshes the GPS on/off text, and onClick dispatches row taps by view
 * id to analytics plus navigation or to the logout dialog. onCheckedChanged stops or resumes push,
 * and onDestroy removes the location listener that initView registered.
 */
package com.peltetra.mrzjclient.module.personcentre;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.BaseActivity;
import com.peltetra.mrzjclient.common.utils.UserSessionManager;
import com.peltetra.mrzjclient.common.utils.request.ApiRequest;
import com.peltetra.mrzjclient.common.view.ConfirmDialog;
import com.peltetra.mrzjclient.common.view.TitleBar;
import com.peltetra.mrzjclient.module.account.ChangetPasswordActivity;
import com.umeng.analytics.MobclickAgent;

public class SettingActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    @Bind(R.id.view_titlebar)
    TitleBar mViewTitlebar;
    @Bind(R.id.tv_gps)
    TextView mTvGps;
    @Bind(R.id.button_exit)
    Button button_exit;
    @Bind(R.id.view_line)
    View view_line;
    @Bind(R.id.rl_change_psd)
    RelativeLayout rl_change_psd;
    @Bind(R.id.tl_push_button)
    ToggleButton mTlPushButton;

    /**
     * Read once in initView, so a login state change is only reflected when the screen is
     * recreated.
     */
    private boolean loggedIn;
    /**
     * Assigned on each refreshGpsStatus and unboxed in its if; it stays null until the first
     * resume.
     */
    private Boolean gpsEnabled;
    /**
     * Registered for GPS updates in initView; nulled in onDestroy after removeUpdates, so the
     * removal runs once.
     */
    private LocationListener locationListener = new GpsLocationListener(this);

    private LocationManager locationManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageName("1022");
        setContentView(R.layout.fragment_my_setting);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The listener is attached after setChecked, so setting the initial state fires no
        // onCheckedChanged with its analytics event and push call.
        mTlPushButton.setChecked(!JPushInterface.isPushStopped(getApplicationContext()));
        mTlPushButton.setOnCheckedChangeListener(this);
        initTitleBar(mViewTitlebar, this.getResources().getString(R.string.my_set));
        // A minimum time of 0 ms and distance of 0 m requests every GPS fix. The platform throws
        // SecurityException if location permission is not granted.
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0,
                locationListener);
        loggedIn = UserSessionManager.getInstance(getApplicationContext())
                .isLoggedIn();
        // Password change, logout and their divider only apply to a signed-in user, so they are
        // hidden otherwise.
        if (loggedIn) {
            rl_change_psd.setVisibility(View.VISIBLE);
            button_exit.setVisibility(View.VISIBLE);
            view_line.setVisibility(View.VISIBLE);
        } else {
            rl_change_psd.setVisibility(View.GONE);
            button_exit.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the location settings screen shows the new GPS
        // state.
        refreshGpsStatus();
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is set on the settings intent. Failures of the fallback are only
     * printed, so the screen simply stays open.
     */
    private void openLocationSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // 如果手机上没有定位设置界面，就打开系统设置
            intent.setAction(Settings.ACTION_SETTINGS);
            try {
                startActivity(intent);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Reached through the debouncing listeners that SettingActivity$$ViewBinder attaches. Each
     * case records a distinct analytics event before acting, except exit, which only opens the
     * confirm dialog.
     */
    @Override
    @OnClick({R.id.button_exit, R.id.rl_togps, R.id.rl_change_psd, R.id.rl_about,
            R.id.rl_function})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_exit:
                // The dialog is handed to LogoutClickListener so the confirm action can dismiss
                // it; cancel gets text but no listener.
                ConfirmDialog dialog = ConfirmDialog.create(this);
                dialog.setContent(this.getResources().getString(R.string.str_name_loginout_yes));
                dialog.setConfirmText(this.getResources().getString(R.string.initset_ensure))
                        .setConfirmListener(new LogoutClickListener(this, dialog))
                        .setCancelText(this.getResources().getString(R.string.title_home_phone_canell))
                        .show();
                break;
            case R.id.rl_togps:
                MobclickAgent.onEvent(getApplicationContext(), "2070");
                openLocationSettings();
                break;
            case R.id.rl_function:
                MobclickAgent.onEvent(getApplicationContext(), "2068");
                startActivity(new Intent(this, FunctionActivity.class));
                break;
            case R.id.rl_change_psd:
                MobclickAgent.onEvent(getApplicationContext(), "2069");
                startActivity(new Intent(this, ChangetPasswordActivity.class));
                break;
            case R.id.rl_about:
                MobclickAgent.onEvent(getApplicationContext(), "2067");
                startActivity(new Intent(this, AboutActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestSuccess(String url, ApiRequest request) {
        super.onRequestSuccess(url, request);
    }

    /**
     * Non-private so other classes in this package can call it. It sets the text from the GPS
     * provider's current enabled state.
     */
    final void refreshGpsStatus() {
        gpsEnabled = locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (gpsEnabled) {
            mTvGps.setText(this.getResources().getString(R.string.str_name_open));
        } else {
            mTvGps.setText(this.getResources().getString(R.string.str_name_guan));
        }
    }

    @Override
    protected void onDestroy() {
        // The null check keeps removal to one pass, and it runs before super.onDestroy.
        if (locationListener != null) {
            locationManager.removeUpdates(locationListener);
            locationListener = null;
        }
        super.onDestroy();
    }
    /**
     * Fires only for user toggles, because initView attaches this listener after setting the
     * initial state. Each change records one of two analytics events and resumes or stops push to
     * match.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            MobclickAgent.onEvent(getApplicationContext(), "2071");
            JPushInterface.resumePush(getApplicationContext());
        } else {
            MobclickAgent.onEvent(getApplicationContext(), "2072");
            JPushInterface.stopPush(getApplicationContext());
        }
    }
}
