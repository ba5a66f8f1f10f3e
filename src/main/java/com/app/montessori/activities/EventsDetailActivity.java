/*
 * Shows one event's details, fetched from the server by id, in a ViewPager with an Overview page
 * and, for events with more than one day, one page per day. The user can add either the whole
 * event or the selected day to the device calendar. onCreate takes the id, and for recurring
 * events the start date, from the intent. CallAPI then issues a GET and, on success, replaces
 * eventslist with the parsed response and builds the pages. Page changes update currentEvent and
 * the add-day menu item, and a menu choice sets RequestforEvent before addEvent runs, either
 * directly or after the calendar permissions are granted.
 */
package com.app.montessori.activities;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.montessori.R;
import com.app.montessori.callBacks.getCallBackResponce;
import com.app.montessori.customClasses.ProgressBarView;
import com.app.montessori.fragments.EventsDetailFragment;
import com.app.montessori.models.events.Address;
import com.app.montessori.models.events.Event;
import com.app.montessori.models.events.EventMultipleDay;
import com.app.montessori.realm.pojo.DatabaseTable;
import com.app.montessori.restApi.APIResponce;
import com.app.montessori.utils.Loggers;
import com.app.montessori.utils.Session;
import com.app.montessori.utils.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * The response codes SUCCESS, SESSIONEXPIRE and NOINTERNETCONNECTION, the GET constant,
 * setErrorScreen, sessionExpireAction and the analytics logging methods are neither declared nor
 * imported here, so they are inherited from ParentActivity.
 */
