/*
 * Shows a program page: an expandable overview with a cover image above a list of programs and
 * contact data, fetched from "program/basic" with the stored session token. onCreate sets up the
 * toolbar and refresh listener, then either renders the JSON stored in Realm under the program key
 * or calls synchData. On success the callback replaces the stored copy with the response's "data"
 * object, parses it into programData and rebuilds the adapter and list. Whether programData is
 * null decides, in the loading and error branches, between showing the full progress or error
 * screen and keeping the current content. Error screens retry through synchData.
 */
package com.app.montessori.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.montessori.interfaces.Urls;
import com.app.montessori.R;
import com.app.montessori.callBacks.getCallBackResponce;
import com.app.montessori.customClasses.CustomSwipeLayout;
import com.app.montessori.customClasses.ExpandableTextView;
import com.app.montessori.customClasses.ProgressBarView;
import com.app.montessori.models.NonLoggedInHomePage.ProgramHome;
import com.app.montessori.realm.controller.RealmController;
import com.app.montessori.realm.operation.RealmQuery;
import com.app.montessori.realm.pojo.DatabaseTable;
import com.app.montessori.recyclerviewadapter.ProgramAdapter;
import com.app.montessori.restApi.APIResponce;
import com.app.montessori.utils.Loggers;
import com.app.montessori.utils.RealmUtils;
import com.app.montessori.utils.Session;
import com.app.montessori.utils.Util;

