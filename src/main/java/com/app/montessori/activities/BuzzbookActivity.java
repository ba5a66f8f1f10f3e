/*
 * Fetches the buzzbook classroom list with a GET request and shows it in a RecyclerView through
 * BuzzbookAdapter. The adapter and layout manager are set up in onCreate from the initial
 * ClassroomList, before any request. A successful response then swaps in a new adapter. synchData
 * runs once from onCreate and again on swipe or on retry from the no-internet screen. Unlike the
 * teacher screens, a failed reload keeps an already loaded list on screen and shows an error
 * screen only when the list is empty.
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
import com.app.montessori.models.buzzBook.classNameData.ClassroomList;
import com.app.montessori.realm.controller.RealmController;
import com.app.montessori.realm.pojo.DatabaseTable;
import com.app.montessori.recyclerviewadapter.BuzzbookAdapter;
import com.app.montessori.restApi.APIResponce;
import com.app.montessori.utils.Loggers;
import com.app.montessori.utils.Session;
import com.app.montessori.utils.Util;

import io.realm.Realm;

import java.util.HashMap;

import org.json.JSONObject;

public class BuzzbookActivity extends ParentActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.headerTitle)
    TextView headerTitle;
    @BindView(R.id.recyclerViewAllTeachers)
    RecyclerView recyclerViewAllTeachers;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    View error_view;
    @BindView(R.id.progressbarview)
    ProgressBarView progressbarview;
    private BuzzbookAdapter buzzbookAdapter;
    /**
     * Starts as a fresh ClassroomList rather than null, so the adapter in onCreate and the size
     * checks in synchData have a list to read before the first response.
     */
    ClassroomList classroomList = new ClassroomList();
    HashMap<String, Object> body = new HashMap<>();
    APIResponce getAPIResponce;
    private Realm realm;
    DatabaseTable databaseTable = new DatabaseTable();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_all_teachers_buzzbook);
        ButterKnife.bind(this);
        // Gets the Realm instance from RealmController and calls its refresh before any view
        // setup.
        realm = RealmController.with(this).getRealm();
        RealmController.with(this).refresh();


        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setOverflowNavigationIconColor(toolbar, Color.parseColor(getResources().getString(R.color.tootlbarNavigationIcon)));

        Intent intent = getIntent();
        String title = intent.getStringExtra("DISPLAYTITLE");

        headerTitle.setText(title);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Binds the adapter before any data arrives, so the RecyclerView already has an adapter
        // and layout manager while the first request runs.
        buzzbookAdapter = new BuzzbookAdapter(classroomList.getClassroomList());
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerViewAllTeachers.setLayoutManager(mLayoutManager);
        recyclerViewAllTeachers.setItemAnimator(new DefaultItemAnimator());
        recyclerViewAllTeachers.setAdapter(buzzbookAdapter);

        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                synchData();
            }
        });

        // First load: whether the progress view or only the spinner shows depends on the size of
        // the initial list.
        synchData();

        /********sending fabric event ***********/
        fabricLogClickEvent("Buzzbook", "Text", "22", null);

    }

    /**
     * A non-empty list means data is already on screen, so only the refresh spinner turns on.
     * Otherwise the progress view shows and the swipe layout is hidden; for example, a list of 0
     * items takes the second branch.
     */
    public void synchData() {
        if (classroomList != null && classroomList.getClassroomList().size() > 0) {
            swiperefreshlayout.setRefreshing(true);
            progressbarview.setVisibility(View.GONE);
        } else {
            progressbarview.setVisibility(View.VISIBLE);
            swiperefreshlayout.setVisibility(View.GONE);
        }

        if (error_view != null) {
            error_view.setVisibility(View.GONE);
        }
        getAPIResponce = new APIResponce(this, Session.getStringPref(this, "token"), "buzzbook", "buzzbookClassList", body, new getCallBackResponce() {
            @Override
            public void getCallBackResponce(int responceCode, String taskCode, String codeType, final JSONObject jsonObject) {
                Loggers.D("jsonObject ", "" + jsonObject);
                // Stops the spinner for every response code, including the first load, where it
                // was never started.
                swiperefreshlayout.setRefreshing(false);
                if (responceCode == SUCCESS) {
                    try {
                        classroomList = new ClassroomList();
                        // The parsed object replaces the placeholder assigned just before it.
                        classroomList = Util.gson().fromJson(jsonObject.toString(), ClassroomList.class);
                        buzzbookAdapter = new BuzzbookAdapter(classroomList.getClassroomList());
                        // A new adapter is set on each success, and the layout manager from
                        // onCreate is kept.
                        recyclerViewAllTeachers.setAdapter(buzzbookAdapter);
                        buzzbookAdapter.notifyDataSetChanged();
                        progressbarview.setVisibility(View.GONE);
                        swiperefreshlayout.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        // A parse failure only prints the stack trace; views keep the state they
                        // had before the request.
                        e.printStackTrace();
                    }
                } else if (responceCode == SESSIONEXPIRE) {
                    sessionExpireAction();
                } else if (responceCode == NOINTERNETCONNECTION) {
                    // With classrooms already loaded they stay visible and no error screen is
                    // shown. With none, the list is hidden and the no-internet screen with retry
                    // appears.
                    if (classroomList != null && classroomList.getClassroomList().size() != 0) {
                        swiperefreshlayout.setVisibility(View.VISIBLE);
                    } else {
                        swiperefreshlayout.setVisibility(View.GONE);
                        callNoInternet();
                    }
                    progressbarview.setVisibility(View.GONE);
                } else {
                    // Other failures show no toast here. The no-data screen appears only when no
                    // classrooms are loaded, and the swipe layout is made visible in both
                    // branches.
                    if (classroomList != null && classroomList.getClassroomList().size() != 0) {
                        swiperefreshlayout.setVisibility(View.VISIBLE);
                    } else {
                        swiperefreshlayout.setVisibility(View.VISIBLE);
                        callNoData();
                    }
                    progressbarview.setVisibility(View.GONE);
                }
            }
        }, GET);
    }

    public void callNoInternet() {
        // Retrying from this screen runs synchData again, which hides this screen first.
        error_view = setErrorScreen(null, R.drawable.nointernet, getString(R.string.noInternetTitle), getString(R.string.noInternetmgs), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                synchData();
            }
        }, true);
        error_view.setVisibility(View.VISIBLE);
    }

    public void callNoData() {
        // This no-data screen passes false as the last argument, where the no-internet screen
        // passes true. Its click listener does nothing, so the screen offers no retry of its own.
        error_view = setErrorScreen(null, 0, getString(R.string.noMyFeedsAvailableTitle), getString(R.string.empty_string), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }, false);
        error_view.setVisibility(View.VISIBLE);
    }


}