public class EventsDetailActivity extends ParentActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.headerTitle)
    TextView headerTitle;
    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.progressbarview)
    ProgressBarView progressbarview;
    /**
     * Starts as the Event serialized into the intent, which is null when the screen is opened with
     * only an id. It is replaced by the server's copy once the details load, and the fragments,
     * addEvent and getAddress all read that copy.
     */
    Event eventslist;
    View error_view;
    ViewPagerAdapter adapter;
    APIResponce getAPIResponce;
    /**
     * even_day_id is the day whose tab opens first and stays 0 unless set in onCreate. event_id
     * builds the request path.
     */
    int even_day_id, event_id;
    MenuItem menuAddDay;
    MenuItem addEntireEventToCalender;
    private static final int PERMISSION_REQUEST_CODE = 200;
    /**
     * Both calendar permissions are requested together, and the order here (read, then write) is
     * the order of grantResults in onRequestPermissionsResult.
     */
    String[] perms = {"android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR"};
    /**
     * Zero-based index into getEventMultipleDay for the selected day page. It is the page position
     * minus one, so the Overview page gives -1.
     */
    public int currentEvent = 0;
    /**
     * 1 means add the entire event and 0 means add only the current day. It is stored before any
     * permission request so that the addEvent call made after the grant knows which one was
     * chosen.
     */
    int RequestforEvent = 0;
    /**
     * Start time of a recurring occurrence, sent as start_date so the server returns that
     * occurrence.
     */
    String even_detailsDate;

    HashMap<String, Object> objectHashMap;

    /**
     * Request parameters kept on the activity, so a retry from an error screen sends the same
     * start_date again.
     */
    HashMap<String, Object> body = new HashMap<>();
    DatabaseTable databaseTable = new DatabaseTable();

    @Nullable
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eventsdetail_view);
        // Read before binding views. It may be null; the UI is never built from this object, only
        // from the server response in CallAPI.
        eventslist = (Event) getIntent().getSerializableExtra("upcomingEvent");
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setOverflowNavigationIconColor(toolbar, Color.parseColor(getResources().getString(R.color.tootlbarNavigationIcon)));

        headerTitle.setText("Event Details");

        // Fallback when no Event was passed (default 0); it is overwritten from the passed Event
        // below.
        event_id = getIntent().getIntExtra("event_id", 0);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Both branches call CallAPI. A passed Event only seeds the ids and the recurring start
        // date used for the request.
        if (eventslist != null) {
            // The day id is kept only when day details exist and the duration equals 2, so that
            // the matching day tab is preselected in setupViewPager.
            if (eventslist.getEventDaysDetails() != null && eventslist.getDuration() == 2)
                even_day_id = eventslist.getEventDaysDetails().getEventId();
            if (eventslist.isIs_event_recurring())
                even_detailsDate = eventslist.getStartTime();
            event_id = eventslist.getEventId();
            CallAPI();
        } else
            CallAPI();
    }

    /**
     * overide onBackPressed
     */

    @Override
    public void onBackPressed() {
        // When opened from a notification, back goes through the inherited
        // callAfterNotificationBackpage instead of the normal back-stack pop.
        if (getIntent().getBooleanExtra("isFromNotification", false))
            callAfterNotificationBackpage();
        else
            super.onBackPressed();
    }

    /**
     * change tabs font size
     */

    private void changeTabsFont() {
        // The TabLayout's first child is the strip holding one view per tab. Each TextView found
        // directly inside a tab view is set to 12 sp. This runs after setupViewPager, once the
        // tabs exist.
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTextSize(12);
                }
            }
        }
    }

    /**
     * set up view pager with overview and event day tabs
     * @param viewPager
     */

    private void setupViewPager(ViewPager viewPager) {
        // 0 is the Overview page, used unless a day id matches below.
        int selcetdTabPosition = 0;
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // Overview is always page 0, so day i sits at page i + 1. For example, with three days the
        // pages are Overview, DAY 1, DAY 2 and DAY 3, and an even_day_id equal to day index 1's id
        // selects page 2.
        adapter.addFragment(new EventsDetailFragment(), "Overview");
        // An event with a single day gets only the Overview page, and the tab strip is hidden.
        if (eventslist.getEventMultipleDay().size() > 1) {
            // Add tab dymanicaly
            for (int i = 0; i < eventslist.getEventMultipleDay().size(); i++) {
                adapter.addFragment(new EventsDetailFragment(), "DAY " + (i + 1));
                if (even_day_id == eventslist.getEventMultipleDay().get(i).getEventId()) {
                    selcetdTabPosition = i + 1;
                }
            }
        } else {
            tabLayout.setVisibility(View.GONE);
        }

        // setupWithViewPager rebuilds the tabs from the adapter's titles, so the custom tab views
        // can only be attached after it.
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < adapter.getCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null)
                tab.setCustomView(getTabView(i, 0, adapter.getPageTitle(i).toString()));
        }

        // Each tab view re-measures after its custom view was set.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            View tab = ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(i);
            tab.requestLayout();
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The add-day menu item applies only to day pages, so it is hidden on Overview. The
                // server can answer before the menu is made; onCreateOptionsMenu then reads the page.
                if (menuAddDay != null) {
                if (position == 0)
                    menuAddDay.setVisible(false);
                else
                    menuAddDay.setVisible(true);

                // The ordinal suffix is chosen by page number: 1st, 2nd, 3rd, and "th" for
                // everything else, so page 4 gives "Add 4th Day to Calendar".
                if (position == 1)
                    menuAddDay.setTitle("Add " + position + "st Day to Calendar");
                else if (position == 2)
                    menuAddDay.setTitle("Add " + position + "nd Day to Calendar");
                else if (position == 3)
                    menuAddDay.setTitle("Add " + position + "rd Day to Calendar");
                else
                    menuAddDay.setTitle("Add " + position + "th Day to Calendar");
                }

                // Overview yields -1. The add-day item is hidden there, so addEvent's day path
                // normally sees a valid day index.
                currentEvent = position - 1;
                addCustomTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Colours the tabs for page 0 up front. setCurrentItem fires onPageSelected only when the
        // page actually changes, so without this call a preselected Overview would never be
        // coloured.
        addCustomTab(0);
        viewPager.setCurrentItem(selcetdTabPosition);

    }

    /**
     * menu inflation for addtocalender option
     * @param menu
     * @return
     */

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu and tints the add-to-calendar icon with the toolbar's secondary icon
        // colour.
        getMenuInflater().inflate(R.menu.event_details_menu_main, menu);
        final MenuItem menuItem = menu.findItem(R.id.action_menu);
        menuItem.setIcon(Util.setTint(getResources().getDrawable(R.drawable.add_to_calendar), getResources().getColor(R.color.tootlbarIconSecondary)));
        // References are kept so the page-change listener can show, hide and retitle the add-day
        // item later.
        menuAddDay = menu.findItem(R.id.addEvent);
        addEntireEventToCalender = menu.findItem(R.id.addEntireEventToCalender);
        // Hidden until a day page is selected, unless the pager already shows one.
        menuAddDay.setVisible(viewPager.getCurrentItem() != 0);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isCalled = true;
        // Handle item selection
        switch (item.getItemId()) {
            // Whole-event request. RequestforEvent is set before the permission check so the
            // permission callback's addEvent follows the same path.
            case R.id.addEntireEventToCalender:
                RequestforEvent = 1;
                // Without permission, only the request is made. The analytics logs in the else
                // branch run only when the permissions were already granted.
                if (!checkPermission())
                    requestPermission();
                else {
                    addEvent();
                    objectHashMap = new HashMap<>();
                    objectHashMap.put("isEventAddedToCalendar", true);
                    fabricLogClickEvent("Events", "Text", "8", objectHashMap);

                    objectHashMap = new HashMap<>();
                    objectHashMap.put("category", "Events");
                    fabricCustomLogEvent("Added_To_Calendar", objectHashMap);
                }
                break;
            // Single-day request. It uses currentEvent, which the page-change listener set.
            case R.id.addEvent:
                RequestforEvent = 0;
                if (!checkPermission())
                    requestPermission();
                else {
                    addEvent();
                    objectHashMap = new HashMap<>();
                    objectHashMap.put("isEventAddedToCalendar", true);
                    fabricLogClickEvent("Events", "Text", "8", objectHashMap);

                    objectHashMap = new HashMap<>();
                    objectHashMap.put("category", "Events");
                    fabricCustomLogEvent("Added_To_Calendar", objectHashMap);
                }


                break;
            default:
                // Other items, including the home button, fall through to the superclass.
                isCalled = super.onOptionsItemSelected(item);
                break;
        }
        return isCalled;
    }


    /**
     * add to calender for single and multiday event
     **/

    public void addEvent() {
        // Does nothing until an event has been loaded.
        if (eventslist != null) {
            if (RequestforEvent == 1) {
                if (eventslist.isIs_event_recurring()) {
                    try {

                        String address = getAddress(eventslist, 0);
                        // A recurring event with an end date and recurrence type 1 is expanded
                        // into one entry per date from Util.getDates. Each entry keeps the
                        // original time of day: the date from Util.getWithoutTimeZoneDate, then
                        // "T", then the part of the start or end time after "T". Each entry passes
                        // -1 and false for the missing-end-date flag, because this branch requires
                        // an end date.
                        if (eventslist.getRecurrenceDetails().getRecurrenceEndDate() != null && eventslist.getRecurrenceDetails().getRecurrenceEndDate().length() > 0 && eventslist.getRecurrenceDetails().getRecurrenceType() == 1) {
                            List<String> dates = Util.getDates(eventslist.getStartTime(), eventslist.getRecurrenceDetails().getRecurrenceEndDate());
                            for (int i = 0; i < dates.size(); i++) {

                                Util.addToCalender(this, Util.getWithoutTimeZoneDate(dates.get(i)) + "T" + eventslist.getStartTime().split("T")[1], Util.getWithoutTimeZoneDate(dates.get(i)) + "T" + eventslist.getEndTime().split("T")[1], eventslist.getIsAllDay(),
                                        eventslist.getName(), eventslist.getDescription(), address, -1, eventslist.getRecurrenceDetails().getRecurrenceDays(), (eventslist.getRecurrenceDetails().getRecurrenceEndDate() == null || eventslist.getRecurrenceDetails().getRecurrenceEndDate().length() <= 0), eventslist.getRecurrenceDetails().getRecurrenceEndDate());
                            }
                        } else {
                            // Otherwise a single entry is added, carrying the recurrence type,
                            // days and end date to Util.addToCalender. Its end is the start date
                            // combined with the end time's time part, or an empty string when
                            // there is no end time.
                            Util.addToCalender(this, eventslist.getStartTime(), (eventslist.getEndTime() != null && eventslist.getEndTime().length() > 0) ? Util.getWithoutTimeZoneDate(eventslist.getStartTime()) + "T" + eventslist.getEndTime().split("T")[1] : "", eventslist.getIsAllDay(),
                                    eventslist.getName(), eventslist.getDescription(), address, eventslist.getRecurrenceDetails().getRecurrenceType(), eventslist.getRecurrenceDetails().getRecurrenceDays(), (eventslist.getRecurrenceDetails().getRecurrenceEndDate() == null || eventslist.getRecurrenceDetails().getRecurrenceEndDate().length() <= 0), eventslist.getRecurrenceDetails().getRecurrenceEndDate());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // A non-recurring multi-day event adds one entry per day, using that day's own
                    // times, title, description and venue. Each day has its own try, so a failing
                    // day does not stop the others.
                    if (eventslist.getEventMultipleDay() != null && eventslist.getEventMultipleDay().size() > 1) {
                        for (int i = 0; i < eventslist.getEventMultipleDay().size(); i++) {
                            try {
                                String address = getAddress(eventslist, i);
                                Util.addToCalender(this, eventslist.getEventMultipleDay().get(i).getStartTime(), eventslist.getEventMultipleDay().get(i).getEndTime(), eventslist.getEventMultipleDay().get(i).getIsAllDay(),
                                        eventslist.getEventMultipleDay().get(i).getTitle(), eventslist.getEventMultipleDay().get(i).getDescription(), address, -1, null, false, "");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // A single-day event uses the event's own times, with the address built
                        // for position 0.
                        try {
                            String address = getAddress(eventslist, 0);
                            Util.addToCalender(this, eventslist.getStartTime(), eventslist.getEndTime(), eventslist.getIsAllDay(),
                                    eventslist.getName(), eventslist.getDescription(), address, -1, null, false, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                // The day path reads the day at currentEvent, which is valid when the item was
                // chosen from a day page.
                try {
                    String address = getAddress(eventslist, currentEvent);
                    Util.addToCalender(this, eventslist.getEventMultipleDay().get(currentEvent).getStartTime(), eventslist.getEventMultipleDay().get(currentEvent).getEndTime(), eventslist.getEventMultipleDay().get(currentEvent).getIsAllDay(),
                            eventslist.getEventMultipleDay().get(currentEvent).getTitle(), eventslist.getEventMultipleDay().get(currentEvent).getDescription(), address, -1, null, false, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * check calender permission
     **/

    private boolean checkPermission() {
        // Both calendar permissions must be granted; either one missing returns false.
        int result = ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.READ_CALENDAR);
        int result1 = ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.WRITE_CALENDAR);

        return result == PackageManager.PERMISSION_GRANTED &&
                result1 == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * request calender permission
     **/

    private void requestPermission() {
        // Shows the system dialog; the answer arrives in onRequestPermissionsResult under
        // PERMISSION_REQUEST_CODE.
        ActivityCompat.requestPermissions(this, perms, PERMISSION_REQUEST_CODE);
    }


    /**
     * recalla after permission allowed
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // An empty grantResults array means the request was cancelled, and in that case
                // nothing is done.
                if (grantResults.length > 0) {

                    boolean readCalendarAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean writeCalendarAccepted = grantResults[1] == PackageManager.PERMISSION_GRANTED;

                    if (readCalendarAccepted && writeCalendarAccepted) {
                        // After the grant, addEvent follows the RequestforEvent value stored when
                        // the menu item was chosen.
                        openOptionsMenu();
                        addEvent();
                    } else {

                        Snackbar.make(toolbar, "Permission Denied", Snackbar.LENGTH_LONG).show();

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // The rationale check is true only if the user denied before without
                            // choosing not to be asked again. After a permanent denial, only the
                            // snackbar is shown.
                            if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_CALENDAR)) {
                                showMessageOKCancel("You need to allow access to the permissions",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                                                    // A new request from the dialog's OK button comes
                                                    // back through this same method.
                                                    requestPermissions(perms, PERMISSION_REQUEST_CODE);

                                                }
                                            }
                                        });
                            }
                        }
                    }
                }

                break;
        }
    }

    /**
     * dailog for show permission allow dailog
     *
     * @param message
     * @param okListener
     */

    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        // Cancel has no listener, so it just dismisses the dialog.
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }

    /**
     * change text color for selsected text color
     *
     * @param selectedPosition
     */

    private void addCustomTab(int selectedPosition) {
        // Every tab is expected to carry the TextView made by getTabView. The selected tab gets
        // the selected colour, and the others get the day colour and a transparent background.
        // Padding and title are reapplied each time.
        for (int i = 0; i < adapter.getCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            TextView tv = (TextView) tab.getCustomView();
            tv.setPadding(0, 0, 36, 0);
            if (i == selectedPosition) {
                assert tv != null;
                tv.setTextColor(ContextCompat.getColor(this, R.color.EventsDetailTabSelectedText));
            } else {
                assert tv != null;
                tv.setTextColor(ContextCompat.getColor(this, R.color.EventsDetailDayTabText));
                tv.setBackgroundResource(android.R.color.transparent);
            }

            try {
                tv.setText(adapter.getPageTitle(i).toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * set up tab layout with custom
     *
     * @param position
     * @param selectedPosition
     * @param tabTitles
     */

    public View getTabView(int position, int selectedPosition, String tabTitles) {
        // Inflates tab_layout, whose root must be a TextView, with 36 px of right padding and the
        // given title. Colouring is left to addCustomTab.
        TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.tab_layout, null);
        tv.setPadding(0, 0, 36, 0);
        tv.setText(tabTitles);
        return tv;
    }

    /**
     * view pager adapter
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        /**
         * Two parallel lists: the fragment and the title at the same index form one page. All
         * pages are added in setupViewPager before setAdapter.
         */
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);

        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this when a page's fragment is first needed. Every
            // fragment gets its page position and the whole loaded event, and isSingleDay is added
            // when the Overview page is the only page.
            Fragment fragmen = mFragmentList.get(position);
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            bundle.putSerializable("eventList", eventslist);
            if (mFragmentList.size() <= 1) {
                bundle.putSerializable("isSingleDay", true);
            }
            fragmen.setArguments(bundle);
            return fragmen;
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        /**
         * Appends a page. The adapter is never notified, so pages must be added before it is set
         * on the pager.
         */
        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }


    /**
     * call API for event detail
     */
    public void CallAPI() {
        // Shows progress and hides any earlier error screen, so a retry from that screen starts
        // clean.
        progressbarview.setVisibility(View.VISIBLE);
        if (error_view != null)
            error_view.setVisibility(View.GONE);
        // start_date is sent only for recurring events, because even_detailsDate is set only for
        // them.
        if (even_detailsDate != null)
            body.put("start_date", even_detailsDate);
        // Issues a GET to "event/<id>" with the session token and the "eventDetails" tag; for
        // example, event_id 42 gives "event/42".
        getAPIResponce = new APIResponce(this, Session.getStringPref(this, "token"), String.format("event/%d", event_id), "eventDetails", body, new getCallBackResponce() {
            @Override
            public void getCallBackResponce(int code, String message, String Tag, JSONObject jsonObject) {
                Loggers.D("jsonObject. ", jsonObject + "");
                progressbarview.setVisibility(View.GONE);
                if (code == SUCCESS) {
                    try {
                        // The response's "data" object is parsed into an Event that replaces
                        // eventslist, then the pager is built and the tab fonts shrunk. If parsing
                        // or setup throws, the exception is printed and the pager stays empty.
                        eventslist = Util.gson().fromJson(jsonObject.getJSONObject("data").toString(), Event.class);
                        setupViewPager(viewPager);
                        changeTabsFont();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (code == SESSIONEXPIRE) {
                    sessionExpireAction();
                } else if (code == NOINTERNETCONNECTION) {
                    callNoInternet();
                    progressbarview.setVisibility(View.GONE);
                } else {
                    callNoData();
                    progressbarview.setVisibility(View.GONE);
                }
            }
        }, GET);
    }

    /**
     * Set no internet view
     */

    public void callNoInternet() {
        // Builds the no-internet error view through the inherited setErrorScreen. Its retry calls
        // CallAPI, which hides this view again.
        error_view = setErrorScreen(null, R.drawable.nointernet, getString(R.string.noInternetTitle), getString(R.string.noInternetmgs), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CallAPI();
            }
        }, true);
        error_view.setVisibility(View.VISIBLE);
    }

    /**
     * set no data view
     */

    public void callNoData() {
        // The no-data screen has no image (0) and uses the empty_string message, with the same
        // retry as the no-internet screen.
        error_view = setErrorScreen(null, 0, getString(R.string.noMyFeedsAvailableTitle), getString(R.string.empty_string), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CallAPI();
            }
        }, true);
        error_view.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the address text passed to the calendar. It branches on the multi-location session
     * flag and on venueFor: 1 joins venue names, 2 uses the postal address, and any other value
     * uses the day at position. A day whose own venueFor is neither 1 nor 2 gives "".
     */
    public String getAddress(Event upcomingEvent, int position) {
        String addressData = "";
        boolean isMultiLcoation = Session.getBooleanPref(this, "ISMULTILOCATIONENABLED");

        if (isMultiLcoation) {
            if (upcomingEvent.getVenueFor() == 1) {
                for (int i = 0; i < upcomingEvent.getVenues().size(); i++) {
                    // Venue names are joined with ", ", and no separator comes before the first.
                    // For example, "Hall" and "Gym" give "Hall, Gym".
                    addressData = addressData + (addressData == "" ? "" : ", ") + upcomingEvent.getVenues().get(i).getLocationName();
                }
            } else if (upcomingEvent.getVenueFor() == 2) {
                Address address = upcomingEvent.getAddress();
                // Strips missing parts from the joined address. For example, "1 Main St, null,
                // Town, ST 12345" loses ", null" and becomes "1 Main St, Town, ST 12345".
                addressData = (address.getAddressLine1() + ", " + address.getAddressLine2() + ", " + address.getCityName() + ", " + address.getStateName() + " " + address.getZipCode()).replaceAll("(, ,)|(null,)|(, null)", "");
            } else {
                EventMultipleDay eventData = upcomingEvent.getEventMultipleDay().get(position);
                if (eventData.getVenueFor() == 1) {
                    for (int i = 0; i < eventData.getVenues().size(); i++) {
                        addressData = addressData + (addressData == "" ? "" : ", ") + eventData.getVenues().get(i).getLocationName();
                    }
                } else if (eventData.getVenueFor() == 2) {
                    Address address = eventData.getAddress();
                    // The day's postal address is joined the same way, but without the replaceAll
                    // clean-up pass.
                    addressData = address.getAddressLine1() + ", " + address.getAddressLine2() + ", " + address.getCityName() + ", " + address.getStateName() + " " + address.getZipCode();
                }

            }
        } else {
            // With multi-location off, venueFor 1 and 2 both use the event's postal address, and
            // other values use the address of the day at position.
            if (upcomingEvent.getVenueFor() == 1 || upcomingEvent.getVenueFor() == 2) {
                Address address = upcomingEvent.getAddress();
                addressData = address.getAddressLine1() + ", " + address.getAddressLine2() + ", " + address.getCityName() + ", " + address.getStateName() + " " + address.getZipCode();
            } else {
                EventMultipleDay eventData = upcomingEvent.getEventMultipleDay().get(position);
                Address address = eventData.getAddress();
                addressData = address.getAddressLine1() + ", " + address.getAddressLine2() + ", " + address.getCityName() + ", " + address.getStateName() + " " + address.getZipCode();

            }
        }
        return addressData;
    }
}
