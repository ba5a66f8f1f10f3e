/*
 * Shows one admission entry passed in the launching intent: a plain entry is rendered as HTML text
 * in a WebView under a cover image, while a fee entry shows a sticky-header list of fee sections.
 * Fee data is read from the Realm row stored under the fees key when one exists. Otherwise it is
 * fetched from the feeschedule/list/ endpoint, saved to that row and shown. MergerData groups the
 * flat fee entries into one section per program, and setDataToAdapter rebuilds the list from the
 * shared mergerData field. Pull-to-refresh deletes the cached row first, so the next load goes to
 * the network.
 */
package com.app.montessori.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.montessori.interfaces.Urls;
import com.app.montessori.R;
import com.app.montessori.adapters.SimpleDemoAdapter;
import com.app.montessori.callBacks.getCallBackResponce;
import com.app.montessori.customClasses.CustomSwipeLayout;
import com.app.montessori.customClasses.ProgressBarView;
import com.app.montessori.models.admissionModule.AdmissionData;
import com.app.montessori.models.contactus.Contact;
import com.app.montessori.models.feesListData.newPojo.FeesData;
import com.app.montessori.models.feesListData.newPojo.FeesListData;
import com.app.montessori.models.feesListData.newPojo.FormattedFees.CategoryList;
import com.app.montessori.models.feesListData.newPojo.FormattedFees.FormattedFeesData;
import com.app.montessori.realm.controller.RealmController;
import com.app.montessori.realm.operation.RealmQuery;
import com.app.montessori.realm.pojo.DatabaseTable;
import com.app.montessori.restApi.APIResponce;
import com.app.montessori.utils.Loggers;
import com.app.montessori.utils.RealmUtils;
import com.app.montessori.utils.Session;
import com.app.montessori.utils.Util;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;
import org.zakariya.stickyheaders.StickyHeaderLayoutManager;

public class AdmissionDetailActivity extends ParentActivity {

