/*
 * Robolectric tests of the public, signed-out home page and of the notifications reached from its
 * drawer. Each test first runs the splash screen's settings sync, polling until the MENUSCREENDATA
 * preference is filled. It then launches LandingPageActivity directly by intent. The checks cover
 * the home's cards and drawer rows, and that tapping a card starts the expected screen, seen
 * either through the next started intent or through AppRunner.follow. One test rewrites the school
 * data into a temporary file and points a new runner at it through the school.data system
 * property.
 */
package com.app.montessori;

import static com.app.montessori.AppRunner.text;
import static com.app.montessori.AppRunner.list;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.montessori.activities.ContactActivity;
import com.app.montessori.activities.EventsDetailActivity;
import com.app.montessori.activities.LandingPageActivity;
import com.app.montessori.activities.NotificationDetailsActvity;
import com.app.montessori.activities.NotificationeActvity;
import com.app.montessori.activities.OurLocationDetailPageActivity;
import com.app.montessori.activities.ProgramDetailActivity;
import com.app.montessori.activities.Splashscreen;
import com.app.montessori.models.events.Event;
import com.app.montessori.utils.Session;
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
import org.robolectric.RobolectricTestRunner;

/**
 * Issue 11: the public home page (LandingPageActivity, which this flavor never opens, so the host
 * starts it by intent) and the signed-out notifications list.
 */
@RunWith(RobolectricTestRunner.class)
public class PublicHomeTest {

    /**
     * Runner for the current test; one test replaces it with a runner built on edited school data.
     */
    AppRunner app;

    @Before
    public void setUp() throws Exception {
        app = new AppRunner();
    }

    @After
    public void tearDown() {
        // Stops whichever runner is current, including the replacement built inside a test.
        app.stop();
    }

