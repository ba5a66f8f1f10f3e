/*
 * Drives the app's event, holiday, program, admission and about-school screens end to end under
 * Robolectric. Each test signs in through AppRunner, opens a drawer row with menuRow, then waits
 * with until for the stub server's data to reach a RecyclerView. Calendar checks read back the
 * insert statements that the shadow content resolver recorded on the events URI, against a fake
 * calendar list installed in setUp. Network loss is simulated by swapping the
 * ConnectivityManager's active network info, and pull-to-refresh by calling the swipe layout's
 * listener directly. Several tests edit the server's JSON through app.server.data() before a
 * screen loads, to reach the empty, unreadable and error paths.
 */
package com.app.montessori;

import static com.app.montessori.AppRunner.menuRow;
import static com.app.montessori.AppRunner.text;
import static com.app.montessori.AppRunner.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.CalendarContract;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.app.montessori.activities.AboutUsDetailPageActivity;
import com.app.montessori.activities.AdminContactActivity;
import com.app.montessori.activities.AdmissionActivity;
import com.app.montessori.activities.AdmissionDetailActivity;
import com.app.montessori.activities.EventsAndHolidaysActivity;
import com.app.montessori.activities.EventsDetailActivity;
import com.app.montessori.activities.LoginActivity;
import com.app.montessori.activities.ProgramActivity;
import com.app.montessori.activities.ProgramDetailActivity;
import com.app.montessori.fragments.HolidaysViewFragment;
import com.app.montessori.models.events.Event;
import com.app.montessori.realm.controller.RealmController;
import com.app.montessori.realm.pojo.DatabaseTable;
import com.app.montessori.recyclerviewadapter.AdmissionDetailAdapter;
import com.app.montessori.recyclerviewadapter.EventsViewAdapter;
import com.app.montessori.utils.RealmUtils;
import com.app.montessori.utils.Session;
import com.app.montessori.utils.Util;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.realm.Realm;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