    /**
     * Four colors handed to the adapter along with the merged sections.
     */
    int[] titlecolors = {
            Color.parseColor("#0CB6E6"),
            Color.parseColor("#84BD09"),
            Color.parseColor("#FD8C1D"),
            Color.parseColor("#0CB6E6")
    };
    SimpleDemoAdapter adapter;
    int position;
    AdmissionData admissionData;
    /**
     * Parsed fee response, or null when nothing has been loaded yet. This decides between the
     * progress bar and the refresh spinner in parseData, and whether error screens replace the
     * list on failure.
     */
    FeesListData feeScheduleDataObj = null;
    /**
     * Request body for the fee call; it is never filled here, so the request carries no
     * parameters.
     */
    HashMap<String, Object> body = new HashMap<>();
    /**
     * One Realm object reused for every save, with its key set to the fees key and its JSON
     * replaced before each copy into Realm.
     */
    DatabaseTable databaseTable = new DatabaseTable();
    /**
     * Holds the last error screen so parseData can hide it on retry; null until an error has been
     * shown.
     */
    View error_view;
    APIResponce getAPIResponce;
    private Realm realm;
    /**
     * Sections built by MergerData, one per program. The list is reassigned on each merge, so the
     * adapter must be rebuilt afterwards to see the new data.
     */
    ArrayList<FormattedFeesData> mergerData = new ArrayList<>();
    private Context context;
    @BindView(R.id.recyclerAdmissionDetailActivity)
    RecyclerView recyclerAdmissionDetailActivity;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.headerTitle)
    TextView headerTitle;
    @BindView(R.id.imgHeader)
    ImageView imgHeader;
    @BindView(R.id.imgHeader3)
    ImageView imgHeader2;
    @BindView(R.id.nestedScrollviewLayout)
    NestedScrollView nestedScrollviewLayout;
    @BindView(R.id.coordinateRecycler)
    CoordinatorLayout coordinateRecycler;
    @BindView(R.id.textDetailDescription)
    WebView textDetailDescription;
    @BindView(R.id.relativeButtonLayout)
    RelativeLayout relativeButtonLayout;
    @BindView(R.id.txtHeading)
    TextView txtHeading;
    @BindView(R.id.relativeMainLayout)
    RelativeLayout relativeMainLayout;
    @BindView(R.id.tab_appbar)
    AppBarLayout tab_appbar;
    @BindView(R.id.progressbarview)
    ProgressBarView progressbarview;
    @BindView(R.id.swiperefreshlayout)
    CustomSwipeLayout swiperefreshlayout;

    Contact contact;

    /**
     * Opens the contact screen with the contact from the launching intent. The button is hidden in
     * parseDetailData for fee entries, and for text entries when there is no contact id.
     */
    @OnClick(R.id.btnContact)
    public void showContacClick() {
        Intent intent = new Intent(this, AdminContactActivity.class);
        intent.putExtra("contact", contact);
        startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        setContentView(R.layout.activity_admission_detail);
        // Views must be bound before any of the code below touches them.
        ButterKnife.bind(this);

        // Realm is opened before parseDetailData runs, since that method queries the cached fees
        // row.
        realm = RealmController.with(this).getRealm();
        RealmController.with(this).refresh();

        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Removing the cached fees row makes parseDetailData skip the cache and call parseData for
        // fee entries; for text entries it just redraws the same text.
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (realm.where(DatabaseTable.class).equalTo(RealmUtils.key, RealmUtils.feesJson).
                        count() != 0) {
                    RealmQuery.deleteValueBykey(realm, RealmUtils.key, RealmUtils.feesJson);
                }
                parseDetailData(admissionData);
            }
        });

        setOverflowNavigationIconColor(toolbar, Color.parseColor(getResources().getString(R.color.tootlbarNavigationIcon)));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Read before parseDetailData, which hides the contact button when this is null or has no
        // id.
        contact = (Contact) getIntent().getSerializableExtra("contact");

        context = this.getApplicationContext();
        // getExtras() must be non-null here, so the activity expects to be started with extras.
        position = getIntent().getExtras().getInt("Position", 0);
        admissionData = (AdmissionData) getIntent().getSerializableExtra("admission");
        parseDetailData(admissionData);

    }

    /**
     * Cache path: parses the JSON saved under the fees key back into a FeesListData, then merges
     * and displays it without a network call.
     */
    public void setDataFromRealm() {
        feeScheduleDataObj = Util.gson().fromJson(RealmQuery.getValueByKey(realm, RealmUtils.key, RealmUtils.feesJson), FeesListData.class);
        MergerData(feeScheduleDataObj);
        setDataToAdapter();
    }

    /**
     * Network path for fee data. With data already on screen, only the refresh spinner shows; with
     * none, the progress bar replaces the list. The callback then saves a successful response to
     * Realm, or picks an error screen depending on whether anything is already loaded.
     */
    public void parseData() {
        if (feeScheduleDataObj != null) { //If data is present
            swiperefreshlayout.setRefreshing(true); //Show refresh icon
            progressbarview.setVisibility(View.GONE); //Cricular progressbar gone
        } else //If no data is present
        {
            progressbarview.setVisibility(View.VISIBLE); //Now cicular progress bar visible
            swiperefreshlayout.setVisibility(View.GONE);
        }
        //Hide the error view
        if (error_view != null) {
            error_view.setVisibility(View.GONE);
        }

        getAPIResponce = new APIResponce(this, Session.getStringPref(this, "token"),
                "feeschedule/list/", "feeScheduleData", body, new getCallBackResponce() {
            @Override
            public void getCallBackResponce(int responceCode, String responceMessage, String requestName, JSONObject jsonObject) {
                Loggers.D("jsonObject ", "" + jsonObject);
                swiperefreshlayout.setRefreshing(false);
                if (responceCode == SUCCESS) {

                    // The old row is deleted before parsing, so if parsing fails below, the cache
                    // stays empty and the next open fetches again.
                    if (realm.where(DatabaseTable.class).equalTo(RealmUtils.key, RealmUtils.feesJson).
                            count() != 0) {
                        RealmQuery.deleteValueBykey(realm, RealmUtils.key, RealmUtils.feesJson);
                    }
                    try {
                        feeScheduleDataObj = Util.gson().fromJson(jsonObject.toString(), FeesListData.class);
                        MergerData(feeScheduleDataObj);
                        // The raw JSON, not the parsed object, is cached, so setDataFromRealm can
                        // parse it the same way later.
                        databaseTable.setJsonData(jsonObject.toString());
                        databaseTable.setKey(RealmUtils.feesJson);
                        // Realm writes must happen inside a transaction, so the save is bracketed
                        // by begin and commit.
                        realm.beginTransaction();
                        realm.copyToRealmOrUpdate(databaseTable);
                        realm.commitTransaction();
                        setDataToAdapter();
                        adapter = new SimpleDemoAdapter(mergerData.size(), 5000, true, AdmissionDetailActivity.this, titlecolors, mergerData);
                        recyclerAdmissionDetailActivity.setLayoutManager(new StickyHeaderLayoutManager());
                        recyclerAdmissionDetailActivity.setAdapter(adapter);
                        progressbarview.setVisibility(View.GONE);
                        swiperefreshlayout.setVisibility(View.VISIBLE);
                        // One toggle per section index, the same as in setDataToAdapter.
                        for (int i = 0; i < mergerData.size(); i++) {
                            adapter.onToggleSectionCollapse(i);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        progressbarview.setVisibility(View.GONE);
                        swiperefreshlayout.setVisibility(View.VISIBLE);
                        callNoData();
                    }

                } else if (responceCode == SESSIONEXPIRE) {
                    sessionExpireAction();
                } else if (responceCode == NOINTERNETCONNECTION) {
                    // 606 is handled as no connection. The no-internet screen appears only when
                    // nothing is loaded; otherwise the list stays shown.
                    if (feeScheduleDataObj == null) {
                        swiperefreshlayout.setVisibility(View.GONE); //Swipe layout gone
                        callNoInternet(); //Call no internet screen
                    } else {
                        swiperefreshlayout.setVisibility(View.VISIBLE);
                    }
                    progressbarview.setVisibility(View.GONE); //Cricular progress bar gone
                } else {
                    // Any other response code shows the no-data screen only when nothing has been
                    // loaded; otherwise the earlier list stays.
                    if (feeScheduleDataObj == null) //If no data is present
                    {
                        swiperefreshlayout.setVisibility(View.VISIBLE); //Swipe layout visible
                        callNoData(); //Call no data screen
                    } else {
                        swiperefreshlayout.setVisibility(View.VISIBLE);
                    }
                    progressbarview.setVisibility(View.GONE); //Cricular progress bar gone;
                }
            }
        }, GET);
    }

    //Set fees data to adapter
    public void setDataToAdapter() {
        // Rebuilds the adapter and layout manager from mergerData, so it must run after MergerData
        // has filled that list.
        adapter = new SimpleDemoAdapter(100, 5, true, this, titlecolors, mergerData);
        recyclerAdmissionDetailActivity.setLayoutManager(new StickyHeaderLayoutManager());
        recyclerAdmissionDetailActivity.setAdapter(adapter);
        for (int i = 0; i < mergerData.size(); i++) {
            adapter.onToggleSectionCollapse(i);
        }
        progressbarview.setVisibility(View.GONE);
        swiperefreshlayout.setRefreshing(false);
        // admissionData must already be set from the intent, since its title becomes the header.
        headerTitle.setText(admissionData.getTitle());
        // The heading text is cleared because the title is shown in headerTitle instead.
        txtHeading.setText("");
    }

    //Show the admission text, or the fee schedule for fee entries
    public void parseDetailData(AdmissionData admissionData) {
        // isFees chooses the layout: false renders the description text, while true shows the fee
        // list and hides the text layout and contact button.
        if (!admissionData.isFees()) {
            nestedScrollviewLayout.setVisibility(View.VISIBLE);
            relativeMainLayout.setVisibility(View.VISIBLE);
            setImageWithGlide(this, Urls.baseImageUrl + admissionData.getCoverPhoto(), imgHeader2, R.drawable.default_image);
            headerTitle.setText("Admission Details");
            // The description is wrapped in a font tag to set its color and loaded as UTF-8 HTML.
            textDetailDescription.loadDataWithBaseURL("//What should be my dynamic file path?",
                    "<font color='#666666'>" + admissionData.getDescription() + "</font>", "text/html", "UTF-8", null);
            txtHeading.setText(admissionData.getTitle());
            swiperefreshlayout.setRefreshing(false);
            progressbarview.setVisibility(View.GONE);
            if (contact == null || contact.getContactId() == null) {
                relativeButtonLayout.setVisibility(View.GONE);
            }
            HashMap<String, Object> objectHashMap = new HashMap<>();
            // The logged name falls back to a fixed label when the title is null or empty.
            if (admissionData.getTitle() != null && admissionData.getTitle().length() != 0) {
                objectHashMap.put("admissionName", admissionData.getTitle());
            } else {
                objectHashMap.put("admissionName", "About School");
            }
            fabricLogClickEvent("Admission", "Text", "3", objectHashMap);
        } else {
            coordinateRecycler.setVisibility(View.VISIBLE);
            relativeButtonLayout.setVisibility(View.GONE);
            swiperefreshlayout.setVisibility(View.VISIBLE);
            relativeMainLayout.setVisibility(View.GONE);
            // The header text comes from an optional title extra; without that extra the header is
            // left unchanged here.
            if (getIntent().getStringExtra("title") != null) {
                headerTitle.setText(getIntent().getStringExtra("title"));
            }
            setImageWithGlide(this, Urls.baseImageUrl + admissionData.getCoverPhoto(), imgHeader, R.drawable.default_image);
            // A cached fees row, if any, is shown without a network call; parseData fetches only
            // when none exists.
            if (realm.where(DatabaseTable.class).equalTo(RealmUtils.key, RealmUtils.feesJson).
                    count() != 0) {
                setDataFromRealm();
            } else {
                parseData();
            }
        }
    }

    //Show no internet screen
    public void callNoInternet() {
        // Retry on the no-internet screen calls parseData again, which hides this view once the
        // request starts.
        error_view = setErrorScreen(null, R.drawable.nointernet, getString(R.string.noInternetTitle), getString(R.string.noInternetmgs),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        parseData();
                    }
                }, true);
        error_view.setVisibility(View.VISIBLE);
    }

    // Show noData screen
    public void callNoData() {
        // The no-data screen has no image and an empty click handler, so the screen itself offers
        // no retry.
        error_view = setErrorScreen(null, 0, getString(R.string.noMyFeedsAvailableTitle), getString(R.string.empty_string),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }, false);
        error_view.setVisibility(View.VISIBLE);
    }

    //Merge fees entries into one section per program
    public void MergerData(FeesListData data) {
        // Groups entries by programId in first-seen order. For each program in originalList, every
        // matching entry still in remainingList becomes a CategoryList and is removed. Example:
        // entries A1, B, A2. At i=0, A1 and A2 are collected into section A, leaving B. At i=1, B
        // is collected into section B, remainingList is empty and the loop stops, giving [A, B].
        mergerData = new ArrayList<>();
        ArrayList<FeesData> originalList = new ArrayList<>();
        ArrayList<FeesData> remainingList = new ArrayList<>();
        // Two copies: entries are removed from remainingList while originalList keeps the outer
        // loop's indexes stable.
        for (int i = 0; i < data.getFeesDataArrayList().size(); i++) {
            originalList.add(data.getFeesDataArrayList().get(i));
        }
        for (int i = 0; i < data.getFeesDataArrayList().size(); i++) {
            remainingList.add(data.getFeesDataArrayList().get(i));
        }

        for (int i = 0; i < originalList.size(); i++) {
            boolean isdataFound = false;
            ArrayList<CategoryList> array = new ArrayList<>();
            ArrayList<Integer> deletedPos = new ArrayList<>();
            FormattedFeesData feeMergedata = new FormattedFeesData();
            feeMergedata.setProgramId(originalList.get(i).getProgramId());
            feeMergedata.setProgramName(originalList.get(i).getProgramName());
            feeMergedata.setAdditionalInfo(originalList.get(i).getAdditionalInfo());
            // Removing at j shifts the next entry into slot j, so j is stepped back by one to
            // recheck that slot after the loop's increment.
            for (int j = 0; j < remainingList.size(); j++) {
                if (remainingList.get(j).getProgramId() == originalList.get(i).getProgramId()) {
                    CategoryList catModel = new CategoryList();
                    catModel.setAdditionalInfo(remainingList.get(j).getAdditionalInfo());
                    // Category start and end times fall back to the program's times when they are
                    // null or empty; the category name likewise falls back to the program name.
                    if (remainingList.get(j).getProgram_category_start_time() != null && remainingList.get(j).getProgram_category_start_time().length() != 0) {
                        catModel.setStartTime(remainingList.get(j).getProgram_category_start_time());
                    } else {
                        catModel.setStartTime(remainingList.get(j).getProgram_start_time());
                    }
                    if (remainingList.get(j).getProgram_category_end_time() != null && remainingList.get(j).getProgram_category_end_time().length() != 0) {
                        catModel.setEndTime(remainingList.get(j).getProgram_category_end_time());
                    } else {
                        catModel.setEndTime(remainingList.get(j).getProgram_end_time());
                    }
                    catModel.setProgramCategoryId(remainingList.get(j).getProgramCategoryId());
                    if (remainingList.get(j).getProgramCategoryName() != null && remainingList.get(j).getProgramCategoryName().length() != 0) {
                        catModel.setProgramCategoryName(remainingList.get(j).getProgramCategoryName());
                    } else {
                        catModel.setProgramCategoryName(originalList.get(i).getProgramName());
                    }
                    catModel.setInstallments(remainingList.get(j).getInstallments());
                    array.add(catModel);
                    remainingList.remove(j);
                    deletedPos.add(j + 1);
                    j = j - 1;
                    isdataFound = true;
                }
            }
            // A program already consumed by an earlier entry with the same id finds no matches and
            // adds no empty section.
            if (isdataFound) {
                feeMergedata.setCategoryList(array);
                mergerData.add(feeMergedata);
            }
            // Once every entry is grouped, later outer iterations could find nothing, so the loop
            // exits early.
            if (remainingList.size() == 0) {
                break;
            }
        }
    }
}
