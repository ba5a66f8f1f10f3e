/*
 * Walks a signed-in parent through a child's teachers, classmates, fees with their payment page,
 * and QR codes. Each test checks the screens against the records of the school server replacement
 * that AppRunner starts fresh for it. Static helpers carry the shared steps: home signs in and
 * waits for the children, tapCard climbs from a title to its card, and row forces a list layout to
 * reach one row. tap sends a real touch, and waitFor runs the looper until a condition holds. Some
 * tests change the server's data, the saved token, the network or the API address before acting,
 * and the payment tests play the web view's redirect themselves by posting to the payment URL.
 */
package com.app.montessori;

import static com.app.montessori.AppRunner.text;
import static com.app.montessori.AppRunner.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.app.montessori.activities.ClassmateDetailPageActivity;
import com.app.montessori.activities.ContactActivity;
import com.app.montessori.activities.FeesDetailsActvity;
import com.app.montessori.activities.LoginActivity;
import com.app.montessori.activities.MainActivity;
import com.app.montessori.activities.PaymentWebViewActivity;
import com.app.montessori.activities.QrCodeActivity;
import com.app.montessori.activities.TeacherDetailActivity;
import com.app.montessori.fragments.ClassmateFragment;
import com.app.montessori.fragments.FeesViewFragment;
import com.app.montessori.fragments.NoticeBoardFragment;
import com.app.montessori.fragments.QrCodeFragment;
import com.app.montessori.fragments.TeachersFragment;
import com.app.montessori.models.feesListData.FeesList;
import com.app.montessori.recyclerviewadapter.FeesViewAdapter;
import com.app.montessori.utils.Session;

import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.net.URL;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A child's teachers, classmates, fees (with the payment page) and QR codes, from sign-in. */
@RunWith(RobolectricTestRunner.class)
public class ChildPagesTest {

    /**
     * Made anew for each test, so no server data changes carry from one test to the next.
     */
    AppRunner app;

    @Before
    public void setUp() throws Exception {
        // Starts the server and sets the API address before any screen of the test is built.
        app = new AppRunner();
    }

    @After
    public void tearDown() {
        // Idles the looper, stops the server and clears the address, including one a test
        // replaced.
        app.stop();
    }

    /** Waits (in looper steps, up to 20 s) until the check holds; fails when it never does. */
    static void waitFor(BooleanSupplier check) {
        // settleUntil returns the condition's last value, so a wait that uses up its 20 seconds of
        // real time fails at the wait itself.
        assertTrue(AppRunner.settleUntil(check, 20000));
    }

    /** Signs in from the app's start and waits for the home page's children to load. */
    static MainActivity home(String email, String password) throws Exception {
        // On a loaded machine the server's answer can come after signIn's wait.
        MainActivity main = AppRunner.signedIn(email, password, 10000);
        // Later steps read the children, so this waits until the landing page's objects are set,
        // however long the reply takes.
        waitFor(() -> main.landingPageFragment.objects != null);
        return main;
    }

    /** Taps the home card holding the given title view (a card is a direct child of the home list). */
    static void tapCard(Activity main, int titleId) {
        View v = main.findViewById(titleId);
        // Climbs the parents until the next one is the home list, so v ends as the card itself,
        // the view that takes the click.
        while (((View) v.getParent()).getId() != R.id.mainLayoutView) {
            v = (View) v.getParent();
        }
        v.performClick();
        // One second of looper time for the card's page to be built before the caller looks for
        // it.
        AppRunner.settle(1000);
    }

