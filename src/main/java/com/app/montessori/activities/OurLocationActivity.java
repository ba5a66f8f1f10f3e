/*
 * Shows a screen of locations: an expandable overview text and cover image above a scrolling list.
 * synchData sends a GET for "location/list" through APIResponce. On HTTP 200 with a non-empty
 * "data" object, it parses the reply into locationListmodel, replaces the Realm row stored under
 * RealmUtils.locationListJson, and rebuilds the overview and the list adapter. locationListmodel
 * also acts as the "content is on screen" flag: when it is set, a failed sync leaves the shown
 * content in place; when it is null, an error screen appears. A swipe-to-refresh deletes the
 * cached row before syncing again, and tapping an item opens OurLocationDetailPageActivity for
 * that location.
 */
package com.app.montessori.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.app.montessori.customClasses.ExpandableTextView;
import com.app.montessori.customClasses.ProgressBarView;
import com.app.montessori.models.locations.LocationList;
import com.app.montessori.realm.controller.RealmController;
import com.app.montessori.realm.operation.RealmQuery;
import com.app.montessori.realm.pojo.DatabaseTable;
import com.app.montessori.recyclerviewadapter.LocationListingAdapter;
import com.app.montessori.restApi.APIResponce;
import com.app.montessori.utils.Loggers;
import com.app.montessori.utils.RealmUtils;
import com.app.montessori.utils.Util;

import io.realm.Realm;

