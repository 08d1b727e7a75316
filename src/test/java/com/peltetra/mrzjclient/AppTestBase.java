package com.peltetra.mrzjclient;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.peltetra.mrzjclient.common.utils.UserSessionManager;
import com.peltetra.mrzjclient.entity.UserEntity;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import mrzjapi.ApiServer;
import mrzjapi.Store;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the API stand-in, started once in this JVM on a free port.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Static, so one server serves every test class in this JVM.
     */
    protected static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // @BeforeClass runs once per class, so this guard keeps later classes from starting a
        // second server.
        if (server == null) {
            server = new ApiServer();
            // Port 0 lets the system pick a free port.
            server.start(0);
            // The app finds the server through this property, so it must be set before any request
            // is made.
            System.setProperty("mrzj.api.url", server.url());
        }
    }

    /** The app's singletons that keep a Context (and what they found) start anew with each test's application. */
    @org.junit.Before
    public void resetSingletons() throws Exception {
        // Each test gets a new Application. Without these resets, the singletons would keep the
        // previous test's Context and state, and retryCount would carry over.
        setStatic(com.peltetra.mrzjclient.module.home.CityConfigManager.class, "instance", null);
        setStatic(com.peltetra.mrzjclient.module.home.CityConfigManager.class, "retryCount", 0);
        setStatic(com.peltetra.mrzjclient.common.utils.CityLocator.class, "instance", null);
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        java.lang.reflect.Field field = type.getDeclaredField(name);
        // The fields are private, so access must be forced.
        field.setAccessible(true);
        field.set(null, value);
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds; loopj answers on its own threads. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // The limit is in real time, since answers come from other threads.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Callbacks posted to the main looper run only while it is idled.
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            // Fails the test instead of looping forever.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** The next Activity the app started, created and shown as the system would. */
    protected static <T extends Activity> T next(Class<T> expected) {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertTrue("no Activity started", intent != null);
        // The failure message is the class that actually started.
        assertTrue(intent.getComponent().getClassName(), expected.getName().equals(intent.getComponent().getClassName()));
        // setup() takes the Activity through create, start and resume, as if it were shown.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    protected static <T extends Activity> T open(Class<T> activity, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(activity, intent);
        return controller.setup().get();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A new user in the stand-in, saved in the app's session as the app saves a logged-in user. */
    protected static Store.User login() {
        // The phone is "139" plus the user count padded to 8 digits; with 3 users it is
        // 13900000003. The stored password is the MD5 of "123456", which the tests type as the old
        // password.
        Store.User user = server.store.addUser(String.format("139%08d", server.store.users.size()), ApiServer.md5("123456"), "测试");
        UserEntity entity = new UserEntity();
        entity.setUid(user.uid);
        entity.setToken(user.token);
        entity.setPhone(user.phone);
        UserSessionManager.getInstance(app()).saveUser(entity);
        return user;
    }

    /** A service address of the user in the stand-in, in 北京's 国贸 (cityId as given). */
    protected static Store.Address address(Store.User user, String name, int cityId) {
        Store.Address address = new Store.Address();
        // nextId() returns a String, so it is parsed to the int field.
        address.addressId = Integer.parseInt(server.store.nextId());
        address.name = name;
        address.phone = "13912345678";
        address.address1 = "北京国贸商城";
        address.address2 = "1号楼101";
        address.addressLat = "39.90932";
        address.addressLng = "116.459907";
        address.cityId = cityId;
        server.store.addresses(user.uid).add(address);
        return address;
    }

    /** The text of the latest toast (the app's CustomToast shows it in its own view), or null. */
    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Assumes every toast's view contains R.id.tips_msg.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tips_msg)).getText().toString();
    }

    /** The text a TextView under parent shows. */
    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The rows a list shows, less its headers and footers. */
    protected static int rows(ListView list) {
        // For example, a count of 12 with 1 header and 1 footer gives 10.
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }
}
