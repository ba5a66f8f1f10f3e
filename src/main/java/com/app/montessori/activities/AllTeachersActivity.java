/*
 * Fetches the classroom/teacher list with a GET request, parses the JSON into a TeachersCountModel
 * and shows its data in a RecyclerView. Tapping a row opens AllTeachersListingPageActvity for that
 * row's classroom. onCreate sets up the toolbar and the swipe-to-refresh listener, then calls
 * CallAPI once. Swipe, and the retry on either error screen, call CallAPI again.
 * teachersCountModel is shared by the response callback and the row click listener, and error_view
 * holds the last error screen so the next request can hide it.
 */
package com.app.montessori.activities;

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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.montessori.R;
import com.app.montessori.callBacks.getCallBackResponce;
import com.app.montessori.customClasses.ProgressBarView;
import com.app.montessori.models.allTeachersModel.TeachersCountModel;
import com.app.montessori.recyclerviewadapter.AllTeachersAdapter;
import com.app.montessori.restApi.APIResponce;
import com.app.montessori.utils.Loggers;
import com.app.montessori.utils.Session;
import com.app.montessori.utils.Util;

import java.text.ParseException;
import java.util.HashMap;

import org.json.JSONObject;

public class AllTeachersActivity extends ParentActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.headerTitle)
    TextView headerTitle;
    @BindView(R.id.recyclerViewAllTeachers)
    RecyclerView recyclerViewAllTeachers;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    /**
     * Stays null until an error screen is first built, which is why CallAPI checks it before
     * hiding it.
     */
    View error_view;
    @BindView(R.id.progressbarview)
    ProgressBarView progressbarview;
    private AllTeachersAdapter allTeachersAdapter;
    /**
     * Null until the first successful parse. CallAPI uses this to choose between the swipe spinner
     * and the full progress view. The row listener reads clicked rows from it, so it must match
     * the adapter's list.
     */
    TeachersCountModel teachersCountModel;
    /**
     * Empty request body handed to every request; nothing in this class adds entries.
     */
    HashMap<String, Object> body = new HashMap<>();
    /**
     * Holds the latest request object; each CallAPI call replaces it.
     */
    APIResponce getAPIResponce;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_all_teachers_buzzbook);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setOverflowNavigationIconColor(toolbar, Color.parseColor(getResources().getString(R.color.tootlbarNavigationIcon)));

        Intent intent = getIntent();
        // Null if the caller gave no such extra, in which case the header shows no text.
        String title = intent.getStringExtra("DISPLAYTITLE");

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
                CallAPI();
            }
        });

        // First load: teachersCountModel is still null here, so CallAPI shows the full progress
        // view and hides the list.
        CallAPI();

        /********sending fabric event ***********/
        fabricLogClickEvent("All Teachers", "Text", "23", null);

    }

    /**
     * On the first call (model null) the progress view shows and the swipe layout is hidden. After
     * any success (model set) the list stays and only the refresh spinner turns on. The same state
     * decides which views the callback reveals again.
     */
    public void CallAPI() {
        if (teachersCountModel != null) {
            swiperefreshlayout.setRefreshing(true);
            progressbarview.setVisibility(View.GONE);
        } else {
            progressbarview.setVisibility(View.VISIBLE);
            swiperefreshlayout.setVisibility(View.GONE);
        }

        // Hides the previous error screen so it does not stay over the outcome of the new request.
        if (error_view != null) {
            error_view.setVisibility(View.GONE);
        }
        // The token saved in Session prefs goes with the request, and the callback below handles
        // every outcome.
        getAPIResponce = new APIResponce(this, Session.getStringPref(this, "token"), "classroom/teacher", "allTeachers", body, new getCallBackResponce() {
            @Override
            public void getCallBackResponce(int responceCode, String taskCode, String codeType, final JSONObject jsonObject) {
                Loggers.D("jsonObject ", "" + jsonObject);
                // Stops the spinner on every outcome, including the first load, where it was never
                // started.
                swiperefreshlayout.setRefreshing(false);
                if (responceCode == SUCCESS) {
                    try {
                        // This instance is replaced at once by the parse result below.
                        teachersCountModel = new TeachersCountModel();
                        // If parsing or any later step throws, the no-data screen shows instead.
                        teachersCountModel = Util.gson().fromJson(jsonObject.toString(), TeachersCountModel.class);
                        // Each success builds a new adapter and layout manager rather than
                        // updating the old ones. That is why the row listener is attached again
                        // afterwards.
                        allTeachersAdapter = new AllTeachersAdapter(teachersCountModel.getData());
                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                        recyclerViewAllTeachers.setLayoutManager(mLayoutManager);
                        recyclerViewAllTeachers.setItemAnimator(new DefaultItemAnimator());
                        recyclerViewAllTeachers.setAdapter(allTeachersAdapter);
                        allTeachersAdapter.setOnItemClickListener(onClickListener);
                        progressbarview.setVisibility(View.GONE);
                        // The swipe layout was hidden on the first load, so this is what makes the
                        // list appear.
                        swiperefreshlayout.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                        progressbarview.setVisibility(View.GONE);
                        callNoData();
                    }
                } else if (responceCode == SESSIONEXPIRE) {
                    // Session expiry is handed to the shared handler, and this branch leaves the
                    // progress view as it is.
                    sessionExpireAction();
                } else if (responceCode == NOINTERNETCONNECTION) {
                    callNoInternet();
                    progressbarview.setVisibility(View.GONE);
                } else {
                    // Any other response code shows a toast and the no-data screen; its retry
                    // calls CallAPI.
                    Util.ShowToast(AllTeachersActivity.this, getString(R.string.commonerror));
                    callNoData();
                    progressbarview.setVisibility(View.GONE);
                }
            }
        }, GET);
    }

    public void callNoInternet() {
        error_view = setErrorScreen(null, R.drawable.nointernet, getString(R.string.noInternetTitle), getString(R.string.noInternetmgs), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallAPI();
            }
        }, true);

        error_view.setVisibility(View.VISIBLE);
    }

    public void callNoData() {
        // The no-data screen has no image (resource id 0) and an empty message.
        error_view = setErrorScreen(null, 0, getString(R.string.noMyFeedsAvailableTitle), getString(R.string.empty_string), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallAPI();
            }
        }, true);
        // A click listener makes the error view consume taps on itself, so they do not reach views
        // beneath it.
        error_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        error_view.setVisibility(View.VISIBLE);
    }

    /**
     * Reads the tapped row from teachersCountModel by adapter position. It passes the row's
     * classroom id and name as "classroomID" and "className", the keys the listing activity reads.
     */
    AllTeachersAdapter.onClickListener onClickListener = new AllTeachersAdapter.onClickListener() {
        @Override
        public void onItemClick(int position, View view) throws ParseException {
            Intent intent = new Intent(view.getContext(), AllTeachersListingPageActvity.class);
            intent.putExtra("classroomID", teachersCountModel.getData().get(position).getClassroom_id());
            intent.putExtra("className", teachersCountModel.getData().get(position).getClassroom_name());
            view.getContext().startActivity(intent);

        }
    };
}
