/*
 * Builds the home screen shown before login. It lays out section cards (about, programs, upcoming
 * events, and either one contact card or a multi-location card) in the order given by cached menu
 * JSON, then fills them from the home endpoint. onCreate binds views, sets up two toolbars and
 * calls showHomeData; that must happen first, because ParseData writes into the card views
 * showHomeData inflates. onResume then calls CallAPI, whose callback parses the response into
 * nonLoggedInData and passes it to ParseData or to an error screen. Card, social-icon and login
 * taps route to other activities through OnTapCLick and btnLogin.
 */
package com.app.montessori.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.app.montessori.R;
import com.app.montessori.adapters.LandingViewPagerAdapter;
import com.app.montessori.callBacks.getCallBackResponce;
import com.app.montessori.customClasses.CirclePageIndicator;
import com.app.montessori.interfaces.Urls;
import com.app.montessori.models.MenuList.HomeData;
import com.app.montessori.models.MenuList.MenuList;
import com.app.montessori.models.NonLoggedInHomePage.NonLoggedInData;
import com.app.montessori.models.about.AboutData;
import com.app.montessori.recyclerviewadapter.MultiLocationDataAdapter;
import com.app.montessori.recyclerviewadapter.logoutLandingPage.EventsDataAdapter;
import com.app.montessori.recyclerviewadapter.logoutLandingPage.ProgramsDataAdapter;
import com.app.montessori.restApi.APIResponce;
import com.app.montessori.utils.Constants;
import com.app.montessori.utils.Loggers;
import com.app.montessori.utils.Session;
import com.app.montessori.utils.Util;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Extends ParentActivity, which supplies drawer, the response-code constants, setErrorScreen,
 * setImageWithGlide and the toolbar tint helpers used here.
 */
public class LandingPageActivity extends ParentActivity {

    /**
     * Passed to getMenuList in onCreate, and has nested scrolling turned off on Lollipop and later
     * inside ParseData.
     */
    @BindView(R.id.recyclerView)
    LinearLayout recyclerView;
    @BindView(R.id.swipe_container)
    SwipeRefreshLayout swipe_container;
    @BindView(R.id.progreslayout)
    RelativeLayout progressbarview;

    @BindView(R.id.tab_appbar)
    AppBarLayout appBar;

    /**
     * These lists live inside cards that showHomeData inflates, not in the bound layout, so they
     * stay null until showHomeData runs; recyclerviewMultiLocation is only assigned when
     * ISMULTILOCATIONENABLED is true.
     */
    RecyclerView recyclerviewPrograms,recyclerviewEvents, recyclerviewMultiLocation;

