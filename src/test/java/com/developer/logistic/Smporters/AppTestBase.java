/*
 * Base class for the screen tests under Robolectric. The first test starts one BackendServer for
 * the whole run and sets the HTTP proxy properties to it, so the app's requests go there. Helpers
 * create users and orders by calling the server's api directly, put a uid into the preferences,
 * open screens and act on their views. waitFor pumps the main looper in 50 ms steps while the real
 * HTTP threads work, and the other waiting helpers build on it.
 */
package com.developer.logistic.Smporters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.BackendServer;

/** Starts the backend stand-in once, points the app at it as its proxy, and drives screens as a person would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Static, so every test class in the same JVM shares one server, and its users outlive each
     * test.
     */
    static BackendServer backend;
    /**
     * Counts the numbers handed out, so two calls within one run never return the same value.
     */
    static int mobiles = 0;

    @Before
    public void startBackend() throws Exception {
        // 0 is passed to the constructor, and the port actually in use is read back with port().
        if (backend == null) {
            backend = new BackendServer(0);
            // These properties must be set before any screen sends its first request, because
            // common reads them only when it creates its single client.
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(backend.port()));
        }
        // Only orders are cleared between tests. Users remain, which is why each test takes a
        // fresh number from newMobile.
        backend.orders.clear();
    }

    static String newMobile() {
        // For example, nanoTime ending in 123456 with a counter of 1 gives 9000000000 + 12345600 +
        // 1 = 9012345601, a ten-digit number starting with 9.
        return String.valueOf(9000000000L + System.nanoTime() % 1000000 * 100 + ++mobiles);
    }

    static Map<String, Object> api(String name, String... fields) {
        Map<String, String> form = new HashMap<>();
        // Fields come in name-value pairs; an odd count makes fields[i + 1] throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < fields.length; i += 2) {
            form.put(fields[i], fields[i + 1]);
        }
        return backend.api(name, form);
    }

    /** Signs a person up with the stand-in and returns their uid (player_id). */
    static String signUp(String mob, String password, String userType) {
        // The steps run in the server's order: verify the number, confirm the OTP that the server
        // recorded, set the password, then register.
        api("verifiyMob", "mob", mob);
        api("verifyOtp", "mob", mob, "otp", backend.otps.get(mob));
        api("generatePass", "mob", mob, "pass", password, "confirm_pass", password);
        api("register", "mob", mob, "full_name", "Asha " + userType, "email", "asha@example.com", "address", "12 Hill Road", "user_type", userType);
        return user(mob).get("player_id");
    }

    static Map<String, String> user(String mob) {
        for (Map<String, String> u : backend.users) {
            if (mob.equals(u.get("mob"))) {
                return u;
            }
        }
        return null;
    }

    /** Places an order with the stand-in for this user and returns its order_id. */
    static String placeOrder(String uid, String rate, String paymentMode) {
        api("orderdeatials", "vehicle_id", "2", "user_id", uid, "pic_location", "Dock 4", "drop_location", "Mill Street",
                "trnasprot_time", "10:30 am", "trnasprot_date", "2027/1/5", "vehicle_Name", "Pickup", "goods_type", "Furniture",
                "price", rate, "weight", "300", "payment_mode", paymentMode, "pincode", "400001");
        // The newest entry is taken as this order. That holds because orders are cleared before
        // each test and nothing else places orders meanwhile.
        return backend.orders.get(backend.orders.size() - 1).get("order_id");
    }

    static void logIn(String uid) {
        // commit writes synchronously, so a screen opened right after this already finds the uid.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("uid", uid).commit();
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start and resume, so its onCreate requests
        // are already sent on return.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** Lets the main looper run until the condition holds, as replies come in from the stand-in. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // The whole wait has a deadline of 15 seconds of wall-clock time.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Moves the main looper's clock on by 50 ms and runs whatever is due, including reply
            // callbacks posted by the HTTP threads.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.call()) {
                return;
            }
            // The deadline is checked after the condition, so a condition that becomes true on the
            // last poll still passes.
            assertTrue("timed out", System.currentTimeMillis() < end);
            // A real sleep gives the network threads time to finish, since idling the looper alone
            // does not advance them.
            Thread.sleep(20);
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitForToast(final String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits for the screen to start another and checks which. */
    static Intent started(final Activity from, Class<?> expected) throws Exception {
        // peek leaves the intent in place while polling; the get call below then removes it, so
        // the next call to started sees only a later start.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        // Only the class name is compared, not the extras or flags.
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * setText fires the view's text-change callbacks just as typing would, so listeners such as
     * OtpView's still run.
     */
    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        // performClick calls the click listener at once, on the test thread.
        a.findViewById(id).performClick();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Opens a home's drawer with its Menu button, as a person would. */
    static void openDrawer(Activity home) throws Exception {
        click(home, R.id.btn_menu);
        final DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        waitFor(() -> {
            drawer.computeScroll(); // the host draws no frames, which would move the drawer
            return drawer.isDrawerOpen(GravityCompat.START);
        });
    }

    static void choose(Activity home, int position) {
        ListView menu = home.findViewById(R.id.drawer_list);
        // A row view is built from the adapter, and the position is passed both as position and as
        // id, which is what DrawerActions forwards to the home.
        menu.performItemClick(menu.getAdapter().getView(position, null, menu), position, position);
    }

    static CharSequence error(Activity a, int id) {
        // Returns null when no error is set on the field.
        return ((TextView) a.findViewById(id)).getError();
    }

    /**
     * Waits until the list has exactly count rows, scrolls to position, then waits until that row
     * is bound. For example, count 3 and position 2 returns the third row's view.
     */
    static View row(final Activity a, int listId, final int count, final int position) throws Exception {
        final RecyclerView list = a.findViewById(listId);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        list.scrollToPosition(position);
        // Scrolling only takes effect on a later layout pass, so the holder is polled for rather
        // than read at once.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count
                && list.findViewHolderForAdapterPosition(position) != null);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        return holder.itemView;
    }
}
