/*
 * Robolectric tests that sign in to the app and walk the drawer's school pages (newsletters, meal
 * calendar, photo gallery, contact, locations and settings) against the school server held by an
 * AppRunner, checking what each screen shows and which screen or intent a tap starts. Each test
 * gets a fresh runner in setUp and stops it in tearDown. Tests that need other server data call
 * serve, which swaps the runner for one built while the system property school.data names an
 * edited copy of the default data file. The static helpers find views by their text, tap them the
 * way a finger would, and read RecyclerView row counts.
 */
package com.app.montessori;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static com.app.montessori.AppRunner.until;
import static com.app.montessori.AppRunner.menuRow;
import static com.app.montessori.AppRunner.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.app.montessori.activities.AdminContactActivity;
import com.app.montessori.activities.AlbumActivity;
import com.app.montessori.activities.ContactActivity;
import com.app.montessori.activities.ImageGallrayViewActivity;
import com.app.montessori.activities.LoginActivity;
import com.app.montessori.activities.LunchCalendarActivity;
import com.app.montessori.activities.NewsLetterActivity;
import com.app.montessori.activities.NewsLetterListingActivity;
import com.app.montessori.activities.OurLocationActivity;
import com.app.montessori.activities.OurLocationDetailPageActivity;
import com.app.montessori.activities.PhotoGalleryActivity;
import com.app.montessori.activities.SettingActivity;
import com.app.montessori.activities.SettingDetailActivity;
import com.app.montessori.activities.WebviewActivity;
import com.app.montessori.interfaces.ApplicationConfig;
import com.app.montessori.models.events.Event;
import com.app.montessori.recyclerviewadapter.LunchCalendarAdapter;
import com.app.montessori.utils.Session;
import com.app.montessori.utils.Util;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import schoolserver.SchoolServer;

