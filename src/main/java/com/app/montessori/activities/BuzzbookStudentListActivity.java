/*
 * Loads and shows one classroom's student list and its row of teachers. onCreate reads the
 * ClassroomData passed as the "data" intent extra, shows its name as the title and calls
 * synchData. synchData sends an authenticated GET for that classroom and handles the reply in its
 * callback. On success the reply's "data" object becomes a ClassmateList: its children fill the
 * vertical list and setValues fills the horizontal teacher list. When a request fails, the
 * classroomList field decides the outcome: without it an error screen appears, and with it the
 * content already loaded stays visible.
 */
package com.app.montessori.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.percent.PercentRelativeLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.montessori.R;
import com.app.montessori.callBacks.getCallBackResponce;
import com.app.montessori.customClasses.ProgressBarView;
import com.app.montessori.models.LoggedInHomepageData.Teacher;
import com.app.montessori.models.buzzBook.buzzStudentList.ClassmateList;
import com.app.montessori.models.buzzBook.classNameData.ClassroomData;
import com.app.montessori.realm.pojo.DatabaseTable;
import com.app.montessori.recyclerviewadapter.BuzzbookStudentListAdapter;
import com.app.montessori.recyclerviewadapter.BuzzbookTeacherPositionAdapter;
import com.app.montessori.restApi.APIResponce;
import com.app.montessori.utils.Loggers;
import com.app.montessori.utils.Session;
import com.app.montessori.utils.Util;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class BuzzbookStudentListActivity extends ParentActivity {
    @BindView(R.id.recyclerViewAllTeachers)
    RecyclerView recyclerViewStudentList;
    private BuzzbookStudentListAdapter buzzbookStudentListAdapter;
    ClassmateList classroomList;
    HashMap<String, Object> body=new HashMap<>();
    APIResponce getAPIResponce;
    ClassroomData classroomData;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.headerTitle)
    TextView headerTitle;
    @BindView(R.id.progressbarview)
    ProgressBarView progressbarview;
    @BindView(R.id.percentageLayout)
    PercentRelativeLayout percentageLayout;
    @BindView(R.id.directorPositionRecyclerView)
    RecyclerView directorPositionRecyclerView;
    private BuzzbookTeacherPositionAdapter buzzbookTeacherPositionAdapter;
    @BindView(R.id.relativeHeaderContainer)RelativeLayout relativeHeaderContainer;
    View error_view;
    DatabaseTable databaseTable=new DatabaseTable();
    private Realm realm;
    /**
     * Fills the horizontal teacher list from classroomList.getTeacher(), copying each entry into a
     * new list for the adapter. It is called only from inside synchData's try block, so anything
     * it throws, such as a null teacher list, ends on the no-data screen. When there are zero
     * teachers, the header container is set to GONE so no empty strip is left above the students.
     */
    public void setValues(ClassmateList classroomList){
        ArrayList<Teacher> teacher=classroomList.getTeacher();
        ArrayList<Teacher> teacherPositionList=new ArrayList<>();
        for(int i=0;i<teacher.size();i++){
            Teacher teacherData=teacher.get(i);
            teacherPositionList.add(teacherData);
        }
        buzzbookTeacherPositionAdapter=new BuzzbookTeacherPositionAdapter(teacherPositionList
                ,this);
        RecyclerView.LayoutManager mHLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        directorPositionRecyclerView.setLayoutManager(mHLayoutManager);
        directorPositionRecyclerView.setItemAnimator(new DefaultItemAnimator());
        directorPositionRecyclerView.setAdapter(buzzbookTeacherPositionAdapter);
        // For example, a classroom with 2 teachers shows the header, and one with 0 teachers hides
        // it.
        if(teacherPositionList.size()==0){
            relativeHeaderContainer.setVisibility(View.GONE);
        }else {
            relativeHeaderContainer.setVisibility(View.VISIBLE);
        }
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buzzbook_student_list);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setOverflowNavigationIconColor(toolbar, Color.parseColor(getResources().getString(R.color.tootlbarNavigationIcon)));
        // The extra must be present and must hold a ClassroomData. The next line and every request
        // built in synchData read its name and id without a null check.
        classroomData=(ClassroomData)getIntent().getSerializableExtra("data");
        headerTitle.setText(classroomData.getClassroomName());
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The first load starts here. The no-internet error screen calls synchData again to retry.
        synchData();
        HashMap<String ,Object > objectHashMap=new HashMap<>();
        objectHashMap.put("isBuzzbookDetailViewed",true);
        fabricLogClickEvent("Buzzbook","Text","22",objectHashMap);
    }
    /**
     * Hides the content and any earlier error screen, shows the progress view, then requests
     * "buzzbook/classroom/<id>" using the stored session token. The request sends the empty body
     * map. Every branch of the callback hides the progress view, except the session-expired
     * branch, which hands control to sessionExpireAction.
     */
    public void synchData(){
        percentageLayout.setVisibility(View.GONE);
        progressbarview.setVisibility(View.VISIBLE);
        if (error_view != null)
            error_view.setVisibility(View.GONE);
        getAPIResponce=new APIResponce(this, Session.getStringPref(this,"token"), "buzzbook/classroom/"+classroomData.getClassroomId(), "buzzbookClassmateData", body, new getCallBackResponce() {
            @Override
            public void getCallBackResponce(int code, String message, String Tag, JSONObject jsonObject) {
                Loggers.D("jsonObject ",""+jsonObject);
                if (code == SUCCESS) {
                    try {
                        // This assignment comes before parsing, so classroomList is non-null from
                        // the first success reply onward, even if parsing then fails. The failure
                        // branches below depend on that.
                        classroomList=new ClassmateList();
                        // Only the "data" object is parsed. If parsing throws, the no-data screen
                        // shows instead.
                        classroomList= Util.gson().fromJson(jsonObject.getJSONObject("data").toString(), ClassmateList.class);
                        // The student adapter, layout manager and animator are rebuilt on every
                        // successful reply, so a retry replaces the list instead of appending to
                        // it.
                        buzzbookStudentListAdapter=new BuzzbookStudentListAdapter(classroomList.getChildren(),BuzzbookStudentListActivity.this);
                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                        recyclerViewStudentList.setLayoutManager(mLayoutManager);
                        recyclerViewStudentList.setItemAnimator(new DefaultItemAnimator());
                        recyclerViewStudentList.setAdapter(buzzbookStudentListAdapter);
                        progressbarview.setVisibility(View.GONE);
                        percentageLayout.setVisibility(View.VISIBLE);
                        setValues(classroomList);
                    } catch (Exception e) {
                        e.printStackTrace();
                        progressbarview.setVisibility(View.GONE);
                        callNoData();
                    }
                } else if (code == SESSIONEXPIRE) {
                    sessionExpireAction();
                } else if (code == NOINTERNETCONNECTION) {
                    // With no internet, if nothing has loaded yet the content is hidden and the
                    // retry screen is shown. Otherwise the content loaded earlier is shown again.
                    if (classroomList == null) {
                        percentageLayout.setVisibility(View.GONE);
                        callNoInternet();
                    } else {
                        percentageLayout.setVisibility(View.VISIBLE);
                    }
                    progressbarview.setVisibility(View.GONE);
                } else {
                    // For any other code, the content layout is made visible in both cases. Only
                    // when nothing has loaded yet is the no-data screen placed on top of it.
                    if (classroomList == null) {
                        percentageLayout.setVisibility(View.VISIBLE);
                        callNoData();
                    } else {
                        percentageLayout.setVisibility(View.VISIBLE);
                    }
                    progressbarview.setVisibility(View.GONE);
                }
            }
        },GET);
    }
    /**
     * Keeps the returned view in error_view so that the next synchData can hide it before
     * retrying. Tapping this screen starts synchData again.
     */
    public void callNoInternet() {
        error_view = setErrorScreen(null, R.drawable.nointernet, getString(R.string.noInternetTitle), getString(R.string.noInternetmgs), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                synchData();
            }
        }, true);
        error_view.setVisibility(View.VISIBLE);
    }
    /**
     * The no-data screen has no image, an empty message and a click listener that does nothing. It
     * offers no retry.
     */
    public void callNoData() {
        error_view = setErrorScreen(null, 0, getString(R.string.noMyFeedsAvailableTitle), getString(R.string.empty_string), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        }, false);
        error_view.setVisibility(View.VISIBLE);
    }
}
