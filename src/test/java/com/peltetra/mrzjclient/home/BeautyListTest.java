/*
 * Drives the beauticians tab of the main screen against the test server, checking the order of
 * names, paging, the address prompt and reloads. openTab builds the main screen, picks the tab and
 * lets pending work run; names reads each row's title above the footers; loaded keeps tapping the
 * footer until the expected full list shows. The order depends on the chosen address: with none
 * the city's list is paged in its own order, with one it is sorted nearest first. A failing page
 * is made by pointing the API property at an unreachable path, restored in a finally block.
 */
package com.peltetra.mrzjclient.home;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.peltetra.mrzjclient.AppTestBase;
import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.utils.PrefsUtils;
import com.peltetra.mrzjclient.common.utils.UserSessionManager;
import com.peltetra.mrzjclient.common.view.pulltorefresh.PullToRefreshListView;
import com.peltetra.mrzjclient.module.MrzjMainActivity;
import com.peltetra.mrzjclient.module.home.BeautyDetailActivity;
import com.peltetra.mrzjclient.module.personcentre.AddressManagerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import mrzjapi.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class BeautyListTest extends AppTestBase {

    /** The main screen with the beauticians tab chosen. */
    private static ActivityController<MrzjMainActivity> openTab() {
        // setup runs the whole create-to-resume sequence, so the screen is live before the tab's
        // button is clicked.
        ActivityController<MrzjMainActivity> main = Robolectric.buildActivity(MrzjMainActivity.class,
                new Intent(app(), MrzjMainActivity.class)).setup();
        main.get().findViewById(R.id.rb_main_beauty).performClick();
        idle();
        return main;
    }

    private static ListView list(MrzjMainActivity main) {
        return ((PullToRefreshListView) main.findViewById(R.id.default_pull_list)).getRefreshableView();
    }

    /** The beauticians' names shown, in order. */
    private static String names(MrzjMainActivity main) {
        ListView list = list(main);
        StringBuilder names = new StringBuilder();
        // Unlike the detail list there is no header, so rows start at 0; footers are left out.
        for (int i = 0; i < list.getCount() - list.getFooterViewsCount(); i++) {
            names.append(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_item_title)).getText()).append(' ');
        }
        return names.toString().trim();
    }

    /** Waits until every page has come (the footer asks for the next one) and the list shows these names. */
    private static void loaded(MrzjMainActivity main, String names) throws Exception {
        ListView list = list(main);
        waitFor(() -> {
            // Each poll taps the last row, the footer, asking for the next page, so every retry of
            // the wait moves the list a page on until the names match.
            list.getAdapter().getView(list.getCount() - 1, null, list).performClick();
            return names(main).equals(names);
        });
    }

    private static String shownAddress(MrzjMainActivity main) {
        return ((TextView) main.findViewById(R.id.service_address)).getText().toString();
    }

    @Test
    public void cityBeauticiansPagedThenNearestTheChosenAddress() throws Exception {
        address(login(), "张三", 1);
        MrzjMainActivity main = openTab().get();
        // served ones (type 1) first, three a page
        waitFor(() -> names(main).equals("王丽 李娜 张敏"));
        loaded(main, "王丽 李娜 张敏 赵静");
        // No address has been picked on this screen yet, so none is shown even though the user has
        // one.
        assertEquals("", shownAddress(main));

        main.findViewById(R.id.button_change).performClick();
        // The change button starts the address manager for a result.
        IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // The mask keeps the low 16 bits, since a request started from a support-library fragment
        // carries the fragment's index above them.
        assertEquals(384, started.requestCode & 0xffff);
        assertEquals("ServiceDetailActivity", started.intent.getStringExtra("activityFlag"));
        AddressManagerActivity manager = Robolectric.buildActivity(AddressManagerActivity.class, started.intent).setup().get();
        ListView addresses = (ListView) manager.findViewById(R.id.listview_address);
        waitFor(() -> addresses.getCount() == 1);
        // Picking the only address makes the manager set its result, which receiveResult hands
        // back to the main screen as the system would.
        addresses.performItemClick(null, 0, 0);
        shadowOf(main).receiveResult(started.intent, shadowOf(manager).getResultCode(), shadowOf(manager).getResultIntent());
        // With an address chosen the list reloads nearest first and the address is shown.
        loaded(main, "李娜 王丽 赵静 张敏");
        assertEquals("北京国贸商城", shownAddress(main));
    }

    @Test
    public void aPageThatFailedComesWhenMoreIsAskedAgain() throws Exception {
        login();
        MrzjMainActivity main = openTab().get();
        waitFor(() -> names(main).equals("王丽 李娜 张敏"));
        try {
            // the next page fails: the API can't be reached
            System.setProperty("mrzj.api.url", server.url() + "/unreachable");
            EvaluateListTest.moreAsked(list(main));
        } finally {
            // Restored in finally, so later requests, the retry below included, reach the server
            // even if the wait throws.
            System.setProperty("mrzj.api.url", server.url());
        }
        // The failed page adds nothing and leaves the loaded rows as they were.
        assertEquals("王丽 李娜 张敏", names(main));
        // Asking again loads the same page that failed rather than skipping it.
        EvaluateListTest.moreAsked(list(main));
        assertEquals("王丽 李娜 张敏 赵静", names(main));
    }

    @Test
    public void withoutAnAddressAPromptOnceThenTheDetail() throws Exception {
        login();
        MrzjMainActivity main = openTab().get();
        loaded(main, "王丽 李娜 张敏 赵静");
        // With no address chosen, the first tap shows the set-address prompt instead of opening
        // the detail.
        list(main).performItemClick(null, 0, 0);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.str_name_beauty_set_address), ((TextView) prompt.findViewById(R.id.textv_content)).getText().toString());
        // Confirming closes the prompt and starts the address manager for a result.
        prompt.findViewById(R.id.btn_confir).performClick();
        assertFalse(prompt.isShowing());
        assertEquals(AddressManagerActivity.class.getName(), shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // A second tap on the same screen skips the prompt and opens the tapped beautician.
        list(main).performItemClick(null, 1, 1);
        assertEquals("502", next(BeautyDetailActivity.class).getIntent().getStringExtra("bid"));

        // A new main screen prompts again, and cancelling still opens the beautician tapped.
        MrzjMainActivity other = openTab().get();
        loaded(other, "王丽 李娜 张敏 赵静");
        list(other).performItemClick(null, 2, 2);
        Dialog again = ShadowDialog.getLatestDialog();
        again.findViewById(R.id.btn_cancel).performClick();
        assertFalse(again.isShowing());
        assertEquals("503", next(BeautyDetailActivity.class).getIntent().getStringExtra("bid"));
    }

    @Test
    public void reloadsOnLogOutAndOnACityChange() throws Exception {
        Store.Address address = address(login(), "张三", 1);
        // as the address manager saves the picked address
        PrefsUtils.putValue(app(), "adressid", address.addressId);
        PrefsUtils.putValue(app(), "adresscityid", 1);
        PrefsUtils.putValue(app(), "address", address.address1);
        ActivityController<MrzjMainActivity> controller = openTab();
        MrzjMainActivity main = controller.get();
        // These saved values alone, with no trip through the manager, make the list nearest first
        // and show the address.
        loaded(main, "李娜 王丽 赵静 张敏");
        assertEquals("北京国贸商城", shownAddress(main));

        // Logging out reloads the list in the city's order and clears the shown address.
        UserSessionManager.getInstance(app()).logout();
        loaded(main, "王丽 李娜 张敏 赵静");
        assertEquals("", shownAddress(main));

        // as the city screen saves a new city
        PrefsUtils.putValue(app(), "cityId", 2);
        PrefsUtils.putValue(app(), "changeCity", true);
        // Pausing and resuming makes the screen see the changed-city flag, load the new city's
        // beauticians and write the flag back as false; reading it with a default of true proves
        // false was stored.
        controller.pause().resume();
        loaded(main, "陈洁 周婷");
        assertEquals(false, PrefsUtils.getValue(app(), "changeCity", true));
    }
}
