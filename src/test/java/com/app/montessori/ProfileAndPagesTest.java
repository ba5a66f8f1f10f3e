/*
 * Robolectric tests that sign in through ChildPagesTest.home, open side-menu rows with
 * AppRunner.menuRow, and check the profile, buzzbook, all-teachers, feedback and web pages against
 * the stub server's data. Each test gets its own AppRunner, whose server the tests read, and
 * sometimes edit before the app starts. Screens opened by a click are picked up with
 * AppRunner.follow. Data loaded in the background is awaited with waitFor or AppRunner.settle
 * before any assertion. Network loss is simulated by clearing the shadow ConnectivityManager's
 * active network, then restoring the saved NetworkInfo.
 */
package com.app.montessori;

import static com.app.montessori.AppRunner.text;
import static com.app.montessori.AppRunner.menuRow;
import static com.app.montessori.AppRunner.list;
import static com.app.montessori.ChildPagesTest.row;
import static com.app.montessori.ChildPagesTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.TextInputLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.app.montessori.activities.AllTeachersActivity;
import com.app.montessori.activities.AllTeachersListingPageActvity;
import com.app.montessori.activities.BuzzbookActivity;
import com.app.montessori.activities.BuzzbookStudentListActivity;
import com.app.montessori.activities.ClassmateDetailPageActivity;
import com.app.montessori.activities.FeedbackActivity;
import com.app.montessori.activities.LoginActivity;
import com.app.montessori.activities.TeacherDetailActivity;
import com.app.montessori.activities.UserProfileActivity;
import com.app.montessori.activities.UserProfileChildDetailActivity;
import com.app.montessori.activities.WebviewActivity;
import com.app.montessori.dialgs.CommonDialog;
import com.app.montessori.recyclerviewadapter.BuzzbookTeacherPositionAdapter;
import com.app.montessori.utils.Session;

import com.google.gson.JsonElement;

import java.time.LocalDate;
import java.time.Period;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The parent's profile, buzzbook, all teachers, feedback and the web pages, from the side menu. */
@RunWith(RobolectricTestRunner.class)
public class ProfileAndPagesTest {

    /**
     * Runner for the current test; its server field gives the stub data to edit and the feedback
     * received to inspect.
     */
    AppRunner app;

    @Before
    public void setUp() throws Exception {
        // A fresh runner per test, so edits to server data made by one test cannot reach another.
        app = new AppRunner();
    }

    @After
    public void tearDown() {
        // Pairs with setUp: each runner is stopped before the next test builds its own.
        app.stop();
    }

    @Test
    public void profileShowsParentAndChildWithEmergencyContacts() throws Exception {
        Activity main = ChildPagesTest.home("emma.wilson@example.com", "Welcome123");
        Activity profile = menuRow(main, "profile");
        assertEquals(UserProfileActivity.class, profile.getClass());
        // The profile loads in the background, so the first name is polled until it holds the
        // loaded value before the fields are read.
        waitFor(() -> text(profile, R.id.txtUserFirstName).equals("Emma"));
        assertEquals("Emma", text(profile, R.id.txtUserFirstName));
        assertEquals("emma.wilson@example.com", text(profile, R.id.txtPrimaryEmail));
        assertEquals("14 Birch Lane, Springfield, IL, 62704", text(profile, R.id.txtAddress));
        LinearLayout phones = profile.findViewById(R.id.ll_contact_list);
        // Two phone rows; the second shows the number, two spaces, then "ext." and the extension.
        assertEquals(2, phones.getChildCount());
        assertEquals("5553102222  ext.45", text(phones.getChildAt(1), R.id.txt_contact_value));

        ViewPager children = profile.findViewById(R.id.viewPager);
        assertEquals(1, children.getAdapter().getCount());
        // The adapter already counts one child, but its page view is attached later; getChildAt(0)
        // would be null without this wait.
        waitFor(() -> children.getChildCount() > 0);
        View liam = children.getChildAt(0);
        assertEquals("Liam", text(liam, R.id.txtChildFirstName));
        liam.performClick();
        // follow returns the activity that the click on the child's page started from the profile.
        Activity child = AppRunner.follow(profile);
        assertEquals(UserProfileChildDetailActivity.class, child.getClass());
        assertEquals("Peanuts", text(child, R.id.txtAllergies));
        assertEquals("Sunflower Room", text(child, R.id.txt_classroom_name));
        assertEquals("Alan Grant", text(child, R.id.txtDocName));
        RecyclerView emergency = list(child, R.id.recycler_emergencycontacts);
        assertEquals(1, emergency.getAdapter().getItemCount());
        // One emergency contact and two parent rows for the single child.
        assertEquals(2, list(child, R.id.recycler_parents).getAdapter().getItemCount());
    }

