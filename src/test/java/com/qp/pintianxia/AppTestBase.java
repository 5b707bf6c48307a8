/*
 * Every test class gets one stub server, and before each test a reset server, a fresh store
 * reference and cleared static session fields, because APP and TimerCountUtils keep state in
 * statics that outlive a single test. Screen helpers build activities through Robolectric and pump
 * the main looper between steps, since replies come back on other threads and reach the screen
 * only when the looper runs. Tests usually call loginAs or openMinePage first, then act and wait
 * with until or idle.
 */
package com.qp.pintianxia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.qp.pintianxia.activity.MainActivity;
import com.qp.pintianxia.fragment.MineFragment;
import com.qp.pintianxia.okhttp.APP;
import com.qp.pintianxia.utils.SpUtils;
import com.qp.pintianxia.utils.TimerCountUtils;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.StubServer;
import stubserver.Store;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: one replacement server per test class (the app pointed at it through the
 * pintianxia.host setting), a fresh store and session before each test, and screen helpers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static StubServer server;
    /**
     * Taken again after each reset, so it refers to whatever store the server holds at that point.
     */
    protected Store store;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
        // Must be set before the application's onCreate reads it.
        System.setProperty("pintianxia.host", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void freshState() {
        server.reset();
        store = server.store;
        // APP keeps the session in static fields, so without this a login from an earlier test
        // would carry into this one.
        APP.Token = null;
        APP.uid = null;
        APP.userInfo = null;
        // A countdown left by an earlier test, never finished, would leave this true.
        TimerCountUtils.status = false;
    }

    /** Saves a session for the seeded account as a login would, so the app starts logged in. */
    protected Store.User loginAs(String account) {
        Store.User user = store.userByAccount(account);
        // The token is derived from the uid, so uid 10001 gives "token-10001". It is set on the
        // stored user and on the app side, so both hold the same value.
        user.token = "token-" + user.uid;
        // The key names are used as they stand; they must match the ones the app reads, or it
        // starts logged out.
        SpUtils.putBoolean(RuntimeEnvironment.getApplication(), "isTishi", true);
        SpUtils.putBoolean(RuntimeEnvironment.getApplication(), "islogin", true);
        SpUtils.putString(RuntimeEnvironment.getApplication(), "uid", user.uid);
        SpUtils.putString(RuntimeEnvironment.getApplication(), "toke", user.token);
        // Also set in memory for code that reads APP directly instead of the saved preferences.
        APP.uid = user.uid;
        APP.Token = user.token;
        return user;
    }

    /** Logs in, opens MainActivity, taps the mine tab and then the given entry. */
    protected ActivityController<MainActivity> openMinePage(int entry) {
        loginAs("13800000000");
        // The account is fixed, and the wait below expects its uid to be 10001.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ((ViewGroup) main.get().findViewById(R.id.bbl)).getChildAt(2).performClick();
        // Waits until the mine page has loaded the profile, so entry is clicked on a filled page.
        untilShown(main.get(), "ID: 10001");
        // entry is a view id looked up in the whole activity tree, which includes the fragment's
        // views.
        click(main.get(), entry);
        return main;
    }

    /** The view of the mine page of MainActivity. */
    protected static View mineView(MainActivity main) {
        // Checks only the fragments currently added and throws AssertionError when none is a
        // MineFragment.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no mine page");
    }

    protected <T extends Activity> T open(Class<T> cls, Intent intent) {
        // A null intent becomes an empty Intent; after setup, idle lets the first replies land.
        T activity = Robolectric.buildActivity(cls, intent == null ? new Intent() : intent).setup().get();
        idle();
        return activity;
    }

    /** Opens the activity the given one started last, as the system would. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next(Activity from, Class<T> expected) {
        // Robolectric removes the intent it returns, so each call sees the next start in order.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        // Compares class names, so a wrong target fails with both names in the message.
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            fail("started " + intent.getComponent().getClassName() + ", expected " + expected.getName());
        }
        return open(expected, intent);
    }

    /** Runs the main looper for a while so replies and images arrive. */
    protected void idle() {
        // Five rounds of idle and a 30 ms sleep take about 150 ms; a slower reply needs until
        // instead.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(30);
        }
    }

    /** Runs the main looper until the condition holds (at most 10 s). */
    protected void until(Callable<Boolean> condition) {
        // Wall-clock deadline; the condition is checked after each idle, so one that already holds
        // returns on the first pass.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    // fail throws AssertionError, which the first catch rethrows unchanged;
                    // anything else the condition throws is wrapped in RuntimeException.
                    fail("condition not met in time");
                }
                sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    protected void untilToast(final String text) {
        // Only the latest toast counts and must match exactly; an earlier matching toast is
        // ignored once a newer one appears.
        until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected void untilShown(final Activity activity, final String text) {
        // Matches the whole text of one visible text view, not a substring, and rescans the tree
        // on each pass.
        until(() -> texts(activity.getWindow().getDecorView()).contains(text));
    }

    protected void click(Activity activity, int id) {
        // Throws NullPointerException if the id is not in the activity's tree; idle then lets any
        // request started by the click reply.
        activity.findViewById(id).performClick();
        idle();
    }

    protected void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** A drag on the refresh layout from y to y (down = refresh, up = load more); the looper is not run. */
    protected static void pull(View refreshLayout, float from, float to) {
        long t = SystemClock.uptimeMillis();
        // Example: pull(view, 100, 600) drags 500 px down, which is a refresh; x stays at 100 and
        // all three events share one time.
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, from, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, to, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, to, 0));
    }

    protected String text(Activity activity, int id) {
        // Throws ClassCastException if the id names a view that is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected Dialog latestDialog() {
        // May return null, or a dialog that was already dismissed.
        return ShadowDialog.getLatestDialog();
    }

    /** The texts of the visible text views under the given view. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Unlike AppStart's printer, empty texts are kept, and subclasses such as EditText and
        // Button count too.
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    protected static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