import java.net.HttpURLConnection;
import java.text.ParseException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class OurLocationActivity extends ParentActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.headerTitle)
    TextView headerTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.progressbarview)
    ProgressBarView progressbarview;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    @BindView(R.id.txtOverview)
    TextView txtOverview;
    @BindView(R.id.imgUp)
    ImageView imgUp;
    @BindView(R.id.bgTextView)
    View bgTextView;
    /**
     * Not bound by ButterKnife: it is looked up in initExpandabeTv, so it stays null until the
     * first overview is set.
     */
    ExpandableTextView expTv1;
    @BindView(R.id.activity_program)
    RelativeLayout activity_program;
    @BindView(R.id.mainLayout)
    RelativeLayout mainLayout;
    @BindView(R.id.imgProgram)
    ImageView imgProgram;
    /**
     * Stays null until a load succeeds; synchData and its callback check it to choose between
     * keeping current content and showing an error or progress screen.
     */
    LocationList locationListmodel;
    /**
     * Empty request body, passed unchanged with every sync.
     */
    HashMap<String, Object> body = new HashMap<>();
    /**
     * Holds the last error screen created; synchData hides it before each new request.
     */
    View error_view;
    /**
     * One instance is reused for every save, so each successful sync writes the key and JSON again
     * before copyToRealmOrUpdate.
     */
    DatabaseTable databaseTable = new DatabaseTable();
    APIResponce getAPIResponce;
    private Context context;
    private Realm realm;
    private LocationListingAdapter locationListingAdapter;
    /**
     * Set on each new adapter by setRecyclerView, because every sync builds a fresh adapter.
     */
    LocationListingAdapter.onClickListener onClickListener = new LocationListingAdapter.onClickListener() {
        @Override
        public void onItemClick(int position, View v) throws ParseException {

            Intent i = new Intent(v.getContext(), OurLocationDetailPageActivity.class);
            // The position indexes the same list the adapter was built from.
            i.putExtra("locationDetail", locationListmodel.getData().getLocations().get(position));
            v.getContext().startActivity(i);

        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout-fullscreen flag lets the content draw behind the status bar.
        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        decorView.setSystemUiVisibility(uiOptions);
        setContentView(R.layout.activity_program);
        // Binds the annotated views; it must come before the toolbar, header and layout calls
        // below.
        ButterKnife.bind(this);
        realm = RealmController.with(this).getRealm();
        RealmController.with(this).refresh();
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        String displaytitle = getIntent().getStringExtra("DISPLAYTITLE");
        headerTitle.setText(displaytitle);
        // The colour comes from a string resource and is parsed, so that resource must hold a
        // valid colour string.
        setOverflowNavigationIconColor(toolbar, Color.parseColor(getResources().getString(R.color.tootlbarNavigationIcon)));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        this.context = getApplicationContext();
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Removes the cached list first, so the refresh always stores a fresh copy from
                // the server.
                if (realm.where(DatabaseTable.class).equalTo(RealmUtils.key, RealmUtils.locationListJson).count() != 0) {
                    RealmQuery.deleteValueBykey(realm, RealmUtils.key, RealmUtils.locationListJson);
                }
                synchData();
            }
        });
        // First load. locationListmodel is null here, so the full progress view shows instead of
        // the swipe spinner.
        synchData();
    }

    /**
     * Rebuilds the screen from the cached JSON in Realm, following the same steps as the success
     * branch of synchData but with no network call.
     */
    public void setDataFromRealm() {
        locationListmodel = Util.gson().fromJson(RealmQuery.getValueByKey(realm, RealmUtils.key, RealmUtils.locationListJson), LocationList.class);
        initExpandabeTv(locationListmodel.getData().getOverview().getOverview());
        setImageWithGlide(OurLocationActivity.this, Urls.baseImageUrl + locationListmodel.getData().getOverview().getCoverPhoto(), imgProgram, R.drawable.default_image);
        locationListingAdapter = new LocationListingAdapter(locationListmodel.getData().getLocations());
        setRecyclerView();
        progressbarview.setVisibility(View.GONE);
        swiperefreshlayout.setVisibility(View.VISIBLE);
        swiperefreshlayout.setRefreshing(false);
    }

    public void synchData() {
        // With content already shown, only the swipe spinner runs; otherwise the progress view
        // replaces the list until a reply arrives.
        if (locationListmodel != null) {
            swiperefreshlayout.setRefreshing(true);
            progressbarview.setVisibility(View.GONE);
        } else {
            progressbarview.setVisibility(View.VISIBLE);
            swiperefreshlayout.setVisibility(View.GONE);
            mainLayout.setVisibility(View.GONE);
        }
        if (error_view != null) {
            error_view.setVisibility(View.GONE);
        }

        // The callback runs once per request with the HTTP code, and the final GET argument
        // selects the method.
        getAPIResponce = new APIResponce(OurLocationActivity.this, "", "location/list", "locationList", body, new getCallBackResponce() {
            @Override
            public void getCallBackResponce(int responseCode, String message, String APITAG, JSONObject jsonObject) {
                Loggers.D("jsonObject ", "" + jsonObject);
                // Stops the swipe spinner for every response code, including failures.
                swiperefreshlayout.setRefreshing(false);
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    mainLayout.setVisibility(View.VISIBLE);
                    progressbarview.setVisibility(View.GONE);
                    // Drops the old cached row before a possible new write, so at most one row
                    // exists under this key.
                    if (realm.where(DatabaseTable.class).equalTo(RealmUtils.key, RealmUtils.locationListJson).count() != 0) {
                        RealmQuery.deleteValueBykey(realm, RealmUtils.key, RealmUtils.locationListJson);
                    }
                    try {
                        // getJSONObject throws if "data" is missing or not an object; the catch
                        // below then leaves the views as they were.
                        if (jsonObject.getJSONObject("data").length() > 0) {
                            // The whole reply is parsed into the model, while only the "data"
                            // object is stored in Realm on the next line.
                            locationListmodel = Util.gson().fromJson(jsonObject.toString(), LocationList.class);
                            databaseTable.setJsonData(jsonObject.getJSONObject("data").toString());
                            databaseTable.setKey(RealmUtils.locationListJson);
                            // The write happens inside a Realm transaction; copyToRealmOrUpdate
                            // replaces any row with the same key.
                            realm.beginTransaction();
                            realm.copyToRealmOrUpdate(databaseTable);
                            realm.commitTransaction();
                            initExpandabeTv(locationListmodel.getData().getOverview().getOverview());
                            setImageWithGlide(OurLocationActivity.this, Urls.baseImageUrl + locationListmodel.getData().getOverview().getCoverPhoto(), imgProgram, R.drawable.default_image);
                            locationListingAdapter = new LocationListingAdapter(locationListmodel.getData().getLocations());
                            setRecyclerView();
                            progressbarview.setVisibility(View.GONE);
                            swiperefreshlayout.setVisibility(View.VISIBLE);
                        } else if (locationListmodel == null) {
                            // An empty "data" keeps the list already shown; with none, the
                            // no-data screen shows.
                            callNoData();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    // HTTP 401 is handled by the parent's session-expiry action, and this screen's
                    // views are left unchanged.
                    sessionExpireAction();
                } else if (responseCode == NOINTERNETCONNECTION) {
                    // 606: no network connection
                    if (locationListmodel == null) {
                        swiperefreshlayout.setVisibility(View.GONE);
                        callNoInternet();
                    } else {
                        swiperefreshlayout.setVisibility(View.VISIBLE);
                    }
                    progressbarview.setVisibility(View.GONE);
                } else {
                    // Any other code, for example 500, shows the no-data screen only when nothing
                    // has loaded yet; otherwise the current list stays visible.
                    if (locationListmodel == null) {
                        swiperefreshlayout.setVisibility(View.VISIBLE);
                        callNoData();
                    } else {
                        swiperefreshlayout.setVisibility(View.VISIBLE);
                    }
                    progressbarview.setVisibility(View.GONE);
                }
            }
        }, GET);
    }

    public void setRecyclerView() {
        // A new layout manager and animator are attached each time, because this runs after every
        // successful load.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(locationListingAdapter);
        // Each new adapter receives the shared item-click listener.
        locationListingAdapter.setOnItemClickListener(onClickListener);
    }

    public void callNoInternet() {
        // The retry action on the no-internet screen runs synchData again, which hides this error
        // view before sending a new request.
        error_view = setErrorScreen(null, R.drawable.nointernet, getString(R.string.noInternetTitle), getString(R.string.noInternetmgs), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                synchData();
            }
        }, true);
        error_view.setVisibility(View.VISIBLE);
    }

    public void callNoData() {
        // A zero image resource is passed, so this screen has a title and no picture, and its
        // retry also calls synchData.
        error_view = setErrorScreen(null, 0, getString(R.string.noMyFeedsAvailableTitle), getString(R.string.empty_string), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                synchData();
            }
        }, true);
        error_view.setVisibility(View.VISIBLE);
    }

    public void initExpandabeTv(String mContent1) {
        // A null overview becomes an empty string before it reaches setText.
        if (mContent1 == null) {
            mContent1 = "";
        }
        expTv1 = (ExpandableTextView) findViewById(R.id.expand_text_view);
        // An empty overview, or the literal text "null" in any letter case, hides the expandable
        // view.
        if (mContent1 == null || mContent1.length() == 0 || mContent1.equalsIgnoreCase("null")) {
            expTv1.setVisibility(View.GONE);
        }
        expTv1.setText(mContent1);
        // When expanded, the background and up arrow show and the view's own button is hidden;
        // collapsing reverses all three.
        expTv1.setOnExpandStateChangeListener(new ExpandableTextView.OnExpandStateChangeListener() {
            @Override
            public void onExpandStateChanged(TextView textView, boolean isExpanded) {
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
     * Clicking the overview text toggles the expandable view, which works only after
     * initExpandabeTv has run at least once.
     */
    @OnClick(R.id.txtOverview)
    public void collpasView() {
        expTv1.toggle();
    }
}