    /** Lays the list out and returns the view of one of its rows. */
    static View row(RecyclerView list, int position) {
        // Exact 720 by 1280 specs size the list without a window pass, so the layout manager makes
        // the rows that fit; a position beyond them comes back null.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** A finger tap at the middle of the view, sent through its window as the touch screen would. */
    static void tap(Activity activity, View view) {
        // Drawn once first, as the screen is before a finger lands: drawing finishes the pager's
        // smooth scroll to the page that was chosen.
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's own size with no 1-pixel floor, so the window must
        // already be laid out.
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        AppRunner.settle(100);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Window position plus half the size gives the centre: a 200 by 80 view at (40, 600) is
        // tapped at (140, 640).
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Down and up share one down time and are 50 ms apart. They are dispatched from the decor
        // view, so every parent's touch handling runs as it would for a finger.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Lets the click the touch produced, and anything it posted, run before the caller checks
        // its effect.
        AppRunner.settle(300);
    }

    /** The current fee of a child as the server now holds it. */
    String serverFee(Activity main, int childId) throws Exception {
        // Asks the server directly rather than through the app, so the check sees what the server
        // stored.
        HttpURLConnection c = (HttpURLConnection) new URL(app.server.apiIp() + "mobile/tuitionfees/" + childId).openConnection();
        // Sent with the token the app saved at sign-in, read from the same session preference.
        c.setRequestProperty("Authorization", Session.getStringPref(main, "token"));
        // The body is kept as UTF-8 text; callers search it for a field rather than parsing it.
        return new String(c.getInputStream().readAllBytes(), "UTF-8");
    }

    @Test
    public void teachersCardListsTheChildsTeachersAndOpensOne() throws Exception {
        Activity main = home("emma.wilson@example.com", "Welcome123");
        tapCard(main, R.id.tvTeacherTitle);
        waitFor(() -> page(main, TeachersFragment.class) != null);
        RecyclerView list = page(main, TeachersFragment.class).getView().findViewById(R.id.recyclerViewAllClassmates);
        waitFor(() -> list.getAdapter() != null);
        // Two teachers for this account's first child in the server's data; the first row and its
        // detail screen show the first of them.
        assertEquals(2, list.getAdapter().getItemCount());
        View first = row(list, 0);
        assertEquals("Grace Hopper", text(first, R.id.txtTeacherName));
        assertEquals("Lead Guide", text(first, R.id.txtTeacherPosition));
        // The click goes to the row's inner linearRowLayout, not to the row's root view.
        first.findViewById(R.id.linearRowLayout).performClick();
        Activity detail = AppRunner.follow(main);
        assertEquals(TeacherDetailActivity.class, detail.getClass());
        assertEquals("Grace Hopper", text(detail, R.id.txtUserFirstName));
        assertEquals("Sunflower Room - Primary", text(detail, R.id.txt_program_classroom_name));
    }

    @Test
    public void teachersAndClassmatesListAgainWhenTheirViewIsMadeAgain() throws Exception {
        Activity main = home("emma.wilson@example.com", "Welcome123");
        tapCard(main, R.id.tvTeacherTitle);
        // Both pages must exist before either is read.
        waitFor(() -> page(main, TeachersFragment.class) != null && page(main, ClassmateFragment.class) != null);
        for (Fragment f : new Fragment[]{page(main, TeachersFragment.class), page(main, ClassmateFragment.class)}) {
            RecyclerView first = f.getView().findViewById(R.id.recyclerViewAllClassmates);
            waitFor(() -> first.getAdapter() != null);
            // The count before the view is rebuilt; the rebuilt list must reach the same count,
            // not an empty or doubled one.
            int items = first.getAdapter().getItemCount();
            // the view is dropped and made again while the page is kept, as a back stack does
            f.getFragmentManager().beginTransaction().detach(f).commitNow();
            f.getFragmentManager().beginTransaction().attach(f).commitNow();
            RecyclerView list = f.getView().findViewById(R.id.recyclerViewAllClassmates);
            waitFor(() -> list.getAdapter() != null);
            // Extra looper time so any reply still arriving lands before the count is compared.
            AppRunner.settle(1000);
            assertEquals(items, list.getAdapter().getItemCount());
        }
    }

    @Test
    public void classmatesCardPagesTheClassAndOpensAClassmate() throws Exception {
        Activity main = home("david.chen@example.com", "Sunshine456");
        tapCard(main, R.id.tvClassmateTitle);
        waitFor(() -> page(main, ClassmateFragment.class) != null);
        ClassmateFragment classmates = page(main, ClassmateFragment.class);
        RecyclerView list = classmates.getView().findViewById(R.id.recyclerViewAllClassmates);
        waitFor(() -> list.getAdapter() != null);
        // Mia's class: Liam, Ava and Ethan. Laying the list out asks for the next page, which is
        // empty and must leave the list as it is.
        row(list, 0);
        AppRunner.settle(1500);
        // The progress bar hiding marks the empty next-page request as done; only then is the
        // count final.
        waitFor(() -> !classmates.getView().findViewById(R.id.progressbarview).isShown());
        assertEquals(3, list.getAdapter().getItemCount());
        View first = row(list, 0);
        assertEquals("Liam Wilson", text(first, R.id.txtClassmateName));
        first.performClick();
        Activity detail = AppRunner.follow(main);
        assertEquals(ClassmateDetailPageActivity.class, detail.getClass());
        assertEquals("Liam", text(detail, R.id.txtChildName));
        assertEquals("Sunflower Room", text(detail, R.id.txtSubject));
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.recyclerViewParentsInfo)).getAdapter().getItemCount());

        // The second child's tab reloads the list for Noah's class.
        TabLayout children = classmates.getParentFragment().getView().findViewById(R.id.tabLayout);
        // Tab 1 switches to the second child; the same RecyclerView is reused and its count drops
        // from 3 to 1.
        children.getTabAt(1).select();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Zoe Kim", text(row(list, 0), R.id.txtClassmateName));
    }

    @Test
    public void aChildPickedAndLeftBeforeItsRepliesLeavesTheFirstChildsPages() throws Exception {
        Activity main = home("david.chen@example.com", "Sunshine456");
        tapCard(main, R.id.tvClassmateTitle);
        waitFor(() -> page(main, ClassmateFragment.class) != null);
        // Three pages and their list ids, paired by index with the expected counts; classmates and
        // teachers share one list id.
        Fragment[] pages = {page(main, ClassmateFragment.class), page(main, TeachersFragment.class), page(main, NoticeBoardFragment.class)};
        int[] lists = {R.id.recyclerViewAllClassmates, R.id.recyclerViewAllClassmates, R.id.notice_board_recyclerView};
        // Mia's 3 classmates, 2 teachers and 2 notices
        int[] mias = {3, 2, 2};
        for (int i = 0; i < 3; i++) {
            RecyclerView list = pages[i].getView().findViewById(lists[i]);
            int expected = mias[i];
            // expected is a per-pass copy, so the lambda captures an effectively final value.
            waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == expected);
        }
        // Noah's tab, then Mia's again before Noah's replies are in: those must not join Mia's lists
        TabLayout children = pages[0].getParentFragment().getView().findViewById(R.id.tabLayout);
        // The two selections run with no looper step between them, so the second child's requests
        // are still open when the first child is picked again.
        children.getTabAt(1).select();
        children.getTabAt(0).select();
        for (Fragment page : pages) {
            waitFor(() -> page.getView().findViewById(R.id.progressbarview).getVisibility() == View.GONE);
        }
        // Two more seconds for the second child's late replies; after them each list must still
        // hold the first child's count.
        AppRunner.settle(2000);
        for (int i = 0; i < 3; i++) {
            assertEquals(mias[i], ((RecyclerView) pages[i].getView().findViewById(lists[i])).getAdapter().getItemCount());
        }
    }

    @Test
    public void aClassmateUnderAYearShowsTheMonthsItHasCompleted() throws Exception {
        // Liam born three months ago less a day: two whole months
        app.server.data().getAsJsonArray("students").get(0).getAsJsonObject().addProperty("dob", LocalDate.now().minusMonths(3).plusDays(1) + "T12:00:00.000Z");

        // The birth date change above is already in the server's data when sign-in starts.
        Activity main = home("david.chen@example.com", "Sunshine456");
        tapCard(main, R.id.tvClassmateTitle);
        waitFor(() -> page(main, ClassmateFragment.class) != null);
        RecyclerView list = page(main, ClassmateFragment.class).getView().findViewById(R.id.recyclerViewAllClassmates);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        row(list, 0).performClick();
        Activity detail = AppRunner.follow(main);
        assertEquals("Liam", text(detail, R.id.txtChildName));
        // Three months less a day is two completed months, since the third month ends only on the
        // same day of the month.
        assertEquals("2 months old", text(detail, R.id.txtChildAge));
    }

    @Test
    public void classmateOpenedWithoutAClassmateShowsNoData() throws Exception {
        // Launched without an intent, so no classmate is passed; the screen must show its no-data
        // layout.
        Activity detail = AppRunner.launch(ClassmateDetailPageActivity.class, null);
        assertTrue(detail.findViewById(R.id.error_mainLayout).isShown());
    }

    @Test
    public void feesCardShowsTheFeeAndPayingInTheAppMarksItPaid() throws Exception {
        Activity main = home("david.chen@example.com", "Sunshine456");
        tapCard(main, R.id.txtTutionTitle);
        waitFor(() -> page(main, FeesViewFragment.class) != null);
        View fees = page(main, FeesViewFragment.class).getView();
        // The amount text is empty until the fee reply is shown, so a non-empty text marks the fee
        // as loaded.
        waitFor(() -> text(fees, R.id.txtAmountToBePaid).length() > 0);
        // Before the due date both amounts are shown and the on-time pay button is visible.
        assertEquals("$950.00", text(fees, R.id.txtAmountToBePaid));
        assertEquals("$1000.00", text(fees, R.id.txtAmountAfterDueDate));
        assertTrue(fees.findViewById(R.id.btn_amt_pay_now).isShown());

        // The contact link under the fee.
        tap(main, fees.findViewById(R.id.btn_contact_us));
        // The contact link is hit through real touch dispatch rather than performClick, so it must
        // sit at its drawn position and take the touch.
        assertEquals(ContactActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // No browser on this device: the payment page opens in the app's own web view.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        fees.findViewById(R.id.btn_amt_pay_now).performClick();
        // getNextStartedActivityForResult also records the request code; the intent is kept to
        // hand back later through receiveResult.
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        PaymentWebViewActivity payment = AppRunner.launch(PaymentWebViewActivity.class, request);
        assertEquals("Payment", text(payment, R.id.headerTitle));
        WebView web = payment.findViewById(R.id.webView);
        String page = shadowOf(web).getLastLoadedUrl();
        // The loaded URL names the fee's id and carries the token as the JWT query parameter.
        assertTrue(page, page.startsWith(app.server.apiIp() + "mobile/tuitionfees/payment/1002?JWT="));

        // The page's form pays; the web view then follows the server's redirect.
        HttpURLConnection post = (HttpURLConnection) new URL(page).openConnection();
        // Redirects are not followed so the 303 and its Location can be read; the Location is
        // resolved against the page in case it is relative.
        post.setInstanceFollowRedirects(false);
        post.setRequestMethod("POST");
        assertEquals(303, post.getResponseCode());
        String next = URI.create(page).resolve(post.getHeaderField("Location")).toString();
        // The redirect target is passed to the web view client as a started page; the activity
        // must then finish with RESULT_OK on its own.
        shadowOf(web).getWebViewClient().onPageStarted(web, next, null);
        assertTrue(payment.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(payment).getResultCode());

        // The payment screen was built apart from the main one, so its result is handed back by
        // hand with the same request intent.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, null);
        waitFor(() -> fees.findViewById(R.id.rl_payment_sccessfull_mainlayout).isShown());
        assertEquals("Received $950.00", text(fees, R.id.txt_payment_status));
    }

    @Test
    public void afterOneChildsFeeIsPaidTheOtherChildPaysInTheApp() throws Exception {
        Activity main = home("david.chen@example.com", "Sunshine456");
        // Mia's fee is paid on the payment page
        String token = Session.getStringPref(main, "token").replace("JWT ", "");
        HttpURLConnection post = (HttpURLConnection) new URL(app.server.apiIp() + "mobile/tuitionfees/payment/1002?JWT=" + token).openConnection();
        post.setInstanceFollowRedirects(false);
        post.setRequestMethod("POST");
        // The 303 confirms the server took the payment before the fee page is opened, so the page
        // must load the fee as already paid.
        assertEquals(303, post.getResponseCode());
        tapCard(main, R.id.txtTutionTitle);
        waitFor(() -> page(main, FeesViewFragment.class) != null);
        FeesViewFragment fragment = page(main, FeesViewFragment.class);
        View fees = fragment.getView();
        waitFor(() -> fees.findViewById(R.id.rl_payment_sccessfull_mainlayout).isShown());
        // Once paid, the on-time pay button has no listener at all, not only a hidden one.
        assertTrue(!fees.findViewById(R.id.btn_amt_pay_now).hasOnClickListeners());

        // Noah still owes: his pay button opens the payment page, in the app (a browser is there)
        TabLayout children = fragment.getParentFragment().getView().findViewById(R.id.tabLayout);
        children.getTabAt(1).select();
        // 720 is the second child's amount in the server's data; waiting for it shows the fee page
        // has reloaded for that child.
        waitFor(() -> text(fees, R.id.txtAmountToBePaid).equals("$720.00"));
        fees.findViewById(R.id.btn_amtafterdue_pay_now).performClick();
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(PaymentWebViewActivity.class.getName(), request.getComponent().getClassName());
        // The payment address travels in the path extra and must name the second child's fee id.
        assertTrue(request.getStringExtra("path").contains("tuitionfees/payment/1003?JWT="));
    }

    @Test
    public void cancelledPaymentShowsFailureAndLeavesTheOverdueFeeUnpaid() throws Exception {
        Activity main = home("david.chen@example.com", "Sunshine456");
        tapCard(main, R.id.txtTutionTitle);
        waitFor(() -> page(main, FeesViewFragment.class) != null);
        FeesViewFragment fragment = page(main, FeesViewFragment.class);
        View fees = fragment.getView();
        waitFor(() -> text(fees, R.id.txtAmountToBePaid).length() > 0);
        TabLayout children = fragment.getParentFragment().getView().findViewById(R.id.tabLayout);
        children.getTabAt(1).select();
        // Noah's fee is past its due date: only the amount after it is offered.
        waitFor(() -> text(fees, R.id.txtAmountToBePaid).equals("$720.00"));
        assertTrue(fees.findViewById(R.id.btn_amtafterdue_pay_now).isShown());
        assertTrue(!fees.findViewById(R.id.btn_amt_pay_now).isShown());

        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        fees.findViewById(R.id.btn_amtafterdue_pay_now).performClick();
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        PaymentWebViewActivity payment = AppRunner.launch(PaymentWebViewActivity.class, request);
        WebView web = payment.findViewById(R.id.webView);
        String page = shadowOf(web).getLastLoadedUrl();
        assertTrue(page, page.contains("tuitionfees/payment/1003?JWT="));
        // The cancel address adds /cancel after the fee id: payment/1003?JWT=x becomes
        // payment/1003/cancel?JWT=x, and the page must then finish with RESULT_CANCELED.
        shadowOf(web).getWebViewClient().onPageStarted(web, page.replace("1003?", "1003/cancel?"), null);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(payment).getResultCode());
        assertTrue(payment.isFinishing());

        shadowOf(main).receiveResult(request, Activity.RESULT_CANCELED, null);
        AppRunner.settle(500);
        assertEquals("Your Payment Failed", text(fees, R.id.txt_payment_status));
        // An empty transaction_status in the server's own reply shows the cancelled attempt
        // recorded no payment.
        assertTrue(serverFee(main, 1003).contains("\"transaction_status\":\"\""));
    }

    @Test
    public void paidFeeDetailsShowTheDayOfItsDate() {
        // A fee built by hand with no server call; the paid date comes from the month date, its
        // day with an ordinal suffix and a short month.
        FeesList fee = new FeesList();
        fee.setMonthDate("2024-03-15T10:00");
        fee.setIsPaid(true);
        fee.setBalaceamount(1000);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeesDetailsActvity.class).putExtra("data", fee).putExtra("childName", "Lily");
        Activity details = AppRunner.launch(FeesDetailsActvity.class, intent);
        assertEquals("Paid On 15th Mar, 2024", text(details, R.id.tvPaidDate));
    }

    @Test
    public void feeGroupsWhoseNamesShareAFirstLetterGetTheirOwnHeaders() throws Exception {
        // June, June, July: the names share a first letter, yet header ids must match within a
        // group and differ across groups.
        ArrayList<FeesList> fees = new ArrayList<>();
        for (String month : new String[]{"June", "June", "July"}) {
            FeesList fee = new FeesList();
            fee.setHeaderName(month);
            fees.add(fee);
        }
        FeesViewAdapter adapter = new FeesViewAdapter(fees, RuntimeEnvironment.getApplication());
        assertEquals(adapter.getHeaderId(0), adapter.getHeaderId(1));
        assertTrue(adapter.getHeaderId(1) != adapter.getHeaderId(2));
    }

    @Test
    public void qrMenuShowsEachChildsCodeAndRefreshFetchesItAgain() throws Exception {
        Activity main = home("david.chen@example.com", "Sunshine456");
        // clickMenuItem runs the activity's menu handler for that item without opening the menu.
        shadowOf(main).clickMenuItem(R.id.QR_code_menu);
        QrCodeActivity qr = (QrCodeActivity) AppRunner.follow(main);
        assertEquals("QR Code", text(qr, R.id.headerTitle));
        TabLayout tabs = qr.findViewById(R.id.tabLayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Mia", tabs.getTabAt(0).getText().toString());
        // The first tab's page is the first fragment in the manager; its image holds the code once
        // the reply is turned into a bitmap.
        ImageView code = qr.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.imgQrCode);
        waitFor(() -> code.getDrawable() != null);
        BitmapDrawable first = (BitmapDrawable) code.getDrawable();
        assertTrue(first.getBitmap().getWidth() > 100);

        shadowOf(qr).clickMenuItem(R.id.QR_code_refresh);
        // Compared by identity: a refetch must install a new Bitmap object, and keeping the old
        // one fails the wait.
        waitFor(() -> code.getDrawable() != null && ((BitmapDrawable) code.getDrawable()).getBitmap() != first.getBitmap());
    }

    @Test
    public void qrScreenLeftBeforeAnErrorReplyClosesQuietly() throws Exception {
        Activity main = home("david.chen@example.com", "Sunshine456");
        shadowOf(main).clickMenuItem(R.id.QR_code_menu);
        Intent intent = shadowOf(main).getNextStartedActivity();
        ActivityController<QrCodeActivity> qr;
        // a server that holds the code's call unanswered until the screen is closed; it fails then
        try (ServerSocket silent = new ServerSocket(0, 10, InetAddress.getLoopbackAddress())) {
            // Replaces the address AppRunner set, so only screens built from here use the silent
            // socket; tearDown clears the property.
            System.setProperty("api.ip", "http://127.0.0.1:" + silent.getLocalPort() + "/api/");
            qr = Robolectric.buildActivity(QrCodeActivity.class, intent).setup();
            assertTrue(qr.get().getSupportFragmentManager().getFragments().get(0) instanceof QrCodeFragment);
            // The screen is torn down while its call is still open; closing the socket at the end
            // of the try then makes that call fail after the screen is gone.
            qr.pause().stop().destroy();
        }
        // Looper time for the failed call's handling to run; nothing may throw on the destroyed
        // screen.
        AppRunner.settle(3000);
        assertTrue(qr.get().isDestroyed());
    }

    @Test
    public void expiredSessionAndNoNetworkOnTheChildsPages() throws Exception {
        Activity main = home("emma.wilson@example.com", "Welcome123");
        // No network: the teachers page shows its no-internet screen, and its retry loads the list.
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be restored for the retry.
        NetworkInfo network = cm.getActiveNetworkInfo();
        // A null active network makes the app see no connection when the teachers page loads.
        shadowOf(cm).setActiveNetworkInfo(null);
        tapCard(main, R.id.tvTeacherTitle);
        waitFor(() -> page(main, TeachersFragment.class) != null);
        View teachers = page(main, TeachersFragment.class).getView();
        assertTrue(teachers.findViewById(R.id.error_mainLayout).isShown());
        assertEquals(main.getString(R.string.noInternetTitle), text(teachers, R.id.errortitle));
        shadowOf(cm).setActiveNetworkInfo(network);
        teachers.findViewById(R.id.errorretry).performClick();
        RecyclerView list = teachers.findViewById(R.id.recyclerViewAllClassmates);
        waitFor(() -> list.getAdapter() != null);
        assertTrue(!teachers.findViewById(R.id.error_mainLayout).isShown());
        assertEquals(2, list.getAdapter().getItemCount());

        // A token the server no longer knows: the QR code call sends the parent back to sign in.
        main.onBackPressed();
        AppRunner.settle(500);
        // The JWT prefix is kept so only the token value is unknown to the server.
        Session.setStringPref(main, "token", "JWT expired");
        shadowOf(main).clickMenuItem(R.id.QR_code_menu);
        Activity qr = AppRunner.follow(main);
        assertEquals(QrCodeActivity.class, qr.getClass());
        // An empty token shows the session was cleared after the server refused it; Session also
        // reads a missing key as empty.
        waitFor(() -> Session.getStringPref(qr, "token").isEmpty());
        assertEquals(LoginActivity.class.getName(), shadowOf(qr).getNextStartedActivity().getComponent().getClassName());
    }
}
