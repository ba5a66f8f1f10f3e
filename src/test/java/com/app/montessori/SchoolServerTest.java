/*
 * Exercises the app's own HTTP client, APIResponce, against the local server that each test's
 * AppRunner brings up, and checks the raw answers of the sign-in, password-change, logout and
 * settings calls. The call helper turns alternating key and value arguments into the request body,
 * sends the request with the given token, and blocks until the callback has filled a Reply. A new
 * AppRunner is built before each test and stopped after it, so a password changed in one test is
 * not seen by the next.
 */
package com.app.montessori;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.app.montessori.restApi.APIResponce;

import java.util.HashMap;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The school server's replacement as the app's own client (restApi.APIResponce) reaches it.
 */
@RunWith(RobolectricTestRunner.class)
public class SchoolServerTest {

    AppRunner app;

    @Before
    public void setUp() throws Exception {
        app = new AppRunner();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    /** One answer: the HTTP status, the server's message and the whole JSON. */
    static class Reply {
        int code;
        String message;
        JSONObject json;
    }

    /**
     * Arguments must come in key and value pairs with String keys: an odd count throws
     * ArrayIndexOutOfBoundsException at i + 1, and a non-String key throws ClassCastException. A
     * repeated key keeps its last value, because the HashMap replaces it.
     */
    static Reply call(String token, String url, int method, Object... keysAndValues) {
        HashMap<String, Object> body = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            body.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        Reply reply = new Reply();
        new APIResponce(RuntimeEnvironment.getApplication(), token, url, url, body, (code, message, tag, json) -> {
            reply.json = json;
            reply.message = message;
            reply.code = code;
        }, method);
        // The wait looks only at json, so a callback that brings no JSON fails the test after
        // 10000 rather than returning a half-filled reply.
        assertTrue(AppRunner.settleUntil(() -> reply.json != null, 10000));
        return reply;
    }

    static Reply signIn(String email, String password) {
        // No session exists yet, so the token is empty, and device_token is sent empty as well.
        return call("", "genericapp/signin", APIResponce.POST, "email", email, "password", password, "device_token", "");
    }

    @Test
    public void signInChecksThePassword() throws Exception {
        Reply ok = signIn("emma.wilson@example.com", "Welcome123");
        assertEquals(200, ok.code);
        JSONObject user = ok.json.getJSONObject("data").getJSONObject("user_data");
        assertEquals("Parent", user.getString("role"));
        assertEquals(101, user.getInt("account_id"));
        assertTrue(ok.json.getJSONObject("data").getString("token").length() > 0);

        // Sunshine456 is David's password, so it is wrong for Emma's account.
        Reply wrong = signIn("emma.wilson@example.com", "Sunshine456");
        assertEquals(400, wrong.code);
        assertEquals("Invalid email or password.", wrong.message);
    }

    @Test
    public void aChangedPasswordIsTheOneSignInTakes() throws Exception {
        // The "JWT " prefix matches the form of the token that the app itself stores (SignInTest
        // expects "JWT " followed by 48 hex digits).
        String token = "JWT " + signIn("david.chen@example.com", "Sunshine456").json.getJSONObject("data").getString("token");
        // The current password differs from the real one only in its first letter's case. The
        // server still answers 200 and reports the refusal as data false, not as an HTTP error.
        Reply wrongCurrent = call(token, "password/change", APIResponce.POST, "current_password", "sunshine456", "new_password", "rain@2025");
        assertEquals(200, wrongCurrent.code);
        assertEquals(false, wrongCurrent.json.getBoolean("data"));
        Reply changed = call(token, "password/change", APIResponce.POST, "current_password", "Sunshine456", "new_password", "rain@2025");
        assertEquals(true, changed.json.getBoolean("data"));

        assertEquals(400, signIn("david.chen@example.com", "Sunshine456").code);
        assertEquals(200, signIn("david.chen@example.com", "rain@2025").code);
        // the session ends with logout: the token is refused after it
        assertEquals(200, call(token, "logout", APIResponce.POST).code);
        // The same token that worked before logout now gets 401 from the settings call.
        assertEquals(401, call(token, "setting", 2).code);
    }
}
