/*
 * Tests how the app picks its city and loads that city's config: a saved choice wins, else the
 * located city if it is served, else the default, and the update broadcast arrives even when the
 * load fails. The shadow geocoder turns any location into the city held in its static field.
 * chooseCity sets that field, the last known GPS fix and the saved city, starts the config
 * manager, then advances the main looper until the broadcast comes. Other tests open the city
 * screen, read its list and located city, tap a city and check the result code and saved
 * preferences. The static field lasts between calls, so chooseCity sets it every time.
 */
package com.peltetra.mrzjclient.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.peltetra.mrzjclient.AppTestBase;
import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.utils.PrefsUtils;
import com.peltetra.mrzjclient.common.utils.SerializeUtils;
import com.peltetra.mrzjclient.common.utils.UserSessionManager;
import com.peltetra.mrzjclient.entity.ConfigInfoEntity;
import com.peltetra.mrzjclient.entity.UserEntity;
import com.peltetra.mrzjclient.module.home.CityActivity;
import com.peltetra.mrzjclient.module.home.CityConfigManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import mrzjapi.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(shadows = CityTest.CityGeocoder.class)
public class CityTest extends AppTestBase {

    /** The geocoder names the city the test put the device in. */
    @Implements(Geocoder.class)
    public static class CityGeocoder {
        /**
         * Static, so it holds across screens and calls until chooseCity sets it again; null yields
         * an address without a locality.
         */
        static String city;

        @Implementation
        protected static boolean isPresent() {
            // Reports a geocoder as present, so the app goes on to look the location up.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // The coordinates are ignored; every lookup yields one address whose locality is the
            // city set here.
            Address address = new Address(Locale.CHINA);
            address.setLocality(city);
            return Collections.singletonList(address);
        }
    }

