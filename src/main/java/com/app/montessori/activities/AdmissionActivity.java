/*
 * Shows admission information: a cover image, an expandable overview text and a list of admission
 * rows. onCreate uses the cached JSON stored in Realm under RealmUtils.admissionJson if a row
 * exists; otherwise it calls synchData to fetch the "admission"/"admissionData" endpoint. A
 * successful fetch parses the "data" object with Gson into admissionList, writes the same JSON
 * back to Realm and renders it through the same steps as setDataFromRealm. admissionList doubles
 * as a loaded flag. While it is null, failures show a full-screen error with retry. Once it is
 * set, failures leave the existing content on screen. Tapping a row opens AdmissionDetailActivity
 * with that row, its position and the contact.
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
import com.app.montessori.models.admissionModule.AdmissionList;
import com.app.montessori.realm.controller.RealmController;
import com.app.montessori.realm.operation.RealmQuery;
import com.app.montessori.realm.pojo.DatabaseTable;
import com.app.montessori.recyclerviewadapter.AdmissionRowAdapter;
import com.app.montessori.recyclerviewadapter.ProgramAdapter;
import com.app.montessori.restApi.APIResponce;
import com.app.montessori.utils.Loggers;
import com.app.montessori.utils.RealmUtils;
import com.app.montessori.utils.Session;
import com.app.montessori.utils.Util;

import io.realm.Realm;

import java.text.ParseException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AdmissionActivity extends ParentActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.headerTitle)
    TextView headerTitle;
    @BindView(R.id.imgProgram)
    ImageView imgProgram;
    @BindView(R.id.txtOverview)
    TextView txtOverview;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.activity_program)
    RelativeLayout activity_program;
    LinearLayoutManager layoutManager;
    ProgramAdapter adapter;
    @BindView(R.id.mainLayout)
    RelativeLayout mainLayout;
    @BindView(R.id.progressbarview)
    ProgressBarView progressbarview;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    boolean animationFlag = false;
    @BindView(R.id.imgUp)
    ImageView imgUp;
    ExpandableTextView expTv1;
    @BindView(R.id.bgTextView)
    View bgTextView;
    private Context context;
    private Realm realm;
    private AdmissionRowAdapter admissionRowAdapter;

    /**
     * Holds the most recent request; each synchData call replaces it.
     */
    APIResponce getAPIResponce;
    /**
     * Request body sent with every fetch; nothing in this class adds entries, so it stays empty.
     */
    HashMap<String, Object> body = new HashMap<>();
    /**
     * One instance is reused for every successful save, with its key and JSON overwritten each
     * time before copyToRealmOrUpdate.
     */
    DatabaseTable databaseTable = new DatabaseTable();
    /**
     * Last error screen from setErrorScreen; synchData hides it before each request so a retry
     * doesn't leave it over new content.
     */
    View error_view;
    /**
     * Null until the first load from cache or network succeeds. synchData and its callback test it
     * to choose between a first-load screen and a quiet refresh.
     */
    AdmissionList admissionList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        setContentView(R.layout.activity_program);
        ButterKnife.bind(this);
        realm = RealmController.with(this).getRealm();
        RealmController.with(this).refresh();
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        String title = getIntent().getStringExtra("DISPLAYTITLE");
        headerTitle.setText(title);
        setOverflowNavigationIconColor(toolbar, Color.parseColor(getResources().getString(R.color.tootlbarNavigationIcon)));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        context = getApplicationContext();
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Deletes the cache row before fetching. If the fetch then fails, the next launch
                // finds no cache and fetches again, while the list already in memory stays shown.
                if (realm.where(DatabaseTable.class).equalTo(RealmUtils.key, RealmUtils.admissionJson).count() != 0) {
                    RealmQuery.deleteValueBykey(realm, RealmUtils.key, RealmUtils.admissionJson);
                }
                synchData();
            }
        });

        //Get Data From Database
        if (realm.where(DatabaseTable.class).equalTo(RealmUtils.key, RealmUtils.admissionJson).count() != 0) {
            // Cache hit: the screen is built without any network call. Only a swipe refresh
            // fetches new data.
            setDataFromRealm();
        } else {
            synchData();
        }

        //Fabric
        fabricLogClickEvent("Admission", "Text", "3", null);
    }

    public void setDataFromRealm() {
        // Assumes the cached JSON parses to an AdmissionList with non-null basic details, since
        // getCoverPhoto and getOverview are read directly.
        admissionList = Util.gson().fromJson(RealmQuery.getValueByKey(realm, RealmUtils.key, RealmUtils.admissionJson), AdmissionList.class);
        setImageWithGlide(this, Urls.baseImageUrl + admissionList.getBasicDetailsData().getCoverPhoto(), imgProgram, R.drawable.default_image);
        admissionRowAdapter = new AdmissionRowAdapter(admissionList.getAdmissionDataList());
        setRecyclerView();
        progressbarview.setVisibility(View.GONE);
        swiperefreshlayout.setVisibility(View.VISIBLE);
        // Clears any refresh spinner, so the same method also ends a refresh cleanly.
        swiperefreshlayout.setRefreshing(false);
        initExpandabeTv(admissionList.getBasicDetailsData().getOverview());
    }

    public void synchData() {
        // With content loaded, only the swipe spinner shows. On a first load, a full-screen
        // progress view replaces the list and main layout until the callback runs.
        if (admissionList != null) {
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
        getAPIResponce = new APIResponce(this, Session.getStringPref(this, "token"), "admission",
                "admissionData", body, new getCallBackResponce() {
            @Override
            public void getCallBackResponce(int code, String message, String Tag, JSONObject jsonObject) {
                Loggers.D("jsonObject ", "" + jsonObject);
                // The spinner stops for every result code, success or failure.
                swiperefreshlayout.setRefreshing(false);
                if (code == SUCCESS) {
                    mainLayout.setVisibility(View.VISIBLE);
                    // The old cache row is removed on every SUCCESS, before the payload is
                    // checked. An empty "data" therefore leaves no cache, and the next launch
                    // fetches again.
                    if (realm.where(DatabaseTable.class).equalTo(RealmUtils.key, RealmUtils.admissionJson).count() != 0) {
                        RealmQuery.deleteValueBykey(realm, RealmUtils.key, RealmUtils.admissionJson);
                    }
                    try {
                        // An empty or missing "data" keeps the list already loaded; with none, the
                        // no-data screen shows.
                        if (jsonObject.optJSONObject("data") != null && jsonObject.getJSONObject("data").length() > 0) {
                            admissionList = Util.gson().fromJson(jsonObject.getJSONObject("data").toString(), AdmissionList.class);
                            // The cached value is the raw "data" JSON, the same form
                            // setDataFromRealm parses back.
                            databaseTable.setJsonData(jsonObject.getJSONObject("data").toString());
                            databaseTable.setKey(RealmUtils.admissionJson);
                            // Realm writes must run inside a transaction; copyToRealmOrUpdate
                            // replaces any existing row with the same primary key.
                            realm.beginTransaction();
                            realm.copyToRealmOrUpdate(databaseTable);
                            realm.commitTransaction();
                            setImageWithGlide(AdmissionActivity.this, Urls.baseImageUrl + admissionList.getBasicDetailsData().getCoverPhoto(), imgProgram, R.drawable.default_image);
                            admissionRowAdapter = new AdmissionRowAdapter(admissionList.getAdmissionDataList());
                            setRecyclerView();
                            progressbarview.setVisibility(View.GONE);
                            swiperefreshlayout.setVisibility(View.VISIBLE);
                            initExpandabeTv(admissionList.getBasicDetailsData().getOverview());
                        } else if (admissionList == null) {
                            progressbarview.setVisibility(View.GONE);
                            swiperefreshlayout.setVisibility(View.VISIBLE);
                            callNoData();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (code == SESSIONEXPIRE) {
                    // An expired token hands control to the inherited session-expiry handling; no
                    // view state is changed here.
                    sessionExpireAction();
                } else if (code == NOINTERNETCONNECTION) {
                    // Example: with no cache and no network, admissionList is null, so the list is
                    // hidden and the no-internet screen with retry appears. On a refresh of loaded
                    // data, the list simply stays visible.
                    if (admissionList == null) {
                        swiperefreshlayout.setVisibility(View.GONE);
                        callNoInternet();
                    } else {
                        swiperefreshlayout.setVisibility(View.VISIBLE);
                    }
                    progressbarview.setVisibility(View.GONE);
                } else {
                    // Any other code is treated as "no data" on a first load; with a loaded list
                    // it is ignored apart from stopping the progress view.
                    if (admissionList == null) {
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
        // A fresh layout manager and animator are set on each call, because every load builds a
        // new adapter and calls this again.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(admissionRowAdapter);
        // The onClickListener field is initialized when the activity is constructed, so it is
        // already non-null here.
        admissionRowAdapter.setOnItemClickListener(onClickListener);
    }

    //Shows the no-internet screen with a retry action
    public void callNoInternet() {
        // Retry calls synchData, which hides this screen before the request starts.
        error_view = setErrorScreen(null, R.drawable.nointernet, getString(R.string.noInternetTitle), getString(R.string.noInternetmgs), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                synchData();
            }
        }, true);
        error_view.setVisibility(View.VISIBLE);
    }

    //Shows the no-data screen with a retry action
    public void callNoData() {
        // Shows the no-data title with an empty message; retry runs the same fetch again.
        error_view = setErrorScreen(null, 0, getString(R.string.noMyFeedsAvailableTitle), getString(R.string.empty_string), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                synchData();
            }
        }, true);
        error_view.setVisibility(View.VISIBLE);
    }

    AdmissionRowAdapter.onClickListener onClickListener = new AdmissionRowAdapter.onClickListener() {
        @Override
        public void onItemClick(int position, View v) throws ParseException {
            Intent intent = new Intent(v.getContext(), AdmissionDetailActivity.class);
            intent.putExtra("Position", position);
            // The position indexes the list the adapter was built from.
            intent.putExtra("admission", admissionList.getAdmissionDataList().get(position));
            // The contact comes from the whole admission payload, not from the row, so every row
            // passes the same contact.
            intent.putExtra("contact", admissionList.getContact());
            v.getContext().startActivity(intent);
        }
    };

    public void initExpandabeTv(String txt) {
        // Null becomes "". The check below then hides the view for empty text or the literal
        // string "null", for instance when the server sends null as text.
        if (txt == null) {
            txt = "";
        }
        expTv1 = (ExpandableTextView) findViewById(R.id.expand_text_view);
        if (txt == null || txt.length() == 0 || txt.equalsIgnoreCase("null")) {
            expTv1.setVisibility(View.GONE);
        }
        // The text is still set when the view is hidden, so the view holds the current overview
        // either way.
        expTv1.setText(txt);
        expTv1.setOnExpandStateChangeListener(new ExpandableTextView.OnExpandStateChangeListener() {
            @Override
            public void onExpandStateChanged(TextView textView, boolean isExpanded) {
                // When expanded, the background and up arrow appear and the expand button is
                // hidden. Collapsing restores the button and hides both.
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

    @OnClick(R.id.imgUp)
    public void collpasView() {
        expTv1.toggle();
    }
}
