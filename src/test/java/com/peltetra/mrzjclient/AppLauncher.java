package com.peltetra.mrzjclient;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.peltetra.mrzjclient.common.utils.DeviceInfoUtils;
import com.peltetra.mrzjclient.common.utils.PrefsUtils;
import com.peltetra.mrzjclient.common.view.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start (README): starts the API stand-in, opens the launcher Activity from the manifest,
 * lets the app run, follows each Activity the app itself starts and prints each screen's visible
 * texts, until the main screen shows its first data (with -DfirstStart=true it starts as a new install
 * and stops at the welcome guide, which waits for the user). Its name keeps it out of the test run.
 */
public class AppLauncher extends AppTestBase {

    @Test
    public void run() throws Exception {
        // Boolean.getBoolean reads the system property. Unless it is "true", the saved version
        // code makes this a returning user, so the guide is skipped.
        if (!Boolean.getBoolean("firstStart")) {
            // a returning user: the guide was left on an earlier start, as WelcomeActivity records it
            PrefsUtils.putValue(app(), "apkVersionCode", DeviceInfoUtils.getVersionCode(app()));
        }
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Activity activity = null;
        while (intent != null) {
            // Each turn builds the Activity that the previous screen started.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, intent).setup().get();
            intent = null;
            // the app's own timers (the splash countdown) and the stand-in's answers
            for (int i = 0; i < 100 && intent == null && !showsData(activity); i++) {
                ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
                // Real time, so the server's answers can arrive on loopj's threads.
                Thread.sleep(20);
                intent = shadowOf(app()).getNextStartedActivity();
            }
            // Printed even when the rounds ran out. The outer loop ends on the first screen that
            // starts nothing.
            print(activity);
        }
    }

    /** The main screen's first data: a service of the home tab's list is on the screen. */
    private static boolean showsData(Activity activity) {
        View home = activity.findViewById(R.id.home_pulllistview);
        if (!(home instanceof PullToRefreshListView)) {
            return false;
        }
        ListView list = ((PullToRefreshListView) home).getRefreshableView();
        // True only if a row past the headers is visible and the list holds rows other than
        // headers and footers. For example, with 1 header, 1 footer and a count of 2, this is
        // false.
        return list.getLastVisiblePosition() >= list.getHeaderViewsCount() && list.getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount();
    }

    private static void print(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("== " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finished)" : ""));
        for (String text : texts) {
            System.out.println("   " + text);
        }
    }

    private static void collect(View view, List<String> texts) {
        // A hidden or gone view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Newlines are flattened so each text prints on one line.
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