    /**
     * Null until the first successful home response. CallAPI uses null versus non-null to choose
     * the full-screen progress view or the swipe spinner, and the About tap reads from it.
     */
    NonLoggedInData nonLoggedInData;
    TextView programsTitle;
    private ProgramsDataAdapter programsDataAdapter;
    private EventsDataAdapter eventsDataAdapter;
    private MultiLocationDataAdapter multiLocationDataAdapter;
    LandingViewPagerAdapter landingViewPagerAdapter;
    PercentRelativeLayout percent_layout_about_card;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar2)
    Toolbar toolbar2;
    @BindView(R.id.headerTitle)
    TextView headerTitle;
    @BindView(R.id.headerTitle2)
    TextView headerTitle2;


    @BindView(R.id.viewToolbar)
    View viewToolbar;
    @BindView(R.id.mainlayout)
    RelativeLayout mainLayout;

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.indicator)
    CirclePageIndicator indicator;
    @BindView(R.id.relativeHeaderContainer)
    RelativeLayout relativeHeaderContainer;

    @BindView(R.id.btnLogin)
    Button btnLogin;

    @BindView(R.id.imgLogo)
    ImageView imgLogo;

    @BindView(R.id.mainLayoutView)
    LinearLayout mainLayoutView;

    /**
     * The views from here down to tvMultiLocationTitle are looked up inside the inflated cards by
     * showHomeData, and ParseData later fills them.
     */
    View cardViewAboutlayout;
    TextView aboutDescription;
    ImageView circleImageView;
    TextView tvAboutTitle;
    RelativeLayout  txt_about_nodataAvailable;

    View cardViewProgramsLayout;
    TextView tvProgramsTitle;
    TextView txt_program_nodataAvailable;

    View cardViewUpcomingEventsLayout;
    TextView tvUpComingEventTitle;
    TextView txt_upcoming_events_nodataAvailable;

    /**
     * Contact-card views exist only when multi-location is off; otherwise showHomeData never
     * assigns them.
     */
    View linearContactClickLayout;
    TextView contactCall;
    TextView contactMessage;
    TextView tvConatctTitle;
    ImageView mapView;

    MenuItem menuItem;

    /**
     * Multi-location views exist only when ISMULTILOCATIONENABLED is true.
     */
    View cardViewMultiLocationLayout;
    TextView locationDescription;
    TextView tvMultiLocationTitle;

    /**
     * Assigned by callNoInternet or callNoData, so it stays null until an error screen has been
     * shown once; that is why CallAPI and its callback check it for null.
     */
    View error_view;
    @BindView(R.id.status_bar_gradient)
    View status_bar_gradient;

    /**
     * Replaced with a new APIResponce on every CallAPI.
     */
    APIResponce getAPIResponce;
    Drawable drawable;

     /*social Links*/
    @BindView(R.id.lyFbSection)
    LinearLayout lyFbSection;
    @BindView(R.id.lyInstagramSection)
    LinearLayout lyInstagramSection;
    @BindView(R.id.lytwitterSection)
    LinearLayout lytwitterSection;

    private static String[] titles = null;

    /**
     * Both start empty and change only when a response carries a contact address. The static map
     * URL and openMap read them, so before that they use empty coordinates.
     */
    String latitude="";
    String longitude="";

    /**
     * Request parameters for the home call; no entries are added in this class, so the request
     * carries an empty map.
     */
    HashMap<String, Object> body = new HashMap<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landing_page);
        ButterKnife.bind(this);
        // drawer is not declared in this class; it is assigned here and used by
        // onOptionsItemSelected, onBackPressed and closeDrawere.
        drawer = findViewById(R.id.drawer_layout);
        getMenuList(recyclerView);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.notification);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // showHomeData has to run before the CallAPI in onResume, since ParseData writes into the
        // card views inflated here.
        showHomeData();
        headerTitle.setText(R.string.app_name);
        toolbar.inflateMenu(R.menu.menu_main);

        // This second setSupportActionBar call makes toolbar2 the activity's action bar. toolbar
        // keeps the menu from its own inflateMenu call and the listeners set below.
        setSupportActionBar(toolbar2);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.notification);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        headerTitle2.setText(R.string.app_name);
        toolbar2.inflateMenu(R.menu.menu_main);

        headerTitle.setTextColor(getResources().getColor(R.color.tootlbarIconPrimary));
        headerTitle2.setTextColor(getResources().getColor(R.color.tootlbarIconSecondary));

        // The color resource is read as its text form, parsed to an int, and handed to the tint
        // helpers for the icon and overflow button of each toolbar.
        setOverflowNavigationIconColor(toolbar, Color.parseColor(getResources().getString(R.color.tootlbarIconPrimary)));
        setOverflowButtonColor(toolbar, Color.parseColor(getResources().getString(R.color.tootlbarIconPrimary)));
        setOverflowNavigationIconColor(toolbar2, Color.parseColor(getResources().getString(R.color.tootlbarIconSecondary)));
        setOverflowButtonColor(toolbar2, Color.parseColor(getResources().getString(R.color.tootlbarIconSecondary)));
        // Forwards to onOptionsItemSelected so both toolbars share the drawer-opening logic; it
        // returns false whatever that call returns.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                onOptionsItemSelected(item);
                return false;
            }
        });

        toolbar2.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                onOptionsItemSelected(item);
                return false;
            }
        });

        // The navigation icon is the notification drawable set above. The ISLOGGEDIN preference
        // decides which notification screen opens.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Session.getBooleanPref(LandingPageActivity.this, "ISLOGGEDIN")) {
                    Intent intent = new Intent(LandingPageActivity.this, NotificationeActvityLoggedIn.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(LandingPageActivity.this, NotificationeActvity.class);
                    startActivity(intent);
                }
            }
        });

        toolbar2.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Session.getBooleanPref(LandingPageActivity.this, "ISLOGGEDIN")) {
                    Intent intent = new Intent(LandingPageActivity.this, NotificationeActvityLoggedIn.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(LandingPageActivity.this, NotificationeActvity.class);
                    startActivity(intent);
                }
            }
        });

        indicator.setRadius(1.8f, 3.0f);


        // getY is zero when fully expanded and negative while collapsing. With a scroll range of
        // 200 and y of -100, offsetAlpha is -0.5, so toolbar, toolbar2 and the status-bar gradient
        // all sit at 0.5. At y -195 the value 0.975 passes 0.95 and toolbar2 snaps to fully
        // opaque.
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                float offsetAlpha = (appBarLayout.getY() / appBar.getTotalScrollRange());
                Loggers.D("verticalOffset ", -offsetAlpha + "  " + appBarLayout.getY());
                toolbar.setAlpha(1 + offsetAlpha);

                if (-offsetAlpha > 0.95) {
                    toolbar2.setAlpha(1);
                } else {
                    toolbar2.setAlpha(-offsetAlpha);
                }


                status_bar_gradient.setAlpha(-offsetAlpha);
                Loggers.D("verticalOffset ", -offsetAlpha + "  " + appBarLayout.getY());
            }
        });

        // Pull-to-refresh reruns the same request; because nonLoggedInData is already set by then,
        // CallAPI keeps the swipe spinner instead of the full-screen progress view.
        swipe_container.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                CallAPI();
            }
        });

        setSocialLinksVisibility();


        // Records the home-screen visit through the parent's fabricLogClickEvent, with no extra
        // attributes.
        fabricLogClickEvent("Home Screen", "Text", "16",null);

        // Chooses between the login button and the logo in the header.
        isLopgginAvailable();


    }

    /**
     * Runs on every resume, including right after onCreate, so the home data is fetched again each
     * time the screen comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        CallAPI();
    }

    /**
     * Sends the home request and routes the result. On the first load (nonLoggedInData null) the
     * full progress overlay shows; on later loads only the swipe spinner does. Any error view left
     * from an earlier attempt is hidden before the request.
     */
    private void CallAPI() {
        mainLayout.setVisibility(View.VISIBLE);
        if (nonLoggedInData == null) {
            progressbarview.setVisibility(View.VISIBLE);
            swipe_container.setRefreshing(false);
        } else {
            progressbarview.setVisibility(View.GONE);
            swipe_container.setRefreshing(true);
        }


        if (error_view != null)
            error_view.setVisibility(View.GONE);

        // A GET to Urls.home tagged "home"; the callback gets a result code, message, tag and JSON
        // body.
        getAPIResponce = new APIResponce(LandingPageActivity.this, "", Urls.home, "home", body, new getCallBackResponce() {
            @Override
            public void getCallBackResponce(int code, String message, String Tag, JSONObject jsonObject) {
                Loggers.D("jsonObject ", jsonObject + "");
                // Both loading indicators and any error view are cleared before the code is
                // checked, so none stays on in any outcome.
                progressbarview.setVisibility(View.GONE);
                swipe_container.setRefreshing(false);
                if (error_view != null)
                    error_view.setVisibility(View.GONE);


                if (code == SUCCESS) {

                    try {
                        // The field is reset before parsing. If getJSONObject("data") or the Gson
                        // parse throws, it stays as this empty instance rather than null,
                        // ParseData is skipped, and the exception is only printed.
                        nonLoggedInData = new NonLoggedInData();
                        // A response object with no keys shows the no-data screen instead of
                        // parsing.
                        if (jsonObject.length() > 0) {
                            nonLoggedInData = Util.gson().fromJson(jsonObject.getJSONObject("data").toString(), NonLoggedInData.class);
                            ParseData(nonLoggedInData);
                        } else {

                            callNoData();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (code == SESSIONEXPIRE) {
                    sessionExpireAction();
                } else if (code == NOINTERNETCONNECTION) {
                    callNoInternet();
                } else {
                    Util.ShowToast(LandingPageActivity.this, getString(R.string.commonerror));
                    callNoData();
                }

            }
        }, GET);
    }

    /**
     * Serializes the current nonLoggedInData to JSON and stores it under the
     * SIDEBARHASHMAPNONLOGEDIN preference, overwriting it on each successful parse.
     */
    public void setSideBarData() {
        Gson gson = new Gson();
        String json = gson.toJson(nonLoggedInData);
        Session.setStringPref(this, "SIDEBARHASHMAPNONLOGEDIN", json);
    }

    /**
     * Fills every card from one parsed response. Precondition: showHomeData has run, and the
     * response holds non-null upcoming events, banners, about section and, in multi-location mode,
     * locations, since these are read without null checks.
     */
    public void ParseData(NonLoggedInData objects) {

        setSideBarData();

        // Each RecyclerView gets its own new horizontal LinearLayoutManager, as a layout manager
        // can be attached to only one list.
        LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerviewPrograms.setLayoutManager(horizontalLayoutManagaer);

        LinearLayoutManager horizontalLayoutManagaerEvents = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerviewEvents.setLayoutManager(horizontalLayoutManagaerEvents);

        // programsTitle shows the programs overview text; it is hidden below when there are no
        // programs.
        if(objects.getProgramHome() != null && objects.getProgramHome().getBasicDetailsData()!=null)
            programsTitle.setText(objects.getProgramHome().getBasicDetailsData().getOverview() + "");

        // An adapter is built only for a non-empty program list; otherwise the list and overview
        // give way to the no-data text.
        if (objects.getProgramHome() != null && objects.getProgramHome().getProgramsDataList().size() > 0) {
            programsDataAdapter = new ProgramsDataAdapter(this, objects.getProgramHome().getProgramsDataList(), objects.getProgramHome().getContactData());
            recyclerviewPrograms.setAdapter(programsDataAdapter);
            txt_program_nodataAvailable.setVisibility(View.GONE);
            recyclerviewPrograms.setVisibility(View.VISIBLE);
            programsTitle.setVisibility(View.VISIBLE);
        } else {
            recyclerviewPrograms.setVisibility(View.GONE);
            txt_program_nodataAvailable.setVisibility(View.VISIBLE);
            programsTitle.setVisibility(View.GONE);
        }
        if (objects.getUpcomingEvents().size() > 0) {
            eventsDataAdapter = new EventsDataAdapter(this, objects.getUpcomingEvents());
            recyclerviewEvents.setAdapter(eventsDataAdapter);
            txt_upcoming_events_nodataAvailable.setVisibility(View.GONE);
            recyclerviewEvents.setVisibility(View.VISIBLE);
        } else {
            recyclerviewEvents.setVisibility(View.GONE);
            txt_upcoming_events_nodataAvailable.setVisibility(View.VISIBLE);
        }


        // Must agree with the same flag in showHomeData, which decided whether the multi-location
        // card or the contact card was inflated.
        boolean isMultiLcoation = Session.getBooleanPref(this, "ISMULTILOCATIONENABLED");

        if (isMultiLcoation) {
            if (objects.getLocations().size() > 0) {
                multiLocationDataAdapter = new MultiLocationDataAdapter(this, objects);
                recyclerviewMultiLocation.setAdapter(multiLocationDataAdapter);
                // For example, three locations give "We are located at 3 convenient locations:".
                locationDescription.setText("We are located at " + objects.getLocations().size() + " convenient locations:");
            }
        } else {

            if (objects.getContact() != null) {

                // Each primary phone overwrites the text and click action, so with several primary
                // entries the last one wins; the email loop below works the same way.
                for (int i = 0; i < objects.getContact().getPhoneContact().size(); i++) {
                    if (objects.getContact().getPhoneContact().get(i).isIsPrimary()) {
                        contactCall.setText(String.valueOf(objects.getContact().getPhoneContact().get(i).getNumber()));
                        ContactActionClickEvent(PHONECALL, String.valueOf(objects.getContact().getPhoneContact().get(i).getNumber()), contactCall);
                    }
                }

                for (int i = 0; i < objects.getContact().getEmailContact().size(); i++) {
                    if (objects.getContact().getEmailContact().get(i).isIsPrimary()) {
                        contactMessage.setText(String.valueOf(objects.getContact().getEmailContact().get(i).getEmail()));
                    }
                }

            }

        }
        // With banners, the pager and indicator are shown and the header title and status-bar
        // gradient are hidden; without banners those three are all hidden.
        if (objects.getBanners().size() != 0) {
            landingViewPagerAdapter = new LandingViewPagerAdapter(this, objects.getBanners());
            final float scale = getResources().getDisplayMetrics().density;
            viewPager.setAdapter(landingViewPagerAdapter);
            indicator.setViewPager(viewPager);
            // The indicator is 20dp wide per banner, rounded to pixels. At density 2.0, 20 × 2 +
            // 0.5 = 40.5 truncates to 40, so three banners make it 120 px wide.
            indicator.getLayoutParams().width = (objects.getBanners().size() * (int) (20 * scale + 0.5f));
            status_bar_gradient.setVisibility(View.GONE);
            headerTitle.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);

            // A single banner needs no page dots, so the indicator is hidden.
            if (objects.getBanners().size() <= 1) {
                indicator.setVisibility(View.GONE);
            } else {
                indicator.setVisibility(View.VISIBLE);
            }
        } else {
            viewPager.setVisibility(View.GONE);
            headerTitle.setVisibility(View.GONE);
            status_bar_gradient.setVisibility(View.GONE);
        }

        Bitmap selected_line = BitmapFactory.decodeResource(getResources(), R.drawable.ic_pager_circular_indicatore_filled);
        Bitmap unselected_line = BitmapFactory.decodeResource(getResources(), R.drawable.ic_pager_circular_indicatore);
        indicator.setBitmapLines(selected_line, unselected_line);


        // Fades viewToolbar in as the bar collapses. An offset of -50 with a scroll range of 200
        // gives alpha 0.25, and full collapse gives 1.
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                float percentage = (float) Math.abs(verticalOffset) / (float) appBarLayout.getTotalScrollRange();

                viewToolbar.setAlpha(percentage);
            }
        });

        // With nested scrolling off, these horizontal lists do not join the app bar's collapse
        // when dragged.
        recyclerviewPrograms.setNestedScrollingEnabled(false);
        recyclerviewEvents.setNestedScrollingEnabled(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            recyclerView.setNestedScrollingEnabled(false);
        }


        mainLayout.setVisibility(View.VISIBLE);
        progressbarview.setVisibility(View.GONE);
        // The about card shows only when the overview text is non-empty. The cover image URL is
        // baseImageUrl plus coverPhoto, with a default picture as placeholder.
        if (!objects.getAboutUsHome().getBasicDetailsData().getOverview().isEmpty()) {
            setImageWithGlide(LandingPageActivity.this, Urls.baseImageUrl + objects.getAboutUsHome().getBasicDetailsData().getCoverPhoto(), circleImageView, R.drawable.default_boy_userpic);
            aboutDescription.setText(objects.getAboutUsHome().getBasicDetailsData().getOverview() + "");
            txt_about_nodataAvailable.setVisibility(View.GONE);
            percent_layout_about_card.setVisibility(View.VISIBLE);
        } else {
            txt_about_nodataAvailable.setVisibility(View.VISIBLE);
            percent_layout_about_card.setVisibility(View.GONE);
        }

        // This pass runs in both modes, with null checks on each contact list, and is the only
        // place the address coordinates are captured.
        if (objects.getContact() != null) {

            if (objects.getContact().getPhoneContact() != null) {
                for (int i = 0; i < objects.getContact().getPhoneContact().size(); i++) {
                    if (objects.getContact().getPhoneContact().get(i).isIsPrimary()) {
                        contactCall.setText(String.valueOf(objects.getContact().getPhoneContact().get(i).getNumber()));
                        ContactActionClickEvent(PHONECALL, String.valueOf(objects.getContact().getPhoneContact().get(i).getNumber()), contactCall);
                    }
                }
            }

            if (objects.getContact().getEmailContact() != null) {
                for (int i = 0; i < objects.getContact().getEmailContact().size(); i++) {
                    if (objects.getContact().getEmailContact().get(i).isIsPrimary()) {
                        contactMessage.setText(String.valueOf(objects.getContact().getEmailContact().get(i).getEmail()));
                    }
                }
            }

            if (objects.getContact().getAddress() != null) {
                latitude = objects.getContact().getAddress().getLatitude();
                longitude = objects.getContact().getAddress().getLongitude();
            }

        }

        // Builds a static map image request centred on and marked at the stored coordinates, at
        // zoom 18 and 600 by 600 pixels; the image loads into mapView.
        String staticMapUrl = "http://maps.google.com/maps/api/staticmap?center=" + latitude + "," + longitude +
                "&zoom=18&size=600x600&sensor=false" +
                "&markers=size:34%7Ccolor:0x00ACAE%7Clabel:C%7C" + latitude + "," + longitude;
        setImageWithGlide(LandingPageActivity.this, staticMapUrl, mapView, 0);
    }

    /**
     * Closes the end-side drawer after 100 ms; the Handler is created on the UI thread, so the
     * close runs there.
     */
    public void closeDrawere() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                drawer.closeDrawer(GravityCompat.END);
            }
        }, 100);
    }

    /**
     * After inflating the menu, the overflow tint is applied again to both toolbars; returning
     * true lets the menu show.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);


        setOverflowButtonColor(toolbar, Color.parseColor(getResources().getString(R.color.tootlbarIconPrimary)));
        setOverflowButtonColor(toolbar2, Color.parseColor(getResources().getString(R.color.tootlbarIconSecondary)));

        return true;
    }

    /**
     * Only action_menu is handled here, by opening the end-side drawer; other items go to the
     * parent.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();



        //noinspection SimplifiableIfStatement
        if (id == R.id.action_menu) {

            drawer.openDrawer(GravityCompat.END);

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Back first closes an open drawer and only leaves the screen when the drawer is already
     * closed.
     */
    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(GravityCompat.END)) {
            drawer.closeDrawer(GravityCompat.END);
        } else {
            super.onBackPressed();
        }
    }


    /**
     * Rebuilds the card list from the menu JSON cached under MENUSCREENDATA, which must parse and
     * contain home data. The list is sorted by sortHomeDataListUserWIse, and that order becomes
     * the on-screen order of the cards. removeAllViews keeps repeated calls from stacking
     * duplicate cards.
     */
    public void showHomeData() {
        MenuList menuList = new Gson().fromJson(Session.getStringPref(this, "MENUSCREENDATA"), MenuList.class);
        List<HomeData> homeDatas = new ArrayList<>();
        homeDatas.addAll(sortHomeDataListUserWIse(menuList.getData().getHomeData()));
        mainLayoutView.removeAllViews();
        // Cards are inflated without a parent and given fixed ids so OnTapCLick can switch on
        // them. Their click listeners are set by hand because ButterKnife.bind ran before these
        // views existed.
        cardViewAboutlayout = getLayoutInflater().inflate(R.layout.card_about_detail, null);
        aboutDescription = cardViewAboutlayout.findViewById(R.id.aboutDescription);
        circleImageView = cardViewAboutlayout.findViewById(R.id.circleImageView);
        tvAboutTitle = cardViewAboutlayout.findViewById(R.id.tvAboutTitle);
        percent_layout_about_card=cardViewAboutlayout.findViewById(R.id.percent_layout_about_card);
        txt_about_nodataAvailable=cardViewAboutlayout.findViewById(R.id.txt_about_nodataAvailable);
        cardViewAboutlayout.setId(R.id.cardViewAboutUs);
        cardViewAboutlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OnTapCLick(view);
            }
        });

        cardViewProgramsLayout = getLayoutInflater().inflate(R.layout.card_programs_view, null);
        recyclerviewPrograms = cardViewProgramsLayout.findViewById(R.id.recyclerviewPrograms);
        tvProgramsTitle = cardViewProgramsLayout.findViewById(R.id.tvProgramsTitle);
        programsTitle = cardViewProgramsLayout.findViewById(R.id.programsTitle);
        txt_program_nodataAvailable=cardViewProgramsLayout.findViewById(R.id.txt_program_nodataAvailable);
        cardViewProgramsLayout.setId(R.id.cardViewPrograms);
        cardViewProgramsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OnTapCLick(view);
            }
        });


        cardViewUpcomingEventsLayout = getLayoutInflater().inflate(R.layout.card_upcoming_events, null);
        recyclerviewEvents = cardViewUpcomingEventsLayout.findViewById(R.id.recyclerviewEvents);
        txt_upcoming_events_nodataAvailable=cardViewUpcomingEventsLayout.findViewById(R.id.txt_upcoming_events_nodataAvailable);
        tvUpComingEventTitle = cardViewUpcomingEventsLayout.findViewById(R.id.tvUpComingEventTitle);
        cardViewUpcomingEventsLayout.setId(R.id.cardViewUpcomingEvents);
        cardViewUpcomingEventsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OnTapCLick(view);
            }
        });


        // Exactly one of the multi-location card or the contact card is inflated, depending on
        // this preference.
        if (Session.getBooleanPref(this, "ISMULTILOCATIONENABLED")) {
            cardViewMultiLocationLayout = getLayoutInflater().inflate(R.layout.card_multi_location_contact, null);
            recyclerviewMultiLocation = cardViewMultiLocationLayout.findViewById(R.id.recyclerviewMultiLocation);
            locationDescription = cardViewMultiLocationLayout.findViewById(R.id.locationDescription);
            tvMultiLocationTitle = cardViewMultiLocationLayout.findViewById(R.id.tvMultiLocationTitle);
            cardViewMultiLocationLayout.setId(R.id.cardViewMultiLocation);
            cardViewMultiLocationLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OnTapCLick(view);
                }
            });
        } else {
            linearContactClickLayout = getLayoutInflater().inflate(R.layout.card_contact_view, null);
            contactCall = linearContactClickLayout.findViewById(R.id.contactCall);
            contactMessage = linearContactClickLayout.findViewById(R.id.contactMessage);
            tvConatctTitle = linearContactClickLayout.findViewById(R.id.tvConatctTitle);
            mapView = linearContactClickLayout.findViewById(R.id.mapView);
            mapView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openMap();
                }
            });

            linearContactClickLayout.setId(R.id.linearContactClick);
            linearContactClickLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OnTapCLick(view);
                }
            });
        }
        // Each home entry is matched case-insensitively against TabListnames entries 0, 1, 2, 3
        // and 9. A matching card is added and titled with the entry's display name; inflated cards
        // with no matching entry are never added.
        for (int i = 0; i < homeDatas.size(); i++) {
            if (homeDatas.get(i).getName().equalsIgnoreCase(Constants.TabListnames[0])) {
                mainLayoutView.addView(cardViewAboutlayout);
                tvAboutTitle.setText(homeDatas.get(i).getDisplayName());
            } else if (homeDatas.get(i).getName().equalsIgnoreCase(Constants.TabListnames[1])) {
                mainLayoutView.addView(cardViewProgramsLayout);
                tvProgramsTitle.setText(homeDatas.get(i).getDisplayName());
            } else if (homeDatas.get(i).getName().equalsIgnoreCase(Constants.TabListnames[2])) {
                mainLayoutView.addView(cardViewUpcomingEventsLayout);
                tvUpComingEventTitle.setText(homeDatas.get(i).getDisplayName());
            } else if (homeDatas.get(i).getName().equalsIgnoreCase(Constants.TabListnames[3])) {
                mainLayoutView.addView(linearContactClickLayout);
                tvConatctTitle.setText(homeDatas.get(i).getDisplayName());
            } else if (homeDatas.get(i).getName().equalsIgnoreCase(Constants.TabListnames[9])) {

                mainLayoutView.addView(cardViewMultiLocationLayout);
                tvMultiLocationTitle.setText(homeDatas.get(i).getDisplayName());
                // The multi-location list gets its layout manager only when that card is listed.
                LinearLayoutManager horizontalLayoutManagaerMultiLocation = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
                recyclerviewMultiLocation.setLayoutManager(horizontalLayoutManagaerMultiLocation);
            }
        }

    }


    /**
     * Each social section is hidden when its path string resource has zero length, and shown
     * otherwise.
     */
    public void setSocialLinksVisibility() {
        if (getString(R.string.facebookPath).length() == 0) {
            lyFbSection.setVisibility(View.GONE);
        } else {
            lyFbSection.setVisibility(View.VISIBLE);
        }
        if (getString(R.string.instagramPath).length() == 0) {
            lyInstagramSection.setVisibility(View.GONE);
        } else {
            lyInstagramSection.setVisibility(View.VISIBLE);
        }
        if (getString(R.string.twitterPath).length() == 0) {
            lytwitterSection.setVisibility(View.GONE);
        } else {
            lytwitterSection.setVisibility(View.VISIBLE);
        }
    }

    @Optional
    @OnClick({R.id.cardViewPrograms, R.id.imgFacebook, R.id.imgInstagram, R.id.imgTwitter, R.id.linearContactClick,R.id.cardViewMultiLocation,R.id.cardViewUpcomingEvents,R.id.cardViewAboutUs})
    public void OnTapCLick(View view) {
        switch (view.getId()) {
            case R.id.cardViewPrograms: {
                Intent intent = new Intent(this, ProgramActivity.class);
                startActivity(intent);
                break;
            }

            case R.id.cardViewUpcomingEvents: {
                Intent intent = new Intent(this, EventsAndHolidaysActivity.class);
                startActivity(intent);
                break;
            }

            case R.id.cardViewMultiLocation : {
                Intent intent = new Intent(this,OurLocationActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.cardViewAboutUs : {
                // Does nothing until data has loaded. Otherwise it builds an AboutData whose
                // description and excerpt are both the overview, with an empty title, and passes
                // it as the "about" extra.
                if (nonLoggedInData != null && nonLoggedInData.getAboutUsHome() != null) {
                    AboutData aboutData = new AboutData();
                    aboutData.setCoverPhoto(nonLoggedInData.getAboutUsHome().getBasicDetailsData().getCoverPhoto());
                    aboutData.setDescription(nonLoggedInData.getAboutUsHome().getBasicDetailsData().getOverview());
                    aboutData.setExcerpt(nonLoggedInData.getAboutUsHome().getBasicDetailsData().getOverview());
                    aboutData.setTitle("");

                    Intent intent = new Intent(this, AboutUsDetailPageActivity.class);
                    intent.putExtra("about", aboutData);
                    startActivity(intent);
                }
                break;
            }
            // The three social cases share the intent and map variables declared here, which stay
            // in scope across the switch. Each opens WebviewActivity with a title and the path
            // resource, closes the drawer after a delay, and logs the tap with its mediaType.
            case R.id.imgFacebook:
                Intent intent = new Intent(this, WebviewActivity.class);
                intent.putExtra("title", "Facebook");
                intent.putExtra("path", getString(R.string.facebookPath));
                startActivity(intent);
                closeDrawere();
                HashMap<String, Object> objectHashMap = new HashMap<>();
                objectHashMap.put("mediaType", "Facebook");
                fabricLogClickEvent("Social Media", "Url", "11", objectHashMap);
                break;
            case R.id.imgInstagram:
                intent = new Intent(this, WebviewActivity.class);
                intent.putExtra("title", "Instagram");
                intent.putExtra("path", getString(R.string.instagramPath));
                startActivity(intent);
                closeDrawere();
                objectHashMap = new HashMap<>();
                objectHashMap.put("mediaType", "Instagram");
                fabricLogClickEvent("Social Media", "Url", "11", objectHashMap);
                break;
            case R.id.imgTwitter:
                intent = new Intent(this, WebviewActivity.class);
                intent.putExtra("title", "Twitter");
                intent.putExtra("path", getString(R.string.twitterPath));
                startActivity(intent);
                closeDrawere();
                objectHashMap = new HashMap<>();
                objectHashMap.put("mediaType", "Twitter");
                fabricLogClickEvent("Social Media", "Url", "11", objectHashMap);
                break;
            // The contact card opens the contact screen.
            case R.id.linearContactClick:
                intent = new Intent(LandingPageActivity.this, ContactActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Uses the stored coordinates, which are empty strings if no address has arrived.
     */
    public void openMap() {
        Util.openMap(this, latitude, longitude, getString(R.string.app_name));
    }

    /**
     * Opens the login screen; isLopgginAvailable shows this button only when userType equals
     * ALLUSER.
     */
    @OnClick({R.id.btnLogin})
    public void btnLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }


    /**
     * Shows the offline screen with its image and texts; its retry action calls CallAPI again. The
     * view is stored so the next CallAPI can hide it.
     */
    public void callNoInternet() {
        error_view = setErrorScreen(null, R.drawable.nointernet, getString(R.string.noInternetTitle), getString(R.string.noInternetmgs),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CallAPI();
                    }
                }, true);
        // Swallows taps so they don't reach the views underneath
        error_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        error_view.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the no-data screen with no image and the noMyFeedsAvailableTitle title; retry calls
     * CallAPI again, as on the offline screen.
     */
    public void callNoData() {
        error_view = setErrorScreen(null, 0, getString(R.string.noMyFeedsAvailableTitle), getString(R.string.empty_string),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CallAPI();
                    }
                }, true);
        // Swallows taps so they don't reach the views underneath
        error_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        error_view.setVisibility(View.VISIBLE);
    }

    /**
     * When the userType resource equals ALLUSER, the header gets the gradient background and the
     * login button; otherwise it gets the logo and a plain background color.
     */
    private void isLopgginAvailable() {
        if(getResources().getInteger(R.integer.userType)==(getResources().getInteger(R.integer.ALLUSER))){
            relativeHeaderContainer.setBackground(ContextCompat.getDrawable(this, R.drawable.program_gradient));
            btnLogin.setVisibility(View.VISIBLE);
            imgLogo.setVisibility(View.GONE);
        }else {
            btnLogin.setVisibility(View.GONE);
            imgLogo.setVisibility(View.VISIBLE);
            relativeHeaderContainer.setBackgroundColor(ContextCompat.getColor(this,R.color.colorNonLoginBg));
        }
    }

}