/**
 * Drawer rows of the school's pages (jobs 17-20): events and holidays, programs, admission with
 * its fee schedule, about the school; each from sign-in and the drawer row, against the stub
 * school server.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawerSchoolTest {

    /**
     * Created fresh for each test in setUp and stopped in tearDown. Its server's data() is the
     * JSON that later calls read, so any edit made through it has to come before the screen that
     * loads that data.
     */
    AppRunner app;

    @Before
    public void setUp() throws Exception {
        app = new AppRunner();
        // the device's calendars: one that takes new events, id 7
        RoboCursor calendars = new RoboCursor();
        // The cursor has only an _ID column. The single value 7 is what the calendar test expects
        // back in CALENDAR_ID.
        calendars.setColumnNames(Arrays.asList(CalendarContract.Calendars._ID));
        calendars.setResults(new Object[][]{{7L}});
        // Registered on the application's resolver for the Calendars URI, so a calendar query from
        // any screen in the test gets this cursor.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(CalendarContract.Calendars.CONTENT_URI, calendars);
    }

    @After
    public void tearDown() {
        // Runs after every test, including failing ones, so the next test starts with a fresh
        // runner.
        app.stop();
    }

    @Test
    public void eventRowOpensItsDayAndAddsThatDayToCalendar() throws Exception {
        Activity main = signIn();
        // menuRow is expected to return the screen that the named drawer row started. The class
        // and header checks confirm the row opens the right activity.
        Activity screen = menuRow(main, "eventAndHolidays");
        assertEquals(EventsAndHolidaysActivity.class, screen.getClass());
        assertEquals("Events & Holidays", text(screen, R.id.headerTitle));
        RecyclerView events = screen.findViewById(R.id.events_recyclerView);
        // count stays 0 while the adapter is unset, so until can poll from before the first
        // response arrives. The 10000 passed here is the wait limit.
        until(() -> count(events) > 0, 10000);
        // The three-day event is split into one row per day, each labelled with its day and the
        // total. Only the first three rows are compared, so later rows can vary.
        assertEquals(Arrays.asList("Harvest Festival", "Art Week(Day 1/3)", "Art Week(Day 2/3)"), texts(events, R.id.notice_board_description).subList(0, 3));

        // Position 2 is the event's second day, and the detail screen is expected to open on the
        // matching tab.
        Activity detail = tap(screen, events, 2);
        assertEquals(EventsDetailActivity.class, detail.getClass());
        ViewPager pager = detail.findViewById(R.id.viewpager);
        until(() -> pager.getAdapter() != null, 10000);
        TabLayout tabs = detail.findViewById(R.id.tabs);
        // Four tabs: the overview at index 0 and the three days after it, which puts day 2 at
        // index 2.
        assertEquals(4, tabs.getTabCount());
        assertEquals(2, pager.getCurrentItem());
        // page looks up the fragment the pager adapter registered for position 2. Because the
        // current item is 2, that page has already been created.
        View day = page(detail, 2);
        assertEquals("Art Week - Clay", text(day, R.id.tvEventTitle));
        assertEquals("09:30 AM - 12:30 PM", text(day, R.id.tvEventTiming));
        // Location names are collected as every shown TextView inside the location layout (id 0),
        // so any extra shown label would break this one-item list.
        assertEquals(Arrays.asList("Riverside"), texts(day.findViewById(R.id.flw_location_name), 0));

        Toolbar toolbar = detail.findViewById(R.id.toolbar);
        MenuItem addDay = toolbar.getMenu().findItem(R.id.addEvent);
        // The single-day add item shows on a day tab. The overview tab hides it, as a later test
        // checks.
        assertTrue(addDay.isVisible());
        // the calendar permission is asked for first; the day goes in once it is granted
        toolbar.getMenu().performIdentifierAction(R.id.addEvent, 0);
        // Nothing is inserted yet, because the menu action has only asked for the permission.
        assertEquals(0, calendarEvents(detail).size());
        // The permissions and the request code are read from the shadow's last request, so the
        // reply below carries exactly what the activity asked for.
        String[] asked = shadowOf(detail).getLastRequestedPermission().requestedPermissions;
        shadowOf(main.getApplication()).grantPermissions(asked);
        // The result callback is invoked by hand with the recorded request code. The two grant
        // codes match the two calendar permissions that are granted elsewhere in this class.
        detail.onRequestPermissionsResult(shadowOf(detail).getLastRequestedPermission().requestCode, asked,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        List<ContentValues> added = calendarEvents(detail);
        // Exactly one entry is added, for the day on screen, not the whole event.
        assertEquals(1, added.size());
        assertEquals("Art Week - Clay", added.get(0).getAsString(CalendarContract.Events.TITLE));
        assertEquals("Riverside", added.get(0).getAsString(CalendarContract.Events.EVENT_LOCATION));
        assertEquals("Added to calendar successfully!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void calendarEntriesGoIntoTheDevicesCalendarWithTheirHoursAndARecurringOneWithItsLength() throws Exception {
        Activity main = signIn();
        // Granting the permissions up front lets the add action insert at once, with no permission
        // round trip.
        shadowOf(main.getApplication()).grantPermissions("android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR");
        Activity screen = menuRow(main, "eventAndHolidays");
        RecyclerView events = screen.findViewById(R.id.events_recyclerView);
        until(() -> count(events) > 0, 10000);
        Activity detail = tap(screen, events, 2);
        ViewPager pager = detail.findViewById(R.id.viewpager);
        until(() -> pager.getAdapter() != null, 10000);
        ((Toolbar) detail.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.addEvent, 0);
        // Art Week - Clay, 09:30 to 12:30
        ContentValues day = calendarEvents(detail).get(0);
        // The calendar id comes from the cursor installed in setUp.
        assertEquals(7L, (long) day.getAsLong(CalendarContract.Events.CALENDAR_ID));
        // 09:30 to 12:30 is three hours: 3 × 3600000 = 10800000 ms between DTSTART and DTEND.
        assertEquals(3 * 3600000L, day.getAsLong(CalendarContract.Events.DTEND) - day.getAsLong(CalendarContract.Events.DTSTART));

        // a weekly lesson of 90 minutes on Mondays and Wednesdays
        Util.addToCalender(detail, "2027-01-04T16:00:00.000Z", "2027-01-04T17:30:00.000Z", false, "Swim", "", "Riverside", 2, Arrays.asList(1, 3), false, "2027-03-01T16:00:00.000Z");
        // Index 1 is used because the Clay day inserted above is still the first recorded insert
        // on this resolver.
        ContentValues weekly = calendarEvents(detail).get(1);
        assertEquals(7L, (long) weekly.getAsLong(CalendarContract.Events.CALENDAR_ID));
        // A recurring entry carries a duration instead of an end. 16:00 to 17:30 is 90 minutes,
        // and 90 × 60 = 5400 seconds, written as P5400S.
        assertEquals("P5400S", weekly.getAsString(CalendarContract.Events.DURATION));
        // containsKey is used rather than a null check, because the end must be absent altogether.
        assertFalse(weekly.containsKey(CalendarContract.Events.DTEND));
    }

    @Test
    public void aSeveralDayEventRowWithoutItsDayShowsTheEventsOwnMonthAndTimes() throws Exception {
        // The adapter is built directly, with no activity or server, so only its own date and
        // header handling is checked.
        Context context = RuntimeEnvironment.getApplication();
        // day_details is null, so the row has to fall back on the event's own start and end dates.
        Event event = Util.gson().fromJson("{\"event_id\": 1, \"name\": \"Art Week\", \"duration\": 2, \"start_date\": \"2026-03-08T09:00\","
                + " \"end_date\": \"2026-03-10T15:00\", \"day_details\": null}", Event.class);
        EventsViewAdapter adapter = new EventsViewAdapter(new ArrayList<>(Arrays.asList(event)), context);
        // The expected header id is 3, the month of the start date (March). The header title below
        // shows the same month and year.
        assertEquals(3, adapter.getHeaderId(0));
        RecyclerView.ViewHolder header = adapter.onCreateHeaderViewHolder(new FrameLayout(context));
        adapter.onBindHeaderViewHolder(header, 0);
        assertEquals("MARCH 2026", text(header.itemView, R.id.monthTitle));
        // createViewHolder and bindViewHolder are RecyclerView.Adapter's public wrappers. With
        // view type 0 they follow the same path a list would take.
        RecyclerView.ViewHolder row = adapter.createViewHolder(new FrameLayout(context), 0);
        adapter.bindViewHolder(row, 0);
        assertEquals("Art Week", text(row.itemView, R.id.notice_board_description));
        // The times come from the start and end dates, 09:00 and 15:00, printed in 12-hour form
        // with AM or PM.
        assertEquals("09:00 AM - 03:00 PM", text(row.itemView, R.id.notice_board_teacher));
    }

    @Test
    public void eventsLoadTheNextPageAtTheEndAndEntireEventAddsEachDay() throws Exception {
        Activity main = signIn();
        shadowOf(main.getApplication()).grantPermissions("android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR");
        Activity screen = menuRow(main, "eventAndHolidays");
        RecyclerView events = screen.findViewById(R.id.events_recyclerView);
        until(() -> count(events) > 0, 10000);
        // the server pages 10 rows; the 11th comes when the list is scrolled to its end
        assertEquals(10, count(events));
        // Scrolling 5000 px is meant to pass the last of the ten rows, so the end-of-list load
        // starts.
        events.scrollBy(0, 5000);
        until(() -> count(events) > 10, 10000);
        assertEquals(11, count(events));
        // A second scroll to the end, now past the 11th row, must not load anything more. settle
        // gives it 1500 ms to try.
        events.scrollBy(0, 5000);
        AppRunner.settle(1500);
        assertEquals(11, count(events));
        // The titles are checked only after the page load, across every shown row.
        assertTrue(texts(events, R.id.notice_board_description).contains("Summer Camp Open House"));

        // from the overview of a three-day event, the whole event goes in as one entry per day
        events.scrollBy(0, -20000);
        // Back at the top, row 1 has a laid-out view holder again. tap would fail on a null holder
        // for a row scrolled off screen.
        AppRunner.settle(500);
        // Row 1 is the first day of the three-day event.
        Activity detail = tap(screen, events, 1);
        ViewPager pager = detail.findViewById(R.id.viewpager);
        until(() -> pager.getAdapter() != null, 10000);
        // Tab 0 is the overview, where the entire-event action applies.
        pager.setCurrentItem(0);
        Toolbar toolbar = detail.findViewById(R.id.toolbar);
        // On the overview only the entire-event item is offered, and the single-day item is
        // hidden.
        assertFalse(toolbar.getMenu().findItem(R.id.addEvent).isVisible());
        toolbar.getMenu().performIdentifierAction(R.id.addEntireEventToCalender, 0);
        List<String> titles = new ArrayList<>();
        for (ContentValues v : calendarEvents(detail)) {
            titles.add(v.getAsString(CalendarContract.Events.TITLE));
        }
        // There is one insert per day, in day order, each titled with the event name and that
        // day's name.
        assertEquals(Arrays.asList("Art Week - Painting", "Art Week - Clay", "Art Week - Gallery Walk"), titles);
    }

    @Test
    public void entireEventAddsEachDayAllDayOnlyWhenThatDayIs() throws Exception {
        Activity main = signIn();
        shadowOf(main.getApplication()).grantPermissions("android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR");
        // Sets is_all_day on the third day of the second event in the served JSON. This is done
        // before the screen opens, so the list and the detail both load the changed data.
        app.server.data().getAsJsonArray("events").get(1).getAsJsonObject().getAsJsonArray("days").get(2).getAsJsonObject().addProperty("is_all_day", true);
        Activity screen = menuRow(main, "eventAndHolidays");
        RecyclerView events = screen.findViewById(R.id.events_recyclerView);
        until(() -> count(events) > 0, 10000);
        Activity detail = tap(screen, events, 1);
        ViewPager pager = detail.findViewById(R.id.viewpager);
        until(() -> pager.getAdapter() != null, 10000);
        pager.setCurrentItem(0);
        ((Toolbar) detail.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.addEntireEventToCalender, 0);
        List<Integer> allDay = new ArrayList<>();
        for (ContentValues v : calendarEvents(detail)) {
            allDay.add(v.getAsInteger(CalendarContract.Events.ALL_DAY));
        }
        // ContentValues.getAsInteger returns null for a missing key. The two nulls show that the
        // first two days never set ALL_DAY, while the third wrote 1.
        assertEquals(Arrays.asList(null, null, 1), allDay);
    }

    @Test
    public void eventsAndHolidaysLeftBeforeAnErrorReplyCloseQuietly() throws Exception {
        Activity main = signIn();
        ActivityController<EventsAndHolidaysActivity> screen;
        // a server that holds both lists' calls unanswered until the screen is closed; they fail then
        try (ServerSocket silent = new ServerSocket(0, 10, InetAddress.getLoopbackAddress())) {
            // The api.ip property points at the silent socket and is set before the screen is
            // built, ahead of its first calls.
            System.setProperty("api.ip", "http://127.0.0.1:" + silent.getLocalPort() + "/api/");
            screen = Robolectric.buildActivity(EventsAndHolidaysActivity.class, new Intent(main, EventsAndHolidaysActivity.class)).setup();
            // Two fragments have views, so the events tab and the holidays tab were both created
            // during setup.
            assertEquals(2, screen.get().getSupportFragmentManager().getFragments().stream().filter(f -> f.getView() != null).count());
            // The screen is closed completely inside the try, so its calls only fail after
            // destroy.
            screen.pause().stop().destroy();
        }
        // settle gives the failed calls time to reach the destroyed screen. The test passes only
        // if that does not crash.
        AppRunner.settle(3000);
        assertTrue(screen.get().isDestroyed());
    }

    @Test
    public void holidaysAddEveryDayOfABreakAndShowFromTheCacheOffline() throws Exception {
        Activity main = signIn();
        shadowOf(main.getApplication()).grantPermissions("android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR");
        Activity screen = menuRow(main, "eventAndHolidays");
        RecyclerView holidays = screen.findViewById(R.id.holidays_recyclerView);
        until(() -> count(holidays) > 0, 10000);
        // rows scrolls each holiday into view, so all four titles are read and not just the ones
        // on screen.
        assertEquals(Arrays.asList("Labor Day", "Staff Training Day", "Thanksgiving Break", "Winter Break"), rows(holidays, R.id.tvDetails));

        // the row's calendar button opens a popup; its item adds one entry per day, 4 for the break
        addToCalendar(holidays, 2);
        // Position 2 is Thanksgiving Break, and one entry per day gives 4.
        List<ContentValues> added = calendarEvents(screen);
        assertEquals(4, added.size());
        for (ContentValues v : added) {
            assertEquals("Thanksgiving Break", v.getAsString(CalendarContract.Events.TITLE));
        }
        // a second break, added after the first, gets all its 14 days too
        addToCalendar(holidays, 3);
        // Counts are cumulative: 4 from before plus 14 makes 18, so index 17 is Winter Break's
        // last day.
        added = calendarEvents(screen);
        assertEquals(18, added.size());
        assertEquals("Winter Break", added.get(17).getAsString(CalendarContract.Events.TITLE));

        // opened again without a network, the holidays come from the Realm cache
        screen.finish();
        // The network goes off only after the first screen has closed, so the new screen starts
        // with no connection.
        setOnline(main, false);
        Activity again = menuRow(main, "eventAndHolidays");
        RecyclerView cached = again.findViewById(R.id.holidays_recyclerView);
        // There is no until here, because the cached list is expected without any call; a short
        // settle is enough.
        AppRunner.settle(500);
        assertEquals(4, count(cached));
        assertTrue(cached.isShown());
    }

    @Test
    public void allHolidaysGoInOnceThePermissionIsGrantedAndAOneDayHolidayOnce() throws Exception {
        Activity main = signIn();
        Activity screen = menuRow(main, "eventAndHolidays");
        RecyclerView holidays = screen.findViewById(R.id.holidays_recyclerView);
        until(() -> count(holidays) > 0, 10000);
        // The holidays fragment is found by type among the screen's fragments. get() throws if it
        // is not there.
        HolidaysViewFragment fragment = (HolidaysViewFragment) ((FragmentActivity) screen).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HolidaysViewFragment).findFirst().get();
        // all four asked for before the permission: once it is granted, 1 + 1 + 4 + 14 days go in
        fragment.addAllHolidaysToCalendar();
        // The permission request was recorded on the activity, so the reply is sent to the screen
        // and not to the fragment.
        String[] asked = shadowOf(screen).getLastRequestedPermission().requestedPermissions;
        shadowOf(main.getApplication()).grantPermissions(asked);
        screen.onRequestPermissionsResult(shadowOf(screen).getLastRequestedPermission().requestCode, asked,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // 1 + 1 + 4 + 14 = 20 inserts, one per day of each of the four holidays.
        assertEquals(20, calendarEvents(screen).size());
        // a one-day holiday adds its one day
        addToCalendar(holidays, 1);
        List<ContentValues> added = calendarEvents(screen);
        assertEquals(21, added.size());
        // The 21st insert sits at index 20 and is Staff Training Day's single day.
        assertEquals("Staff Training Day", added.get(20).getAsString(CalendarContract.Events.TITLE));
    }

    @Test
    public void programRowOpensAProgramAndTheTuitionFeeSchedule() throws Exception {
        Activity main = signIn();
        Activity screen = menuRow(main, "programs");
        assertEquals(ProgramActivity.class, screen.getClass());
        RecyclerView programs = screen.findViewById(R.id.recyclerView);
        until(() -> count(programs) > 0, 10000);
        assertEquals("Programs", text(screen, R.id.headerTitle));
        assertEquals(Arrays.asList("Toddler", "Primary", "Kindergarten", "Tuition"), texts(programs, R.id.txtRowTitle));
        // expandable_text holds the programs overview. Only its start is compared.
        assertTrue(text(screen, R.id.expandable_text).startsWith("Programs for children from 18 months"));

        // Position 1 is Primary.
        Activity detail = tap(screen, programs, 1);
        assertEquals(ProgramDetailActivity.class, detail.getClass());
        assertEquals("Primary", text(detail, R.id.txtHeading));
        // html reads the markup that was loaded into the WebView, not the text it renders.
        assertTrue(html(detail, R.id.txt_description).contains("The heart of the Montessori method"));
        assertEquals(Arrays.asList("Oakwood", "Riverside"), texts(detail.findViewById(R.id.recyclerViewlocations), R.id.programTitle));
        assertTrue(detail.findViewById(R.id.btnContact).isShown());

        // The fourth entry, Tuition, opens the fee schedule screen and not a program page.
        Activity fees = tap(screen, programs, 3);
        assertEquals(AdmissionDetailActivity.class, fees.getClass());
        RecyclerView sections = fees.findViewById(R.id.recyclerAdmissionDetailActivity);
        until(() -> count(sections) > 0, 10000);
        assertEquals(Arrays.asList("Toddler", "Primary", "Kindergarten"), texts(sections, R.id.textTitle));
    }

    @Test
    public void programsOfflineShowNoInternetThenTheCacheAndKeepTheListOnRefresh() throws Exception {
        Activity main = signIn();
        // The network goes off before the screen opens, so the first load takes the no-internet
        // path and the error layout shows.
        setOnline(main, false);
        Activity screen = menuRow(main, "programs");
        assertTrue(screen.findViewById(R.id.error_mainLayout).isShown());
        assertEquals(screen.getString(R.string.noInternetTitle), text(screen, R.id.errortitle));

        // back online, retry loads the list
        setOnline(main, true);
        // Retry is tapped after the network is back, and that tap makes the load.
        screen.findViewById(R.id.errorretry).performClick();
        RecyclerView programs = screen.findViewById(R.id.recyclerView);
        until(() -> count(programs) > 0, 10000);
        assertFalse(screen.findViewById(R.id.error_mainLayout).isShown());
        assertEquals(4, count(programs));

        // offline again: opened anew, the cached list shows; a pull to refresh keeps it
        screen.finish();
        setOnline(main, false);
        Activity again = menuRow(main, "programs");
        RecyclerView cached = again.findViewById(R.id.recyclerView);
        // The count is taken without waiting, because the cached list is expected at once.
        assertEquals(4, count(cached));
        // pull calls the refresh listener directly. Offline, the list must stay shown and the
        // error layout hidden.
        pull(again.findViewById(R.id.swiperefreshlayout));
        assertTrue(cached.isShown());
        assertFalse(again.findViewById(R.id.error_mainLayout).isShown());
        // the refresh dropped the cached copy first, so the next offline open has nothing to show
        again.finish();
        // Still offline, so this open has only the cache to go on.
        Activity third = menuRow(main, "programs");
        assertTrue(third.findViewById(R.id.error_mainLayout).isShown());
    }

    /** A school that lists no programs answers an empty object: no endless spinner, and a cached list stays on refresh. */
    @Test
    public void programsAnsweredEmptyOrCachedWithoutOverviewStillShow() throws Exception {
        // The programs are removed before sign-in, so no load ever sees them.
        app.server.data().remove("programs");

        Activity main = signIn();
        Activity screen = menuRow(main, "programs");
        AppRunner.settle(1000);
        assertTrue(screen.findViewById(R.id.error_mainLayout).isShown());
        // The error layout is shown and the progress bar hidden, which means the empty reply ended
        // the load.
        assertFalse(screen.findViewById(R.id.progressbarview).isShown());
        screen.finish();

        // a copy cached without basic details
        DatabaseTable copy = new DatabaseTable();
        // Stored under the programs cache key, with a null overview and a single program, to test
        // a cached copy that lacks basic details.
        copy.setKey(RealmUtils.programJson);
        copy.setJsonData("{\"basic_details\": null, \"list\": [{\"program_id\": 2, \"title\": \"Toddler\"}]}");
        Realm realm = RealmController.with(main).getRealm();
        // Realm only allows writes inside a transaction. copyToRealmOrUpdate replaces any stored
        // row with the same primary key.
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(copy);
        realm.commitTransaction();
        Activity again = menuRow(main, "programs");
        RecyclerView programs = again.findViewById(R.id.recyclerView);
        // Only the cached Toddler row shows, because the server still lists no programs.
        assertEquals(Arrays.asList("Toddler"), texts(programs, R.id.txtRowTitle));
        // The refresh is again answered with an empty object and must not clear the cached row.
        pull(again.findViewById(R.id.swiperefreshlayout));
        assertTrue(programs.isShown());
    }

    @Test
    public void admissionRowShowsTheFeeScheduleAndAnEntryWithItsContact() throws Exception {
        Activity main = signIn();
        Activity screen = menuRow(main, "admission");
        assertEquals(AdmissionActivity.class, screen.getClass());
        RecyclerView entries = screen.findViewById(R.id.recyclerView);
        until(() -> count(entries) > 0, 10000);
        assertEquals(Arrays.asList("How to Apply", "Fee Schedule", "Financial Aid"), texts(entries, R.id.txtRowTitle));

        // Position 1 is Fee Schedule.
        Activity fees = tap(screen, entries, 1);
        assertEquals("Fee Schedule", text(fees, R.id.headerTitle));
        RecyclerView sections = fees.findViewById(R.id.recyclerAdmissionDetailActivity);
        until(() -> count(sections) > 0, 10000);
        // sections open collapsed; a tap on a header shows its categories with their installments
        assertEquals(3, count(sections));
        // header scrolls to the Primary section and returns its header to tap. settle then lets
        // the opened section lay out.
        header(sections, "Primary").performClick();
        AppRunner.settle(300);
        assertEquals(Arrays.asList("Half Day", "Full Day"), rows(sections, R.id.txtDayType));
        // Each of Primary's two categories has two installments, so four totals come back in
        // category order.
        assertEquals(Arrays.asList("Registration", "Monthly Tuition", "Registration", "Monthly Tuition"), rows(sections, R.id.textTotal));
        // Amounts are printed with a dollar sign, a space and two decimals.
        assertEquals(Arrays.asList("$ 150.00", "$ 780.00", "$ 150.00", "$ 950.00"), rows(sections, R.id.textTotalAmt));
        assertEquals(Arrays.asList("At enrollment", "1st of each month", "At enrollment", "1st of each month"), rows(sections, R.id.texttotalDue));

        // Position 0 opens that entry's detail page.
        Activity apply = tap(screen, entries, 0);
        assertEquals("How to Apply", text(apply, R.id.txtHeading));
        assertTrue(html(apply, R.id.textDetailDescription).contains("Book a tour."));
        apply.findViewById(R.id.btnContact).performClick();
        // follow is expected to return the screen the contact button started.
        Activity contact = AppRunner.follow(apply);
        assertEquals(AdminContactActivity.class, contact.getClass());
        assertEquals("Sarah Miller", text(contact, R.id.txtContactPersonName));
        assertEquals("office@littleoaks.example", text(contact, R.id.txtEmail));
    }

    @Test
    public void admissionAndAboutWithNoDataShowNoDataAndARefreshWithNoneKeepsTheRows() throws Exception {
        Activity main = signIn();
        // JsonObject.remove returns the removed element, which is kept so it can be put back
        // later.
        JsonElement admission = app.server.data().remove("admission");
        // The about text is removed too, so both screens take their no-data path.
        app.server.data().getAsJsonObject("school").remove("about");
        Activity about = menuRow(main, "aboutSchool");
        // Waits for the error layout, then checks that the spinner has stopped.
        until(() -> about.findViewById(R.id.error_mainLayout).isShown(), 10000);
        assertFalse(about.findViewById(R.id.progressbarview).isShown());
        Activity screen = menuRow(main, "admission");
        until(() -> screen.findViewById(R.id.error_mainLayout).isShown(), 10000);
        assertFalse(screen.findViewById(R.id.progressbarview).isShown());

        // loaded on retry; a refresh then answered with no data keeps the rows, which still open
        app.server.data().add("admission", admission);
        // Retry after the data is restored loads the entries.
        screen.findViewById(R.id.errorretry).performClick();
        RecyclerView entries = screen.findViewById(R.id.recyclerView);
        until(() -> count(entries) > 0, 10000);
        app.server.data().remove("admission");
        // The refresh is answered with no admission data. The rows stay, and row 0 still opens its
        // page.
        pull(screen.findViewById(R.id.swiperefreshlayout));
        assertEquals("How to Apply", text(tap(screen, entries, 0), R.id.txtHeading));
    }

    @Test
    public void feeScheduleThatCannotBeReadShowsNoDataAndALoadedOneStaysOffline() throws Exception {
        Activity main = signIn();
        // The first fee schedule in the served data.
        JsonObject first = app.server.data().getAsJsonArray("fee_schedules").get(0).getAsJsonObject();
        // The original installments are kept so they can be restored later.
        JsonElement installments = first.remove("installments");
        // Putting a string where the installments belong makes the schedule unreadable.
        first.addProperty("installments", "none");
        Activity screen = menuRow(main, "admission");
        RecyclerView entries = screen.findViewById(R.id.recyclerView);
        until(() -> count(entries) > 0, 10000);
        Activity fees = tap(screen, entries, 1);
        // With the schedule unreadable, the fee screen ends on its error layout, and the spinner
        // is checked as stopped.
        until(() -> fees.findViewById(R.id.error_mainLayout).isShown(), 10000);
        assertFalse(fees.findViewById(R.id.progressbarview).isShown());

        // readable again and opened anew; a pull to refresh without a network keeps the list
        first.add("installments", installments);
        // A fresh tap opens a new fee screen, which loads the restored data.
        Activity again = tap(screen, entries, 1);
        RecyclerView sections = again.findViewById(R.id.recyclerAdmissionDetailActivity);
        until(() -> count(sections) > 0, 10000);
        // The network goes off only after the list has loaded, and the refresh must then keep it.
        setOnline(main, false);
        pull(again.findViewById(R.id.swiperefreshlayout));
        assertTrue(sections.isShown());
    }

    @Test
    public void feeScheduleMergesAProgramsCategoriesAndOpensOneSectionAtATime() throws Exception {
        Activity main = signIn();
        Activity screen = menuRow(main, "admission");
        RecyclerView entries = screen.findViewById(R.id.recyclerView);
        until(() -> count(entries) > 0, 10000);
        Activity fees = tap(screen, entries, 1);
        RecyclerView sections = fees.findViewById(R.id.recyclerAdmissionDetailActivity);
        until(() -> count(sections) > 0, 10000);

        // Primary's categories give the two time ranges, checked below.
        header(sections, "Primary").performClick();
        AppRunner.settle(300);
        // a category without its own times takes the program's
        assertEquals(Arrays.asList("08:30 AM - 12:30 PM", "08:30 AM - 03:00 PM"), rows(sections, R.id.txtDayTime));

        // opening another section closes the open one; a category without a name takes the program's
        header(sections, "Kindergarten").performClick();
        AppRunner.settle(300);
        // The unnamed category shows the program's name.
        assertEquals(Arrays.asList("Kindergarten"), rows(sections, R.id.txtDayType));
        assertEquals(Arrays.asList("08:30 AM - 03:30 PM"), rows(sections, R.id.txtDayTime));

        // Tapping the open header again closes it, leaving only the three section rows.
        header(sections, "Kindergarten").performClick();
        AppRunner.settle(300);
        assertEquals(3, count(sections));
    }

    @Test
    public void eachAdmissionCardOpensAndClosesOnItsOwnHeader() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The adapter is built with no data, so only the header toggle on bare holders is checked.
        AdmissionDetailAdapter adapter = new AdmissionDetailAdapter(context);
        // Two holders of view type 0, each with its own card header and card list.
        View first = adapter.createViewHolder(new FrameLayout(context), 0).itemView;
        View second = adapter.createViewHolder(new FrameLayout(context), 0).itemView;
        first.findViewById(R.id.cardHeader).performClick();
        assertEquals(View.VISIBLE, first.findViewById(R.id.cardRecyclerView).getVisibility());
        // the other card's header opens that card, and its next tap closes it
        second.findViewById(R.id.cardHeader).performClick();
        assertEquals(View.VISIBLE, second.findViewById(R.id.cardRecyclerView).getVisibility());
        second.findViewById(R.id.cardHeader).performClick();
        assertEquals(View.GONE, second.findViewById(R.id.cardRecyclerView).getVisibility());
        // Toggling the second card leaves the first open, so each header acts only on its own
        // card.
        assertEquals(View.VISIBLE, first.findViewById(R.id.cardRecyclerView).getVisibility());
    }

    @Test
    public void aboutRowOpensAPageAndTheTuitionEntry() throws Exception {
        Activity main = signIn();
        Activity screen = menuRow(main, "aboutSchool");
        RecyclerView entries = screen.findViewById(R.id.recyclerView);
        until(() -> count(entries) > 0, 10000);
        assertEquals("About School", text(screen, R.id.headerTitle));
        assertTrue(text(screen, R.id.expandable_text).startsWith("Little Oaks Montessori has welcomed children"));
        assertEquals(Arrays.asList("Our Philosophy", "Our Staff", "Tuition and Fees"), texts(entries, R.id.txtRowTitle));

        // Position 0 opens the page for Our Philosophy.
        Activity page = tap(screen, entries, 0);
        assertEquals(AboutUsDetailPageActivity.class, page.getClass());
        assertEquals("Our Philosophy", text(page, R.id.txt_title));
        assertTrue(html(page, R.id.txt_description).contains("We believe every child is a capable learner."));

        // Position 2, Tuition and Fees, opens the fee schedule screen with that entry's title as
        // its header.
        Activity fees = tap(screen, entries, 2);
        assertEquals(AdmissionDetailActivity.class, fees.getClass());
        assertEquals("Tuition and Fees", text(fees, R.id.headerTitle));
        RecyclerView sections = fees.findViewById(R.id.recyclerAdmissionDetailActivity);
        until(() -> count(sections) > 0, 10000);
        assertEquals(Arrays.asList("Toddler", "Primary", "Kindergarten"), texts(sections, R.id.textTitle));
    }

    @Test
    public void eventsWithASessionTheServerNoLongerKnowsGoBackToLogin() throws Exception {
        Activity main = signIn();
        // Replaces the stored token with one the stub server does not know, before the screen
        // makes its first call.
        Session.setStringPref(main, "token", "JWT expired-session");
        Activity screen = menuRow(main, "eventAndHolidays");
        AppRunner.settle(1000);
        // await polls for the screen started after the rejected call, for up to 40 × 500 ms, about
        // 20 s.
        Activity next = await(screen);
        assertNotNull(next);
        assertEquals(LoginActivity.class, next.getClass());
        // Signing out clears the logged-in flag and empties the token.
        assertFalse(Session.getBooleanPref(main, "ISLOGGEDIN"));
        assertEquals("", Session.getStringPref(main, "token"));
    }

    // ------------------------------------------------------------------ helpers

    static Activity signIn() throws Exception {
        // on a busy machine the second call (settings) may land after signIn stopped waiting
        return AppRunner.signedIn("emma.wilson@example.com", "Welcome123", 20000);
    }

    /** Taps the row at the position (its first view with a click listener) and builds the screen it starts. */
    static Activity tap(Activity from, RecyclerView list, int position) throws Exception {
        // If the position has no laid-out holder, or the row has no click listener, this throws
        // NullPointerException.
        clickable(list.findViewHolderForAdapterPosition(position).itemView).performClick();
        // follow is given the list's screen so it can find what the click started.
        return AppRunner.follow(from);
    }

    /**
     * Searches depth-first, checking the view itself before its children, so a listener on the row
     * wins over one on an inner view.
     */
    static View clickable(View v) {
        if (v.hasOnClickListeners()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = clickable(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        // null means no view in this subtree has a click listener.
        return null;
    }

    static Activity await(Activity from) throws Exception {
        // 40 tries with a 500 ms settle each limit the wait to about 20 s of settling.
        for (int i = 0; i < 40; i++) {
            Activity next = AppRunner.follow(from);
            if (next != null) {
                return next;
            }
            AppRunner.settle(500);
        }
        // null means nothing was started in that time.
        return null;
    }

    static int count(RecyclerView list) {
        // Returns 0 while no adapter is set, so callers can poll before the first load.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The HTML the screen loaded into its WebView. */
    static String html(Activity activity, int id) {
        // Returns only the data of the last loadDataWithBaseURL call made on that WebView.
        return shadowOf((WebView) activity.findViewById(id)).getLastLoadDataWithBaseURL().data;
    }

    /** Texts of the shown TextViews with the id (any TextView when id is 0), in layout order. */
    static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        // Views are visited parent before children and children in index order, which gives layout
        // order.
        collect(root, id, out);
        return out;
    }

    private static void collect(View v, int id, List<String> out) {
        // isShown needs the view and every ancestor visible, so text in collapsed parts is
        // skipped. 0 matches any id, since generated resource ids are never 0.
        if (v instanceof TextView && (id == 0 || v.getId() == id) && v.isShown()) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }

    /** The page a FragmentPagerAdapter shows at the position. */
    static View page(Activity activity, int position) {
        // FragmentPagerAdapter tags each page "android:switcher:" plus the pager id and the item
        // id, and the item id defaults to the position. A page not yet created has no fragment,
        // and this throws.
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position).getView();
    }

    /** Texts with the id in every row of the list, scrolling each row into view. */
    static List<String> rows(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < count(list); i++) {
            // Each row is scrolled to and laid out before its holder is read, because off-screen
            // positions have no holder.
            list.scrollToPosition(i);
            AppRunner.settle(100);
            out.addAll(texts(list.findViewHolderForAdapterPosition(i).itemView, id));
        }
        return out;
    }

    /** The header of the section with the title, scrolled into view. */
    static View header(RecyclerView sections, String title) {
        // Scans the rows in order, scrolling each into view, and returns the first section header
        // whose title matches.
        for (int i = 0; i < count(sections); i++) {
            sections.scrollToPosition(i);
            AppRunner.settle(100);
            View header = sections.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.cardHeader);
            // Rows without a card header are skipped by the null check.
            if (header != null && title.equals(text(header, R.id.textTitle))) {
                return header;
            }
        }
        // Fails the test outright when no section has that title.
        throw new AssertionError("no section " + title);
    }

    static List<ContentValues> calendarEvents(Context context) {
        List<ContentValues> out = new ArrayList<>();
        // These are every insert the shadow resolver recorded since the test began, in order, so
        // counts accumulate across actions within a test.
        for (ShadowContentResolver.InsertStatement s : shadowOf(context.getContentResolver()).getInsertStatements()) {
            // Only inserts on the events URI are kept.
            if (s.getUri().equals(CalendarContract.Events.CONTENT_URI)) {
                out.add(s.getContentValues());
            }
        }
        return out;
    }

    /** Taps the calendar button of the holiday at the position and the popup's item. */
    static void addToCalendar(RecyclerView holidays, int position) {
        // Scrolled into view first so the row has a holder.
        holidays.scrollToPosition(position);
        AppRunner.settle(100);
        // The first clickable view in the row is taken as its calendar button.
        clickable(holidays.findViewHolderForAdapterPosition(position).itemView).performClick();
        AppRunner.settle(300);
        // The popup is the newest window. Its list is found by a depth-first search of that
        // window.
        ListView popup = list(lastWindow());
        assertEquals("Add to calendar", text(popup, R.id.title));
        // Item 0 is the add action whose title was just checked.
        popup.performItemClick(popup.getChildAt(0), 0, 0);
        AppRunner.settle(300);
    }

    static View lastWindow() {
        // getWindowViews lists the root views in the order they were added, so the last one is the
        // newest.
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        return windows.get(windows.size() - 1);
    }

    static ListView list(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView found = list(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Holds the network info saved when going offline. setOnline(true) puts it back, so an offline
     * call has to come first or the restored value is null.
     */
    static NetworkInfo network;

    static void setOnline(Context context, boolean online) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!online) {
            // Saved before it is cleared, so going back online restores the same network.
            network = cm.getActiveNetworkInfo();
        }
        // A null active network is how offline is shown to the app.
        shadowOf(cm).setActiveNetworkInfo(online ? network : null);
    }

    /** A pull to refresh: the listener the screen gave its swipe layout. */
    static void pull(SwipeRefreshLayout swipe) throws Exception {
        // SwipeRefreshLayout keeps its listener in the private mListener field. Reading it by
        // reflection skips the swipe gesture, and getDeclaredField throws NoSuchFieldException if
        // the field is absent.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // settle gives the refresh's reply time to arrive before callers check the screen.
        AppRunner.settle(1000);
    }
}
