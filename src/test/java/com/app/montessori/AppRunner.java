package com.app.montessori;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.app.montessori.activities.Splashscreen;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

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
}
