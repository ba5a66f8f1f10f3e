/*
 * Shows the school's about page: an expandable overview text, a cover image and a list of rows
 * fetched with a GET through APIResponce. On a successful response the "data" object is parsed
 * into AboutUsHome and its JSON is saved in Realm under the RealmUtils.aboutJson key, replacing
 * any earlier cached row. Whether aboutUsDrawerPage is already set decides the loading style: a
 * full-screen progress view on first load, or only the swipe spinner when content is already
 * shown. It also decides whether a failure shows an error screen or leaves the old content
 * visible. Tapping a row opens AdmissionDetailActivity for fee rows and AboutUsDetailPageActivity
 * otherwise.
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
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.montessori.interfaces.Urls;
import com.app.montessori.R;
import com.app.montessori.callBacks.getCallBackResponce;
import com.app.montessori.customClasses.ExpandableTextView;
import com.app.montessori.customClasses.ProgressBarView;
import com.app.montessori.models.NonLoggedInHomePage.AboutUsHome;
import com.app.montessori.models.about.AboutData;
import com.app.montessori.models.admissionModule.AdmissionData;
import com.app.montessori.realm.controller.RealmController;
import com.app.montessori.realm.operation.RealmQuery;
import com.app.montessori.realm.pojo.DatabaseTable;
import com.app.montessori.recyclerviewadapter.AboutUsRowAdapter;
import com.app.montessori.recyclerviewadapter.AdmissionRowAdapter;
import com.app.montessori.restApi.APIResponce;
import com.app.montessori.utils.Loggers;
import com.app.montessori.utils.RealmUtils;
import com.app.montessori.utils.Util;

import io.realm.Realm;

import java.text.ParseException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AboutUsActivity extends ParentActivity {
    @BindView(R.id.imgProgram)
    ImageView imgProgram;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.headerTitle)
    TextView headerTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.activity_program)
    RelativeLayout activity_program;
    @BindView(R.id.progressbarview)
    ProgressBarView progressbarview;
    @BindView(R.id.txtOverview)
    TextView txtOverview;
    @BindView(R.id.txt_noDataAvialable)
    TextView txt_noDataAvialable;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    @BindView(R.id.bgTextView)
    View bgTextView;
    @BindView(R.id.mainLayout)
    RelativeLayout mainLayout;
    @BindView(R.id.imgUp)
    ImageView imgUp;

    /**
     * Last parsed payload; null until the first response with non-empty "data", and its null check
     * chooses between error screens and keeping old content.
     */
    AboutUsHome aboutUsDrawerPage;
    /**
     * Sent as the request body; nothing in this class adds entries to it.
     */
    HashMap<String, Object> body = new HashMap<>();
    ExpandableTextView expTv1;
    APIResponce getAPIResponce;
    /**
     * One instance is refilled and copied into Realm on each successful response.
     */
    DatabaseTable databaseTable = new DatabaseTable();
    private Context context;
    private AdmissionRowAdapter admissionRowAdapter;

    ScrollView scrollView1;
    /**
     * Taken in onCreate before the first synchData, because the response callback reads and writes
     * through it.
     */
    private Realm realm;
    private AboutUsRowAdapter aboutUsRowAdapter;
    View error_view;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the layout draw behind the status bar.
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
            public void onClick(View view) {
                AboutUsActivity.this.onBackPressed();
            }
        });
        context = getApplicationContext();
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh drops the cached row before fetching, so a failed refresh
                // leaves no cached copy, though the in-memory page stays on screen.
                if (realm.where(DatabaseTable.class).equalTo(RealmUtils.key, RealmUtils.aboutJson).count() != 0) {
                    RealmQuery.deleteValueBykey(realm, RealmUtils.key, RealmUtils.aboutJson);
                }
                synchData();
            }
        });
        // aboutUsDrawerPage is still null here, so this first call shows the full-screen progress
        // view.
        synchData();
        fabricLogClickEvent("About", "Text", "2", null);
    }

    /**
     * Renders the same views as the success branch of synchData, but from the cached JSON; it
     * needs a cached row whose basicDetailsData is set, or the chained getters fail.
     */
    public void setDataFromRealm() {
        aboutUsDrawerPage = Util.gson().fromJson(RealmQuery.getValueByKey(realm, RealmUtils.key, RealmUtils.aboutJson), AboutUsHome.class);
        initExpandabeTv(aboutUsDrawerPage.getBasicDetailsData().getOverview());
        setImageWithGlide(this, Urls.baseImageUrl + aboutUsDrawerPage.getBasicDetailsData().getCoverPhoto(), imgProgram, R.drawable.default_image);
        aboutUsRowAdapter = new AboutUsRowAdapter(aboutUsDrawerPage.getAboutDataList());
        setRecyclerView();
        progressbarview.setVisibility(View.GONE);
        swiperefreshlayout.setVisibility(View.VISIBLE);
        swiperefreshlayout.setRefreshing(false);
    }

    /**
     * Starts one fetch; the callback updates the views, the cache and aboutUsDrawerPage.
     */
    public void synchData() {
        if (aboutUsDrawerPage != null) {
            swiperefreshlayout.setRefreshing(true);
            progressbarview.setVisibility(View.GONE);
        } else {
            progressbarview.setVisibility(View.VISIBLE);
            swiperefreshlayout.setVisibility(View.GONE);
            mainLayout.setVisibility(View.GONE);
        }
        // Hides an earlier error screen so a retry from it shows the progress state instead.
        if (error_view != null) {
            error_view.setVisibility(View.GONE);
        }
        getAPIResponce = new APIResponce(this, "", "about", "aboutData", body, new getCallBackResponce() {
            @Override
            public void getCallBackResponce(int code, String message
                    , String Tag, JSONObject jsonObject) {
                Loggers.D("jsonObject ", "" + jsonObject);
                // Stops the swipe spinner whatever the result code.
                swiperefreshlayout.setRefreshing(false);
                if (code == SUCCESS) {
                    mainLayout.setVisibility(View.VISIBLE);
                    // The cache is dropped before "data" is checked, so an empty or missing "data"
                    // object leaves no cached row.
                    if (realm.where(DatabaseTable.class).equalTo(RealmUtils.key, RealmUtils.aboutJson).count() != 0) {
                        RealmQuery.deleteValueBykey(realm, RealmUtils.key, RealmUtils.aboutJson);
                    }
                    try {
                        // optJSONObject returns null when "data" is missing or not an object, so
                        // the getJSONObject calls after it cannot throw; length() > 0 also rejects
                        // an empty {} object.
                        if (jsonObject.optJSONObject("data") != null && jsonObject.getJSONObject("data").length() > 0) {
                            aboutUsDrawerPage = Util.gson().fromJson(jsonObject.getJSONObject("data").toString(), AboutUsHome.class);
                            databaseTable.setJsonData(jsonObject.getJSONObject("data").toString());
                            databaseTable.setKey(RealmUtils.aboutJson);
                            // Realm requires writes inside a transaction; copyToRealmOrUpdate
                            // stores the row keyed by RealmUtils.aboutJson.
                            realm.beginTransaction();
                            realm.copyToRealmOrUpdate(databaseTable);
                            realm.commitTransaction();

                            initExpandabeTv(aboutUsDrawerPage.getBasicDetailsData().getOverview());
                            setImageWithGlide(AboutUsActivity.this, Urls.baseImageUrl + aboutUsDrawerPage.getBasicDetailsData().getCoverPhoto(), imgProgram, R.drawable.default_image);
                            progressbarview.setVisibility(View.GONE);
                            swiperefreshlayout.setVisibility(View.VISIBLE);
                            // An empty list shows the no-data text in place of the RecyclerView,
                            // while the overview and cover image stay visible.
                            if (!aboutUsDrawerPage.getAboutDataList().isEmpty()) {
                                aboutUsRowAdapter = new AboutUsRowAdapter(aboutUsDrawerPage.getAboutDataList());
                                setRecyclerView();

                            } else {
                                txt_noDataAvialable.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            }
                        } else if (aboutUsDrawerPage == null) {
                            // With nothing loaded, an empty or missing "data" shows the no-data screen.
                            progressbarview.setVisibility(View.GONE);
                            swiperefreshlayout.setVisibility(View.VISIBLE);
                            callNoData();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (code == SESSIONEXPIRE) {
                    sessionExpireAction();
                } else if (code == NOINTERNETCONNECTION) {
                    // With nothing loaded, the offline screen offers a retry; with content loaded,
                    // the old page stays and no error is shown.
                    if (aboutUsDrawerPage == null) {
                        swiperefreshlayout.setVisibility(View.GONE);
                        callNoInternet();
                    } else {
                        swiperefreshlayout.setVisibility(View.VISIBLE);
                    }
                    progressbarview.setVisibility(View.GONE);
                } else {
                    // Any other failure shows the no-data screen only when nothing has been loaded
                    // yet.
                    if (aboutUsDrawerPage == null) {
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
     * aboutUsRowAdapter must be set before this call, since the click listener is attached to it
     * at the end.
     */
    public void setRecyclerView() {
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(aboutUsRowAdapter);
        aboutUsRowAdapter.setOnItemClickListener(onClickListener);
    }

    /**
     * The error view comes from setErrorScreen; its retry button calls synchData, which hides it
     * again through error_view.
     */
    public void callNoInternet() {
        error_view = setErrorScreen(null, R.drawable.nointernet, getString(R.string.noInternetTitle),
                getString(R.string.noInternetmgs), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        synchData();
                    }
                }, true);
        error_view.setVisibility(View.VISIBLE);
    }

    /**
     * Same flow as callNoInternet but with no icon (0) and an empty message.
     */
    public void callNoData() {
        error_view = setErrorScreen(null, 0, getString(R.string.noMyFeedsAvailableTitle),
                getString(R.string.empty_string),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        synchData();
                    }
                }, true);
        error_view.setVisibility(View.VISIBLE);
    }


    /**
     * Rows with isFees() open AdmissionDetailActivity with a minimal AdmissionData: cover photo,
     * title and fees=true. Other rows pass the whole AboutData.
     */
    AboutUsRowAdapter.onClickListener onClickListener = new AboutUsRowAdapter.onClickListener() {
        @Override
        public void onItemClick(int position, View view) throws ParseException {
            // position indexes aboutUsDrawerPage's list, which lines up with the adapter because
            // the adapter was built from that same list.
            if (aboutUsDrawerPage.getAboutDataList().get(position).isFees()) {
                Intent intent = new Intent(view.getContext(), AdmissionDetailActivity.class);
                intent.putExtra("Position", position);
                intent.putExtra("title",aboutUsDrawerPage.getAboutDataList().get(position).getTitle());
                AboutData aboutData = aboutUsDrawerPage.getAboutDataList().get(position);
                AdmissionData admissionData = new AdmissionData();
                admissionData.setCoverPhoto(aboutData.getCoverPhoto());
                admissionData.setTitle(aboutData.getTitle());
                admissionData.setFees(true);
                intent.putExtra("admission", admissionData);
                view.getContext().startActivity(intent);
            } else {
                Intent intent = new Intent(view.getContext(), AboutUsDetailPageActivity.class);
                intent.putExtra("about", aboutUsDrawerPage.getAboutDataList().get(position));
                view.getContext().startActivity(intent);
            }
        }
    };

    /**
     * A null argument becomes "", so null, empty and the literal text "null" (any case) all hide
     * the view; for example, "NULL" gives GONE, and the text is still set.
     */
    public void initExpandabeTv(String data) {

        if (data == null) {
            data = "";
        }
        expTv1 = (ExpandableTextView) findViewById(R.id.expand_text_view);

        if (data == null || data.length() == 0 || data.equalsIgnoreCase("null")) {
            expTv1.setVisibility(View.GONE);
        }

        expTv1.setText(data);
        // When expanded, the background and the imgUp collapse control are shown and the built-in
        // expand button is hidden; collapsing reverses all three.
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
     * Bound to imgUp, which is visible only while the text is expanded, so this click collapses
     * it; expTv1 must already be set by initExpandabeTv.
     */
    @OnClick(R.id.imgUp)
    public void collpasView() {
        expTv1.toggle();
    }
}
