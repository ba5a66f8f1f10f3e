/*
 * Checks the start with no session. The splash, after its wait, finishes and opens the login
 * screen, which shows the email, password and login controls and has its skip-login view set to
 * GONE.
 */
package com.app.montessori;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.app.montessori.activities.LoginActivity;
import com.app.montessori.activities.Splashscreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    AppRunner app;

    @Before
    public void setUp() throws Exception {
        app = new AppRunner();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void splashLeadsToLoginWithItsFields() throws Exception {
        Activity splash = AppRunner.launch(Splashscreen.class, null);
        // 3500 is enough for the splash to start login when no session exists.
        AppRunner.settle(3500);
        Activity login = AppRunner.follow(splash);
        assertEquals(LoginActivity.class, login.getClass());
        assertTrue(splash.isFinishing());
        for (int id : new int[]{R.id.edtUsername, R.id.edtPassword, R.id.btnLogin}) {
            assertTrue(login.findViewById(id).isShown());
        }
        assertEquals(View.GONE, login.findViewById(R.id.skipLogin).getVisibility());
    }
}
