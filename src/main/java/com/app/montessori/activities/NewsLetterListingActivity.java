/*
 * Shows a list of newsletters fetched from the server under a fixed header image, either for the
 * one location passed in the intent or for all locations. onCreate binds the views and the
 * swipe-to-refresh handler, then calls callAPI, which issues a GET request. On success its
 * callback parses the response into NewsLetterData, caches the raw "data" array in Realm under the
 * RealmUtils.MealCalendarJson key, and builds a new adapter that setRecyclerView attaches. The
 * newsLetterdata field acts as a first-load flag: while it is null, loading uses the full-screen
 * progress bar and failures show an error screen whose retry calls callAPI again. Once it is set,
 * refreshes use the swipe spinner and failures leave the current list in place.
 */
package com.app.montessori.activities;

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

import com.app.montessori.R;
import com.app.montessori.callBacks.getCallBackResponce;
import com.app.montessori.customClasses.ProgressBarView;
import com.app.montessori.models.locations.Location;
import com.app.montessori.models.newsletter.Data;
import com.app.montessori.models.newsletter.NewsLetterData;
import com.app.montessori.realm.controller.RealmController;
import com.app.montessori.realm.operation.RealmQuery;
import com.app.montessori.realm.pojo.DatabaseTable;
import com.app.montessori.recyclerviewadapter.NewsLetterListingAdapter;
import com.app.montessori.restApi.APIResponce;
import com.app.montessori.utils.Loggers;
import com.app.montessori.utils.RealmUtils;
import com.app.montessori.utils.Util;
import com.bumptech.glide.Glide;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsLetterListingActivity extends ParentActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.headerTitle)
    TextView headerTitle;
    @BindView(R.id.recyclerViewLunch)
    RecyclerView recyclerViewLunch;
    @BindView(R.id.progressbarview)
    ProgressBarView progressbarview;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    @BindView(R.id.mainLayout)
    RelativeLayout mainLayout;
    @BindView(R.id.tvNodataAvailable)
    TextView tvNodataAvailable;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.imvPic)
    ImageView imvPic;

    /**
     * Holds the screen last returned by setErrorScreen; callAPI hides it before each request so a
     * retry does not leave the old error showing.
     */
    View error_view;
    /**
     * Null until the first response with code SUCCESS; callAPI and its callback test it to choose
     * between first-load and refresh behaviour.
     */
    NewsLetterData newsLetterdata;
    NewsLetterListingAdapter newsLetterListingAdapter;
    APIResponce getAPIResponce;
    /**
     * Passed with every request; nothing in this class adds entries to it.
     */
    HashMap<String, Object> body = new HashMap<>();
    Location location;

    private Realm realm;
    /**
     * One instance is reused for every successful response, with its key and JSON overwritten each
     * time before it is copied into Realm.
     */
    DatabaseTable databaseTable = new DatabaseTable();
    /**
     * Backing list for the adapter; the success path replaces it with a fresh list rather than
     * clearing it.
     */
    ArrayList<Data> data = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lunch_calendar);
        ButterKnife.bind(this);
        realm = RealmController.with(this).getRealm();
        RealmController.with(this).refresh();
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setOverflowNavigationIconColor(toolbar, Color.parseColor(getResources().getString(R.color.tootlbarNavigationIcon)));
        String title = getIntent().getStringExtra("DISPLAYTITLE");
        headerTitle.setText(title);
        // Null when no location was passed, which selects the unfiltered "newsletter" endpoint and
        // hides the location title.
        location = (Location) getIntent().getSerializableExtra("locationData");
        if(location!= null){
            txtTitle.setText(location.getLocationName());
            txtTitle.setVisibility(View.VISIBLE);
        }else {
            txtTitle.setVisibility(View.GONE);
        }
        Glide.with(getApplicationContext()).load(R.drawable.newsletterheroimage)
                .centerCrop()
                .error(R.drawable.default_image)
                .placeholder(R.drawable.default_image)
                .dontAnimate()
                .into(imvPic);

        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        // A refresh deletes the cached Realm row and empties the visible list before requesting
        // again, so the list stays blank until the response arrives. The count check skips the
        // delete when no row exists.
        swiperefreshlayout.setOnRefreshListener(() -> {
            if (realm.where(DatabaseTable.class).equalTo(RealmUtils.key, RealmUtils.MealCalendarJson).count() != 0) {
                RealmQuery.deleteValueBykey(realm, RealmUtils.key, RealmUtils.MealCalendarJson);
            }

            // Removing the list from itself empties it in place, and this is the same list the
            // current adapter holds, so the notify call below redraws it as empty.
            data.removeAll(data);
            if (newsLetterListingAdapter != null)
                newsLetterListingAdapter.notifyDataSetChanged();
            callAPI();

        });
        callAPI();
    }

    public void callAPI() {
        // A non-null newsLetterdata means content is already on screen, so only the swipe spinner
        // is shown; otherwise the whole content area is hidden behind the progress bar.
        if (newsLetterdata != null) {
            swiperefreshlayout.setRefreshing(true);
            progressbarview.setVisibility(View.GONE);

        } else {
            progressbarview.setVisibility(View.VISIBLE);
            swiperefreshlayout.setVisibility(View.GONE);
            mainLayout.setVisibility(View.GONE);
        }
        if (error_view != null)
            error_view.setVisibility(View.GONE);

        String url;
        if(location != null){
            // With a location id of 7 this builds "newsletter/location/7"; %d needs getLocationId
            // to return an integral value or String.format throws.
            url = String.format("newsletter/location/%d",location.getLocationId());
        }else {
            url="newsletter";
        }
        getAPIResponce = new APIResponce(this, "",url, "newsLetterData", body, new getCallBackResponce() {
            @Override
            public void getCallBackResponce(int code, String message, String Tag, JSONObject jsonObject) {
                Loggers.D("jsonObject ", "" + jsonObject);
                swiperefreshlayout.setRefreshing(false);
                if (code == SUCCESS) {
                    mainLayout.setVisibility(View.VISIBLE);
                    progressbarview.setVisibility(View.GONE);
                    swiperefreshlayout.setVisibility(View.VISIBLE);
                    // A fresh list is created here, so the list held by the previous adapter is
                    // not changed; a new adapter is built below from this list.
                    data = new ArrayList<>();
                    // Delete the stored entry if it already exists
                    if (realm.where(DatabaseTable.class).equalTo(RealmUtils.key, RealmUtils.MealCalendarJson).count() != 0) {
                        RealmQuery.deleteValueBykey(realm, RealmUtils.key, RealmUtils.MealCalendarJson);
                    }
                    try {
                        // Resetting to an empty object keeps newsLetterdata non-null even when the
                        // array is empty, so later calls take the refresh path.
                        newsLetterdata = new NewsLetterData();
                        // getJSONArray throws JSONException when "data" is missing or is not an
                        // array; the catch below logs it and leaves the empty object in place.
                        if (jsonObject.getJSONArray("data").length() > 0) {
                            newsLetterdata = Util.gson().fromJson(jsonObject.toString(), NewsLetterData.class);

                            // Only the "data" array is stored, not the whole response.
                            databaseTable.setJsonData(jsonObject.getJSONArray("data").toString());
                            databaseTable.setKey(RealmUtils.MealCalendarJson);
                            // Realm requires writes to run inside a transaction, so the copy sits
                            // between begin and commit.
                            realm.beginTransaction();
                            realm.copyToRealmOrUpdate(databaseTable);
                            realm.commitTransaction();
                            data.addAll(newsLetterdata.getData());
                            newsLetterListingAdapter = new NewsLetterListingAdapter(data, NewsLetterListingActivity.this);
                            setRecyclerView();
                            progressbarview.setVisibility(View.GONE);
                            swiperefreshlayout.setVisibility(View.VISIBLE);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (newsLetterdata == null || newsLetterdata.getData().size() == 0) {
                        tvNodataAvailable.setVisibility(View.VISIBLE);
                    } else {
                        tvNodataAvailable.setVisibility(View.GONE);

                    }

                } else if (code == SESSIONEXPIRE) {
                    sessionExpireAction();
                } else if (code == NOINTERNETCONNECTION) {
                    // On a first load there is nothing to show, so the full no-internet screen
                    // replaces the list; otherwise the existing list stays visible.
                    if (newsLetterdata == null) {
                        swiperefreshlayout.setVisibility(View.GONE);
                        callNoInternet();
                    } else {
                        swiperefreshlayout.setVisibility(View.VISIBLE);
                    }
                    progressbarview.setVisibility(View.GONE);

                } else {
                    // For any other failure code, the no-data screen appears only when nothing has
                    // been loaded yet.
                    if (newsLetterdata == null) {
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

    /**
     * Creates a new layout manager on each call, which happens once per successful response with a
     * non-empty array.
     */
    public void setRecyclerView() {
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerViewLunch.setLayoutManager(mLayoutManager);
        recyclerViewLunch.setItemAnimator(new DefaultItemAnimator());
        recyclerViewLunch.setAdapter(newsLetterListingAdapter);
    }

    /**
     * The retry button on this screen calls callAPI, which hides this view again before the
     * request.
     */
    public void callNoInternet() {
        error_view = setErrorScreen(null, R.drawable.nointernet, getString(R.string.noInternetTitle), getString(R.string.noInternetmgs), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callAPI();
            }
        }, true);
        error_view.setVisibility(View.VISIBLE);
    }

    /**
     * Passing 0 as the drawable argument gives this screen no no-internet icon; its retry button
     * also calls callAPI.
     */
    public void callNoData() {
        error_view = setErrorScreen(null, 0, getString(R.string.noMyFeedsAvailableTitle), getString(R.string.empty_string), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callAPI();
            }
        }, true);
        error_view.setVisibility(View.VISIBLE);
    }

}
