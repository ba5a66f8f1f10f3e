/*
 * Robolectric tests for the signed-in notification list, its detail screen, selection-mode
 * deletion, paging, offline and expired-session handling, and the notifications
 * FCMMessagingService posts for data messages. Each test gets a fresh AppRunner on the stub school
 * server's fixture data, so the titles, badge counts and unread flags asserted here are fixed
 * values of that fixture. The UI tests reach the list through menuRow with the drawer row name and
 * read rows through the layout manager. The push tests call onMessageReceived through the push
 * helper and check the posted notification's content intent with Robolectric shadows. backTo
 * pauses and resumes the home so it shows a refreshed badge.
 */
package com.app.montessori;

import static com.app.montessori.AppRunner.text;
import static com.app.montessori.AppRunner.menuRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.app.montessori.FCM.FCMMessagingService;
import com.app.montessori.activities.EventsAndHolidaysActivity;
import com.app.montessori.activities.EventsDetailActivity;
import com.app.montessori.activities.LoginActivity;
import com.app.montessori.activities.MainActivity;
import com.app.montessori.activities.NoticeBoardDeatilActivity;
import com.app.montessori.activities.NotificationDetailsActvity;
import com.app.montessori.activities.NotificationeActvityLoggedIn;
import com.app.montessori.activities.Splashscreen;
import com.app.montessori.utils.Session;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