    @Test
    public void profileWithoutNetworkOffersRetryThenShowsTheParent() throws Exception {
        Activity main = ChildPagesTest.home("emma.wilson@example.com", "Welcome123");
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current NetworkInfo is kept so the network can be restored after the offline check.
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity profile = menuRow(main, "profile");
        // With no active network the profile shows its error view with a retry button instead of
        // the parent's details.
        assertTrue(profile.findViewById(R.id.errorretry).isShown());

        shadowOf(cm).setActiveNetworkInfo(network);
        // Retry after restoring the network must reload the profile, shown once the first name
        // arrives.
        profile.findViewById(R.id.errorretry).performClick();
        waitFor(() -> text(profile, R.id.txtUserFirstName).equals("Emma"));
        assertTrue(profile.findViewById(R.id.txtUserFirstName).isShown());
    }

    @Test
    public void buzzbookLeadsFromClassroomToStudentFetchedFromTheServer() throws Exception {
        Activity main = ChildPagesTest.home("emma.wilson@example.com", "Welcome123");
        Activity buzzbook = menuRow(main, "buzzBook");
        assertEquals(BuzzbookActivity.class, buzzbook.getClass());
        assertEquals("Buzz Book", text(buzzbook, R.id.headerTitle));
        RecyclerView rooms = list(buzzbook, R.id.recyclerViewAllTeachers);
        waitFor(() -> rooms.getAdapter().getItemCount() > 0);
        assertEquals(1, rooms.getAdapter().getItemCount());
        View room = row(rooms, 0);
        assertEquals("Sunflower Room", text(room, R.id.txtClass));
        // The student count is zero-padded to two digits, so four students read "04".
        assertEquals("04 Students", text(room, R.id.txtNumberOfTeachers));
        room.performClick();

        Activity students = AppRunner.follow(buzzbook);
        assertEquals(BuzzbookStudentListActivity.class, students.getClass());
        assertEquals("Sunflower Room", text(students, R.id.headerTitle));
        // The student screen fetches its data from the server; the teacher strip's adapter is only
        // set once that answer arrives.
        waitFor(() -> list(students, R.id.directorPositionRecyclerView).getAdapter() != null);
        assertEquals(2, list(students, R.id.directorPositionRecyclerView).getAdapter().getItemCount());
        RecyclerView names = list(students, R.id.recyclerViewAllTeachers);
        // The strip holds two teachers and the class list four students; row 1 is the second
        // student.
        assertEquals(4, names.getAdapter().getItemCount());
        View mia = row(names, 1);
        assertEquals("Mia Chen", text(mia, R.id.txtStudentName));
        mia.performClick();

        Activity detail = AppRunner.follow(students);
        assertEquals(ClassmateDetailPageActivity.class, detail.getClass());
        waitFor(() -> list(detail, R.id.recyclerViewParentsInfo).getAdapter() != null);
        assertEquals("Mia", text(detail, R.id.txtChildName));
        // The expected age is whole years from the birth date to today, so the assertion holds
        // whenever the test runs; a date 5 years 11 months back gives "5 years old".
        int years = Period.between(LocalDate.parse("2020-11-02"), LocalDate.now()).getYears();
        assertEquals(years + " years old", text(detail, R.id.txtChildAge));
        assertEquals(1, list(detail, R.id.recyclerViewParentsInfo).getAdapter().getItemCount());
    }

