/*
 * Shows the teachers of one classroom, whose id and name arrive as intent extras from
 * AllTeachersActivity. It fetches classroom/<id>/teacher with a GET request, parses the JSON into
 * an AllteacherList and lists its data in a RecyclerView. Tapping a row passes that row object to
 * TeacherDetailActivity. As in the classroom list, CallAPI runs once from onCreate and again on
 * swipe or on retry from an error screen. teacherListData decides whether a request shows the full
 * progress view or only the refresh spinner.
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
import com.app.montessori.models.allteachers.AllteacherList;
import com.app.montessori.recyclerviewadapter.AllTeachersListingAdapter;
import com.app.montessori.restApi.APIResponce;
import com.app.montessori.utils.Loggers;
import com.app.montessori.utils.Session;
import com.app.montessori.utils.Util;

import java.text.ParseException;
import java.util.HashMap;

import org.json.JSONObject;

public class AllTeachersListingPageActvity extends ParentActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.headerTitle)
    TextView headerTitle;
    @BindView(R.id.recyclerViewAllTeachers)
    RecyclerView recyclerViewAllTeachers;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    @BindView(R.id.progressbarview)
    ProgressBarView progressbarview;
    /**
     * Last error screen built, or null before any error; CallAPI hides it before each request.
     */
    View error_view;
    private AllTeachersListingAdapter allTeachersListingAdapter;
    /**
     * Null until the first successful parse; also the source the row listener reads from by
     * position.
     */
    AllteacherList teacherListData;
    /**
     * Empty body sent with every request; this class never adds to it.
     */
    HashMap<String, Object> body = new HashMap<>();
    APIResponce getAPIResponce;
    /**
     * Defaults to 0 when the "classroomID" extra is missing, and the request path is then built
     * with 0.
     */
    int classId;
    String className;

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
        // The key must match the one AllTeachersActivity puts, or the default of 0 is used.
        classId = intent.getIntExtra("classroomID",0);
        className = intent.getStringExtra("className");

        // The header shows the classroom name passed in, or no text if the extra is absent.
        headerTitle.setText(className);

        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                CallAPI(classId);
            }
        });

        // First load: teacherListData is null here, so the progress view shows and the list is
        // hidden until a response arrives.
        CallAPI(classId);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        /********sending fabric event ***********/
        HashMap<String, Object> customAttributes = new HashMap<>();
        // Unlike the classroom list screen, this event carries a custom attribute marking that the
        // detail list was viewed.
        customAttributes.put("isAllTeachersDetailViewed", true);
        fabricLogClickEvent("All Teachers", "Text", "23", customAttributes);

    }

    /**
     * Takes the id as a parameter, but every caller here passes the classId field. With
     * teacherListData set, only the refresh spinner shows; otherwise the progress view shows and
     * the swipe layout is hidden.
     */
    public void CallAPI(int classID) {
        if (teacherListData != null) {
            swiperefreshlayout.setRefreshing(true);
            progressbarview.setVisibility(View.GONE);
        } else {
            progressbarview.setVisibility(View.VISIBLE);
            swiperefreshlayout.setVisibility(View.GONE);
        }

        // Clears the previous error screen so it does not cover results of this request.
        if (error_view != null) {
            error_view.setVisibility(View.GONE);
        }
        // The path is built from the id; for example, id 7 gives "classroom/7/teacher". The
        // session token goes with the request.
        getAPIResponce = new APIResponce(this, Session.getStringPref(this, "token"), String.format("classroom/%d/teacher", classID), "allTeachersdetail", body, new getCallBackResponce() {
            @Override
            public void getCallBackResponce(int responceCode, String taskCode, String codeType, final JSONObject jsonObject) {
                Loggers.D("jsonObject ", "" + jsonObject);
                // Runs on every outcome so the swipe spinner never keeps turning.
                swiperefreshlayout.setRefreshing(false);
                if (responceCode == SUCCESS) {
                    try {
                        // This instance is overwritten at once by the parsed result.
                        teacherListData = new AllteacherList();
                        // If parsing or building the adapter throws, the no-data screen shows
                        // instead.
                        teacherListData = Util.gson().fromJson(jsonObject.toString(), AllteacherList.class);
                        // This adapter also receives the activity itself. A new adapter and layout
                        // manager are built on each success, so the row listener is set again each
                        // time.
                        allTeachersListingAdapter = new AllTeachersListingAdapter(teacherListData.getData(), AllTeachersListingPageActvity.this);
                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                        recyclerViewAllTeachers.setLayoutManager(mLayoutManager);
                        recyclerViewAllTeachers.setItemAnimator(new DefaultItemAnimator());
                        recyclerViewAllTeachers.setAdapter(allTeachersListingAdapter);
                        allTeachersListingAdapter.setOnItemClickListener(onClickListener);
                        progressbarview.setVisibility(View.GONE);
                        // Shows the swipe layout, which was hidden on the first load.
                        swiperefreshlayout.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                        progressbarview.setVisibility(View.GONE);
                        callNoData();
                    }
                } else if (responceCode == SESSIONEXPIRE) {
                    // Session expiry goes to the shared handler; the progress view is left as it
                    // is.
                    sessionExpireAction();
                } else if (responceCode == NOINTERNETCONNECTION) {
                    callNoInternet();
                    progressbarview.setVisibility(View.GONE);
                } else {
                    // For any other code: a toast, then the no-data screen with a retry.
                    Util.ShowToast(AllTeachersListingPageActvity.this, getString(R.string.commonerror));
                    callNoData();
                    progressbarview.setVisibility(View.GONE);
                }
            }
        }, GET);
    }

    public void callNoInternet() {
        // The retry reloads the same classroom using the stored classId.
        error_view = setErrorScreen(null, R.drawable.nointernet, getString(R.string.noInternetTitle), getString(R.string.noInternetmgs), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallAPI(classId);
            }
        }, true);
        error_view.setVisibility(View.VISIBLE);
    }

    public void callNoData() {
        error_view = setErrorScreen(null, 0, getString(R.string.noMyFeedsAvailableTitle), getString(R.string.empty_string), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallAPI(classId);
            }
        }, true);
        // An empty click listener makes the error view consume its own taps instead of letting
        // them reach views below.
        error_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        error_view.setVisibility(View.VISIBLE);
    }

    AllTeachersListingAdapter.onClickListener onClickListener = new AllTeachersListingAdapter.onClickListener() {
        @Override
        public void onItemClick(int position, View view) throws ParseException {
            Intent intent = new Intent(view.getContext(), TeacherDetailActivity.class);
            // The whole row object at the tapped position is passed under the key "data", so it
            // comes from the list that was last parsed.
            intent.putExtra("data", teacherListData.getData().get(position));
            view.getContext().startActivity(intent);
        }
    };
}
