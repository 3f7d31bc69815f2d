/*
 * Shared static helpers for the Robolectric tests in this package. server() starts one
 * PreregServer for the whole JVM and sets the prereg.server.url system property to its address;
 * signIn and post call it before anything else. waitFor runs the main looper while polling a
 * condition, so asynchronous replies can arrive. fillSignIn, swipeDown and next imitate user input
 * and follow started activities.
 */
package com.cx.preregmaster;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import prereg.server.PreregServer;

/** Test helpers: one server stand-in per test run, waiting for replies, signing in, following intents. */
final class Screens {

    /**
     * This field is static and never stopped, so every test in the JVM shares one server and the
     * accounts on it, which is why each test signs in with a fresh email.
     */
    static PreregServer server;
    static int emails;

    /**
     * Starts the server stand-in once, on a free port, and points the app's base address at it.
     * Each test calls it first, so it also clears the refresh flag that an earlier test's Questions left.
     */
    static synchronized PreregServer server() throws Exception {
        MainActivity.refreshNeeded = false;
        if (server == null) {
            server = new PreregServer();
            server.listen(0);
            System.setProperty("prereg.server.url", "http://localhost:" + server.port() + "/");
        }
        return server;
    }

    static String newEmail() {
        // The counter plus System.nanoTime keeps addresses distinct across tests that share the
        // server; for example, the third call gives something like user3-<nanos>@example.com.
        return "user" + (++emails) + "-" + System.nanoTime() + "@example.com";
    }

    /** Runs the main looper until the condition holds, for up to ten seconds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The loop polls every 10 ms against real wall-clock time, so a reply from another thread
        // has time to land between idles; after 10000 ms the test fails.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
        }
        throw new AssertionError("timed out");
    }

    /** Fills and sends the sign-in dialog. */
    static void fillSignIn(Dialog dialog, boolean agree, String email, String password) {
        ((CheckBox) dialog.findViewById(R.id.agree_check)).setChecked(agree);
        ((EditText) dialog.findViewById(R.id.email)).setText(email);
        ((EditText) dialog.findViewById(R.id.password)).setText(password);
        dialog.findViewById(R.id.register).performClick();
        // One idle runs the click's synchronous work, so a validation toast is already there when
        // this returns, while network replies still need waitFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A new install signs in with a new email and waits for the dashboard. */
    static MainActivity signIn(String email) throws Exception {
        server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        fillSignIn(ShadowDialog.getLatestDialog(), true, email, "secret");
        // The tests take a non-null pagerAdapter to mean the dashboard has been built.
        waitFor(() -> main.pagerAdapter != null);
        return main;
    }

    /** Posts a form to the server stand-in, as a test's own client. */
    static String post(String path, String body) throws Exception {
        // This opens its own connection, bypassing the app, and calls server() so the server
        // exists first; setDoOutput(true) turns the request into a POST.
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL("http://localhost:" + server().port() + "/" + path).openConnection();
        connection.setDoOutput(true);
        connection.getOutputStream().write(body.getBytes("UTF-8"));
        // Reading the input stream throws IOException on an error status, so a rejected request
        // fails the calling test.
        return new String(connection.getInputStream().readAllBytes(), "UTF-8");
    }

    /** A downward swipe over the view. */
    static void swipeDown(View view) {
        long t = android.os.SystemClock.uptimeMillis();
        // The gesture is down at y 10, a move to 150 and up at 300, 20 ms apart, which makes a
        // 290-pixel drag downward.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 10, 150, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 10, 300, 0));
    }

    /** Starts the activity that from started last, with its intent. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // getNextStartedActivity removes the intent from the queue, so each start can be followed
        // only once; a different class fails with the intent shown.
        if (!intent.getComponent().getClassName().equals(type.getName())) throw new AssertionError("started " + intent);
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
