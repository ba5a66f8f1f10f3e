/*
 * Drives the app's sign-in, start, forgot-password, change-password and sign-out screens under
 * Robolectric, against AppRunner's server. Each test presses views and then checks three things:
 * what the screen shows, what Session keeps in preferences, and how many calls of each path the
 * server counted. The helpers at the end wait for a snackbar, a dialog or a started activity.
 * started only reads the class name of the next intent, while waitForNext and AppRunner.follow
 * build that activity. Tests cut the network by setting the active NetworkInfo to null and bring
 * it back with the one saved in setUp.
 */
package com.app.montessori;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.app.montessori.activities.ChangePasswordActivity;
import com.app.montessori.activities.ForgotPasswordActivity;
import com.app.montessori.activities.LoginActivity;
import com.app.montessori.activities.MainActivity;
import com.app.montessori.activities.Splashscreen;
import com.app.montessori.activities.UserProfileActivity;
import com.app.montessori.realm.controller.RealmController;
import com.app.montessori.realm.pojo.DatabaseTable;
import com.app.montessori.utils.Session;
import com.google.android.gms.iid.InstanceID;

import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Issue 4: the start with a session, sign-in, forgot and change password, sign-out and the push
 * token, against the school server's replacement (StartTest covers the start without a session).
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    static final String EMMA = "emma.wilson@example.com";
    /**
     * The account ids are the keys under which app.server.deviceToken looks up the push token the
     * server holds for each user.
     */
    static final int EMMA_ACCOUNT = 101;
    static final String DAVID = "david.chen@example.com";
    static final int DAVID_ACCOUNT = 102;

    AppRunner app;
    Context context;
    /**
     * Saved before any test changes it, so a test that sets the network to null can put the same
     * NetworkInfo back afterwards.
     */
    NetworkInfo network;

    @Before
    public void setUp() throws Exception {
        app = new AppRunner();
        context = RuntimeEnvironment.getApplication();
        network = connectivity().getActiveNetworkInfo();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void signInKeepsTheSessionAndSendsThePushTokenOnce() throws Exception {
        Activity main = AppRunner.signIn(DAVID, "Sunshine456");
        assertEquals(MainActivity.class, main.getClass());
        // The stored token is "JWT " followed by 48 lowercase hex digits, 52 characters in all.
        assertTrue(Session.getStringPref(context, "token").matches("JWT [0-9a-f]{48}"));
        assertTrue(Session.getBooleanPref(context, "ISLOGGEDIN"));
        assertTrue(Session.getStringPref(context, "USERIONFO").contains("\"email\":\"david.chen@example.com\""));
        assertTrue(Session.getStringPref(context, "MENUSCREENDATA").contains("\"sidebar\""));
        // the push token from the InstanceID stand-in reaches the server once
        String pushToken = pushToken();
        assertTrue(AppRunner.settleUntil(() -> Session.getBooleanPref(context, "ISSYNCGCMTOKEN"), 5000));
        assertEquals(pushToken, app.server.deviceToken(DAVID_ACCOUNT));
        // The count stays at 1, so the app sent the push token exactly once after sign-in.
        assertEquals(1, app.server.calls("device/token"));
        assertEquals(pushToken, Session.getStringPref(context, "GCMTOKEN"));
    }

    @Test
    public void startWithASessionClearsTheCacheSyncsSettingsAndOpensMain() throws Exception {
        // The login activity comes back, not the main one: started only consumed the intent, so
        // MainActivity is never built and the Realm is opened through the login screen.
        Activity login = signedIn(EMMA, "Welcome123");
        assertTrue(AppRunner.settleUntil(() -> Session.getBooleanPref(context, "ISSYNCGCMTOKEN"), 5000));
        Realm realm = RealmController.with(login).getRealm();
        // A row is put into the cache first, so that the count of 0 after the start proves
        // Splashscreen emptied the DatabaseTable.
        DatabaseTable row = new DatabaseTable();
        row.setKey("cached");
        row.setJsonData("{}");
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(row);
        realm.commitTransaction();
        // The menu data is blanked so that finding "app_version" in it later proves the start
        // fetched the settings again.
        Session.setStringPref(context, "MENUSCREENDATA", "");
        // The count is taken now because sign-in may already have called setting; the start must
        // add exactly one call.
        int settings = app.server.calls("setting");

        Activity splash = AppRunner.launch(Splashscreen.class, null);
        assertEquals(0, realm.where(DatabaseTable.class).count());
        assertEquals(MainActivity.class.getName(), started(splash));
        assertEquals(settings + 1, app.server.calls("setting"));
        assertTrue(Session.getStringPref(context, "MENUSCREENDATA").contains("\"app_version\""));
        // the push token was synced at sign-in, so the start does not send it again
        assertEquals(1, app.server.calls("device/token"));
    }

    @Test
    public void startWithASessionStopsForAnUpdateNoNetworkOrAnExpiredSession() throws Exception {
        signedIn(EMMA, "Welcome123");

        // a newer "android" version than the app's: the update dialog, and the start goes no further
        app.server.setAppVersion("android", "2.0");
        Activity splash = AppRunner.launch(Splashscreen.class, null);
        assertTrue(AppRunner.settleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10000));
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("New version available", text(update.findViewById(R.id.tv_title)));
        // 4000 is longer than the 3500 that splashLeadsToLoginWithItsFields waits for the splash
        // to move on, so no start here means the dialog really blocked it.
        AppRunner.settle(4000);
        assertNull(shadowOf(splash).getNextStartedActivity());
        // The positive button opens the store page for the app's package and finishes the splash.
        update.findViewById(R.id.btn_positive).performClick();
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.app.montessori", store.getDataString());
        assertTrue(splash.isFinishing());
        update.dismiss();
        // The version is put back to 1.0 so the later parts of this test pass the version check.
        app.server.setAppVersion("android", "1.0");

        // no network: the no-internet screen, whose retry goes on once the network is back
        shadowOf(connectivity()).setActiveNetworkInfo(null);
        splash = AppRunner.launch(Splashscreen.class, null);
        assertTrue(splash.findViewById(R.id.error_mainLayout).isShown());
        assertEquals(context.getString(R.string.noInternetTitle), text(splash.findViewById(R.id.errortitle)));
        // The network is restored before retry; the retry then goes on to main without a new
        // launch.
        shadowOf(connectivity()).setActiveNetworkInfo(network);
        splash.findViewById(R.id.errorretry).performClick();
        assertEquals(MainActivity.class.getName(), started(splash));

        // the server no longer knows the session: it is cleared and the start goes on to login
        app.server.expireSessions();
        splash = AppRunner.launch(Splashscreen.class, null);
        assertEquals(LoginActivity.class.getName(), started(splash));
        // The cleared preferences read back as an empty string and false.
        assertEquals("", Session.getStringPref(context, "token"));
        assertFalse(Session.getBooleanPref(context, "ISLOGGEDIN"));
        assertEquals("", Session.getStringPref(context, "USERIONFO"));
    }

    @Test
    public void aNewerVersionOfThreePartsStopsSignInAndTheStart() throws Exception {
        // versions compare part by part, so 2.0.1 is above the app's version 1
        app.server.setAppVersion("android", "2.0.1");
        Activity login = AppRunner.launch(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.edtUsername)).setText(EMMA);
        ((EditText) login.findViewById(R.id.edtPassword)).setText("Welcome123");
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals("New version available", updatePrompt());
        // No activity was started, so sign-in stopped at the update prompt.
        assertNull(shadowOf(login).getNextStartedActivity());
        // The login dialog is dismissed so that updatePrompt below can only be satisfied by a
        // dialog the splash shows itself.
        ShadowDialog.getLatestDialog().dismiss();

        Activity splash = AppRunner.launch(Splashscreen.class, null);
        assertEquals("New version available", updatePrompt());
        AppRunner.settle(4000);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void aServerErrorAtTheStartKeepsTheSessionAndOffersRetry() throws Exception {
        signedIn(EMMA, "Welcome123");
        // the settings call reaches a path the server does not know: 404
        System.setProperty("api.ip", "http://127.0.0.1:" + app.server.port() + "/elsewhere/");
        Activity splash = AppRunner.launch(Splashscreen.class, null);
        // The result of this wait is not asserted, so a missing error screen shows up as a failure
        // on the next line.
        AppRunner.settleUntil(() -> splash.findViewById(R.id.error_mainLayout).isShown(), 10000);
        assertEquals("Not found", text(splash.findViewById(R.id.errormessage)));
        // The session survives a server error, unlike the expired session, which is cleared.
        assertTrue(Session.getBooleanPref(context, "ISLOGGEDIN"));
        assertNull(shadowOf(splash).getNextStartedActivity());

        System.setProperty("api.ip", "http://127.0.0.1:" + app.server.port() + "/api/");
        splash.findViewById(R.id.errorretry).performClick();
        assertEquals(MainActivity.class.getName(), started(splash));
    }

    @Test
    public void signInChecksItsFieldsInOrderBeforeSending() throws Exception {
        Activity login = AppRunner.launch(LoginActivity.class, null);
        shadowOf(connectivity()).setActiveNetworkInfo(null);
        // Even with both fields empty, the network check comes first and gives the no-internet
        // message.
        assertEquals(context.getString(R.string.nointernetmessage), submitLogin(login, "", ""));
        shadowOf(connectivity()).setActiveNetworkInfo(network);
        assertEquals(context.getString(R.string.enter_emailid), submitLogin(login, "", "Welcome123"));
        // With a malformed address and an empty password the email message wins, so the address is
        // checked before the password.
        assertEquals(context.getString(R.string.invalid_emailid), submitLogin(login, "emma.wilson@example", ""));
        assertEquals(context.getString(R.string.enter_password), submitLogin(login, EMMA, ""));
        // The settle gives any stray request time to arrive before the count of 0 is taken as
        // proof that none was sent.
        AppRunner.settle(1000);
        assertEquals(0, app.server.calls("genericapp/signin"));
    }

    @Test
    public void signInRefusesAWrongPasswordAndAnAccountThatIsNotAParent() throws Exception {
        Activity login = AppRunner.launch(LoginActivity.class, null);
        // The password differs only in the case of its first letter.
        assertEquals("Invalid email or password.", submitLogin(login, EMMA, "welcome123"));
        // a teacher's account signs in on the server, but the app lets in only parents
        submitLogin(login, "grace.hopper@littleoaks.example", "Botany2024");
        // Both attempts reached the server, so the teacher's account is refused by the app after
        // the server answers, not before.
        assertEquals(2, app.server.calls("genericapp/signin"));
        assertNull(shadowOf(login).getNextStartedActivity());
        // Nothing from either answer was stored.
        assertEquals("", Session.getStringPref(context, "token"));
        assertFalse(Session.getBooleanPref(context, "ISLOGGEDIN"));
    }

    @Test
    public void forgotPasswordSendsTheMail() throws Exception {
        Activity splash = AppRunner.launch(Splashscreen.class, null);
        // 3500 lets the splash move on to login when there is no session.
        AppRunner.settle(3500);
        Activity login = AppRunner.follow(splash);
        login.findViewById(R.id.txtForgotPassword).performClick();
        Activity forgot = AppRunner.follow(login);
        assertEquals(ForgotPasswordActivity.class, forgot.getClass());
        ((EditText) forgot.findViewById(R.id.edtPassword)).setText(EMMA);
        forgot.findViewById(R.id.btnSubmit).performClick();
        assertTrue(AppRunner.settleUntil(() -> forgot.findViewById(R.id.error_mainLayout).isShown(), 10000));
        assertEquals(1, app.server.calls("genericapp/password/forgot"));
        assertEquals("Done", text(forgot.findViewById(R.id.errortitle)));
        assertTrue(text(forgot.findViewById(R.id.errormessage)).startsWith("We have sent a mail to your registered email id."));
        // On the success screen the retry button closes the activity.
        forgot.findViewById(R.id.errorretry).performClick();
        assertTrue(forgot.isFinishing());
    }

    @Test
    public void forgotPasswordChecksTheEmailAndShowsARefusal() throws Exception {
        Activity forgot = AppRunner.launch(ForgotPasswordActivity.class, null);
        EditText email = forgot.findViewById(R.id.edtPassword);
        assertEquals("Enter email address", submit(forgot, R.id.btnSubmit));
        email.setText("emma.wilson");
        assertEquals("Enter valid email address", submit(forgot, R.id.btnSubmit));
        shadowOf(connectivity()).setActiveNetworkInfo(null);
        email.setText(EMMA);
        assertEquals(context.getString(R.string.nointernetmessage), submit(forgot, R.id.btnSubmit));
        shadowOf(connectivity()).setActiveNetworkInfo(network);
        assertEquals(0, app.server.calls("genericapp/password/forgot"));
        // an address with no account: the server refuses and the no-data screen shows
        email.setText("nobody@example.com");
        forgot.findViewById(R.id.btnSubmit).performClick();
        assertTrue(AppRunner.settleUntil(() -> forgot.findViewById(R.id.error_mainLayout).isShown(), 10000));
        assertEquals(context.getString(R.string.noMyFeedsAvailableTitle), text(forgot.findViewById(R.id.errortitle)));
    }

    @Test
    public void changePasswordFromTheProfileMenuNeedsTheNewPasswordNextTime() throws Exception {
        Activity main = AppRunner.signIn(EMMA, "Welcome123");
        // The drawer row is found by its view tag "profile", not by an id.
        main.getWindow().getDecorView().findViewWithTag("profile").performClick();
        Activity profile = AppRunner.follow(main);
        assertEquals(UserProfileActivity.class, profile.getClass());
        shadowOf(profile).clickMenuItem(R.id.changePassword);
        Activity change = AppRunner.follow(profile);
        assertEquals(ChangePasswordActivity.class, change.getClass());
        fillPasswords(change, "Welcome123", "garden@2025", "garden@2025");
        change.findViewById(R.id.btn_submit).performClick();
        // The activity finishing is the sign that the change succeeded.
        assertTrue(AppRunner.settleUntil(change::isFinishing, 10000));
        assertEquals("Your Password has been Changed Successfully", ShadowToast.getTextOfLatestToast());

        Activity login = AppRunner.launch(LoginActivity.class, null);
        // After the change the old password is refused and the new one leads to main.
        assertEquals("Invalid email or password.", submitLogin(login, EMMA, "Welcome123"));
        submitLogin(login, EMMA, "garden@2025");
        assertEquals(MainActivity.class.getName(), started(login));
    }

    @Test
    public void changePasswordChecksItsFieldsAndTheCurrentPassword() throws Exception {
        signedIn(EMMA, "Welcome123");
        Activity change = AppRunner.launch(ChangePasswordActivity.class, null);
        fillPasswords(change, "", "", "");
        // press settles after the click so the field errors are set before they are read.
        press(change, R.id.btn_submit);
        assertEquals("Enter Old Passoword", error(change, R.id.input_layout_curentPwd));
        assertEquals("Enter New Passoword", error(change, R.id.input_layout_newPwd));
        assertEquals("Enter Confirm Passoword", error(change, R.id.input_layout_retypePwd));
        // letters and digits alone are not enough: one of @#$% is needed
        fillPasswords(change, "Welcome123", "garden2025", "garden2025");
        press(change, R.id.btn_submit);
        assertEquals("Password should be alphanumeric and more than 6 charcters", error(change, R.id.input_layout_newPwd));
        assertEquals("Password should be alphanumeric and more than 6 charcters", error(change, R.id.input_layout_retypePwd));
        fillPasswords(change, "Welcome123", "garden@2025", "garden@2026");
        press(change, R.id.btn_submit);
        assertEquals("Your Password does not match the confirm password", error(change, R.id.input_layout_retypePwd));
        // With only the current password empty, that field is still flagged and the valid new
        // passwords do not send anything.
        fillPasswords(change, "", "garden@2025", "garden@2025");
        press(change, R.id.btn_submit);
        assertEquals("Enter Old Passoword", error(change, R.id.input_layout_curentPwd));
        AppRunner.settle(500);
        // None of the four bad submissions reached the server.
        assertEquals(0, app.server.calls("password/change"));

        // a wrong current password: the server's answer is shown and the screen stays
        fillPasswords(change, "Welcome124", "garden@2025", "garden@2025");
        change.findViewById(R.id.btn_submit).performClick();
        assertTrue(AppRunner.settleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 10000));
        assertEquals("Your current password is incorrect.", ShadowToast.getTextOfLatestToast());
        // The screen stays open, unlike a successful change, which finishes it.
        assertFalse(change.isFinishing());
    }

    @Test
    public void signOutFromTheDrawerEndsTheSessionAndForgetsThePushToken() throws Exception {
        Activity main = AppRunner.signIn(DAVID, "Sunshine456");
        // The push token is saved before sign-out so it can be compared with the one handed out
        // after sign-out.
        String pushToken = Session.getStringPref(context, "GCMTOKEN");
        AppRunner.settleUntil(() -> app.server.deviceToken(DAVID_ACCOUNT) != null, 5000);
        View logoutRow = main.getWindow().getDecorView().findViewWithTag("logout");

        // "No" keeps the session
        logoutRow.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Are You sure you want to logout?", text(confirm.findViewById(R.id.tv_message)));
        confirm.findViewById(R.id.btn_negative).performClick();
        assertFalse(confirm.isShowing());
        // "No" closes the dialog without sending a logout.
        assertEquals(0, app.server.calls("logout"));

        logoutRow.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        Activity login = waitForNext(main);
        assertEquals(LoginActivity.class, login.getClass());
        assertEquals(1, app.server.calls("logout"));
        // The server no longer holds a push token for the account.
        assertNull(app.server.deviceToken(DAVID_ACCOUNT));
        assertEquals("", Session.getStringPref(context, "token"));
        assertFalse(Session.getBooleanPref(context, "ISLOGGEDIN"));
        assertEquals("", Session.getStringPref(context, "USERIONFO"));
        // the push token was deleted: the next one differs
        assertTrue(AppRunner.settleUntil(() -> !pushToken.equals(pushToken()), 5000));
    }

    @Test
    public void aCallWithAnExpiredSessionSendsBackToLogin() throws Exception {
        Activity main = AppRunner.signIn(EMMA, "Welcome123");
        // Once sessions are expired, the profile screen's first call is refused and sends the app
        // back to login.
        app.server.expireSessions();
        main.getWindow().getDecorView().findViewWithTag("profile").performClick();
        Activity profile = AppRunner.follow(main);
        Activity login = waitForNext(profile);
        assertEquals(LoginActivity.class, login.getClass());
        assertEquals("", Session.getStringPref(context, "token"));
        assertFalse(Session.getBooleanPref(context, "ISLOGGEDIN"));
    }

    // ------------------------------------------------------------------ helpers

    /** The push token the InstanceID stand-in hands out now. */
    String pushToken() {
        try {
            // The preference key is "token|" plus the sender id plus "|GCM", so the sender and the
            // scope must be the same ones the app uses, or a second, unrelated token is made. The
            // IOException becomes an AssertionError so the method can be called from lambdas.
            return InstanceID.getInstance(context).getToken(context.getString(R.string.gcmSender), "GCM");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    ConnectivityManager connectivity() {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /** Signs in on the login screen; returns it once it has started the main screen (not built). */
    static Activity signedIn(String email, String password) {
        // Its intent to main is consumed by started, so the caller can use its own peek or get
        // calls on later starts.
        Activity login = AppRunner.launch(LoginActivity.class, null);
        submitLogin(login, email, password);
        assertEquals(MainActivity.class.getName(), started(login));
        return login;
    }

    /** Waits for the update dialog to show; returns its title. */
    static String updatePrompt() {
        assertTrue(AppRunner.settleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_title) != null, 10000));
        return text(ShadowDialog.getLatestDialog().findViewById(R.id.tv_title));
    }

    /** Waits for the activity to start another one; returns that one's class name, not building it. */
    static String started(Activity from) {
        // Peeking leaves the intent in the queue while waiting. getNextStartedActivity then
        // removes it, so the next call sees the next start.
        assertTrue(AppRunner.settleUntil(() -> shadowOf(from).peekNextStartedActivity() != null, 10000));
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /** Waits for the activity to start another one and builds it. */
    static Activity waitForNext(Activity from) throws Exception {
        // If nothing is started within 10000 the assert fails before follow is tried.
        assertTrue(AppRunner.settleUntil(() -> shadowOf(from).peekNextStartedActivity() != null, 10000));
        return AppRunner.follow(from);
    }

    /** Types the credentials, presses the login button and returns the snackbar shown, if any. */
    static String submitLogin(Activity login, String email, String password) {
        ((EditText) login.findViewById(R.id.edtUsername)).setText(email);
        ((EditText) login.findViewById(R.id.edtPassword)).setText(password);
        return submit(login, R.id.btnLogin);
    }

    /** Presses the button and returns the text of the snackbar that follows, or null. */
    static String submit(Activity activity, int button) {
        // The snackbar already on screen is kept so that a stale one is not taken for the answer
        // to this press.
        TextView before = snackbar(activity);
        activity.findViewById(button).performClick();
        // The wait ends on a new snackbar, compared by identity, or on any started activity,
        // whichever comes first. The result is not asserted, so a press that does neither just
        // returns null after the timeout.
        AppRunner.settleUntil(() -> snackbar(activity) != null && snackbar(activity) != before
                || shadowOf(activity).peekNextStartedActivity() != null, 10000);
        // The extra 500 lets a snackbar that appears right after an activity start still be read.
        AppRunner.settle(500);
        TextView shown = snackbar(activity);
        // null means no new snackbar: none is shown, or the one shown is the same view as before
        // the press.
        return shown == null || shown == before ? null : text(shown);
    }

    /** The newest snackbar's text view on the activity's screen, or null. */
    static TextView snackbar(Activity activity) {
        return last(activity.getWindow().getDecorView(), R.id.snackbar_text);
    }

    static TextView last(View view, int id) {
        // Only a shown view counts, and a view with the id that is not a TextView throws
        // ClassCastException.
        TextView found = view.getId() == id && view.isShown() ? (TextView) view : null;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView inner = last(((ViewGroup) view).getChildAt(i), id);
                // Children are searched depth first and each later match overwrites an earlier
                // one, so the last shown match in child order is returned.
                found = inner == null ? found : inner;
            }
        }
        return found;
    }

    /** Presses a button and lets the screen settle, so that the next press counts too. */
    static void press(Activity activity, int button) {
        activity.findViewById(button).performClick();
        // Without this settle the errors set by the click might not yet be in place when they are
        // read.
        AppRunner.settle(200);
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    static void fillPasswords(Activity change, String current, String next, String retype) {
        ((EditText) change.findViewById(R.id.ed_current_password)).setText(current);
        ((EditText) change.findViewById(R.id.ed_new_pwd)).setText(next);
        ((EditText) change.findViewById(R.id.ed_retype_new_pwd)).setText(retype);
    }

    static String error(Activity activity, int layout) {
        CharSequence error = ((TextInputLayout) activity.findViewById(layout)).getError();
        // A field without an error gives null, not an empty string.
        return error == null ? null : error.toString();
    }
}