/**
 * Issue 7: the signed-in notifications list (drawer row "pushNotification"), its detail, edit mode
 * and delete, and push notifications through FCMMessagingService.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    /**
     * Replaced in listLoadsTheNextPageOfTwentyFiveAtTheEnd by a runner built on a rewritten data
     * file.
     */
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
    public void drawerRowListsNotificationsNewestFirstAndOpensDetail() throws Exception {
        Activity main = AppRunner.signIn("emma.wilson@example.com", "Welcome123");
        TextView badge = main.findViewById(R.id.notificationBadge);
        // The fixture account starts with two unread notifications.
        assertEquals("2", badge.getText().toString());

        Activity list = menuRow(main, "pushNotification");
        assertEquals(NotificationeActvityLoggedIn.class, list.getClass());
        // Four rows, newest first, so the order of these titles is part of the check.
        assertEquals(Arrays.asList("Harvest Festival this week", "New note from Grace Hopper", "New photo of Liam",
                "School closed for staff training"), texts(list, R.id.txtTitle));
        // The "new" label shows only on the third and fourth rows, the two unread ones.
        assertEquals(Arrays.asList(false, false, true, true), newLabels(list));

        // Tapping the third row opens its detail screen and marks it read.
        row(list, 2).performClick();
        AppRunner.settle(300);
        Activity detail = AppRunner.follow(list);
        assertEquals(NotificationDetailsActvity.class, detail.getClass());
        assertEquals("New photo of Liam", text(detail, R.id.txtTitle));
        assertEquals("Sunflower Room", text(detail, R.id.txtTag));
        assertTrue(detail.findViewById(R.id.txtTag).isShown());
        // the row read is no longer new, and the server counts it read
        assertEquals(Arrays.asList(false, false, false, true), newLabels(list));
        backTo(main);
        // After the home resumes, the badge drops from 2 to 1 because one unread notification was
        // read.
        assertEquals("1", badge.getText().toString());
    }

    @Test
    public void detailOpenedFromTheListWithoutNetworkOffersRetry() throws Exception {
        Activity list = menuRow(AppRunner.signIn("emma.wilson@example.com", "Welcome123"), "pushNotification");
        ConnectivityManager cm = (ConnectivityManager) list.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // Network is cut only after the list has loaded, so the detail screen's own fetch is what
        // fails.
        shadowOf(cm).setActiveNetworkInfo(null);
        row(list, 2).performClick();
        AppRunner.settle(300);
        Activity detail = AppRunner.follow(list);
        assertEquals(detail.getString(R.string.noInternetTitle), text(detail, R.id.errortitle));
        assertTrue(detail.findViewById(R.id.errorretry).isShown());

        shadowOf(cm).setActiveNetworkInfo(network);
        detail.findViewById(R.id.errorretry).performClick();
        AppRunner.settle(1500);
        // The retry reloads the detail: the error layout hides and the title appears.
        assertFalse(detail.findViewById(R.id.error_mainLayout).isShown());
        assertEquals("New photo of Liam", text(detail, R.id.txtTitle));
    }

    @Test
    public void editModeDeletesTheSelectedThenAllAndTheBadgeDrops() throws Exception {
        Activity main = AppRunner.signIn("emma.wilson@example.com", "Welcome123");
        Activity list = menuRow(main, "pushNotification");

        // Edit switches the list to selection mode with a count in the header, and Delete stays
        // disabled until a row is checked.
        option(list, R.id.action_edit).performClick();
        AppRunner.settle(200);
        assertEquals("(0) Selected", text(list, R.id.headerTitle));
        assertTrue(row(list, 0).findViewById(R.id.chkSelect).isShown());
        assertFalse(option(list, R.id.action_delete).isEnabled());
        // In selection mode a tap toggles the row's checkbox instead of opening the detail; rows 0
        // and 3 are picked, giving a count of 2.
        row(list, 0).performClick();
        row(list, 3).performClick();
        AppRunner.settle(200);
        assertEquals("(2) Selected", text(list, R.id.headerTitle));
        assertTrue(option(list, R.id.action_delete).isEnabled());

        option(list, R.id.action_delete).performClick();
        // The confirmation message carries the number selected, and confirmDelete presses its
        // confirming button.
        assertEquals("Are You sure you want delete (2) notification?", confirmDelete());
        // Rows 0 and 3 are removed, leaving the middle two in their order.
        assertEquals(Arrays.asList("New note from Grace Hopper", "New photo of Liam"), texts(list, R.id.txtTitle));
        // the server dropped the unread "School closed" one: one unread is left
        list.finish();
        backTo(main);
        assertEquals("1", ((TextView) main.findViewById(R.id.notificationBadge)).getText().toString());

        list = menuRow(main, "pushNotification");
        // Reopening the list shows the same two rows, which confirms the delete reached the server
        // and did not only change the adapter.
        assertEquals(Arrays.asList("New note from Grace Hopper", "New photo of Liam"), texts(list, R.id.txtTitle));
        option(list, R.id.action_edit).performClick();
        // Delete all is reached from the edit menu and takes no row selection.
        option(list, R.id.action_deleteall).performClick();
        assertEquals("Are You sure you want delete all notification?", confirmDelete());
        // Once everything is deleted, the list is empty, the no-feeds error shows and the header
        // leaves selection mode.
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.recyclerViewNotifications)).getAdapter().getItemCount());
        assertTrue(list.findViewById(R.id.error_mainLayout).isShown());
        assertEquals(list.getString(R.string.noMyFeedsAvailableTitle), text(list, R.id.errortitle));
        assertEquals("Notifications", text(list, R.id.headerTitle));
        list.finish();
        backTo(main);
        // With no unread notifications left, the badge is hidden instead of showing 0.
        assertEquals(View.GONE, main.findViewById(R.id.notificationBadge).getVisibility());
    }

    @Test
    public void listLoadsTheNextPageOfTwentyFiveAtTheEnd() throws Exception {
        // 30 more notifications for Emma, so her list holds 34: pages of 25 and 9
        app.stop();
        JsonObject data = new JsonParser().parse(new String(Files.readAllBytes(Paths.get("stubs/server/school.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray notifications = data.getAsJsonArray("notifications");
        for (int i = 1; i <= 30; i++) {
            // Each added note lists the same id in parent_ids and read_by, so it reaches the same
            // list as the fixture notes and starts out read.
            JsonObject n = new JsonParser().parse("{\"parent_ids\": [101], \"student_id\": null, \"type\": \"custom\", \"description\": \"\", \"read_by\": [101]}").getAsJsonObject();
            // Ids 2001 to 2030 give the 30 notes distinct ids.
            n.addProperty("notification_id", 2000 + i);
            n.addProperty("title", "Older note " + i);
            // The sent_at values are built from 10 + i, and "Older note 30", with 40, is expected
            // in the last position.
            n.addProperty("sent_at", "@-" + (10 + i) + "T09:00");
            notifications.add(n);
        }
        File file = File.createTempFile("school", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        // The property is set only while the runner is built and is cleared in finally even if
        // that throws, so no later test sees this file.
        System.setProperty("school.data", file.getPath());
        try {
            app = new AppRunner();
        } finally {
            System.clearProperty("school.data");
        }

        Activity list = menuRow(AppRunner.signIn("emma.wilson@example.com", "Welcome123"), "pushNotification");
        RecyclerView recycler = list.findViewById(R.id.recyclerViewNotifications);
        // The first page holds 25; scrolling to its last row loads the other 9, giving 4 fixture +
        // 30 added = 34.
        assertEquals(25, recycler.getAdapter().getItemCount());
        recycler.scrollToPosition(24);
        AppRunner.settle(1500);
        assertEquals(34, recycler.getAdapter().getItemCount());
        // Scrolling to the very end again must not fetch more or duplicate rows, so the count
        // stays 34.
        recycler.scrollToPosition(33);
        AppRunner.settle(1500);
        assertEquals(34, recycler.getAdapter().getItemCount());
        assertEquals("Older note 30", text(recycler.getLayoutManager().findViewByPosition(33), R.id.txtTitle));
    }

    @Test
    public void noNetworkShowsRetryAndAStaleSessionLeadsToLogin() throws Exception {
        Activity main = AppRunner.signIn("emma.wilson@example.com", "Welcome123");
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // Network is off before the list opens, so its first load fails and shows the retry.
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity list = menuRow(main, "pushNotification");
        assertEquals(list.getString(R.string.noInternetTitle), text(list, R.id.errortitle));
        assertTrue(list.findViewById(R.id.errorretry).isShown());
        // with nothing listed, Edit does not enter selection mode
        option(list, R.id.action_edit).performClick();
        assertEquals("Notifications", text(list, R.id.headerTitle));

        shadowOf(cm).setActiveNetworkInfo(network);
        list.findViewById(R.id.errorretry).performClick();
        AppRunner.settle(1500);
        assertFalse(list.findViewById(R.id.error_mainLayout).isShown());
        // After the retry, the list shows the four fixture notifications.
        assertEquals(4, texts(list, R.id.txtTitle).size());

        // the server no longer knows the session: the delete is refused and the app signs out
        Session.setStringPref(list, "token", "expired");
        option(list, R.id.action_edit).performClick();
        row(list, 0).performClick();
        option(list, R.id.action_delete).performClick();
        // The dialog message is ignored here; only the result of confirming matters.
        confirmDelete();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Signing out clears the ISLOGGEDIN flag as well as starting the login screen.
        assertFalse(Session.getBooleanPref(list, "ISLOGGEDIN"));
    }

    @Test
    public void pushOfEachTypePostsANotificationThatOpensItsScreen() throws Exception {
        FCMMessagingService service = Robolectric.setupService(FCMMessagingService.class);
        // Each case gives the type, the details JSON, the expected target, the extra's key and its
        // expected value. events and holiday expect Integer values, so "601" must arrive as int
        // 601, while the other types keep their ids as strings; birthday expects an empty
        // NotificationTypes extra.
        Object[][] cases = {
                {"noticeboard", "{\"notice_board_id\": \"301\"}", NoticeBoardDeatilActivity.class, "notice_board_id", "301"},
                {"activity_log", "{\"student_id\": \"1001\"}", MainActivity.class, "student_id", "1001"},
                {"events", "{\"event_id\": \"601\"}", EventsDetailActivity.class, "event_id", 601},
                {"holiday", "{\"hoildayId\": \"701\"}", EventsAndHolidaysActivity.class, "hoildayId", 701},
                {"custom", "{\"notification_id\": \"1104\"}", NotificationDetailsActvity.class, "notification_id", "1104"},
                {"birthday", "{}", Splashscreen.class, "NotificationTypes", ""},
        };
        for (Object[] c : cases) {
            // Title and body are built from the type, such as "T events", so each case's
            // notification can be told apart.
            android.app.Notification posted = push(service, "{\"type\": \"" + c[0] + "\", \"title\": \"T " + c[0] + "\", \"body\": \"B " + c[0] + "\"}", (String) c[1]);
            assertEquals(FCMMessagingService.NOTIFICATION_CHANNEL_ID, posted.getChannelId());
            assertEquals("T " + c[0], posted.extras.getString(android.app.Notification.EXTRA_TITLE));
            assertEquals("B " + c[0], posted.extras.getCharSequence(android.app.Notification.EXTRA_TEXT).toString());
            // getSavedIntent reads the intent wrapped in the PendingIntent without firing it.
            Intent target = shadowOf(posted.contentIntent).getSavedIntent();
            assertEquals(((Class<?>) c[2]).getName(), target.getComponent().getClassName());
            assertEquals(c[4], target.getExtras().get((String) c[3]));
            assertTrue(target.getBooleanExtra("isFromNotification", false));
            // Holiday also has to open the target on tab 2; a missing extra reads as 0 and fails.
            if (c[0].equals("holiday")) {
                assertEquals(2, target.getIntExtra("tabPosition", 0));
            }
        }
        // tuition_fees has a branch of its own that posts nothing
        assertNull(push(service, "{\"type\": \"tuition_fees\", \"title\": \"T\", \"body\": \"B\"}", "{\"student_id\": \"1003\"}"));
    }

    @Test
    public void malformedPushPostsTheGenericNotification() throws Exception {
        FCMMessagingService service = Robolectric.setupService(FCMMessagingService.class);
        String appName = service.getString(R.string.app_name);
        // Covered here: a message that is not JSON, one with no type, a noticeboard type with no
        // id, a non-numeric event_id, and no details key at all. Each case must post the app-name
        // title with a Splashscreen target and no isFromNotification flag.
        String[][] payloads = {
                {"not json", "{}"},
                {"{\"title\": \"T\", \"body\": \"B\"}", "{}"},
                {"{\"type\": \"noticeboard\", \"title\": \"T\", \"body\": \"B\"}", "{}"},
                {"{\"type\": \"events\", \"title\": \"T\", \"body\": \"B\"}", "{\"event_id\": \"six\"}"},
                {"{\"type\": \"custom\", \"title\": \"T\", \"body\": \"B\"}", null},
        };
        for (String[] p : payloads) {
            android.app.Notification posted = push(service, p[0], p[1]);
            assertEquals(appName, posted.extras.getString(android.app.Notification.EXTRA_TITLE));
            Intent target = shadowOf(posted.contentIntent).getSavedIntent();
            assertEquals(Splashscreen.class.getName(), target.getComponent().getClassName());
            assertFalse(target.getBooleanExtra("isFromNotification", false));
        }
    }

    @Test
    public void tappedCustomPushShowsTheNotificationAndBackRestartsTheApp() throws Exception {
        // Signing in first stores a token, so the detail opened from the push can load the
        // notification from the server.
        AppRunner.signIn("emma.wilson@example.com", "Welcome123");
        android.app.Notification posted = push(Robolectric.setupService(FCMMessagingService.class),
                "{\"type\": \"custom\", \"title\": \"New photo\", \"body\": \"Garden time\"}", "{\"notification_id\": \"1104\"}");
        // The detail is launched with the notification's own intent, as a tap would do.
        Activity detail = AppRunner.launch(NotificationDetailsActvity.class, shadowOf(posted.contentIntent).getSavedIntent());
        assertEquals("New photo of Liam", text(detail, R.id.txtTitle));
        // Going back from a detail opened from a push starts the splash screen and finishes the
        // detail.
        detail.onBackPressed();
        assertEquals(Splashscreen.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertTrue(detail.isFinishing());
    }

    // ------------------------------------------------------------------ helpers

    /** Hands a data message to the service as the SDK does; returns what it posted, or null. */
    private static android.app.Notification push(FCMMessagingService service, String message, String details) {
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // All notifications are cleared first, so get(0) is the one this message posted and an
        // empty list means it posted nothing.
        manager.cancelAll();
        RemoteMessage.Builder builder = new RemoteMessage.Builder("sender@fcm.googleapis.com").addData("message", message);
        // A null details omits the key entirely, which is different from sending "{}".
        if (details != null) {
            builder.addData("details", details);
        }
        service.onMessageReceived(builder.build());
        List<android.app.Notification> all = shadowOf(manager).getAllNotifications();
        return all.isEmpty() ? null : all.get(0);
    }

    /** Pauses and resumes the activity, as returning to it does. */
    private static void backTo(Activity activity) {
        // Calls onPause and onResume directly, then settles 1500 ms so the resumed screen can
        // refresh from the server.
        Instrumentation instrumentation = new Instrumentation();
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnResume(activity);
        AppRunner.settle(1500);
    }

    /** Presses Delete in the confirmation dialog; returns its message. */
    private static String confirmDelete() {
        // The latest dialog is the delete confirmation; its message is read before the confirming
        // button, btn_negative, is pressed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString();
        dialog.findViewById(R.id.btn_negative).performClick();
        AppRunner.settle(1500);
        return message;
    }

    private static View option(Activity list, int itemId) {
        Toolbar toolbar = list.findViewById(R.id.toolbar);
        // Menu items use custom action views, so enabled checks and clicks act on the
        // tvOptionTitle view inside each one.
        return toolbar.getMenu().findItem(itemId).getActionView().findViewById(R.id.tvOptionTitle);
    }

    private static View row(Activity list, int position) {
        RecyclerView recycler = list.findViewById(R.id.recyclerViewNotifications);
        // Returns null for a position that is not laid out.
        return recycler.getLayoutManager().findViewByPosition(position);
    }

    private static List<String> texts(Activity list, int id) {
        RecyclerView recycler = list.findViewById(R.id.recyclerViewNotifications);
        List<String> out = new ArrayList<>();
        // Iterates the adapter count but reads laid-out views, so every row has to be on screen or
        // the helper throws.
        for (int i = 0; i < recycler.getAdapter().getItemCount(); i++) {
            out.add(text(recycler.getLayoutManager().findViewByPosition(i), id));
        }
        return out;
    }

    private static List<Boolean> newLabels(Activity list) {
        RecyclerView recycler = list.findViewById(R.id.recyclerViewNotifications);
        List<Boolean> out = new ArrayList<>();
        for (int i = 0; i < recycler.getAdapter().getItemCount(); i++) {
            // A row counts as new when its isNews label is VISIBLE; INVISIBLE and GONE both count
            // as read.
            out.add(recycler.getLayoutManager().findViewByPosition(i).findViewById(R.id.isNews).getVisibility() == View.VISIBLE);
        }
        return out;
    }
}