    /** Puts the device in a city (null: no fix) and a saved choice (null: none), then starts the choice as the home tab does. */
    private Intent chooseCity(String saved, String located) throws Exception {
        resetSingletons();
        // Removed first so a choice saved by an earlier call cannot remain when saved is null.
        PrefsUtils.removeValue(app(), "cityName");
        PrefsUtils.putValue(app(), "cityName", saved);
        CityGeocoder.city = located;
        Location location = null;
        if (located != null) {
            location = new Location(LocationManager.GPS_PROVIDER);
            // Any coordinates serve, since the shadow geocoder ignores them.
            location.setLatitude(31.2);
            location.setLongitude(121.5);
        }
        // A null fix leaves the device with no known GPS location.
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        // A one-element array lets the anonymous receiver hand the intent back, as it cannot
        // assign a local variable.
        final Intent[] update = new Intent[1];
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                update[0] = intent;
            }
        };
        // Registered before start, so a broadcast sent during start is still caught.
        LocalBroadcastManager.getInstance(app()).registerReceiver(receiver, new IntentFilter("com.action.configinfo.update"));
        CityConfigManager.getInstance(app()).start();
        // it looks for the city once a second
        for (int i = 0; i < 10 && update[0] == null; i++) {
            // Each round gives a little real time to work outside the looper, then advances the
            // main looper one second so the once-a-second look runs; ten rounds bound it.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // A final wait in case the broadcast comes after the ten rounds.
        waitFor(() -> update[0] != null);
        // Unregistered so receivers from earlier calls do not pile up.
        LocalBroadcastManager.getInstance(app()).unregisterReceiver(receiver);
        return update[0];
    }

    private static String chosen() {
        // Name and id joined by a space, such as "北京 1"; unset values read as "" and 0.
        return PrefsUtils.getValue(app(), "cityName", "") + " " + PrefsUtils.getValue(app(), "cityId", 0);
    }

    @Test
    public void cityIsTheSavedChoiceElseTheLocatedOneElseTheDefault() throws Exception {
        // With neither a saved nor a located city the default is chosen and the broadcast reports
        // success.
        assertTrue(chooseCity(null, null).getBooleanExtra("success", false));
        assertEquals("北京 1", chosen());
        // The service phone comes from the loaded config, so it shows the config was saved with
        // the city.
        assertEquals("4000000000", PrefsUtils.getValue(app(), "servicePhone", ""));

        // With no saved choice the located city is taken, and its own config is saved.
        chooseCity(null, "上海");
        assertEquals("上海 2", chosen());
        assertEquals("289", PrefsUtils.getValue(app(), "baiduCode", ""));
        // the config is the located city's: one of the two banners is Beijing's only
        assertEquals(1, SerializeUtils.deserialize("configInfo", ConfigInfoEntity.class).getActivities().size());

        // A saved choice beats the located city.
        chooseCity("北京", "上海");
        assertEquals("北京 1", chosen());

        // a located city without the service falls back to the default
        chooseCity(null, "广州");
        assertEquals("北京 1", chosen());
    }

    @Test
    public void failedConfigStillEndsTheWaitAndKeepsTheCity() throws Exception {
        chooseCity("上海", null);
        // The session names a real uid with the token "expired"; with it saved, the next config
        // load reports failure.
        Store.User user = server.store.addUser("13800000041", "x", "old");
        UserEntity session = new UserEntity();
        session.setUid(user.uid);
        session.setToken("expired");
        UserSessionManager.getInstance(app()).saveUser(session);

        // The broadcast still comes, with success false, and the city already saved is kept.
        assertFalse(chooseCity("上海", null).getBooleanExtra("success", true));
        assertEquals("上海 2", chosen());
    }

    @Test
    public void closedBeforeACityIsLocatedItStopsLooking() throws Exception {
        chooseCity("北京", null);
        // No fix is known, so the screen keeps looking for the located city.
        ActivityController<CityActivity> controller = Robolectric.buildActivity(CityActivity.class, new Intent(app(), CityActivity.class)).setup();
        idle();
        // Taken through pause, stop and destroy, the screen must have dropped its pending look.
        controller.pause().stop().destroy();
        // the screen's once-a-second look for the located city
        Field handler = CityActivity.class.getDeclaredField("handler");
        // The field is private, so it is read by reflection.
        handler.setAccessible(true);
        // hasMessages(0) checks for any queued message whose what is 0.
        assertFalse(((Handler) handler.get(controller.get())).hasMessages(0));
    }

    @Test
    public void choosingACityAsksTheHomeTabToReloadOnlyWhenItChanged() throws Exception {
        chooseCity("北京", "上海");
        CityActivity city = open(CityActivity.class, new Intent(app(), CityActivity.class));
        idle();
        ListView list = (ListView) city.findViewById(R.id.citylist);
        // The config loaded for the saved city lists two cities.
        assertEquals(2, list.getCount());
        assertEquals("北京", ((TextView) list.getChildAt(0).findViewById(R.id.tv_city_show)).getText().toString());
        // The saved city, listed first, is the one marked as selected.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.iv_select).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.iv_select).getVisibility());
        assertEquals("上海", ((TextView) city.findViewById(R.id.tv_gpscity)).getText().toString());

        // the located city
        city.findViewById(R.id.being_layout).performClick();
        // Tapping the located city closes the screen with result code 1000, saves that city and
        // sets both flags the home tab reads.
        assertTrue(city.isFinishing());
        assertEquals(1000, shadowOf(city).getResultCode());
        assertEquals("上海 2", chosen());
        assertEquals(true, PrefsUtils.getValue(app(), "changeCity", false));
        assertEquals(true, PrefsUtils.getValue(app(), "hasArea", false));

        // the same city again: nothing to reload
        city = open(CityActivity.class, new Intent(app(), CityActivity.class));
        idle();
        list = (ListView) city.findViewById(R.id.citylist);
        // Row 1 is now the city already saved, so the screen closes with result 0, the code when
        // none is set, and nothing is reloaded.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertTrue(city.isFinishing());
        assertEquals(0, shadowOf(city).getResultCode());

        city = open(CityActivity.class, new Intent(app(), CityActivity.class));
        idle();
        list = (ListView) city.findViewById(R.id.citylist);
        // Picking a different city gives 1000 again and saves it.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(1000, shadowOf(city).getResultCode());
        assertEquals("北京 1", chosen());
    }

    @Test
    public void configFileReplacedByAnotherObjectIsNotRead() throws Exception {
        // A plain map is serialized under the config's name, in place of a config object.
        HashMap<String, String> replaced = new HashMap<>();
        replaced.put("servicePhone", "4000000000");
        SerializeUtils.serialize(replaced, "configInfo");

        // Read as a config it gives nothing usable: the screen stays open and lists no cities.
        CityActivity city = open(CityActivity.class, new Intent(app(), CityActivity.class));
        idle();
        assertFalse(city.isFinishing());
        assertEquals(0, ((ListView) city.findViewById(R.id.citylist)).getCount());
    }
}
