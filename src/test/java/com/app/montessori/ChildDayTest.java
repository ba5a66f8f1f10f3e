/*
 * Exercises a signed-in child's attendance, class schedule and activity-log pages on Robolectric's
 * main looper. Each test runs against the school server replacement that AppRunner starts before
 * it and stops after it. Most tests sign in through HomeTest, open a home card and run the looper
 * so the server's answers land. They then compare the screens with values found another way: the
 * month grid from CalendarFragment.getMonthDays, and the log rows fetched again from the same
 * endpoints through HomeTest.get. The class-schedule test instead adds its fragment by hand with a
 * position argument.
 */
package com.app.montessori;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.app.montessori.activities.AbsentDaysActivity;
import com.app.montessori.activities.ImageGallrayViewActivity;
import com.app.montessori.customClasses.ImagePinchZoom.TouchImageView;
import com.app.montessori.fragments.ActivityLogFragment;
import com.app.montessori.fragments.AttendanceFragment;
import com.app.montessori.fragments.CalendarFragment;
import com.app.montessori.fragments.ClassScheduleFragment;
import com.app.montessori.models.calendarData.CalendarDecoratorDao;
import com.app.montessori.utils.CalendarUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

/**
 * A child's day from the home's cards: the attendance month and its absent days, the activity log
 * with its pictures.
 */
@RunWith(RobolectricTestRunner.class)
public class ChildDayTest {

    /**
     * Made anew for each test, so tests share no server state or API address.
     */
    AppRunner app;

    @Before
    public void setUp() throws Exception {
        // Starts the server on a free port and points the API setting at it before any screen of
        // the test is built.
        app = new AppRunner();
    }

    @After
    public void tearDown() {
        // stop idles the looper before shutting the server so work posted last still runs, then
        // clears the address for the next test.
        app.stop();
    }

    @Test
    public void attendanceCardShowsTheMonthAndItsAbsentDays() throws Exception {
        Activity main = HomeTest.signIn();
        main.findViewById(R.id.cardViewAttendance).performClick();
        // Three seconds of looper time in 100 ms steps, so the card's page and its server calls
        // finish before the tabs are read.
        AppRunner.settle(3000);
        TabLayout sections = main.findViewById(R.id.tabLayoutSubList);
        // The label is read from whichever tab is selected, so the card must select its own
        // section, not just add it.
        assertEquals("Attendance", sections.getTabAt(sections.getSelectedTabPosition()).getText().toString());
        View attendance = AppRunner.page(main, AttendanceFragment.class).getView();
        GregorianCalendar month = (GregorianCalendar) GregorianCalendar.getInstance();
        // The expected title uses today's month set to its first day; the same calendar is later
        // stepped back for the previous-button check.
        month.set(GregorianCalendar.DAY_OF_MONTH, 1);
        assertEquals(DateFormat.format("MMMM yyyy", month).toString(), ((TextView) attendance.findViewById(R.id.title)).getText().toString());

        // Every cell of the month's weeks; the days it marks absent are the ones the absent list gives.
        GridView grid = null;
        // The grid comes from the attendance page's child fragments; when there are several, the
        // last one's grid is kept.
        for (Fragment f : AppRunner.page(main, AttendanceFragment.class).getChildFragmentManager().getFragments()) {
            grid = f.getView().findViewById(R.id.gvCurrentMonthDayList);
        }
        // The app's own month builder gives the expected cells, so the adapter's count must match
        // it one for one.
        ArrayList<CalendarDecoratorDao> cells = CalendarFragment.getMonthDays(month);
        assertEquals(cells.size(), grid.getAdapter().getCount());
        List<String> absent = new ArrayList<>();
        for (int i = 0; i < cells.size(); i++) {
            // Each cell is inflated fresh through the adapter rather than read off the screen, so
            // cells outside the visible grid are checked too.
            View day = grid.getAdapter().getView(i, null, grid).findViewById(R.id.date);
            // A day counts as absent only when its date view's background was inflated from the
            // absent circle; Robolectric's drawable shadow records that resource id.
            if (day.getBackground() != null && shadowOf(day.getBackground()).getCreatedFromResId() == R.drawable.circle_shape_absent) {
                // The cell's stored date is parsed in the app's database format and printed as
                // month name and day, for example March 5, the form the absent list shows.
                absent.add(DateFormat.format("MMMM d", CalendarUtils.getCalendarDBFormat().parse(cells.get(i).getDate())).toString());
            }
        }
        // Keeps the list comparison below from passing on two empty lists.
        assertTrue(absent.size() > 0);

        attendance.findViewById(R.id.btnViewAbsentDays).performClick();
        // follow builds whatever the main screen started last, so the button must start
        // AbsentDaysActivity directly.
        Activity absentDays = AppRunner.follow(main);
        assertEquals(AbsentDaysActivity.class, absentDays.getClass());
        ViewGroup rows = absentDays.findViewById(R.id.llAbsentDays);
        List<String> listed = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            listed.add(((TextView) rows.getChildAt(i).findViewById(R.id.txtAbsentDate)).getText().toString());
        }
        // Order matters: the listed rows must match the absent cells in grid order.
        assertEquals(absent, listed);

