/*
 * Exercises the personal-centre tab of the main screen, both logged out and logged in. `openTab`
 * builds the main activity and switches to the tab. `tapRow` scrolls a menu row into view, clicks
 * it and runs the main looper long enough for the row's animation to finish before reading the
 * started intent. `openFromRow` is called after login by the other tests in this package; it first
 * takes off the guide screen that the first logged-in visit starts, then opens the screen behind
 * the given row. The tests cover the header, the row texts, each row's target and extras, the
 * guide appearing once, and a late user-info answer after the screen is destroyed.
 */
package com.peltetra.mrzjclient.personcentre;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.peltetra.mrzjclient.AppTestBase;
import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.utils.UserSessionManager;
import com.peltetra.mrzjclient.module.GuideActivity;
import com.peltetra.mrzjclient.module.MrzjMainActivity;
import com.peltetra.mrzjclient.module.account.LoginActivity;
import com.peltetra.mrzjclient.module.personcentre.AddressManagerActivity;
import com.peltetra.mrzjclient.module.personcentre.CollectActivity;
import com.peltetra.mrzjclient.module.personcentre.CouponActivity;
import com.peltetra.mrzjclient.module.personcentre.MyBalanceActivity;
import com.peltetra.mrzjclient.module.personcentre.MyInformationActivity;
import com.peltetra.mrzjclient.module.personcentre.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import mrzjapi.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The personal-centre tab, logged out and logged in. */
public class MyFragmentTest extends AppTestBase {

    /**
     * `setup` runs create, start and resume; the `idle` after the click lets the tab switch settle
     * before callers read its views.
     */
    private static ActivityController<MrzjMainActivity> openTab() {
        ActivityController<MrzjMainActivity> main = Robolectric.buildActivity(MrzjMainActivity.class,
                new Intent(app(), MrzjMainActivity.class)).setup();
        main.get().findViewById(R.id.rb_main_my).performClick();
        idle();
        return main;
    }

    /** The row's text on the right (balance, coupons), as the list shows it. */
    private static String rowText(ListView list, int position) {
        // `tv_balance` holds the right-hand text for both the balance row and the coupon row.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.tv_balance)).getText().toString();
    }

    /** Taps a menu row; the screen opens when the row's animation has ended. */
    private static Intent tapRow(ListView list, int position) {
        // `getChildAt` indexes only visible children, hence the subtraction; for example, position
        // 5 with first visible position 2 is child 3. `setSelection` makes sure the row is among
        // them.
        list.setSelection(position);
        // A short idle lets the layout pass after `setSelection` run before the child is looked
        // up.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
        // A full second covers the row's animation; only after it is the started intent on the
        // application shadow.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return shadowOf(app()).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /** Logged in, the screen that the tab's row opens, past the guide of the first log in. */
    static <T extends Activity> T openFromRow(int position, Class<T> screen) {
        ListView list = (ListView) openTab().get().findViewById(R.id.my_list);
        // The first logged-in visit starts the guide. Taking it off the started-activity queue
        // here makes the next read return the row's screen.
        assertOpens(GuideActivity.class, shadowOf(app()).getNextStartedActivity());
        Intent intent = tapRow(list, position);
        assertOpens(screen, intent);
        return open(screen, intent);
    }

    @Test
    public void loggedOutTheHeaderAndTheRowsAskForLogIn() {
        MrzjMainActivity main = openTab().get();
        ListView list = (ListView) main.findViewById(R.id.my_list);
        assertEquals(View.VISIBLE, main.findViewById(R.id.my_default).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.my_nickname).getVisibility());
        // no balance row without a balance
        assertEquals(View.GONE, list.getAdapter().getView(1, null, list).findViewById(R.id.rl_item).getVisibility());

        main.findViewById(R.id.ci_my_head).performClick();
        assertOpens(LoginActivity.class, shadowOf(app()).getNextStartedActivity());
        // The coupon row (2) and the message row (6) lead to login, while settings (5) opens
        // directly.
        assertOpens(LoginActivity.class, tapRow(list, 2));
        assertOpens(SettingActivity.class, tapRow(list, 5));
        assertOpens(LoginActivity.class, tapRow(list, 6));
    }

    @Test
    public void loggedInTheUserTheRowsAndTheGuideOnce() throws Exception {
        Store.User user = login();
        // These fields are set on the stored user before the tab opens, so the user-info answer
        // carries them.
        user.nickName = "小美";
        user.balance = 25.5;
        Store.Coupon coupon = new Store.Coupon();
        coupon.date = "2099-12-31";
        server.store.coupons(user.uid).add(coupon);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 24×24 PNG is served as the avatar; the width check later shows the downloaded bitmap
        // is this one.
        ImageIO.write(new BufferedImage(24, 24, BufferedImage.TYPE_INT_RGB), "png", png);
        server.store.files.put("/files/head", png.toByteArray());
        user.avatar = server.url() + "/files/head";

        ActivityController<MrzjMainActivity> controller = openTab();
        MrzjMainActivity main = controller.get();
        waitFor(() -> "小美".equals(text(main, R.id.my_nickname)));
        // Digits 3 to 6 are masked: the first three and everything from index 7 stay, as in
        // 13600000000 shown as 136****0000.
        assertEquals(user.phone.substring(0, 3) + "****" + user.phone.substring(7), text(main, R.id.my_telephone));
        ImageView head = (ImageView) main.findViewById(R.id.ci_my_head);
        waitFor(() -> head.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) head.getDrawable()).getBitmap().getWidth() == 24);
        ListView list = (ListView) main.findViewById(R.id.my_list);
        // A balance of 25.5 shows with the currency prefix, and the single stored coupon shows as
        // "1".
        assertEquals("¥ 25.5", rowText(list, 1));
        assertEquals("1", rowText(list, 2));

        // the guide, after the first log in
        GuideActivity guide = next(GuideActivity.class);
        // Clicking the guide's layout finishes the guide.
        guide.findViewById(R.id.rl_guide).performClick();
        assertTrue(guide.isFinishing());

        main.findViewById(R.id.ci_my_head).performClick();
        assertOpens(MyInformationActivity.class, shadowOf(app()).getNextStartedActivity());
        assertOpens(MyBalanceActivity.class, tapRow(list, 1));
        Intent coupons = tapRow(list, 2);
        assertOpens(CouponActivity.class, coupons);
        // The coupon and address rows pass extras to their screens; the test pins the values each
        // receives.
        assertEquals("other", coupons.getStringExtra("comfirmcoupon"));
        assertOpens(CollectActivity.class, tapRow(list, 3));
        Intent addresses = tapRow(list, 4);
        assertOpens(AddressManagerActivity.class, addresses);
        assertEquals("myfragment", addresses.getStringExtra("activityFlag"));
        assertOpens(SettingActivity.class, tapRow(list, 5));
        // only once
        controller.pause().resume();
        assertNull(shadowOf(app()).getNextStartedActivity());

        // back from logging out
        UserSessionManager.getInstance(app()).logout();
        controller.pause().resume();
        waitFor(() -> main.findViewById(R.id.my_default).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.my_nickname).getVisibility());
    }

    /** The main screen left while the tab's user info is on its way: its answer comes to no crash. */
    @Test
    public void leftBeforeTheUserInfoCame() throws Exception {
        login();
        synchronized (server.store) { // the stand-in answers once the screen is gone
            openTab().pause().stop().destroy();
        }
        // Runs the main looper for about a second in 20 ms steps so the late answer's callback is
        // delivered after the screen is gone; the test passes if nothing throws.
        for (long end = System.currentTimeMillis() + 1000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
        }
    }
}