/**
 * The drawer's school pages (jobs 21-26): newsletters, meal calendar, photo gallery, contact,
 * locations, legal documents; from sign-in, through the drawer row, against the school server.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawerInfoTest {

    /**
     * Prefix of the URLs loaded into the newsletter and meal web views; tests strip it with
     * substring(VIEWER.length()) to fetch the embedded document directly from the server.
     */
    static final String VIEWER = "https://docs.google.com/viewer?embedded=true&url=";

    /**
     * Replaced by serve during a test, so tearDown stops whichever runner is current.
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

    /** Starts the school server again on a copy of its data file changed by the given edit. */
    void serve(Consumer<JsonObject> edit) throws Exception {
        // The default data file is read as UTF-8 and parsed into a mutable JsonObject, so the edit
        // changes the tree in place before it is written out.
        JsonObject db = new JsonParser().parse(new String(Files.readAllBytes(Paths.get(SchoolServer.DEFAULT_DATA)), StandardCharsets.UTF_8)).getAsJsonObject();
        edit.accept(db);
        // The copy goes to a fresh temp file removed when the JVM exits, so the default data file
        // itself is never changed.
        Path file = Files.createTempFile("school", ".json");
        file.toFile().deleteOnExit();
        Files.write(file, db.toString().getBytes(StandardCharsets.UTF_8));
        // The running app is stopped before the field is replaced; otherwise the old runner would
        // no longer be reachable by tearDown.
        app.stop();
        // The property is set only while the new runner is built, and the finally clears it even
        // if construction throws, so later runners fall back to the default data.
        System.setProperty("school.data", file.toString());
        try {
            app = new AppRunner();
        } finally {
            System.clearProperty("school.data");
        }
    }

    /** Signs in from the app's start and waits for the home, whose children the drawer reads. */
    static Activity home(String email, String password) throws Exception {
        Activity main = AppRunner.signedIn(email, password, 15000);
        // Polls for up to 15000 ms until the stored sidebar preference is non-empty; drawer rows
        // looked up before that would not be there yet.
        until(() -> !Session.getStringPref(main, "SIDEBARHASHMAP").isEmpty(), 15000);
        return main;
    }

    /** Taps the text the way a finger does: the nearest view under it that takes clicks. */
    static Activity tap(Activity on, View root, String text) throws Exception {
        // Takes the first TextView, depth-first, whose text equals the string exactly; a row's
        // label usually carries no listener itself, so the loop climbs to the nearest ancestor
        // that has one.
        View v = withText(root, text);
        // The message lists every text under the root, so a failed lookup shows what was actually
        // on screen.
        assertNotNull("no \"" + text + "\" in " + texts(root), v);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        // After a 300 ms settle, the result of AppRunner.follow on the tapped screen is returned,
        // and tests check its class to see which screen the tap opened.
        AppRunner.settle(300);
        return AppRunner.follow(on);
    }

    /** A tap on a text made clickable by ParentActivity.ContactActionClickEvent: the intent it starts. */
    static Intent tapSpan(Activity on, View textView) {
        TextView tv = (TextView) textView;
        ((Spanned) tv.getText()).getSpans(0, tv.length(), ClickableSpan.class)[0].onClick(tv);
        // getNextStartedActivity consumes the recorded intent, so a later call sees only
        // activities started after this one.
        return shadowOf(on).getNextStartedActivity();
    }

    /** The texts of the text views under a view, in layout order. */
    static List<String> texts(View v) {
        // Recurses depth-first: any TextView, subclasses included, adds its text and stops the
        // descent; other leaf views add nothing, so a view with no text views yields an empty
        // list.
        List<String> out = new ArrayList<>();
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /**
     * Depth-first search for the first TextView whose text equals the string exactly; returns null
     * when none matches, which tap turns into an assertion failure.
     */
    static View withText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Rows of a RecyclerView's adapter, 0 before it has one. */
    static int count(View recycler) {
        // The view must be a RecyclerView or the cast throws; a missing adapter counts as zero, so
        // until(count > 0) simply keeps waiting until the data arrives.
        RecyclerView.Adapter<?> adapter = ((RecyclerView) recycler).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            // ISO-8859-1 maps each byte to exactly one char, so binary content such as a PDF
            // survives and can be searched for ASCII fragments.
            return new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
        }
    }

    @Test
    public void newsletterRowListsTheChildrensLocationsAndOpensOnesPreview() throws Exception {
        Activity main = home("david.chen@example.com", "Sunshine456");
        // For this account the newsletter row opens no screen; the row tagged "newsletter" instead
        // holds a list of the children's locations in the drawer.
        assertNull(menuRow(main, "newsletter"));
        View locations = main.getWindow().getDecorView().findViewWithTag("newsletter").findViewById(R.id.recyclerLocationList);
        assertEquals(List.of("Oakwood", "Riverside"), texts(locations));

        Activity list = tap(main, locations, "Riverside");
        assertEquals(NewsLetterListingActivity.class, list.getClass());
        View rows = list.findViewById(R.id.recyclerViewLunch);
        until(() -> count(rows) > 0, 15000);
        assertEquals("Riverside", text(list, R.id.txtTitle));
        assertEquals(List.of("Riverside News"), texts(rows));

        Activity web = tap(list, rows, "Riverside News");
        assertEquals(WebviewActivity.class, web.getClass());
        assertEquals("Riverside News", text(web, R.id.headerTitle));
        String url = shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
        // The server address from apiIp() ends in a slash, since the path is appended directly;
        // the URL names newsletter 903 and carries the APP_ID query.
        assertEquals(VIEWER + app.server.apiIp() + "mobile/newsletter/903/preview?APP_ID=genricApp", url);
        // PDF literal strings sit in parentheses, so "(Riverside News)" shows that the title is
        // written into the fetched document.
        assertTrue(fetch(url.substring(VIEWER.length())).contains("(Riverside News)"));
    }

    /** Counts the cursors the download manager hands out that are not closed again. */
    @Implements(DownloadManager.class)
    public static class CountedDownloads extends ShadowDownloadManager {
        /**
         * Static, so the count spans every shadow instance; it ends at zero only if each cursor
         * handed out was closed.
         */
        static final AtomicInteger open = new AtomicInteger();

        @Implementation
        @Override
        protected Cursor query(DownloadManager.Query query) {
            // Each query raises the count and the wrapper's close lowers it, so a cursor the
            // screen forgets to close leaves the count above zero.
            open.incrementAndGet();
            return new CursorWrapper(super.query(query)) {
                @Override
                public void close() {
                    open.decrementAndGet();
                    super.close();
                }
            };
        }
    }

    /** The newsletter screen's download, after an earlier one failed, waits for its own and says it succeeded. */
    @Test
    @Config(shadows = CountedDownloads.class)
    public void newsletterDownloadWaitsForItsOwnDownloadAndSaysItSucceeded() throws Exception {
        DownloadManager downloads = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        // An earlier download enqueued by the test and marked failed, so the screen must tell its
        // own download apart from a failed one already in the manager.
        long earlier = downloads.enqueue(new DownloadManager.Request(Uri.parse(app.server.apiIp() + "mobile/newsletter/901/preview")));
        shadowOf(shadowOf(downloads).getRequest(earlier)).setStatus(DownloadManager.STATUS_FAILED);
        // offline the screen stays open; it is given the newsletter the server would have named
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        NewsLetterActivity screen = AppRunner.launch(NewsLetterActivity.class, null);
        // The screen's response field, under its name as it stands, is set by reflection to JSON
        // naming newsletter 903, the answer the server would have given.
        Field answer = NewsLetterActivity.class.getDeclaredField("rsponceJsonObject");
        answer.setAccessible(true);
        answer.set(screen, new JSONObject("{\"data\": {\"newsletter_id\": 903}}"));

        int granted = PackageManager.PERMISSION_GRANTED;
        // Request code 1 with both storage permissions granted stands for the user accepting the
        // prompt, which starts the download.
        screen.onRequestPermissionsResult(1, new String[]{WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE}, new int[]{granted, granted});
        // The screen's enqueue makes the second request; the earlier failed one is the first.
        until(() -> shadowOf(downloads).getRequestCount() == 2, 5000);
        AppRunner.settle(500);
        // The screen's request is taken to have the id right after the earlier one; only it is
        // marked successful.
        shadowOf(shadowOf(downloads).getRequest(earlier + 1)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // Waits until the latest toast is no longer the start message, then requires the success
        // text rather than a failure.
        until(() -> !"Start Downloading....".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("Download Completed Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(0, CountedDownloads.open.get());
    }

    @Test
    public void mealCalendarRowListsTheChildrensLocationsAndOpensTheMealsByDay() throws Exception {
        Activity main = home("david.chen@example.com", "Sunshine456");
        assertNull(menuRow(main, "mealCalendar"));
        View locations = main.getWindow().getDecorView().findViewWithTag("mealCalendar").findViewById(R.id.recyclerLocationList);
        // Same account as the newsletter test, so the same two locations appear.
        assertEquals(2, texts(locations).size());

        Activity list = tap(main, locations, "Oakwood");
        assertEquals(LunchCalendarActivity.class, list.getClass());
        View rows = list.findViewById(R.id.recyclerViewLunch);
        until(() -> count(rows) > 0, 15000);
        assertEquals("Oakwood", text(list, R.id.txtTitle));
        assertEquals(List.of("Oakwood Lunch Menu - This Month"), texts(rows));

        Activity web = tap(list, rows, "Oakwood Lunch Menu - This Month");
        String url = shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
        assertEquals(VIEWER + app.server.apiIp() + "mobile/meal/951/preview?APP_ID=genricApp", url);
        String pdf = fetch(url.substring(VIEWER.length()));
        // Both meal lines must be present in the fetched PDF text.
        assertTrue(pdf.contains(": Pasta with tomato sauce, green beans)") && pdf.contains(": Vegetable pizza, fruit)"));
    }

    @Test
    public void lunchCalendarRowsGroupByMonthAndHighlightToday() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        LocalDate today = LocalDate.now();
        ArrayList<Event> lunches = new ArrayList<>();
        // Ten lunches at noon from today through nine days ahead fill positions 0 to 9; the two
        // fixed dates go at positions 10 and 11.
        for (int i = 0; i < 10; i++) {
            lunches.add(Util.gson().fromJson("{\"start_date\": \"" + today.plusDays(i) + "T12:00\"}", Event.class));
        }
        lunches.add(Util.gson().fromJson("{\"start_date\": \"2027-01-05T12:00\"}", Event.class));
        lunches.add(Util.gson().fromJson("{\"start_date\": \"2027-10-05T12:00\"}", Event.class));
        LunchCalendarAdapter adapter = new LunchCalendarAdapter(lunches, context);
        // January and October are separate months
        assertTrue(adapter.getHeaderId(10) != adapter.getHeaderId(11));
        // today's lunch is the highlighted row, the tenth is not
        RecyclerView.ViewHolder row = adapter.createViewHolder(new FrameLayout(context), 0);
        adapter.bindViewHolder(row, 0);
        // Position 0 is today's lunch and gets the highlight background; position 9, nine days
        // ahead, gets none.
        assertNotNull(row.itemView.findViewById(R.id.linearCurrentDayLunch).getBackground());
        adapter.bindViewHolder(row, 9);
        assertNull(row.itemView.findViewById(R.id.linearCurrentDayLunch).getBackground());
    }

    /** A school of one location: the two rows open the whole lists, and "ourLocation" its main campus. */
    @Test
    public void withoutMultiLocationTheRowsOpenTheSchoolsLists() throws Exception {
        serve(db -> {
            JsonObject settings = db.getAsJsonObject("settings");
            // Multi-location is switched off in the settings, and the sidebar entry named
            // ourLocation gets its user field set to 3 before the server restarts.
            settings.addProperty("is_multi_location_enabled", false);
            settings.getAsJsonArray("sidebar").forEach(row -> {
                if (row.getAsJsonObject().get("name").getAsString().equals("ourLocation")) {
                    row.getAsJsonObject().addProperty("user", 3);
                }
            });
        });
        Activity main = home("emma.wilson@example.com", "Welcome123");
        Activity news = menuRow(main, "newsletter");
        assertEquals(NewsLetterListingActivity.class, news.getClass());
        until(() -> count(news.findViewById(R.id.recyclerViewLunch)) > 0, 15000);
        // With no location chosen the title is hidden, and the list holds all three newsletters in
        // the order the server sends them.
        assertEquals(View.GONE, news.findViewById(R.id.txtTitle).getVisibility());
        assertEquals(List.of("November Newsletter", "Riverside News", "October Newsletter"), texts(news.findViewById(R.id.recyclerViewLunch)));

        Activity meals = menuRow(main, "mealCalendar");
        assertEquals(LunchCalendarActivity.class, meals.getClass());
        until(() -> count(meals.findViewById(R.id.recyclerViewLunch)) > 0, 15000);
        assertEquals(2, count(meals.findViewById(R.id.recyclerViewLunch)));

        Activity campus = menuRow(main, "ourLocation");
        assertEquals(OurLocationDetailPageActivity.class, campus.getClass());
        until(() -> !text(campus, R.id.txtCenterName).isEmpty(), 15000);
        assertEquals("Main Campus", text(campus, R.id.headerTitle));
        assertEquals("Little Oaks - Oakwood Campus", text(campus, R.id.txtCenterName));
        // The multi-location section of the detail is hidden for a single-location school.
        assertEquals(View.GONE, campus.findViewById(R.id.ll_multilocation).getVisibility());
    }

    @Test
    public void aLocationWithoutMenusSaysSo() throws Exception {
        // Removing the second meals entry leaves Riverside without a menu, as the empty list below
        // shows.
        serve(db -> db.getAsJsonArray("meals").remove(1));
        Activity main = home("david.chen@example.com", "Sunshine456");
        // The return value is ignored; the row's location list is then searched for Riverside.
        menuRow(main, "mealCalendar");
        Activity list = tap(main, main.getWindow().getDecorView().findViewWithTag("mealCalendar"), "Riverside");
        until(() -> list.findViewById(R.id.tvNodataAvailable).getVisibility() == View.VISIBLE, 15000);
        assertEquals(View.VISIBLE, list.findViewById(R.id.tvNodataAvailable).getVisibility());
        // The no-data message is shown, and the list has zero rows.
        assertEquals(0, count(list.findViewById(R.id.recyclerViewLunch)));
    }

    /** 30 albums: the gallery pages by 25 as it scrolls; an album opens, and one of its photos in the viewer. */
    @Test
    public void photoGalleryPagesOpensAnAlbumAndAPhoto() throws Exception {
        serve(db -> {
            // Adds 27 albums with ids 901 to 927, each with one cover image; with the data file's
            // own albums this gives the 30 the test expects.
            for (int i = 1; i <= 27; i++) {
                db.getAsJsonArray("albums").add(new JsonParser().parse("{\"album_id\": " + (900 + i) + ", \"title\": \"Class Trip " + i
                        + "\", \"description\": \"\", \"created_at\": \"@-" + (400 + i) + "T10:00\", \"location_id\": 1,"
                        + " \"images\": [{\"image_id\": \"trip.png\", \"caption\": \"\", \"is_cover_photo\": true}]}"));
            }
        });
        Activity main = home("emma.wilson@example.com", "Welcome123");
        Activity gallery = menuRow(main, "photogallery");
        assertEquals(PhotoGalleryActivity.class, gallery.getClass());
        RecyclerView albums = gallery.findViewById(R.id.recyclerView);
        until(() -> count(albums) > 0, 15000);
        // The first page holds 25 albums.
        assertEquals(25, count(albums));
        albums.scrollToPosition(24);
        // Scrolling to the last loaded row loads the next page, here the remaining 5.
        until(() -> count(albums) > 25, 15000);
        assertEquals(30, count(albums));
        // At the end of the data a further scroll loads nothing; after a 1500 ms settle the count
        // is still 30.
        albums.scrollToPosition(29);
        AppRunner.settle(1500);
        assertEquals(30, count(albums));
        // Back to the top so the row for the album to tap is laid out again, since only visible
        // rows exist as child views.
        albums.scrollToPosition(0);
        AppRunner.settle(300);

        Activity album = tap(gallery, albums, "Harvest Festival");
        assertEquals(AlbumActivity.class, album.getClass());
        ViewGroup grid = album.findViewById(R.id.recyclerView);
        until(() -> grid.getChildCount() > 0, 15000);
        assertEquals("3 PHOTOS", text(album, R.id.txtPhotoCount));
        assertEquals("Harvest Festival", text(album, R.id.txtTitle));
        assertEquals(3, grid.getChildCount());

        // The second photo (index 1) opens the viewer, whose counter is one-based: "2 of 3".
        grid.getChildAt(1).performClick();
        Activity viewer = AppRunner.follow(album);
        assertEquals(ImageGallrayViewActivity.class, viewer.getClass());
        assertEquals("2 of 3", text(viewer, R.id.tvCount));
        assertEquals("Sack race", text(viewer, R.id.tvTitle));
    }

    @Test
    public void contactRowsDialAndTheAdmissionContactShowsItsPerson() throws Exception {
        Activity main = home("emma.wilson@example.com", "Welcome123");
        Activity contact = menuRow(main, "contact");
        assertEquals(ContactActivity.class, contact.getClass());
        ViewGroup phones = contact.findViewById(R.id.ll_phonecontact);
        until(() -> phones.getChildCount() > 0, 15000);
        assertEquals("Our original campus, with four classrooms and a large garden.", text(contact, R.id.txt_description));
        // Phones, emails and faxes are each laid out as one text view per entry in their own
        // container.
        assertEquals(List.of("5552014400", "5552014401"), texts(phones));
        assertEquals(List.of("oakwood@littleoaks.example"), texts(contact.findViewById(R.id.ll_emailcontact)));
        assertEquals(List.of("5552014499"), texts(contact.findViewById(R.id.ll_FaxContact)));
        Intent dial = tapSpan(contact, withText(phones, "5552014401"));
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent's data is the tapped number as a tel: URI.
        assertEquals("tel:5552014401", dial.getDataString());

        Activity admission = menuRow(main, "admission");
        until(() -> count(admission.findViewById(R.id.recyclerView)) > 0, 15000);
        Activity detail = tap(admission, admission.findViewById(R.id.recyclerView), "How to Apply");
        // The detail's contact button opens the admission contact screen.
        detail.findViewById(R.id.btnContact).performClick();
        Activity admin = AppRunner.follow(detail);
        assertEquals(AdminContactActivity.class, admin.getClass());
        assertEquals("Sarah Miller", text(admin, R.id.txtContactPersonName));
        assertEquals("office@littleoaks.example", text(admin, R.id.txtEmail));
        // The phone keeps its formatting inside the tel: URI.
        assertEquals("tel:(555) 201-4400", tapSpan(admin, admin.findViewById(R.id.txtPhnNumber)).getDataString());
    }

    @Test
    public void contactThatFailedOpensNoMapAndOneWithoutFaxesShowsItsPhones() throws Exception {
        Activity main = home("emma.wilson@example.com", "Welcome123");
        // The live server data is edited after sign-in, without a restart; with
        // contact_location_id 0 the contact page ends on its error layout.
        JsonObject school = app.server.data().getAsJsonObject("school");
        school.addProperty("contact_location_id", 0);
        Activity contact = menuRow(main, "contact");
        until(() -> contact.findViewById(R.id.error_mainLayout).isShown(), 15000);
        contact.findViewById(R.id.tvGetDirection).performClick();
        // With nothing loaded, tapping directions starts no activity.
        assertNull(shadowOf(contact).getNextStartedActivity());

        // The id is restored and the first location's fax set to null, then the retry button
        // reloads the same screen.
        school.addProperty("contact_location_id", 1);
        app.server.data().getAsJsonArray("locations").get(0).getAsJsonObject().add("fax_contact", JsonNull.INSTANCE);
        contact.findViewById(R.id.errorretry).performClick();
        ViewGroup phones = contact.findViewById(R.id.ll_phonecontact);
        until(() -> phones.getChildCount() > 0, 15000);
        assertEquals(List.of("5552014400", "5552014401"), texts(phones));
        // The fax container stays empty while the phones still show.
        assertEquals(0, ((ViewGroup) contact.findViewById(R.id.ll_FaxContact)).getChildCount());
    }

    @Test
    public void contactAfterTheServerEndedTheSessionGoesBackToLogin() throws Exception {
        Activity main = home("emma.wilson@example.com", "Welcome123");
        // The session is ended on the server by a direct POST with the app's stored token, so the
        // app itself does not know.
        HttpURLConnection logout = (HttpURLConnection) new URL(app.server.apiIp() + "mobile/logout").openConnection();
        logout.setRequestMethod("POST");
        logout.setRequestProperty("Authorization", Session.getStringPref(main, "token"));
        assertEquals(200, logout.getResponseCode());

        Activity contact = menuRow(main, "contact");
        until(() -> shadowOf(contact).peekNextStartedActivity() != null, 15000);
        // The contact screen answers the ended session by starting the login screen, and the
        // stored token is cleared to an empty string.
        assertEquals(LoginActivity.class, AppRunner.follow(contact).getClass());
        assertEquals("", Session.getStringPref(main, "token"));
    }

    @Test
    public void locationsListOpensALocationsDetail() throws Exception {
        Activity main = home("emma.wilson@example.com", "Welcome123");
        Activity list = menuRow(main, "locations");
        assertEquals(OurLocationActivity.class, list.getClass());
        until(() -> count(list.findViewById(R.id.recyclerView)) > 0, 15000);
        assertEquals(2, count(list.findViewById(R.id.recyclerView)));

        Activity detail = tap(list, list.findViewById(R.id.recyclerView), "Riverside");
        assertEquals(OurLocationDetailPageActivity.class, detail.getClass());
        ViewGroup phones = detail.findViewById(R.id.ll_phonecontact);
        until(() -> phones.getChildCount() > 0, 15000);
        assertEquals("Riverside", text(detail, R.id.headerTitle));
        assertEquals("Little Oaks - Riverside Campus", text(detail, R.id.txtCenterName));
        // Address parts are joined by commas with no spaces.
        assertEquals("48 River Road,Springfield,IL,62702", text(detail, R.id.txtAddress));
        assertEquals(List.of("riverside@littleoaks.example"), texts(detail.findViewById(R.id.ll_emailcontact)));
        assertEquals("tel:5552017700", tapSpan(detail, withText(phones, "5552017700")).getDataString());
    }

    /** A location without an address still shows its detail, and its map has nothing to open. */
    @Test
    public void aLocationWithoutAnAddressShowsItsDetail() throws Exception {
        // The second location's address is set to JSON null.
        serve(db -> db.getAsJsonArray("locations").get(1).getAsJsonObject().add("address", JsonNull.INSTANCE));
        Activity main = home("emma.wilson@example.com", "Welcome123");
        Activity list = menuRow(main, "locations");
        until(() -> count(list.findViewById(R.id.recyclerView)) > 0, 15000);
        Activity detail = tap(list, list.findViewById(R.id.recyclerView), "Riverside");
        ViewGroup phones = detail.findViewById(R.id.ll_phonecontact);
        until(() -> phones.getChildCount() > 0, 15000);
        assertEquals("Little Oaks - Riverside Campus", text(detail, R.id.txtCenterName));
        // The address view shows an empty string, and tapping directions starts nothing.
        assertEquals("", text(detail, R.id.txtAddress));
        detail.findViewById(R.id.tvGetDirection).performClick();
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void staticMapTemplateTakesTheCentreAndTheMarkersPlace() {
        // The four arguments fill the centre coordinates and then the marker's coordinates; %7C is
        // the URL-encoded pipe between marker options.
        assertEquals("http://maps.google.com/maps/api/staticmap?center=1,2&zoom=16&size=650x200&sensor=false&markers=size:34%7Ccolor:0x00ACAE%7Clabel:1%7C3,4",
                String.format(ApplicationConfig.staticMapUrl, 1, 2, 3, 4));
    }

    @Test
    public void locationsWithoutNetworkOfferARetryThatLoadsThem() throws Exception {
        Activity main = home("emma.wilson@example.com", "Welcome123");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be restored before the retry.
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity list = menuRow(main, "locations");
        // With no active network the list shows the no-internet title and a retry button at once,
        // before any request.
        assertEquals(list.getString(R.string.noInternetTitle), text(list, R.id.errortitle));
        assertTrue(list.findViewById(R.id.errorretry).isShown());

        shadowOf(cm).setActiveNetworkInfo(network);
        // The retry must reload the list itself; afterwards the error layout is gone and both
        // locations are shown.
        list.findViewById(R.id.errorretry).performClick();
        until(() -> count(list.findViewById(R.id.recyclerView)) > 0, 15000);
        assertEquals(View.GONE, list.findViewById(R.id.error_mainLayout).getVisibility());
        assertEquals(2, count(list.findViewById(R.id.recyclerView)));
    }

    @Test
    public void settingsListsLegalDocumentsAndShowsOne() throws Exception {
        Activity main = home("emma.wilson@example.com", "Welcome123");
        Activity settings = menuRow(main, "settings");
        assertEquals(SettingActivity.class, settings.getClass());
        ViewGroup docs = settings.findViewById(R.id.linearList);
        until(() -> docs.getChildCount() > 0, 15000);
        // The documents appear in server order, one text view per document.
        assertEquals(List.of("Terms of Use", "Privacy Policy"), texts(docs));

        Activity doc = tap(settings, docs, "Privacy Policy");
        assertEquals(SettingDetailActivity.class, doc.getClass());
        WebView page = doc.findViewById(R.id.tvDescription);
        // The detail page is loaded with loadDataWithBaseURL; waiting for it avoids reading the
        // HTML before the response arrives.
        until(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null, 15000);
        assertEquals("Privacy Policy", text(doc, R.id.headerTitle));
        String html = shadowOf(page).getLastLoadDataWithBaseURL().data;
        // The HTML is passed as the failure message, so a mismatch shows what was loaded.
        assertTrue(html, html.contains("We keep your child's records private"));
    }
}