        attendance.findViewById(R.id.previous).performClick();
        AppRunner.settle(1000);
        // Calendar.add also rolls the year, so a January title must become the previous year's
        // December.
        month.add(GregorianCalendar.MONTH, -1);
        assertEquals(DateFormat.format("MMMM yyyy", month).toString(), ((TextView) attendance.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void everyAttendancePageGreysTheDaysBeforeItsOwnMonth() throws Exception {
        Activity main = HomeTest.signIn();
        main.findViewById(R.id.cardViewAttendance).performClick();
        AppRunner.settle(3000);
        AttendanceFragment attendance = AppRunner.page(main, AttendanceFragment.class);
        // Two months back: that page and the pages still on this month each grey only the cells
        // before their own month's first day.
        attendance.getView().findViewById(R.id.previous).performClick();
        AppRunner.settle(1000);
        attendance.getView().findViewById(R.id.previous).performClick();
        AppRunner.settle(1000);
        // The grey is resolved to the int colour that getCurrentTextColor returns, so the two
        // compare exactly.
        int gray = ContextCompat.getColor(main, R.color.gray);
        // Every child page the attendance page holds is checked, whichever month it shows.
        for (Fragment f : attendance.getChildFragmentManager().getFragments()) {
            GridView grid = f.getView().findViewById(R.id.gvCurrentMonthDayList);
            boolean before = true;
            // Only the first seven cells are read: a month's first day always falls among them, so
            // any earlier cells do too.
            for (int i = 0; i < 7; i++) {
                TextView day = grid.getAdapter().getView(i, null, grid).findViewById(R.id.date);
                // before stays true until the first cell labelled 1 and is false from there on:
                // with day 1 in cell 3, cells 0 to 2 must be grey and 3 to 6 must not.
                before = before && !day.getText().toString().equals("1");
                assertEquals("cell " + i + " (" + day.getText() + ")", before, day.getCurrentTextColor() == gray);
            }
        }
    }

    @Test
    public void classScheduleTabsNameTheWeekdays() throws Exception {
        Activity main = HomeTest.signIn();
        // The argument key childPostion is used exactly as spelled, with 0 for the first position.
        ClassScheduleFragment schedule = new ClassScheduleFragment();
        Bundle args = new Bundle();
        args.putInt("childPostion", 0);
        schedule.setArguments(args);
        ((FragmentActivity) main).getSupportFragmentManager().beginTransaction().add(android.R.id.content, schedule).commitNow();
        TabLayout days = schedule.getView().findViewById(R.id.tabLayout);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < days.getTabCount(); i++) {
            labels.add(days.getTabAt(i).getText().toString());
        }
        // Exactly five tabs, Monday first; a weekend tab or a different order fails the list
        // comparison.
        assertEquals(Arrays.asList("MON", "TUE", "WED", "THU", "FRI"), labels);
    }

    @Test
    public void activityLogCardShowsTheDayItsPicturesAndThePreviousDay() throws Exception {
        Activity main = HomeTest.signIn();
        // The tab assertion below confirms that section 3 is the activity log card.
        HomeTest.section(main, 3).performClick();
        AppRunner.settle(3000);
        TabLayout sections = main.findViewById(R.id.tabLayoutSubList);
        assertEquals("Activity Log", sections.getTabAt(sections.getSelectedTabPosition()).getText().toString());
        // The first child's id from the home payload is used to fetch that child's log straight
        // from the server as the expected rows.
        int childId = HomeTest.get(main, "v1/home").getAsJsonArray("data").get(0).getAsJsonObject().get("student_id").getAsInt();
        JsonArray logs = HomeTest.get(main, "activity/" + childId).getAsJsonArray("data");
        View page = AppRunner.page(main, ActivityLogFragment.class).getView();
        RecyclerView list = page.findViewById(R.id.activity_log_recyclerView);
        HomeTest.assertRows(logs, "message", list, R.id.txtDescripotion);

        // The more button must open a popup with at least one item; ShadowPopupMenu keeps the last
        // one shown.
        page.findViewById(R.id.imgMore).performClick();
        assertNotNull(ShadowPopupMenu.getLatestPopupMenu());
        assertTrue(ShadowPopupMenu.getLatestPopupMenu().getMenu().size() > 0);

        JsonObject withPicture = null;
        View row = null;
        // Stops at the first entry with a non-empty image_id; scrolling and settling make the list
        // bind that position so its view holder exists.
        for (int i = 0; i < logs.size() && withPicture == null; i++) {
            if (logs.get(i).getAsJsonObject().get("image_id").getAsString().length() > 0) {
                withPicture = logs.get(i).getAsJsonObject();
                list.scrollToPosition(i);
                AppRunner.settle(200);
                row = list.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        // The gallery is expected to hold this single picture, hence the 1 of 1 counter and the
        // title taken from the entry's message.
        row.performClick();
        Activity gallery = AppRunner.follow(main);
        assertEquals(ImageGallrayViewActivity.class, gallery.getClass());
        assertEquals(withPicture.get("message").getAsString(), ((TextView) gallery.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("1 of 1", ((TextView) gallery.findViewById(R.id.tvCount)).getText().toString());
        assertTrue(gallery.findViewById(R.id.iv_pic) instanceof TouchImageView);

        // The day before: its entries, or the no-data screen over the emptied list.
        LocalDate previous = LocalDate.parse(logs.get(0).getAsJsonObject().get("activity_created_at").getAsString().substring(0, 10)).minusDays(1);
        JsonArray before = HomeTest.get(main, "activity/" + childId + "?activity_date=" + previous).getAsJsonArray("data");
        page.findViewById(R.id.imgPreviousClick).performClick();
        AppRunner.settle(2000);
        HomeTest.assertRows(before, "message", list, R.id.txtDescripotion);
        // The error screen must show exactly when the server has no entries for that day.
        assertEquals(before.size() == 0, page.findViewById(R.id.error_mainLayout).isShown());
    }
}