    @Test
    public void buzzbookTeacherWithoutAPositionShowsNoneOnARecycledRow() throws Exception {
        // Omar, the Sunflower Room's second teacher, holds no position.
        for (JsonElement t : app.server.data().getAsJsonArray("teachers")) {
            if (t.getAsJsonObject().get("teacher_id").getAsInt() == 22) {
                t.getAsJsonObject().remove("position");
            }
        }

        Activity main = ChildPagesTest.home("emma.wilson@example.com", "Welcome123");
        Activity buzzbook = menuRow(main, "buzzBook");
        RecyclerView rooms = list(buzzbook, R.id.recyclerViewAllTeachers);
        waitFor(() -> rooms.getAdapter().getItemCount() > 0);
        row(rooms, 0).performClick();
        Activity students = AppRunner.follow(buzzbook);
        RecyclerView strip = list(students, R.id.directorPositionRecyclerView);
        waitFor(() -> strip.getAdapter() != null);
        // One row bound to Grace, then recycled for Omar.
        BuzzbookTeacherPositionAdapter teachers = (BuzzbookTeacherPositionAdapter) strip.getAdapter();
        // A holder made directly from the adapter, with view type 0, is bound twice below, just as
        // a recycled row would be.
        BuzzbookTeacherPositionAdapter.MyViewHolder holder = teachers.createViewHolder(strip, 0);
        teachers.bindViewHolder(holder, 0);
        assertEquals("Lead Guide", text(holder.itemView, R.id.tvPosition));
        // Rebinding the same holder to the second teacher must clear the position to an empty
        // string rather than keep the first teacher's "Lead Guide".
        teachers.bindViewHolder(holder, 1);
        assertEquals("Omar", text(holder.itemView, R.id.txtDirectressFirstName));
        assertEquals("", text(holder.itemView, R.id.tvPosition));
    }

    @Test
    public void allTeachersLeadsFromClassroomToTeacher() throws Exception {
        Activity main = ChildPagesTest.home("emma.wilson@example.com", "Welcome123");
        Activity all = menuRow(main, "teachers");
        assertEquals(AllTeachersActivity.class, all.getClass());
        RecyclerView rooms = list(all, R.id.recyclerViewAllTeachers);
        waitFor(() -> rooms.getAdapter() != null);
        // Three classrooms; row 1, the second, has a single teacher, shown zero-padded as "01
        // Teachers".
        assertEquals(3, rooms.getAdapter().getItemCount());
        View maple = row(rooms, 1);
        assertEquals("Maple Room", text(maple, R.id.txtClass));
        assertEquals("01 Teachers", text(maple, R.id.txtNumberOfTeachers));
        // The click goes to the row's inner linearMainView, not to the row view returned by row.
        maple.findViewById(R.id.linearMainView).performClick();

        Activity teachers = AppRunner.follow(all);
        assertEquals(AllTeachersListingPageActvity.class, teachers.getClass());
        assertEquals("Maple Room", text(teachers, R.id.headerTitle));
        RecyclerView names = list(teachers, R.id.recyclerViewAllTeachers);
        waitFor(() -> names.getAdapter() != null);
        assertEquals(1, names.getAdapter().getItemCount());
        View lucy = row(names, 0);
        assertEquals("Lucy Brennan", text(lucy, R.id.txtTeacherName));
        lucy.findViewById(R.id.linearRowLayout).performClick();

        Activity detail = AppRunner.follow(teachers);
        assertEquals(TeacherDetailActivity.class, detail.getClass());
        assertEquals("Lucy Brennan", text(detail, R.id.txtUserFirstName));
        assertEquals("Lucy specialises in infant and toddler development.", text(detail, R.id.txtDetail));
    }

