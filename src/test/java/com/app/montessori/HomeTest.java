/*
 * Robolectric tests that sign a parent in through AppRunner and check the home screen and notice
 * board against what the stub school server returns for the same token. Each test builds a fresh
 * AppRunner in setUp and stops it in tearDown, which also clears school.data so a test that points
 * the server at a rewritten data file does not carry it into the next test. Expected values are
 * fetched live through get with the app's stored token, so the assertions follow the server's data
 * instead of fixed lists. The section, noticeBoard and assertRows helpers find the views and
 * compare item counts and the first row's text.
 */
package com.app.montessori;

import static com.app.montessori.AppRunner.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.montessori.activities.AllTeachersActivity;
import com.app.montessori.activities.LoginActivity;
import com.app.montessori.activities.MainActivity;
import com.app.montessori.activities.NoticeBoardDeatilActivity;
import com.app.montessori.fragments.NoticeBoardFragment;
import com.app.montessori.utils.Session;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The signed-in home (children pager, cards, drawer, badge) and the notice board it leads to.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Shared by signIn and by the two notice board tests that look up this parent's first child in
     * the raw data, so changing it changes which child every test sees.
     */
    static final String EMAIL = "david.chen@example.com";

    /**
     * Replaced partway through noticeBoardLoadsTheNextPageAtTheEndOfTheList, so tearDown stops
     * whichever runner is current at the end.
     */
    AppRunner app;

    @Before
    public void setUp() throws Exception {
        app = new AppRunner();
    }

    @After
    public void tearDown() {
        app.stop();
        // Undoes the property set by the paging test; when it was never set this does nothing.
        System.clearProperty("school.data");
    }

    @Test
    public void homeShowsEachChildsCardsAndTheBadge() throws Exception {
        Activity main = signIn();
        // One array entry per child, and its size gives the expected tab and page counts.
        JsonArray children = get(main, "v1/home").getAsJsonArray("data");
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        assertEquals(children.size(), tabs.getTabCount());
        assertEquals(children.size(), ((ViewPager) main.findViewById(R.id.viewpager)).getAdapter().getCount());
        assertTrue(main.findViewById(R.id.indicator).isShown());
        for (int i = 0; i < children.size(); i++) {
            JsonObject child = children.get(i).getAsJsonObject();
            // Selecting each tab and settling lets the pager switch the cards to that child, so
            // every child's own arrays are checked and not just the first child's.
            tabs.getTabAt(i).select();
            AppRunner.settle(500);
            assertEquals(child.get("first_name").getAsString(), tabs.getTabAt(i).getText().toString());
            assertRows(child.getAsJsonArray("notice_boards"), "note", section(main, 1).findViewById(R.id.notice_board), R.id.notice_board_text);
            assertRows(child.getAsJsonArray("activity_logs"), "message", section(main, 3).findViewById(R.id.activitylog), R.id.tvActivityTitle);
        }
        TextView badge = main.findViewById(R.id.notificationBadge);
        assertTrue(badge.isShown());
        // getAsString turns a numeric count such as 2 into "2", so it can be compared with the
        // badge text.
        assertEquals(get(main, "notification/count").getAsJsonObject("data").get("notification_count").getAsString(), badge.getText().toString());
    }

    @Test
    public void drawerFollowsTheSettingsAndItsRowsOpenTheirScreens() throws Exception {
        Activity main = signIn();
        List<JsonObject> expected = new ArrayList<>();
        // Only sidebar entries whose user value is 1 or 3 are expected in the drawer; entries with
        // any other value must not appear.
        for (JsonElement e : get(main, "setting").getAsJsonObject("data").getAsJsonArray("sidebar")) {
            int user = e.getAsJsonObject().get("user").getAsInt();
            if (user == 1 || user == 3) {
                expected.add(e.getAsJsonObject());
            }
        }
        // Ascending by sort_order: entries with orders 3 and 1 come out as 1, 3. Ties keep server
        // order because List.sort is stable.
        expected.sort((a, b) -> a.get("sort_order").getAsInt() - b.get("sort_order").getAsInt());
        ViewGroup rows = main.findViewById(R.id.recyclerView);
        // getChildCount counts laid-out rows only, so the drawer has to lay out every expected
        // entry for the counts to match.
        assertEquals(expected.size(), rows.getChildCount());
        View teachersRow = null;
        for (int i = 0; i < expected.size(); i++) {
            View row = rows.getChildAt(i);
            assertEquals(expected.get(i).get("display_name").getAsString(), ((TextView) row.findViewById(R.id.txtTitle)).getText().toString());
            if (expected.get(i).get("name").getAsString().equals("teachers")) {
                teachersRow = row;
            }
        }
        // Requires a "teachers" entry among the kept rows; without one, teachersRow stays null and
        // the click throws instead of asserting.
        teachersRow.performClick();
        // The shadow records the started intent, so only its target class is checked.
        assertEquals(AllTeachersActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noticeCardOpensTheNoticeBoardAndANoticesDetail() throws Exception {
        Activity main = signIn();
        section(main, 1).performClick();
        // 3000 ms gives the notice board page time to fetch before the tab and list are read.
        AppRunner.settle(3000);
        TabLayout sections = main.findViewById(R.id.tabLayoutSubList);
        assertEquals("Notice Board", sections.getTabAt(sections.getSelectedTabPosition()).getText().toString());
        // The board is expected to open on the first child from v1/home, so that child's notices
        // are the reference list.
        int childId = get(main, "v1/home").getAsJsonArray("data").get(0).getAsJsonObject().get("student_id").getAsInt();
        JsonArray notices = get(main, "noticeboard/student/" + childId).getAsJsonArray("data");
        RecyclerView list = noticeBoard(main).getView().findViewById(R.id.notice_board_recyclerView);
        assertRows(notices, "note", list, R.id.notice_board_description);

        list.getChildAt(0).performClick();
        // The first notice's row must lead to the detail screen, whose description and teacher
        // name come from the same first notice.
        Activity detail = AppRunner.follow(main);
        assertEquals(NoticeBoardDeatilActivity.class, detail.getClass());
        JsonObject notice = notices.get(0).getAsJsonObject();
        assertEquals(notice.get("note").getAsString(), ((TextView) detail.findViewById(R.id.tvDescription)).getText().toString());
        // The teacher's first and last names are joined with a single space.
        assertEquals(notice.get("teacher_first_name").getAsString() + " " + notice.get("teacher_last_name").getAsString(),
                ((TextView) detail.findViewById(R.id.tvteacherName)).getText().toString());
    }

    @Test
    public void noticeBoardLoadsTheNextPageAtTheEndOfTheList() throws Exception {
        // 30 notices for the first child: a page of 25, then 5 more once the list nears its end.
        JsonObject db = new JsonParser().parse(new String(Files.readAllBytes(Paths.get("stubs/server/school.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        // Each added notice is a deep copy of an existing one, so it carries every field the app
        // reads; only the id, student, note and sent_at are overwritten.
        JsonObject first = db.getAsJsonArray("notice_boards").get(0).getAsJsonObject();
        // The loop does not stop at a match, so a later parent with the same email would win;
        // childId stays 0 when no parent matches.
        int childId = 0;
        for (JsonElement p : db.getAsJsonArray("parents")) {
            if (p.getAsJsonObject().get("email").getAsString().equals(EMAIL)) {
                childId = p.getAsJsonObject().getAsJsonArray("children").get(0).getAsInt();
            }
        }
        for (int i = 0; i < 30; i++) {
            JsonObject n = first.deepCopy();
            // Ids 9000 to 9029 give the 30 added notices distinct ids.
            n.addProperty("notice_board_id", 9000 + i);
            n.addProperty("student_id", childId);
            n.addProperty("note", "Notice " + i);
            // Each gets its own sent_at built from 10 + i, so the values run from 10 to 39.
            n.addProperty("sent_at", "@-" + (10 + i) + "T09:00");
            db.getAsJsonArray("notice_boards").add(n);
        }
        // The runner is stopped before the property is set and a new one is built after, so the
        // new server starts on the rewritten file.
        Path data = Files.createTempFile("school", ".json");
        Files.write(data, db.toString().getBytes(StandardCharsets.UTF_8));
        app.stop();
        System.setProperty("school.data", data.toString());
        app = new AppRunner();

        Activity main = signIn();
        section(main, 1).performClick();
        AppRunner.settle(3000);
        RecyclerView list = noticeBoard(main).getView().findViewById(R.id.notice_board_recyclerView);
        // limit=100 asks for every notice in one response, giving the total the list should reach
        // after paging.
        int all = get(main, "noticeboard/student/" + childId + "?limit=100").getAsJsonArray("data").size();
        assertEquals(25, list.getAdapter().getItemCount());
        // Scrolling to position 24, the last row of the first page, triggers the load of the
        // remaining notices.
        list.scrollToPosition(24);
        AppRunner.settle(3000);
        assertEquals(all, list.getAdapter().getItemCount());
    }

    @Test
    public void noticeBoardGivesEachMonthItsOwnHeader() throws Exception {
        // A notice a month for the first child over the past year, so June follows July.
        JsonObject db = app.server.data();
        JsonObject first = db.getAsJsonArray("notice_boards").get(0).getAsJsonObject();
        int childId = 0;
        for (JsonElement p : db.getAsJsonArray("parents")) {
            if (p.getAsJsonObject().get("email").getAsString().equals(EMAIL)) {
                childId = p.getAsJsonObject().getAsJsonArray("children").get(0).getAsInt();
            }
        }
        for (int i = 0; i < 12; i++) {
            JsonObject n = first.deepCopy();
            n.addProperty("notice_board_id", 9100 + i);
            n.addProperty("student_id", childId);
            // Dates run 10, 40, 70 and on up to 340 days back. Steps of 30 days do not line up
            // with month lengths, so two notices can share a month; that is why the check compares
            // neighbours instead of counting headers.
            n.addProperty("sent_at", LocalDate.now().minusDays(10 + 30 * i) + "T09:00:00.000Z");
            db.getAsJsonArray("notice_boards").add(n);
        }

        Activity main = signIn();
        section(main, 1).performClick();
        AppRunner.settle(3000);
        JsonArray notices = get(main, "noticeboard/student/" + childId).getAsJsonArray("data");
        RecyclerView list = noticeBoard(main).getView().findViewById(R.id.notice_board_recyclerView);
        assertEquals(notices.size(), list.getAdapter().getItemCount());
        StickyRecyclerHeadersAdapter<?> headers = (StickyRecyclerHeadersAdapter<?>) list.getAdapter();
        // For each adjacent pair, the header ids must be equal exactly when the yyyy-MM prefixes
        // of sent_at match. The message shows both months, and the check relies on the list
        // keeping the server's order.
        for (int i = 0; i + 1 < notices.size(); i++) {
            String month = notices.get(i).getAsJsonObject().get("sent_at").getAsString().substring(0, 7);
            String next = notices.get(i + 1).getAsJsonObject().get("sent_at").getAsString().substring(0, 7);
            assertEquals(month + " / " + next, month.equals(next), headers.getHeaderId(i) == headers.getHeaderId(i + 1));
        }
    }

    @Test
    public void noticeBoardWithoutNetworkOffersRetry() throws Exception {
        Activity main = signIn();
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is saved so it can be restored; setting it to null makes the app see
        // no connection.
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        section(main, 1).performClick();
        AppRunner.settle(2000);
        View page = noticeBoard(main).getView();
        assertTrue(page.findViewById(R.id.error_mainLayout).isShown());
        assertEquals(main.getString(R.string.noInternetTitle), ((TextView) page.findViewById(R.id.errortitle)).getText().toString());

        shadowOf(cm).setActiveNetworkInfo(network);
        page.findViewById(R.id.errorretry).performClick();
        AppRunner.settle(3000);
        // After the retry succeeds, the error layout must be hidden and the list must hold at
        // least one notice.
        assertTrue(!page.findViewById(R.id.error_mainLayout).isShown());
        assertTrue(((RecyclerView) page.findViewById(R.id.notice_board_recyclerView)).getAdapter().getItemCount() > 0);
    }

    @Test
    public void anExpiredSessionSendsTheParentBackToLogin() throws Exception {
        Activity main = signIn();
        // The stub server refuses this token, so the board's fetch fails on an authorization
        // error.
        Session.setStringPref(main, "token", "JWT expired");
        section(main, 1).performClick();
        AppRunner.settle(3000);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Besides starting the login screen, the home must finish and the stored token must be
        // cleared to "".
        assertTrue(main.isFinishing());
        assertEquals("", Session.getStringPref(main, "token"));
    }

    // ------------------------------------------------------------------ helpers

    /** From the app's start to the home of the parent with two children. */
    static Activity signIn() throws Exception {
        // When AppRunner.signIn hands back the login screen, the helper waits up to 30000 ms for
        // the activity that screen starts.
        Activity main = AppRunner.signIn(EMAIL, "Sunshine456");
        if (main instanceof LoginActivity) {
            main = AppRunner.followWhenStarted(main, 30000);
        }
        assertNotNull(main);
        assertEquals(MainActivity.class, main.getClass());
        // 2000 ms lets the home load its data before callers read the pager and cards.
        AppRunner.settle(2000);
        return main;
    }

    /** A home section by the id showHomeData gives it (1 notice board, 3 activity log, 7 classmates...). */
    static View section(Activity main, int id) {
        // Sections are matched by their plain view id number, not by a resource id.
        ViewGroup sections = main.findViewById(R.id.mainLayoutView);
        for (int i = 0; i < sections.getChildCount(); i++) {
            if (sections.getChildAt(i).getId() == id) {
                return sections.getChildAt(i);
            }
        }
        // A missing section fails the test with its id, instead of returning null.
        throw new AssertionError("no home section " + id);
    }

    static NoticeBoardFragment noticeBoard(Activity main) {
        return page(main, NoticeBoardFragment.class);
    }

    /** The school server's answer to a GET with the signed-in parent's token. */
    static JsonObject get(Activity main, String path) throws Exception {
        // The URL is api.ip + "mobile/" + path, so api.ip needs its trailing slash: "setting"
        // becomes api.ip + "mobile/setting".
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("api.ip") + "mobile/" + path).openConnection();
        // The stored token is sent as is, with no scheme prefix.
        c.setRequestProperty("Authorization", Session.getStringPref(main, "token"));
        // A non-2xx response makes getInputStream throw, which fails the test; the reader is
        // closed either way.
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in).getAsJsonObject();
        }
    }

    /**
     * The list holds one row per item, and its first laid-out row shows the first item's text
     * under the given key.
     */
    static void assertRows(JsonArray items, String key, View list, int id) {
        RecyclerView rows = (RecyclerView) list;
        assertEquals(items.size(), rows.getAdapter().getItemCount());
        // An empty array checks only the count of zero.
        if (items.size() > 0) {
            // getChildAt(0) is the first laid-out child, which is item 0 only while the list is
            // unscrolled.
            assertEquals(items.get(0).getAsJsonObject().get(key).getAsString(), ((TextView) rows.getChildAt(0).findViewById(id)).getText().toString());
        }
    }
}
