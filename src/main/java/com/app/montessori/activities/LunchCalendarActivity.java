/*
 * Shows a meal calendar list that can be scoped to one location passed in through the intent.
 * callAPI fetches either the location-specific or the general meal endpoint. A non-empty data
 * array replaces the Realm row cached under the MealCalendarJson key, and each fetch replaces the
 * list the adapter shows. Pull-to-refresh deletes that cached row, empties the list and fetches
 * again. Whether anything has loaded yet, held in mealCalendarmodel, decides between the
 * full-screen progress bar and the swipe spinner. It also decides whether failures bring up the
 * error screen or keep the current list.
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
import com.app.montessori.models.mealCalendarModel.MealCalendarData;
import com.app.montessori.realm.controller.RealmController;
import com.app.montessori.realm.operation.RealmQuery;
import com.app.montessori.realm.pojo.DatabaseTable;
import com.app.montessori.recyclerviewadapter.MealCalendarAdapter;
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

public class LunchCalendarActivity extends ParentActivity {

    @BindView(R.id.recyclerViewLunch)
    RecyclerView recyclerViewLunch;
    /**
     * Empty map sent as the body of every GET. Nothing in this class adds entries to it.
     */
    HashMap<String, Object> body = new HashMap<>();
    /**
     * Null until the first successful response. After any success it is non-null, even when the
     * data array was empty.
     */
    MealCalendarData mealCalendarmodel;
    private Realm realm;
    /**
     * One row object reused for every cache write. Its key makes copyToRealmOrUpdate replace the
     * earlier row.
     */
    DatabaseTable databaseTable = new DatabaseTable();
    @BindView(R.id.progressbarview)
    ProgressBarView progressbarview;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    /**
     * Null until an error screen has been built. callAPI hides it before each retry.
     */
    View error_view;
    Location location;
    APIResponce getAPIResponce;
    @BindView(R.id.mainLayout)
    RelativeLayout mainLayout;
    @BindView(R.id.tvNodataAvailable)
    TextView tvNodataAvailable;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.imvPic)
    ImageView imvPic;
    @BindView(R.id.headerTitle)
    TextView headerTitle;
    MealCalendarAdapter mealCalendarAdapter;
    /**
     * Backing list for the adapter. The success callback replaces it with a new list, and a new
     * adapter wraps that list.
     */
    ArrayList<com.app.montessori.models.mealCalendarModel.Data> data=new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lunch_calendar);
        ButterKnife.bind(this);
        realm = RealmController.with(this).getRealm();
        // Refreshes the shared Realm so queries below see the latest committed data.
        RealmController.with(this).refresh();
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setOverflowNavigationIconColor(toolbar, Color.parseColor(getResources().getString(R.color.tootlbarNavigationIcon)));
        String title=getIntent().getStringExtra("DISPLAYTITLE");
        headerTitle.setText(title);
        // Null when the screen was opened without a location. The general endpoint is then used
        // and the location title is hidden.
        location=(Location)getIntent().getSerializableExtra("locationData");
        if(location!=null){
            txtTitle.setText(location.getLocationName());
            txtTitle.setVisibility(View.VISIBLE);
        }else{
            txtTitle.setVisibility(View.GONE);
        }

        Glide.with(getApplicationContext()).load(R.drawable.meal_topimage)
                .centerCrop()
                .error(R.drawable.default_image)
                .placeholder(R.drawable.default_image)
                .dontAnimate()
                .into(imvPic);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Removes the cached row before refetching, so a failed refresh leaves nothing
                // stale under that key.
                if (realm.where(DatabaseTable.class).equalTo(RealmUtils.key, RealmUtils.MealCalendarJson).count() != 0L) {
                    RealmQuery.deleteValueBykey(realm, RealmUtils.key, RealmUtils.MealCalendarJson);
                }
                // Emptying the list and notifying the adapter clears the rows on screen while the
                // new request runs.
                data.removeAll(data);
                if(mealCalendarAdapter!=null)
                    mealCalendarAdapter.notifyDataSetChanged();
                callAPI();
            }
        });

        callAPI();
    }

    public void callAPI() {
        // With data already shown, only the swipe spinner appears. On the first load, the
        // full-screen progress bar replaces the hidden content.
        if (mealCalendarmodel != null) {
            swiperefreshlayout.setRefreshing(true);
            progressbarview.setVisibility(View.GONE);
        }else {
            progressbarview.setVisibility(View.VISIBLE);
            swiperefreshlayout.setVisibility(View.GONE);
            mainLayout.setVisibility(View.GONE);
        }
        if (error_view != null) {
            error_view.setVisibility(View.GONE);
        }

        String url=null;
        if(location!=null) {
            // For a location whose id is 12 this builds "meal/location/12".
            url=String.format("meal/location/%d",location.getLocationId());
        }else{
            url="meal";
        }
        getAPIResponce=new APIResponce(this,"", url, "mealCalendarList", body, new getCallBackResponce() {
            @Override
            public void getCallBackResponce(int code, String message, String Tag, JSONObject jsonObject) {
                Loggers.D("jsonObject ",""+jsonObject);
                // Stops the swipe spinner for every response code, success or not.
                swiperefreshlayout.setRefreshing(false);
                if(code==SUCCESS) {
                    mainLayout.setVisibility(View.VISIBLE);
                    progressbarview.setVisibility(View.GONE);
                    swiperefreshlayout.setVisibility(View.VISIBLE);
                    data = new ArrayList<>();
                    if (realm.where(DatabaseTable.class).equalTo(RealmUtils.key, RealmUtils.MealCalendarJson).count() != 0L) {
                        RealmQuery.deleteValueBykey(realm, RealmUtils.key, RealmUtils.MealCalendarJson);
                    }
                    try {
                        // Set before parsing so the model is non-null after any success. An empty
                        // data array leaves this fresh instance, and no new adapter is made.
                        mealCalendarmodel = new MealCalendarData();
                        if (jsonObject.getJSONArray("data").length() > 0) {
                            mealCalendarmodel = Util.gson().fromJson(jsonObject.toString(), MealCalendarData.class);
                            // Only the data array is cached, not the whole response.
                            databaseTable.setJsonData(jsonObject.getJSONArray("data").toString());
                            databaseTable.setKey(RealmUtils.MealCalendarJson);
                            // Realm writes must happen inside a transaction. The commit makes the
                            // row visible to later queries.
                            realm.beginTransaction();
                            realm.copyToRealmOrUpdate(databaseTable);
                            realm.commitTransaction();
                            data.addAll(mealCalendarmodel.getData());
                            // A new adapter is built on each non-empty response and attached
                            // through setRecyclerView.
                            mealCalendarAdapter=new MealCalendarAdapter(data,LunchCalendarActivity.this);
                            setRecyclerView();
                            progressbarview.setVisibility(View.GONE);
                            swiperefreshlayout.setVisibility(View.VISIBLE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Decides whether the no-data text shows, using the model left by the parse
                    // above.
                    if (mealCalendarmodel == null || mealCalendarmodel.getData().size() == 0) {
                        tvNodataAvailable.setVisibility(View.VISIBLE);
                    } else {
                        tvNodataAvailable.setVisibility(View.GONE);
                    }
                }else if(code==SESSIONEXPIRE){
                   sessionExpireAction();
                }else if (code == NOINTERNETCONNECTION) {
                    // With nothing loaded yet the full no-internet screen appears. Otherwise the
                    // existing list stays visible.
                    if(mealCalendarmodel==null) {
                        swiperefreshlayout.setVisibility(View.GONE);
                        callNoInternet();
                    }else{
                        swiperefreshlayout.setVisibility(View.VISIBLE);
                    }
                    progressbarview.setVisibility(View.GONE);
                }else {
                    // Other failure codes show the no-data screen only when nothing has loaded
                    // yet.
                    if(mealCalendarmodel==null) {
                        swiperefreshlayout.setVisibility(View.VISIBLE);
                        callNoData();
                    }else {
                        swiperefreshlayout.setVisibility(View.VISIBLE);
                    }
                    progressbarview.setVisibility(View.GONE);
                }
            }
        },GET);
    }

    public void callNoInternet(){
        // Both error screens use callAPI as their retry action. callAPI hides error_view again
        // before it fetches.
        error_view=setErrorScreen(null, R.drawable.nointernet,
                getString(R.string.noInternetTitle),
                getString(R.string.noInternetmgs),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callAPI();
                    }
                }, true);
        error_view.setVisibility(View.VISIBLE);
    }

    public void callNoData(){
        error_view=setErrorScreen(null, 0,
                getString(R.string.noMyFeedsAvailableTitle),
                getString(R.string.empty_string),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callAPI();
                    }
                }, true);
        error_view.setVisibility(View.VISIBLE);
    }

    public void setRecyclerView(){
        // A new LinearLayoutManager is created each time a fresh adapter is attached, giving a
        // vertical list.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerViewLunch.setLayoutManager(mLayoutManager);
        recyclerViewLunch.setItemAnimator(new DefaultItemAnimator());
        recyclerViewLunch.setAdapter(mealCalendarAdapter);
    }
}
