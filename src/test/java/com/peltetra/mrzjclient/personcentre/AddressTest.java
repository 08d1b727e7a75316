/*
 * Tests the address screens against the test server's store. Helpers open each screen the way its
 * caller would: the manager through an intent with an activityFlag, the detail through the
 * manager's edit icon with request code 320, and the place search through whatever screen just
 * started it for a result. pickPlace types a keyword, waits for the search's progress view to
 * hide, picks the first row and routes the result back to the caller. Tests then read rows and
 * toasts from the screens and compare stored fields, defaults and preference values, relying on
 * the logged-in user set up before each test.
 */
package com.peltetra.mrzjclient.personcentre;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ToggleButton;

import com.peltetra.mrzjclient.AppTestBase;
import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.utils.PrefsUtils;
import com.peltetra.mrzjclient.common.view.TitleBar;
import com.peltetra.mrzjclient.common.view.pulltorefresh.PullToRefreshListView;
import com.peltetra.mrzjclient.entity.AddressEntity;
import com.peltetra.mrzjclient.module.personcentre.AddressDetailActivity;
import com.peltetra.mrzjclient.module.personcentre.AddressManagerActivity;
import com.peltetra.mrzjclient.module.personcentre.NewAddressActivity;
import com.peltetra.mrzjclient.module.personcentre.SearchAddressActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import mrzjapi.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddressTest extends AppTestBase {
    /**
     * The user logged in before each test; every address added belongs to this user.
     */
    private Store.User user;

    @Before
    public void logIn() {
        user = login();
    }

    /**
     * Adds the address through the base class's helper, then sets isDefault, where 1 marks the
     * default and 0 does not.
     */
    private Store.Address address(String name, int isDefault, int cityId) {
        Store.Address address = address(user, name, cityId);
        address.isDefault = isDefault;
        return address;
    }

    /**
     * The last test clears what this returns so that a later save finds its address gone on the
     * server.
     */
    private List<Store.Address> stored() {
        return server.store.addresses(user.uid);
    }

    /**
     * On a detail this saves; on the manager the same title bar button opens the new-address
     * screen instead.
     */
    private static void save(Activity activity) {
        ((TitleBar) activity.findViewById(R.id.view_titlebar)).getRightTextView().performClick();
    }

    /** The manager as the personal centre opens it, with its list loaded. */
    private AddressManagerActivity openManager() throws Exception {
        Intent intent = new Intent(app(), AddressManagerActivity.class);
        // The myfragment flag puts the manager in personal-centre mode, where tapping a row
        // doesn't finish it.
        intent.putExtra("activityFlag", "myfragment");
        AddressManagerActivity manager = open(AddressManagerActivity.class, intent);
        ListView list = (ListView) manager.findViewById(R.id.listview_address);
        // Waits until the loaded rows match the stored count, so callers can index rows safely.
        waitFor(() -> list.getCount() == stored().size());
        return manager;
    }

    /** The detail screen as the manager's edit icon opens it. */
    private AddressDetailActivity openDetail(Store.Address address) throws Exception {
        AddressManagerActivity manager = openManager();
        ListView list = (ListView) manager.findViewById(R.id.listview_address);
        // The row index comes from the stored list, which assumes the manager lists addresses in
        // stored order; an address not stored gives -1.
        list.getAdapter().getView(stored().indexOf(address), null, list).findViewById(R.id.iv_modyfy).performClick();
        IntentForResult started = shadowOf(manager).getNextStartedActivityForResult();
        // 320 is the request code for editing, and the detail also sets 320 as its result after
        // saving or deleting.
        assertEquals(320, started.requestCode);
        return Robolectric.buildActivity(AddressDetailActivity.class, started.intent).setup().get();
    }

    /** The first place that the search, just opened by the screen, finds for the keyword, handed back. */
    private static void pickPlace(Activity from, String keyword) throws Exception {
        // Precondition: the screen has just started the search for a result, otherwise there's no
        // pending request to take.
        IntentForResult pick = shadowOf(from).getNextStartedActivityForResult();
        SearchAddressActivity search = Robolectric.buildActivity(SearchAddressActivity.class, pick.intent).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText(keyword);
        // The progress view turning INVISIBLE means the search has finished and filled its list.
        waitFor(() -> search.findViewById(R.id.address_progress).getVisibility() == View.INVISIBLE);
        ((PullToRefreshListView) search.findViewById(R.id.listview_address)).getRefreshableView().performItemClick(null, 0, 0);
        // The search's own result code and intent are passed back, so the caller handles exactly
        // what the search returned.
        shadowOf(from).receiveResult(pick.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
    }

    @Test
    public void pickFromOrderCreationReturnsTheAddressAndStoresIt() throws Exception {
        address("张三", 1, 1);
        Store.Address other = address("李四", 0, 2);
        Activity orderCreate = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = new Intent();
        // This flag puts the manager in pick mode, where choosing a row finishes with that
        // address.
        intent.putExtra("activityFlag", "ServiceDetailActivity");
        intent.setClass(orderCreate, AddressManagerActivity.class);
        orderCreate.startActivityForResult(intent, 60 * 256);
        AddressManagerActivity manager = next(AddressManagerActivity.class);
        ListView list = (ListView) manager.findViewById(R.id.listview_address);
        waitFor(() -> list.getCount() == 2);
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("张三", text(first, R.id.tv_name));
        // Only the default address shows the selected mark; the other row's mark is GONE.
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_select).getVisibility());
        assertEquals(View.GONE, list.getAdapter().getView(1, null, list).findViewById(R.id.iv_select).getVisibility());

        // Picks the second row, the non-default address in a different city, so the returned
        // values can't come from the default.
        list.performItemClick(null, 1, 1);
        assertTrue(manager.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(manager).getResultCode());
        AddressEntity picked = (AddressEntity) shadowOf(manager).getResultIntent().getExtras().get("Address");
        assertEquals(other.addressId, picked.getAddressId());
        assertEquals(2, picked.getCityId());
        // Besides the result intent, the pick writes the address id, city id, contact, address
        // text and phone into preferences.
        assertEquals(other.addressId, PrefsUtils.getValue(app(), "adressid", 0));
        assertEquals(2, PrefsUtils.getValue(app(), "adresscityid", 0));
        assertEquals("李四", PrefsUtils.getValue(app(), "addcontact", ""));
        assertEquals("北京国贸商城", PrefsUtils.getValue(app(), "address", ""));
        assertEquals("13912345678", PrefsUtils.getValue(app(), "addphone", ""));
    }

    @Test
    public void personalCentreManagerOpensAddAndEditAndReloads() throws Exception {
        Store.Address first = address("张三", 0, 1);
        AddressManagerActivity manager = openManager();
        ListView list = (ListView) manager.findViewById(R.id.listview_address);
        // In personal-centre mode a row tap must leave the manager open.
        list.performItemClick(null, 0, 0);
        assertFalse(manager.isFinishing());

        save(manager);
        assertEquals(NewAddressActivity.class.getName(), shadowOf(manager).getNextStartedActivityForResult().intent.getComponent().getClassName());

        list.getAdapter().getView(0, null, list).findViewById(R.id.iv_modyfy).performClick();
        IntentForResult edit = shadowOf(manager).getNextStartedActivityForResult();
        assertEquals(AddressDetailActivity.class.getName(), edit.intent.getComponent().getClassName());
        // The edit request carries the address as a parcelable AddressEntity under addressbean.
        assertEquals(first.addressId, ((AddressEntity) edit.intent.getParcelableExtra("addressbean")).getAddressId());

        // A second address is added on the server only now, so the reload awaited below must fetch
        // it.
        address("李四", 0, 1);
        // Answering the edit request with result code 320 makes the manager reload its list.
        shadowOf(manager).receiveResult(edit.intent, 320, new Intent());
        waitFor(() -> list.getCount() == 2);
    }

    @Test
    public void searchReturnsAPlaceOfTheChosenCity() throws Exception {
        // The chosen city name decides where the search looks for places.
        PrefsUtils.putValue(app(), "cityName", "上海");
        Intent intent = new Intent(app(), SearchAddressActivity.class);
        intent.putExtra("FLAG", "AddressDetailActivity");
        SearchAddressActivity search = open(SearchAddressActivity.class, intent);
        ((EditText) search.findViewById(R.id.et_search)).setText("广场");
        View progress = search.findViewById(R.id.address_progress);
        // The progress view shows right after typing, so the search starts on the text change
        // alone.
        assertEquals(View.VISIBLE, progress.getVisibility());
        waitFor(() -> progress.getVisibility() == View.INVISIBLE);
        ListView list = ((PullToRefreshListView) search.findViewById(R.id.listview_address)).getRefreshableView();
        // Footer rows are not results, so they are subtracted from the count.
        assertEquals(4, list.getCount() - list.getFooterViewsCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("人民广场", text(row, R.id.tv_titlte_address));
        // The full address is the city name followed by the place's title.
        assertEquals("上海人民广场", text(row, R.id.tv_popuwindow_address));

        list.performItemClick(row, 0, 0);
        assertTrue(search.isFinishing());
        // Opened with FLAG AddressDetailActivity, the search finishes with result code 300 and
        // returns address, title, lat and lon as strings.
        assertEquals(300, shadowOf(search).getResultCode());
        Intent result = shadowOf(search).getResultIntent();
        assertEquals("上海人民广场", result.getStringExtra("address"));
        assertEquals("人民广场", result.getStringExtra("titleAddress"));
        assertEquals("31.2317", result.getStringExtra("lat"));
        assertEquals("121.4737", result.getStringExtra("lon"));
    }

    @Test
    public void newAddressChecksThenSavesThePickedPlaceAsDefault() throws Exception {
        Store.Address old = address("张三", 1, 1);
        NewAddressActivity add = open(NewAddressActivity.class, new Intent(app(), NewAddressActivity.class));
        View saveButton = add.findViewById(R.id.new_address_save);
        // Save stays disabled until name, phone, a picked place and the detail line are all
        // filled.
        assertFalse(saveButton.isEnabled());
        ((EditText) add.findViewById(R.id.et_name)).setText("王五");
        ((EditText) add.findViewById(R.id.et_phone)).setText("1391234");

        add.findViewById(R.id.rl_select_address).performClick();
        pickPlace(add, "国贸");
        // The picked place's title is read through the content root of the screen.
        assertEquals("国贸商城", text(add.findViewById(android.R.id.content), R.id.tv_select_address));

        ((EditText) add.findViewById(R.id.et_putin_address)).setText("8号楼");
        assertTrue(saveButton.isEnabled());
        saveButton.performClick();
        // A phone number of only seven digits passes the enabled check but is refused on save with
        // a toast, and nothing is stored.
        assertEquals(add.getString(R.string.telephone_error), toast());
        assertEquals(1, stored().size());

        ((EditText) add.findViewById(R.id.et_phone)).setText("13987654321");
        ((ToggleButton) add.findViewById(R.id.tl_vibrate_button)).setChecked(true);
        saveButton.performClick();
        waitFor(add::isFinishing);
        // 416 is the result code a successful new-address save finishes with.
        assertEquals(416, shadowOf(add).getResultCode());
        // The new address is the second stored, after the existing one.
        Store.Address added = stored().get(1);
        assertEquals("王五", added.name);
        // The stored address is the city name and the picked place's title, with the typed text as
        // its second line.
        assertEquals("北京国贸商城", added.address1);
        assertEquals("8号楼", added.address2);
        assertEquals("39.90932", added.addressLat);
        assertEquals(1, added.cityId);
        assertEquals(1, added.isDefault);
        // Saving a new default clears the flag on the old one.
        assertEquals(0, old.isDefault);
    }

    @Test
    public void editSavesTheChangedFieldsAndAPickedPlaceTakesTheChosenCity() throws Exception {
        Store.Address address = address("张三", 0, 1);
        // The chosen city is switched before editing; saving without picking a place must still
        // keep the address's own city.
        PrefsUtils.putValue(app(), "cityId", 2);
        PrefsUtils.putValue(app(), "cityName", "上海");
        AddressDetailActivity detail = openDetail(address);
        // The name field is read through the content root of the screen.
        assertEquals("张三", text(detail.findViewById(android.R.id.content), R.id.et_name));
        ((EditText) detail.findViewById(R.id.et_name)).setText("张三丰");
        ((EditText) detail.findViewById(R.id.et_detail_address)).setText("2号楼202");
        save(detail);
        waitFor(detail::isFinishing);
        // 320 matches the request code the manager started the edit with.
        assertEquals(320, shadowOf(detail).getResultCode());
        assertEquals(detail.getString(R.string.addrsss_detail_save_success), toast());
        assertEquals("张三丰", address.name);
        assertEquals("2号楼202", address.address2);
        assertEquals("北京国贸商城", address.address1);
        // Without a new place, address1 and cityId are unchanged even though another city is
        // chosen in preferences.
        assertEquals(1, address.cityId);

        // A fresh detail is opened from the manager for the second edit.
        AddressDetailActivity moved = openDetail(address);
        moved.findViewById(R.id.rl_detail_address).performClick();
        // Picking a place searches the chosen city, so both the address text and cityId move to
        // it.
        pickPlace(moved, "人民广场");
        assertEquals("人民广场", text(moved, R.id.tv_detail_address));
        save(moved);
        waitFor(moved::isFinishing);
        assertEquals("上海人民广场", address.address1);
        assertEquals(2, address.cityId);
    }

    @Test
    public void oneDefaultAtATimeAndDeletingTheDefaultLeavesNone() throws Exception {
        Store.Address first = address("张三", 1, 1);
        Store.Address second = address("李四", 0, 1);
        AddressDetailActivity detail = openDetail(first);
        // Making an address default that already is one only toasts and keeps the screen open.
        detail.findViewById(R.id.set_address_default).performClick();
        assertEquals(detail.getString(R.string.addrsss_detail_address_default), toast());
        assertFalse(detail.isFinishing());

        detail = openDetail(second);
        detail.findViewById(R.id.set_address_default).performClick();
        // Setting the other address as default saves and finishes, and the first loses its flag.
        waitFor(detail::isFinishing);
        assertEquals(320, shadowOf(detail).getResultCode());
        assertEquals(1, second.isDefault);
        assertEquals(0, first.isDefault);

        detail = openDetail(second);
        detail.findViewById(R.id.rl_address_delete).performClick();
        // Deleting needs the confirm button in the dialog the delete row opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confir).performClick();
        waitFor(detail::isFinishing);
        assertEquals(320, shadowOf(detail).getResultCode());
        assertEquals(detail.getString(R.string.addrsss_detail_delete_success), toast());
        assertEquals(1, stored().size());
        // Deleting the default doesn't hand the flag to the remaining address.
        assertEquals(0, first.isDefault);

        // an address gone from the server can't be saved
        detail = openDetail(first);
        // Cleared after the detail has loaded, so the screen still shows the address but the
        // server no longer has it.
        stored().clear();
        save(detail);
        // Copied to a local because detail is reassigned in this test and the lambda below needs
        // an effectively final variable.
        AddressDetailActivity gone = detail;
        waitFor(() -> gone.getString(R.string.addrsss_detail_set_fail).equals(toast()));
        // A failed save toasts and leaves the screen open.
        assertFalse(gone.isFinishing());
    }
}