import io.realm.Realm;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ProgramActivity extends ParentActivity implements AppBarLayout.OnOffsetChangedListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.headerTitle)
    TextView headerTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swiperefreshlayout)
    CustomSwipeLayout swiperefreshlayout;
    @BindView(R.id.progressbarview)
    ProgressBarView progressbarview;

    @BindView(R.id.imgUp)
    ImageView imgUp;
    @BindView(R.id.imgProgram)
    ImageView imgProgram;
    @BindView(R.id.bgTextView)
    View bgTextView;
    @BindView(R.id.percentLayout)
    PercentRelativeLayout percentLayout;
    @BindView(R.id.mainLayout)
    RelativeLayout mainLayout;
    @BindView(R.id.activity_program)
    RelativeLayout activity_program;

    APIResponce getAPIResponce;
    ProgramAdapter adapter;
    LinearLayoutManager layoutManager;
    HashMap<String, Object> body = new HashMap<>();
    ExpandableTextView expTv1;
    /**
     * Null until the first stored or fetched copy is parsed; refresh does not clear it, so a
     * refresh keeps the content on screen.
     */
    ProgramHome programData = null;
    /**
     * A single instance reused for each write of the fetched data under the program key.
     */
    DatabaseTable databaseTable = new DatabaseTable();
    private Realm realm;
    /**
     * Last error screen shown, hidden again by synchData before each request; null until an error
     * occurs.
     */
    View error_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_program);
        ButterKnife.bind(this);
        realm = RealmController.with(this).getRealm();
        RealmController.with(this).refresh();
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setOverflowNavigationIconColor(toolbar, Color.parseColor(getResources().getString(R.color.tootlbarNavigationIcon)));
        String title = getIntent().getStringExtra("DISPLAYTITLE");
        headerTitle.setText(title);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                    // Deletes the stored copy before refetching; programData is kept, so synchData
                    // takes the refreshing branch instead of the full progress view.
                    if (realm.where(DatabaseTable.class).equalTo(RealmUtils.key, RealmUtils.programJson).count() != 0) {
                        RealmQuery.deleteValueBykey(realm, RealmUtils.key, RealmUtils.programJson);
                    }
                    synchData();
            }
        });

        // A stored copy is rendered without a network request; otherwise the data is fetched.
        if (realm.where(DatabaseTable.class).equalTo(RealmUtils.key, RealmUtils.programJson).count() != 0) {
            setDataFromRealm();
        } else {
            synchData();
        }

        PercentRelativeLayout.LayoutParams layoutParams = (PercentRelativeLayout.LayoutParams) imgProgram.getLayoutParams();
        layoutParams.getPercentLayoutInfo();
        Loggers.D("percentLayout ", layoutParams.height + " ");
        fabricLogClickEvent("Programs", "Text", "1", null);
    }

    public void setDataFromRealm() {
        // The stored JSON is the "data" object of an earlier response, so it parses straight into
        // ProgramHome.
        programData = Util.gson().fromJson(RealmQuery.getValueByKey(realm, RealmUtils.key, RealmUtils.programJson), ProgramHome.class);
        // A copy stored without basic details has no overview or cover image to show.
        if (null != programData.getBasicDetailsData()) {
            initExpandabeTv(programData.getBasicDetailsData().getOverview());
            setImageWithGlide(ProgramActivity.this, Urls.baseImageUrl + programData.getBasicDetailsData().getCoverPhoto(), imgProgram,
                    R.drawable.default_image);
        }
        // The program list and contact data both go to the adapter; setRecyclerView then attaches
        // it with a new layout manager.
        adapter = new ProgramAdapter(ProgramActivity.this, programData.getProgramsDataList(), programData.getContactData());
        setRecyclerView();
        progressbarview.setVisibility(View.GONE);
        swiperefreshlayout.setVisibility(View.VISIBLE);
        swiperefreshlayout.setRefreshing(false);
    }

    public void synchData() {
        // With content already shown, only the swipe indicator marks loading; with none, the full
        // progress view replaces the main layout.
        if (programData != null) {
            swiperefreshlayout.setRefreshing(true);
            progressbarview.setVisibility(View.GONE);
        } else {
                    progressbarview.setVisibility(View.VISIBLE);
                    mainLayout.setVisibility(View.GONE);
        }

        if (error_view != null) {
            error_view.setVisibility(View.GONE);
        }
        // The swipe layout is hidden until the response arrives in every case; most response
        // branches show it again, but session expiry, a JSONException and going offline with
        // nothing loaded leave it hidden.
        swiperefreshlayout.setVisibility(View.GONE);
        getAPIResponce = new APIResponce(ProgramActivity.this, Session.getStringPref(ProgramActivity.this, "token"), "program/basic", "programsData", body,
                new getCallBackResponce() {
                    @Override
                    public void getCallBackResponce(int code, String message, String Tag, JSONObject jsonObject) {
                        Loggers.D("jsonObject ", "" + jsonObject);
                        // Ends the refresh animation for every response code.
                        swiperefreshlayout.setRefreshing(false);
                        if (code == SUCCESS) {
                            mainLayout.setVisibility(View.VISIBLE);
                            // The stored copy is removed on every success before the data is
                            // checked, so an empty "data" object leaves nothing stored for the
                            // next launch.
                            if (realm.where(DatabaseTable.class).equalTo(RealmUtils.key, RealmUtils.programJson).count() != 0) {
                                RealmQuery.deleteValueBykey(realm, RealmUtils.key, RealmUtils.programJson);
                            }
                            try {
                                // A "data" object with at least one key counts as content; if
                                // "data" is missing or not an object, getJSONObject throws and the
                                // catch below runs.
                                if ((jsonObject.getJSONObject("data").length() > 0)) {
                                    programData = Util.gson().fromJson(jsonObject.getJSONObject("data").toString(), ProgramHome.class);

                                    databaseTable.setJsonData(jsonObject.getJSONObject("data").toString());
                                    databaseTable.setKey(RealmUtils.programJson);
                                    // The write runs inside a transaction, and the row it stores
                                    // is what the cache check in onCreate finds on the next
                                    // launch.
                                    realm.beginTransaction();
                                    realm.copyToRealmOrUpdate(databaseTable);
                                    realm.commitTransaction();

                                    // Here both the basic details and their overview must be
                                    // non-null before the text and cover image are set.
                                    if (null != programData.getBasicDetailsData() && null != programData.getBasicDetailsData().getOverview()) {
                                        initExpandabeTv("" + programData.getBasicDetailsData().getOverview());
                                        setImageWithGlide(ProgramActivity.this, Urls.baseImageUrl + programData.getBasicDetailsData().getCoverPhoto(), imgProgram,
                                                R.drawable.default_image);
                                    }
                                    adapter = new ProgramAdapter(ProgramActivity.this, programData.getProgramsDataList(), programData.getContactData());
                                    setRecyclerView();
                                    progressbarview.setVisibility(View.GONE);
                                    swiperefreshlayout.setVisibility(View.VISIBLE);
                                } else {
                                    // Nothing loaded yet shows the no-data screen; otherwise the
                                    // current content stays visible.
                                    if (programData == null) {
                                        callNoData();
                                    }
                                    progressbarview.setVisibility(View.GONE);
                                    swiperefreshlayout.setVisibility(View.VISIBLE);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else if (code == SESSIONEXPIRE) {//for session expire case
                            sessionExpireAction();
                        } else if (code == NOINTERNETCONNECTION) {
                            // Offline with nothing loaded shows the no-internet screen; with
                            // content already shown, that content stays visible.
                            if(programData == null) {
                                swiperefreshlayout.setVisibility(View.GONE);
                                callNoInternet();
                            }else {
                                swiperefreshlayout.setVisibility(View.VISIBLE);
                            }
                            progressbarview.setVisibility(View.GONE);
                        } else {
                            // Any other code shows the no-data screen only when nothing has been
                            // loaded.
                            if(programData == null) {
                                swiperefreshlayout.setVisibility(View.VISIBLE);
                                callNoData();
                            }else {
                                swiperefreshlayout.setVisibility(View.VISIBLE);
                            }
                            progressbarview.setVisibility(View.GONE);
                        }
                    }
                }, GET);
    }

    /**
     * Shows the no-internet screen and stores it in error_view; tapping it retries through
     * synchData.
     */
    public void callNoInternet() {
        error_view = setErrorScreen(null, R.drawable.nointernet, getString(R.string.noInternetTitle), getString(R.string.noInternetmgs),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        synchData();
                    }
                }, true);
        error_view.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the no-data screen with no image, kept in error_view; tapping it retries through
     * synchData.
     */
    public void callNoData() {
        error_view = setErrorScreen(null, 0, getString(R.string.noMyFeedsAvailableTitle), getString(R.string.empty_string),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        synchData();
                    }
                }, true);
        error_view.setVisibility(View.VISIBLE);
    }

    /**
     * Creates a new layout manager on each call and must run after adapter is assigned, since it
     * attaches whatever adapter holds.
     */
    public void setRecyclerView() {
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
    }

    public void initExpandabeTv(String text) {
        // A null overview becomes an empty string, and an empty value or the literal text "null"
        // hides the view; the text and listener are still set in either case.
        if (text == null)
            text = "";
        expTv1 = (ExpandableTextView) findViewById(R.id.expand_text_view);
        if (text == null || text.length() == 0 || text.equalsIgnoreCase("null")) {
            expTv1.setVisibility(View.GONE);
        }
        expTv1.setText(text);
        expTv1.setOnExpandStateChangeListener(new ExpandableTextView.OnExpandStateChangeListener() {
            @Override
            public void onExpandStateChanged(final TextView textView, boolean isExpanded) {
                // While expanded, the background view and up arrow are shown and the expand button
                // is hidden; collapsing reverses all three.
                if (isExpanded) {
                    bgTextView.setVisibility(View.VISIBLE);
                    imgUp.setVisibility(View.VISIBLE);
                    expTv1.setButtonVisibility(View.INVISIBLE);
                } else {
                    bgTextView.setVisibility(View.GONE);
                    imgUp.setVisibility(View.GONE);
                    expTv1.setButtonVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Tapping the background view toggles the overview, which closes it when it is expanded.
     */
    @OnClick(R.id.bgTextView)
    public void collpasView() {
        expTv1.toggle();
    }
}
