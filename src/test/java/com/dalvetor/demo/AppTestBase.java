/*
 * Shared base for the Robolectric tests. Before each test it makes sure the local wallpaper server
 * is running and points the app at it through the system property vtb.wallpaper.url; after each
 * test it tears Glide down. The helpers start the launcher activity or the activity started last,
 * poll until a condition holds while driving the main looper, find a fragment on screen, and
 * collect text views from a view tree.
 */
package com.dalvetor.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.dalvetor.demo.common.App;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import wallpaperserver.WallpaperServer;

/**
 * Runs the app from its manifest against the wallpaper server stand-in on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Static, so the first test starts the server and later tests reuse it while this field holds
     * it; nothing here stops it.
     */
    private static HttpServer server;
    protected App app;

    @Before
    public void startServer() throws IOException {
        if (server == null) {
            // Port 0 lets the system choose a free port, which is read back from the server's
            // address below.
            server = WallpaperServer.start(0);
        }
        // Set again before every test, because some tests point the property at an unused port.
        System.setProperty("vtb.wallpaper.url", "http://localhost:" + server.getAddress().getPort() + "/");
        app = (App) RuntimeEnvironment.getApplication();
    }

    @After
    public void stopGlide() {
        // Glide keeps a process-wide instance, so tearing it down keeps one test's requests out of
        // the next.
        Glide.tearDown();
    }

    /** Lets the main looper, background threads and real time run until done holds. */
    protected static void idleUntil(BooleanSupplier done) {
        // Limit of 15 s; each round advances the main looper's clock by 10 ms and also sleeps 20
        // ms of real time, so background threads and wall-clock timers move on as well.
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the manifest's launcher activity, as the launcher would. */
    protected Activity launch() throws ClassNotFoundException {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class comes from the manifest's launcher intent; setup drives the activity through
        // create, start and resume until it is visible.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /** Brings up the activity that from started last, which must be of the given class. */
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        // getNextStartedActivity removes the intent it returns, so each call sees the next started
        // screen; if nothing was started the intent is null and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Returns the first fragment of the type that the support manager holds; if there is none,
        // the test fails.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type + " not shown");
    }

    /** Every text view under root, in order. */
    private static List<TextView> textViews(View root, List<TextView> out) {
        if (root instanceof TextView) {
            out.add((TextView) root);
        }
        // Depth first with parents before children, so the order follows the view tree.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            textViews(((ViewGroup) root).getChildAt(i), out);
        }
        return out;
    }

    /** Every text shown under root, in order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        for (TextView v : textViews(root, new ArrayList<>())) {
            // isShown drops views that are hidden themselves or sit under a hidden parent.
            if (v.isShown()) {
                out.add(v.getText().toString());
            }
        }
        return out;
    }

    /**
     * Returns the first TextView under root whose text equals text exactly, whether shown or not,
     * or null when none matches.
     */
    protected static View withText(View root, String text) {
        for (TextView v : textViews(root, new ArrayList<>())) {
            if (text.contentEquals(v.getText())) {
                return v;
            }
        }
        return null;
    }
}
