/*
 * Shows one classmate's details: name, age, classroom, and a list of parents. The Classmate comes
 * from the intent extra "classmateObj". If it already carries at least one parent, the screen
 * fills straight from it. If it has none, synchData() loads the student from the server by its id,
 * and if there is no extra at all, the no-data screen is shown. The response callback either fills
 * the views and list from the parsed JSON, or switches to the no-internet screen (with retry), the
 * no-data screen, or the session-expiry action. error_view is shared between the error screens and
 * synchData(), which hides it before each new request.
 */
package com.app.montessori.activities;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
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
import com.app.montessori.models.LoggedInHomepageData.Classmate;
import com.app.montessori.recyclerviewadapter.ParentsInfoAdapter;
import com.app.montessori.restApi.APIResponce;
import com.app.montessori.utils.Loggers;
import com.app.montessori.utils.Session;
import com.app.montessori.utils.Util;

import java.util.HashMap;

import org.json.JSONObject;

public class ClassmateDetailPageActivity extends ParentActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.headerTitle)
    TextView headerTitle;

    @BindView(R.id.txtChildName)
    TextView txtChildName;

    @BindView(R.id.txtChildAge)
    TextView txtChildAge;

    @BindView(R.id.txtSubject)
    TextView txtSubject;

    @BindView(R.id.recyclerViewParentsInfo)
    RecyclerView recyclerViewParentsInfo;

    @BindView(R.id.progressbarview)
    ProgressBarView progressbarview;

    @BindView(R.id.htab_maincontent)
    CoordinatorLayout htab_maincontent;

    /**
     * Holds the body map sent with the request. It is never filled here, so the request always
     * sends an empty map.
     */
    APIResponce getAPIResponce;
    HashMap<String, Object> body = new HashMap<>();
    /**
     * The error screen currently shown. synchData() hides it before a retry, and it stays null
     * until the first error.
     */
    View error_view;
    Context context;
    Classmate classmateObj;
    private ParentsInfoAdapter parentsInfoAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classmate_detail_page);
        // Lays the content out behind the status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        ButterKnife.bind(this);
        context = getApplicationContext();

        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setOverflowNavigationIconColor(toolbar, Color.parseColor(getResources().getString(R.color.tootlbarNavigationIcon)));
        headerTitle.setText("");

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        classmateObj = (Classmate) getIntent().getSerializableExtra("classmateObj");
        // A classmate with an empty parent list is treated like a partial record and reloaded from
        // the server, even though its other fields are present.
        if (classmateObj != null && classmateObj.getParent().size() > 0) {
            txtChildName.setText(classmateObj.getStudentFirstName());
            if (classmateObj.getDob() != null) {
                // Here the age text comes from Util.getAge, while the server path below formats
                // the raw dob value itself.
                txtChildAge.setText(Util.getAge(classmateObj.getDob()));
            } else {
                txtChildAge.setVisibility(View.GONE);
            }
            txtSubject.setText(classmateObj.getClassroomName());
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
            recyclerViewParentsInfo.setLayoutManager(mLayoutManager);
            recyclerViewParentsInfo.setItemAnimator(new DefaultItemAnimator());
            progressbarview.setVisibility(View.GONE);
            parentsInfoAdapter = new ParentsInfoAdapter(classmateObj.getParent(), ClassmateDetailPageActivity.this);
            recyclerViewParentsInfo.setAdapter(parentsInfoAdapter);
        } else if (classmateObj != null) {
            synchData();
        } else {
            // Without a classmate there is no student id to fetch.
            progressbarview.setVisibility(View.GONE);
            // Reached only when the intent has no classmate, since the server path needs its
            // student id.
            callNoData();
        }

        // The event is recorded on every creation, whichever branch above ran, with a flag saying
        // the detail view was opened.
        HashMap<String, Object> objectHashMap = new HashMap<>();
        objectHashMap.put("isClassmateDetailViewed", true);
        fabricLogClickEvent("Classmates", "Text", "20", objectHashMap);
    }

    public void synchData() {
        // isFlag is never changed, so each error branch below always takes its false side.
        boolean isFlag = false;
        if (classmateObj != null) {
            htab_maincontent.setVisibility(View.GONE);
            progressbarview.setVisibility(View.GONE);
        } else {
            progressbarview.setVisibility(View.VISIBLE);
            htab_maincontent.setVisibility(View.GONE);
        }
        // The spinner is shown for every request, whatever the branch above set.
        progressbarview.setVisibility(View.VISIBLE);
        if (error_view != null)
            error_view.setVisibility(View.GONE);
        // The request path is "buzzbook/student/" plus the student id, sent as a GET with the
        // token stored in the session preferences. The outcome is handled in the callback by
        // comparing the response code with the parent activity's constants.
        getAPIResponce = new APIResponce(this, Session.getStringPref(this, "token"), "buzzbook/student/" + classmateObj.getStudentId(),
                "buzzbookstudentData", body, new getCallBackResponce() {
            @Override
            public void getCallBackResponce(int responsecode, String responsemessage, String APICallFlag, JSONObject jsonObject) {
                Loggers.D("jsonObject ", jsonObject + "");
                if (responsecode == SUCCESS) {
                    try {
                        Classmate classmate = new Classmate();
                        // The "data" object is parsed into a new Classmate, which replaces
                        // classmateObj, so later retries use the reloaded record's student id.
                        classmate = Util.gson().fromJson(jsonObject.getJSONObject("data").toString(), Classmate.class);
                        classmateObj = classmate;
                        txtChildName.setText(classmate.getStudentFirstName());
                        if (classmate.getDob() != null) {
                            // dob is read here as a whole number of years. For example, "0" shows
                            // "6 months old" and "3" shows "3 years old". A value that is not an
                            // integer throws, and the catch below only prints the stack trace.
                            if (Integer.parseInt(classmate.getDob()) < 1) {
                                txtChildAge.setText("6 months old");
                            } else {
                                txtChildAge.setText(classmate.getDob() + " years old");
                            }
                        } else {
                            txtChildAge.setVisibility(View.GONE);
                        }
                        txtSubject.setText(classmateObj.getClassroomName());
                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(ClassmateDetailPageActivity.this);
                        recyclerViewParentsInfo.setLayoutManager(mLayoutManager);
                        recyclerViewParentsInfo.setItemAnimator(new DefaultItemAnimator());
                        parentsInfoAdapter = new ParentsInfoAdapter(classmate.getParent(), ClassmateDetailPageActivity.this);
                        recyclerViewParentsInfo.setAdapter(parentsInfoAdapter);
                        progressbarview.setVisibility(View.GONE);
                        // The content is revealed only after the adapter is set, so the user never
                        // sees a half-filled screen.
                        htab_maincontent.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (responsecode == SESSIONEXPIRE) {
                    sessionExpireAction();
                } else if (responsecode == NOINTERNETCONNECTION) {
                    if (isFlag == false) {
                        htab_maincontent.setVisibility(View.GONE);
                        callNoInternet();
                    } else {
                        htab_maincontent.setVisibility(View.VISIBLE);
                    }
                    progressbarview.setVisibility(View.GONE);
                } else {
                    if (isFlag == false) {
                        htab_maincontent.setVisibility(View.VISIBLE);
                        callNoData();
                    } else {
                        htab_maincontent.setVisibility(View.VISIBLE);
                    }
                    progressbarview.setVisibility(View.GONE);
                }
            }
        }, GET);
    }


    public void callNoInternet() {
        // The no-internet screen's button calls synchData() again. That call hides this error
        // view, shows the spinner, and repeats the same request.
        error_view = setErrorScreen(null, R.drawable.nointernet, getString(R.string.noInternetTitle), getString(R.string.noInternetmgs), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                synchData();
            }
        }, true);
        error_view.setVisibility(View.VISIBLE);
    }

    public void callNoData() {
        // The no-data screen has no image, and its click listener does nothing, so there is no
        // retry from it.
        error_view = setErrorScreen(null, 0, getString(R.string.noMyFeedsAvailableTitle), getString(R.string.empty_string), new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }, false);
        error_view.setVisibility(View.VISIBLE);
    }
}
