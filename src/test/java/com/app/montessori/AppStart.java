package com.app.montessori;

import android.app.Activity;

import com.app.montessori.activities.Splashscreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start (not a test: `mvn test` skips it; the README runs it by name). Starts the school
 * server's replacement, launches Splashscreen, runs its timer, follows into each screen the app
 * starts and saves a PNG of each under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        AppRunner app = new AppRunner();
        try {
            Activity screen = AppRunner.launch(Splashscreen.class, null);
            AppRunner.screenshot(screen, "01_splashscreen");
            AppRunner.settle(3500);
            screen = AppRunner.follow(screen);
            AppRunner.screenshot(screen, "02_" + screen.getClass().getSimpleName());
            // signs in with an account of the server's data file
            screen = AppRunner.signIn(System.getProperty("email", "david.chen@example.com"), System.getProperty("password", "Sunshine456"));
            AppRunner.screenshot(screen, "03_" + screen.getClass().getSimpleName());
        } finally {
            app.stop();
        }
    }
}
