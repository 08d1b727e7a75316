/*
 * Starts the app from its launcher Intent and follows the screens it opens. The launch resolves to
 * SplashActivity, which has finished after four seconds of main-looper time. A first start then
 * opens WelcomeActivity, whose skip button leads to the main screen. A second start in the same
 * test goes straight to the main screen, because the guide was already left once.
 */
package com.peltetra.mrzjclient;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.peltetra.mrzjclient.module.MrzjMainActivity;
import com.peltetra.mrzjclient.module.SplashActivity;
import com.peltetra.mrzjclient.module.welcome.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTestBase {

    private void startFromLauncher() {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Advances the main looper's clock by four seconds, so the splash timer runs out and the
        // splash starts the next screen.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void guideOnFirstStartThenMainScreen() {
        startFromLauncher();
        WelcomeActivity welcome = next(WelcomeActivity.class);
        TextView skip = (TextView) welcome.findViewById(R.id.textv_next_step);
        assertEquals(welcome.getString(R.string.str_name_skip), skip.getText().toString());
        skip.performClick();
        assertTrue(welcome.isFinishing());
        MrzjMainActivity main = next(MrzjMainActivity.class);
        assertEquals(View.VISIBLE, main.findViewById(R.id.rg_main_tabs).getVisibility());

        // the next start goes straight to the main screen
        startFromLauncher();
        // next fails unless MrzjMainActivity is the next started Activity, so showing the guide
        // again would fail the test.
        next(MrzjMainActivity.class);
    }
}