    @Test
    public void feedbackIsCheckedSentAndKeptByTheServer() throws Exception {
        Activity main = ChildPagesTest.home("emma.wilson@example.com", "Welcome123");
        Activity feedback = menuRow(main, "feedback");
        assertEquals(FeedbackActivity.class, feedback.getClass());
        assertEquals("Feedback", text(feedback, R.id.headerTitle));
        // Blank text is refused before anything is sent.
        ((EditText) feedback.findViewById(R.id.edtFeedback)).setText("   ");
        feedback.findViewById(R.id.btnSubmit).performClick();
        // Whitespace-only text must be refused: after 500 ms the field shows its error and the
        // server has received nothing.
        AppRunner.settle(500);
        assertEquals("Please enter your message", ((TextInputLayout) feedback.findViewById(R.id.inputLayout)).getError().toString());
        assertEquals(0, app.server.feedback().size());

        ((EditText) feedback.findViewById(R.id.edtFeedback)).setText(" Thank you for the garden day ");
        // The field holds 30 characters with the spaces at both ends; the counter shows 28, the
        // trimmed length, out of 1000.
        assertEquals("28/1000", text(feedback, R.id.txtMsgCount));
        feedback.findViewById(R.id.btnSubmit).performClick();
        // The confirmation is a CommonDialog, so the latest dialog is polled until it has that
        // type.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog);
        assertEquals(1, app.server.feedback().size());
        // The server keeps the trimmed text along with account id 101, the signed-in account.
        assertEquals("Thank you for the garden day", app.server.feedback().get(0).get("text").getAsString());
        assertEquals(101, app.server.feedback().get(0).get("account_id").getAsInt());
        Dialog answer = ShadowDialog.getLatestDialog();
        assertEquals("Thank you for your feedback.", text(answer.getWindow().getDecorView(), R.id.tv_message));
        answer.findViewById(R.id.btn_positive).performClick();
        // Pressing the dialog's positive button finishes the feedback screen.
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void feedbackWithoutNetworkOrWithAnExpiredSessionIsNotKept() throws Exception {
        Activity main = ChildPagesTest.home("emma.wilson@example.com", "Welcome123");
        Activity feedback = menuRow(main, "feedback");
        ((EditText) feedback.findViewById(R.id.edtFeedback)).setText("Lovely week");
        ConnectivityManager cm = (ConnectivityManager) feedback.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // Offline, a submit must show the no-internet snackbar, send nothing, and leave the screen
        // open.
        shadowOf(cm).setActiveNetworkInfo(null);
        feedback.findViewById(R.id.btnSubmit).performClick();
        AppRunner.settle(500);
        assertEquals(feedback.getString(R.string.noInternetmgs), text(feedback, R.id.snackbar_text));
        assertEquals(0, app.server.feedback().size());
        assertTrue(!feedback.isFinishing());

        shadowOf(cm).setActiveNetworkInfo(network);
        // With the network back, the stored token is replaced by the value "JWT expired" before
        // submitting again.
        Session.setStringPref(feedback, "token", "JWT expired");
        feedback.findViewById(R.id.btnSubmit).performClick();
        // The token being cleared to empty marks the answer as handled; no feedback is stored and
        // LoginActivity is the next activity started.
        waitFor(() -> Session.getStringPref(feedback, "token").isEmpty());
        assertEquals(0, app.server.feedback().size());
        assertEquals(LoginActivity.class.getName(), shadowOf(feedback).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void donationAndSocialLinksOpenTheirPagesInTheWebView() throws Exception {
        Activity main = ChildPagesTest.home("emma.wilson@example.com", "Welcome123");
        Activity donation = menuRow(main, "donation");
        assertEquals(WebviewActivity.class, donation.getClass());
        assertEquals("Donate", text(donation, R.id.headerTitle));
        // The donation page loads the server's apiIp followed by "mobile/donation".
        assertEquals(app.server.apiIp() + "mobile/donation", shadowOf((WebView) donation.findViewById(R.id.webView)).getLastLoadedUrl());

        // Parallel arrays indexed by i: the expected header, the icon clicked, the section that
        // must be visible, and the string resource holding the expected URL.
        String[] names = {"Facebook", "Instagram", "Twitter"};
        int[] links = {R.id.imgFacebook, R.id.imgInstagram, R.id.imgTwitter};
        int[] sections = {R.id.lyFbSection, R.id.lyInstagramSection, R.id.lytwitterSection};
        int[] paths = {R.string.facebookPath, R.string.instagramPath, R.string.twitterPath};
        for (int i = 0; i < links.length; i++) {
            assertEquals(View.VISIBLE, main.findViewById(sections[i]).getVisibility());
            main.findViewById(links[i]).performClick();
            // The icons sit on the main screen, so each page is followed from main.
            Activity page = AppRunner.follow(main);
            assertEquals(WebviewActivity.class, page.getClass());
            assertEquals(names[i], text(page, R.id.headerTitle));
            assertEquals(main.getString(paths[i]), shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        }
    }
}