    @Test
    public void publicHomeShowsTheSchoolAndItsCardsOpenTheirScreens() throws Exception {
        Activity home = startPublicHome();

        ViewPager banners = home.findViewById(R.id.viewPager);
        assertEquals(2, banners.getAdapter().getCount());
        // Two banners; the first page's title is read from the pager's first attached child.
        assertEquals("Enrolling now for next fall", ((TextView) banners.getChildAt(0).findViewById(R.id.viewpagerTitle)).getText().toString());
        assertTrue(home.findViewById(R.id.indicator).isShown());
        assertEquals("About Us", text(home, R.id.tvAboutTitle));
        assertTrue(text(home, R.id.aboutDescription).startsWith("Little Oaks Montessori has welcomed children"));
        assertEquals(4, list(home, R.id.recyclerviewPrograms).getAdapter().getItemCount());
        assertEquals("We are located at 2 convenient locations:", text(home, R.id.locationDescription));
        // Location titles, in adapter order, read by the titles helper below.
        assertEquals(Arrays.asList("Oakwood", "Riverside"), titles(list(home, R.id.recyclerviewMultiLocation), R.id.programTitle));
        // this flavor shows the logo where ALLUSER shows its login link
        assertFalse(home.findViewById(R.id.btnLogin).isShown());
        assertEquals(View.VISIBLE, home.findViewById(R.id.imgLogo).getVisibility());
        // drawer rows for a signed-out user: codes 2 and 3, by sort order
        List<String> rows = new ArrayList<>();
        ViewGroup drawer = home.findViewById(R.id.recyclerView);
        for (int i = 0; i < drawer.getChildCount(); i++) {
            rows.add((String) drawer.getChildAt(i).getTag());
        }
        assertEquals(Arrays.asList("pushNotification", "aboutSchool", "programs", "admission", "eventAndHolidays", "newsletter",
                "mealCalendar", "photogallery", "locations", "ourLocation", "contact", "donation", "settings"), rows);

        RecyclerView events = list(home, R.id.recyclerviewEvents);
        // The title is read before the click so it can be compared with the Event passed in the
        // intent.
        String firstEvent = text(events.getLayoutManager().findViewByPosition(0), R.id.upcomingEventsTitle);
        events.getLayoutManager().findViewByPosition(0).performClick();
        // The event card's click is checked through the intent it started, whose serialized
        // "upcomingEvent" extra carries the same name.
        Intent event = shadowOf(home).getNextStartedActivity();
        assertEquals(EventsDetailActivity.class.getName(), event.getComponent().getClassName());
        assertEquals(firstEvent, ((Event) event.getSerializableExtra("upcomingEvent")).getName());

        ((ViewGroup) list(home, R.id.recyclerviewMultiLocation).getLayoutManager().findViewByPosition(1)).getChildAt(0).performClick();
        assertEquals(OurLocationDetailPageActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        ((ViewGroup) list(home, R.id.recyclerviewPrograms).getLayoutManager().findViewByPosition(0)).getChildAt(0).performClick();
        // The first program card opens ProgramDetailActivity, headed "Toddler".
        Activity program = AppRunner.follow(home);
        assertEquals(ProgramDetailActivity.class, program.getClass());
        assertEquals("Toddler", text(program, R.id.txtHeading));
    }

    @Test
    public void withoutNetworkThenRetryTheSignedOutNotificationsRowListsPublicOnes() throws Exception {
        // Settings are fetched while the network is still up; only then is the network cleared, so
        // the home itself starts offline.
        Splashscreen splash = settingsSignedOut();
        ConnectivityManager cm = (ConnectivityManager) splash.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity home = AppRunner.launch(LandingPageActivity.class, null);
        // Offline, the home shows its error layout with the no-internet title.
        assertTrue(home.findViewById(R.id.error_mainLayout).isShown());
        assertEquals(home.getString(R.string.noInternetTitle), text(home, R.id.errortitle));
        shadowOf(cm).setActiveNetworkInfo(network);
        home.findViewById(R.id.errorretry).performClick();
        // Retry once the network is restored, then wait 1500 ms for the reload, after which the
        // error layout is hidden and the four programs are listed.
        AppRunner.settle(1500);
        assertFalse(home.findViewById(R.id.error_mainLayout).isShown());
        assertEquals(4, list(home, R.id.recyclerviewPrograms).getAdapter().getItemCount());

        ((ViewGroup) home.findViewById(R.id.recyclerView)).findViewWithTag("pushNotification").performClick();
        AppRunner.settle(300);
        Activity notifications = AppRunner.follow(home);
        assertEquals(NotificationeActvity.class, notifications.getClass());
        // the school-wide ones only, none addressed to a parent
        RecyclerView rows = notifications.findViewById(R.id.recyclerViewNotifications);
        // Signed out, only the two school-wide notifications are listed.
        assertEquals(Arrays.asList("Harvest Festival this week", "School closed for staff training"), titles(rows, R.id.txtTitle));
        rows.getLayoutManager().findViewByPosition(1).performClick();
        AppRunner.settle(300);
        Activity detail = AppRunner.follow(notifications);
        assertEquals(NotificationDetailsActvity.class, detail.getClass());
        assertEquals("School closed for staff training", text(detail, R.id.txtTitle));
        // The detail for the second notification hides its tag view.
        assertFalse(detail.findViewById(R.id.txtTag).isShown());
    }

    @Test
    public void singleLocationSchoolWithNothingListedShowsItsContactCardAndEmptyCards() throws Exception {
        // one location: the contact card in place of the locations card; no programs, events or banners
        app.stop();
        // The default school data is read from stubs/server/school.json, relative to the working
        // directory.
        JsonObject data = new JsonParser().parse(new String(Files.readAllBytes(Paths.get("stubs/server/school.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject settings = data.getAsJsonObject("settings");
        // Turns off multiple locations and renames the ourLocations home feature to contact, so
        // the contact card replaces the locations card.
        settings.addProperty("is_multi_location_enabled", false);
        for (com.google.gson.JsonElement feature : settings.getAsJsonArray("home_features")) {
            if (feature.getAsJsonObject().get("name").getAsString().equals("ourLocations")) {
                feature.getAsJsonObject().addProperty("name", "contact");
                feature.getAsJsonObject().addProperty("display_name", "Contact");
            }
        }
        // Empty program, event and banner lists drive each card into its empty state.
        data.getAsJsonObject("programs").add("list", new JsonArray());
        data.add("events", new JsonArray());
        data.add("banners", new JsonArray());
        File file = File.createTempFile("school", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        // The temporary file is deleted when the JVM exits; the property points the runner built
        // next at it.
        System.setProperty("school.data", file.getPath());
        try {
            app = new AppRunner();
        } finally {
            // Cleared in finally, so a runner built later reads the default data even if this
            // construction throws.
            System.clearProperty("school.data");
        }

        Activity home = startPublicHome();
        assertEquals("Contact", text(home, R.id.tvConatctTitle));
        assertEquals("5552014400", text(home, R.id.contactCall));
        assertEquals("oakwood@littleoaks.example", text(home, R.id.contactMessage));
        assertTrue(home.findViewById(R.id.txt_program_nodataAvailable).isShown());
        assertFalse(home.findViewById(R.id.recyclerviewPrograms).isShown());
        assertTrue(home.findViewById(R.id.txt_upcoming_events_nodataAvailable).isShown());
        // With no banners, the banner pager is GONE while the about text stays visible.
        assertEquals(View.GONE, home.findViewById(R.id.viewPager).getVisibility());
        assertTrue(home.findViewById(R.id.aboutDescription).isShown());

        // Tapping the contact card starts ContactActivity.
        home.findViewById(R.id.linearContactClick).performClick();
        assertEquals(ContactActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The settings call as the ALLUSER flavor's splash makes it for a signed-out user, then the
     * public home started by intent, as that flavor's splash would start it.
     */
    private static Activity startPublicHome() throws Exception {
        // The splash only runs the settings sync; the home it would start is launched directly.
        settingsSignedOut();
        return AppRunner.launch(LandingPageActivity.class, null);
    }

    /**
     * Polls at most 50 times, 100 ms apart, about 5 s in all, and returns the splash even if
     * MENUSCREENDATA is still empty.
     */
    private static Splashscreen settingsSignedOut() {
        Splashscreen splash = AppRunner.launch(Splashscreen.class, null);
        splash.syncSettingData();
        for (int i = 0; i < 50 && Session.getStringPref(splash, "MENUSCREENDATA").isEmpty(); i++) {
            AppRunner.settle(100);
        }
        return splash;
    }

    /**
     * Collects the text of the given view id from each row, in adapter order, through the layout
     * manager's view at each position.
     */
    private static List<String> titles(RecyclerView recycler, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < recycler.getAdapter().getItemCount(); i++) {
            out.add(text(recycler.getLayoutManager().findViewByPosition(i), id));
        }
        return out;
    }
}
