package com.app.montessori;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.app.montessori.activities.MainActivity;
import com.app.montessori.activities.Splashscreen;
import com.app.montessori.fragments.LandingPageSeconStepFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import schoolserver.SchoolServer;

/**
 * Drives the app the way its host does: the school server's replacement on loopback, the API
 * setting pointed at it, activities built from the intents the app starts, the main looper run
 * until the app's timers and server answers have landed.
 */
public class AppRunner {

    public final SchoolServer server;

    public AppRunner() throws Exception {
        server = SchoolServer.start(0);
        System.setProperty("api.ip", "http://127.0.0.1:" + server.port() + "/api/");
    }

    public void stop() {
        // what the app posted last runs before the looper is reset (ButterKnife re-enables clicks so)
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
        System.clearProperty("api.ip");
    }

    /**
     * Advances the main looper's clock by the given time in steps, pausing between them so that
     * background threads (network, AsyncTask) can post their results.
     */
    public static void settle(long millis) {
        for (long done = 0; done < millis; done += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = intent == null ? Robolectric.buildActivity(type) : Robolectric.buildActivity(type, intent);
        T activity = controller.setup().get();
        settle(1500);
        return activity;
    }

    /** Builds the activity that the given one started last, or returns null when it started none. */
    @SuppressWarnings("unchecked")
    public static Activity follow(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null) {
            return null;
        }
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return launch(type, intent);
    }

    /**
     * From the app's start: Splashscreen, its timer, LoginActivity, the given credentials typed
     * and the login button pressed; returns the screen the app opens next (MainActivity when
     * signed in), or the login screen when it opens none.
     */
    public static Activity signIn(String email, String password) throws Exception {
        Activity splash = launch(Splashscreen.class, null);
        settle(3500);
        Activity login = follow(splash);
        ((EditText) login.findViewById(R.id.edtUsername)).setText(email);
        ((EditText) login.findViewById(R.id.edtPassword)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        Activity next = followWhenStarted(login, 10000);
        return next == null ? login : next;
    }

    /** Saves a PNG of the activity's window under target/screens/. */
    public static File screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File png = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen " + png.getPath());
        return png;
    }

    /**
     * Runs the main looper as settle does until the condition holds or the given real time has
     * passed (a first request can take seconds while its classes load); returns the condition.
     */
    public static boolean settleUntil(java.util.function.BooleanSupplier condition, long maxMillis) {
        long end = System.currentTimeMillis() + maxMillis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            settle(100);
        }
        return true;
    }

    /**
     * Like follow, but first runs the main looper (up to the given real time) until the activity
     * has started another: for chains of server calls that outlast a fixed settle.
     */
    public static Activity followWhenStarted(Activity from, long millis) throws Exception {
        settleUntil(() -> shadowOf(from).peekNextStartedActivity() != null, millis);
        return follow(from);
    }

    // ------------------------------------------------------------------ helpers the test classes share

    /** Runs the main looper in 100 ms steps until the condition holds; fails when it has not within the given looper time. */
    public static void until(BooleanSupplier check, long looperMillis) {
        for (long done = 0; !check.getAsBoolean(); done += 100) {
            assertTrue("condition not met within " + looperMillis + " ms", done < looperMillis);
            settle(100);
        }
    }

    /** Signs in from the app's start, then follows the screens (up to the given looper time) until MainActivity; fails without it. */
    public static MainActivity signedIn(String email, String password, long looperMillis) throws Exception {
        Activity at = signIn(email, password);
        for (long done = 0; done < looperMillis && !(at instanceof MainActivity); done += 100) {
            settle(100);
            Activity next = follow(at);
            at = next == null ? at : next;
        }
        assertEquals(MainActivity.class, at.getClass());
        return (MainActivity) at;
    }

    /** Opens the side menu, taps its row of the given sidebar name and builds the screen it starts (null if none). */
    public static Activity menuRow(Activity main, String name) throws Exception {
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.END);
        settle(300);
        ((ViewGroup) main.findViewById(R.id.recyclerView)).findViewWithTag(name).performClick();
        settle(300);
        return follow(main);
    }

    /** The text of the TextView with the given id on the activity's screen. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the TextView with the given id under the view. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The RecyclerView with the given id on the activity's screen. */
    public static RecyclerView list(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /** The page of the given type in the home's second-step screen, or null while there is none. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T page(Activity main, Class<T> type) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof LandingPageSeconStepFragment) {
                for (Fragment c : f.getChildFragmentManager().getFragments()) {
                    if (type.isInstance(c)) {
                        return (T) c;
                    }
                }
            }
        }
        return null;
    }
}
