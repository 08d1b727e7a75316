/*
 * Drives the settings screen under Robolectric: the GPS row, the push switch, the rows that open
 * other screens, and logging out. The first test runs logged out and changes system state (the GPS
 * provider through ShadowLocationManager, push through JPushInterface) while the screen is open.
 * The second logs in first, since only then are the password and log-out rows shown. Each row
 * click is followed by idle() so the screen's posted work has run before anything is checked.
 */
package com.peltetra.mrzjclient.personcentre;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.peltetra.mrzjclient.AppTestBase;
import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.utils.UserSessionManager;
import com.peltetra.mrzjclient.module.account.ChangetPasswordActivity;
import com.peltetra.mrzjclient.module.personcentre.AboutActivity;
import com.peltetra.mrzjclient.module.personcentre.FunctionActivity;
import com.peltetra.mrzjclient.module.personcentre.SettingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends AppTestBase {

    private static SettingActivity openSettings() {
        return open(SettingActivity.class, new Intent(app(), SettingActivity.class));
    }

    /** A click on a row the ButterKnife binder wired: it takes clicks again once the main looper ran. */
    private static void click(SettingActivity settings, int id) {
        settings.findViewById(id).performClick();
        idle();
    }

    /**
     * Reads the GPS row's text, which the screen sets to on or off from the GPS provider's state.
     */
    private static String gps(SettingActivity settings) {
        return ((TextView) settings.findViewById(R.id.tv_gps)).getText().toString();
    }

    @Test
    public void gpsRowPushSwitchAndRows() {
        ShadowLocationManager location = shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE));
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // JPushInterface keeps its state statically, so it is reset here; a stop left by another
        // test would otherwise make the first click below resume push instead of stopping it.
        JPushInterface.resumePush(app());
        SettingActivity settings = openSettings();
        assertEquals("关", gps(settings));
        // the row follows the GPS switch while the screen is open
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Runs the main looper so the screen's reaction to the provider change lands before the
        // row is read.
        idle();
        assertEquals("开", gps(settings));

        click(settings, R.id.rl_togps);
        // getNextStartedActivity takes the intent off the application's queue, so each started
        // screen is checked once.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(app()).getNextStartedActivity().getAction());

        View push = settings.findViewById(R.id.tl_push_button);
        // The switch toggles: the first click stops push, the second resumes it.
        push.performClick();
        assertTrue(JPushInterface.isPushStopped(app()));
        push.performClick();
        assertFalse(JPushInterface.isPushStopped(app()));

        click(settings, R.id.rl_function);
        next(FunctionActivity.class);
        click(settings, R.id.rl_about);
        AboutActivity about = next(AboutActivity.class);
        assertEquals("版本号：1.0 For Android", ((TextView) about.findViewById(R.id.version)).getText().toString());

        // logged out: no password change, no log out
        assertEquals(View.GONE, settings.findViewById(R.id.rl_change_psd).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.button_exit).getVisibility());
    }

    @Test
    public void logOutAfterConfirmation() {
        login();
        SettingActivity settings = openSettings();
        click(settings, R.id.rl_change_psd);
        next(ChangetPasswordActivity.class);

        click(settings, R.id.button_exit);
        // Cancel keeps the session and the screen; only the confirm button below logs out and
        // finishes the screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        assertTrue(UserSessionManager.getInstance(app()).isLoggedIn());
        assertFalse(settings.isFinishing());

        click(settings, R.id.button_exit);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confir).performClick();
        assertFalse(UserSessionManager.getInstance(app()).isLoggedIn());
        assertTrue(settings.isFinishing());
    }
}
