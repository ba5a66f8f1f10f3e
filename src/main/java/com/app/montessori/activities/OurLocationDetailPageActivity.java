/*
 * Shows one location's details and keeps the fetched data cached in Realm. onCreate reads an
 * optional serialized Location from the intent, and callAPI sends a GET to "location/<id>" when
 * one is given or to "location" when not. When the code is SUCCESS and the data object is
 * non-empty, Gson parses that object into locationModel, the raw JSON is written to Realm under
 * the locationDetailJson key, and parseData fills the texts, the static map image, the joined
 * address and the phone, email and fax rows. Swipe-to-refresh and the error screens' retry buttons
 * go back through refreshScreen to callAPI. Whether locationModel is null decides if a reload
 * shows the full progress bar or only the spinner, and whether a failure replaces the content with
 * an error screen.
 */
package com.app.montessori.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.montessori.interfaces.Urls;
import com.app.montessori.R;
import com.app.montessori.callBacks.getCallBackResponce;
import com.app.montessori.customClasses.ProgressBarView;
import com.app.montessori.models.locations.Location;
import com.app.montessori.realm.controller.RealmController;
import com.app.montessori.realm.operation.RealmQuery;
import com.app.montessori.realm.pojo.DatabaseTable;
import com.app.montessori.restApi.APIResponce;
import com.app.montessori.utils.Loggers;
import com.app.montessori.utils.RealmUtils;
import com.app.montessori.utils.Util;

import io.realm.Realm;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The bound view fields below are filled by ButterKnife.bind in onCreate and must not be used
 * before it runs.
 */
public class OurLocationDetailPageActivity extends ParentActivity {
    @BindView(R.id.ll_emailcontact)
    LinearLayout ll_emailcontact;
    @BindView(R.id.ll_phonecontact)
    LinearLayout ll_phonecontact;
    @BindView(R.id.imgMapView)
    ImageView imgMapView;
    @BindView(R.id.txtAddress)
    TextView txtAddress;
    @BindView(R.id.txtCenterName)
    TextView txtCenterName;
    @BindView(R.id.txtDescription)
    TextView txtDescription;
    @BindView(R.id.imvPic)
    ImageView imvPic;
    @BindView(R.id.headerTitle)
    TextView headerTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Wired to clicks on both the static map image and the get-direction text; nothing happens
     * when neither location carries an address.
     */
    @OnClick({R.id.imgMapView, R.id.tvGetDirection})
    public void openMap() {
        // Uses the fetched model once a response with an address has been parsed, and the intent's
        // location otherwise. Address stays null until parseData has run.
        if (locationModel != null && locationModel.getAddress() != null)
            Util.openMap(OurLocationDetailPageActivity.this, locationModel.getAddress().getLatitude(), locationModel.getAddress().getLongitude(), Address);
        else if (locationDetail != null && locationDetail.getAddress() != null)
            Util.openMap(OurLocationDetailPageActivity.this, locationDetail.getAddress().getLatitude(), locationDetail.getAddress().getLongitude(), Address);
    }

    @BindView(R.id.progressbarview)
    ProgressBarView progressbarview;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    @BindView(R.id.ll_multilocation)
    LinearLayout ll_multilocation;
    @BindView(R.id.mainlayout)
    RelativeLayout mainlayout;
    @BindView(R.id.ll_FaxContact)
    LinearLayout ll_FaxContact;
    @BindView(R.id.ll_faxMainLayout)
    LinearLayout ll_faxMainLayout;

    private Realm realm;


    /**
     * Holds the latest request; each callAPI replaces it.
     */
    APIResponce getAPIResponce;
    /**
     * Error screen from setErrorScreen; null until the first error screen is shown, and hidden
     * again at the start of each callAPI.
     */
    View error_view;
    /**
     * Used only to build event-logging parameters in onCreate.
     */
    HashMap<String, Object> objectHashMap;
    /**
     * Address line, city, state and zip joined by commas; set only when parseData sees an address,
     * and otherwise keeps the value from an earlier response.
     */
    String Address = null;
    /**
     * Location passed in the intent, or null; its id chooses the single-location endpoint, and its
     * address is openMap's fallback.
     */
    Location locationDetail;
    /**
     * Sent as the body of every request; nothing here ever adds entries to it.
     */
    HashMap<String, Object> body = new HashMap<>();
    /**
     * Last parsed response. When non-null, content is already on screen, so reloads use the swipe
     * spinner and failures leave the content in place.
     */
    Location locationModel;
    /**
     * One row object reused for every save, with its JSON and key overwritten before each
     * copyToRealmOrUpdate.
     */
    DatabaseTable databaseTable = new DatabaseTable();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_location_detail);
        // Must run before any bound view below is touched.
        ButterKnife.bind(this);
        //calling realm class object
        realm = RealmController.with(this).getRealm();
        RealmController.with(this).refresh();

        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Provisional title, replaced by the location name when the intent carries a location.
        String title = getIntent().getStringExtra("DISPLAYTITLE");
        headerTitle.setText(title);

        setOverflowNavigationIconColor(toolbar, Color.parseColor(getResources().getString(R.color.tootlbarNavigationIcon)));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Null when the activity is opened without a location, and the general endpoint is then
        // used.
        locationDetail = (Location) getIntent().getSerializableExtra("locationDetail");

        if (locationDetail != null) {
            headerTitle.setText(locationDetail.getLocationName());
            // The id is turned into a string by concatenation; for example, id 12 makes callAPI
            // request "location/12".
            callAPI(locationDetail.getLocationId() + "");

            //fabric log
            objectHashMap = new HashMap<>();
            objectHashMap.put("locationName", locationDetail.getLocationName());
            fabricLogClickEvent("Locations", "Text", "10", null);
            // A fresh map carries the location name under "category" for the custom event.
            objectHashMap = new HashMap<>();
            objectHashMap.put("category", locationDetail.getLocationName());
            fabricCustomLogEvent("Locations", objectHashMap);
        } else {
            // With no location, the general endpoint is fetched and callAPI hides the
            // multi-location row.
            callAPI(null);
            fabricLogClickEvent("Locations", "Text", "10", null);
        }
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Deletes the cached locationDetailJson entry, only if one exists, before refetching.
                if (realm.where(DatabaseTable.class).equalTo(RealmUtils.key, RealmUtils.locationDetailJson).count() != 0) {
                    RealmQuery.deleteValueBykey(realm, RealmUtils.key, RealmUtils.locationDetailJson);
                }
                refreshScreen();
            }
        });


    }

    /**
     * Builds the endpoint from locationId and toggles ll_multilocation to match. For example, null
     * gives "location" with the row hidden, and "7" gives "location/7" with it shown. It then
     * shows a loading state and sends a GET whose callback updates the screen.
     */
    public void callAPI(String locationId) {
        String urls = null;
        if (locationId == null) {
            urls = "location";
            ll_multilocation.setVisibility(View.GONE);
        } else {
            urls = "location/" + locationId;
            ll_multilocation.setVisibility(View.VISIBLE);
        }

        // With content already shown, only the refresh spinner appears; on a first load, the
        // progress bar replaces the whole screen.
        if (locationModel != null) {
            swiperefreshlayout.setRefreshing(true);
            progressbarview.setVisibility(View.GONE);
        } else {
            progressbarview.setVisibility(View.VISIBLE);
            swiperefreshlayout.setVisibility(View.GONE);
            mainlayout.setVisibility(View.GONE);
        }

        // Hides a leftover error screen so it does not cover the new load.
        if (error_view != null)
            error_view.setVisibility(View.GONE);

        // Sends a GET tagged "locationList" with the body; the callback compares the returned code
        // with SUCCESS, SESSIONEXPIRE and NOINTERNETCONNECTION.
        getAPIResponce = new APIResponce(this, "", urls, "locationList", body, new getCallBackResponce() {
            @Override
            public void getCallBackResponce(int code, String message, String Tag, JSONObject jsonObject) {
                Loggers.D("jsonObject ", jsonObject + "");
                // Both loading indicators are cleared first, whatever the code.
                swiperefreshlayout.setRefreshing(false);
                progressbarview.setVisibility(View.GONE);
                if (code == SUCCESS) {
                    mainlayout.setVisibility(View.VISIBLE);
                    // The old cache entry is deleted on every success, even if the new data is
                    // empty, so an empty reply leaves no cached entry.
                    if (realm.where(DatabaseTable.class).equalTo(RealmUtils.key, RealmUtils.locationDetailJson).count() != 0) {
                        RealmQuery.deleteValueBykey(realm, RealmUtils.key, RealmUtils.locationDetailJson);
                    }
                    try {
                        // getJSONObject throws JSONException when "data" is missing or not an
                        // object; that case ends in the catch below and shows the no-data screen.
                        if (jsonObject.getJSONObject("data").length() > 0) {
                            locationModel = Util.gson().fromJson(jsonObject.getJSONObject("data").toString(), Location.class);
                            //save json to realmDb
                            databaseTable.setJsonData(jsonObject.getJSONObject("data").toString());
                            databaseTable.setKey(RealmUtils.locationDetailJson);
                            // The Realm write must happen inside a transaction; commit makes it
                            // visible to other reads.
                            realm.beginTransaction();
                            realm.copyToRealmOrUpdate(databaseTable);
                            realm.commitTransaction();

                            parseData(locationModel);
                            progressbarview.setVisibility(View.GONE);
                            swiperefreshlayout.setVisibility(View.VISIBLE);
                        } else {
                            swiperefreshlayout.setVisibility(View.VISIBLE);
                            callNoData();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        swiperefreshlayout.setVisibility(View.VISIBLE);
                        callNoData();
                    }
                } else if (code == SESSIONEXPIRE) {
                    sessionExpireAction();
                } else if (code == NOINTERNETCONNECTION) {
                    // When offline with nothing shown yet, the no-internet screen appears; with
                    // earlier content, the old screen stays visible.
                    if (locationModel == null) {
                        swiperefreshlayout.setVisibility(View.GONE);
                        callNoInternet();
                    } else {
                        swiperefreshlayout.setVisibility(View.VISIBLE);
                    }
                    progressbarview.setVisibility(View.GONE);
                } else {
                    // Any other code shows the no-data screen only when nothing has been displayed
                    // yet.
                    if (locationModel == null) {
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
     * Replaces error_view each time, so callAPI can hide the latest screen; its button reruns
     * refreshScreen.
     */
    public void callNoInternet() {
        error_view = setErrorScreen(null, R.drawable.nointernet, getString(R.string.noInternetTitle), getString(R.string.noInternetmgs), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshScreen();
            }
        }, true);
        error_view.setVisibility(View.VISIBLE);
    }

    public void callNoData() {
        // Same as callNoInternet, but with no icon (0) and an empty message.
        error_view = setErrorScreen(null, 0, getString(R.string.noMyFeedsAvailableTitle), getString(R.string.empty_string), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshScreen();
            }
        }, true);
        error_view.setVisibility(View.VISIBLE);
    }

    /**
     * Requests the same endpoint onCreate chose, depending on whether the intent carried a
     * location.
     */
    public void refreshScreen() {
        if (locationDetail != null) {
            callAPI(locationDetail.getLocationId() + "");
        } else {
            callAPI(null);
        }
    }

    /**
     * The parameter shadows the field of the same name, so everything here reads the model that
     * was passed in, which is the fetched locationModel.
     */
    public void parseData(Location locationDetail) {

        txtCenterName.setText(locationDetail.getCentreName());
        // The cover photo path is appended to Urls.baseImageUrl, and default_image is used as the
        // placeholder.
        setImageWithGlide(this, Urls.baseImageUrl + locationDetail.getCoverPhoto(), imvPic, R.drawable.default_image);
        txtDescription.setText(locationDetail.getDescription());


        // Without an address, the map image is not loaded and Address keeps its earlier value.
        if (locationDetail.getAddress() != null) {
            // Centres the map on the coordinates at zoom 16 and puts one marker there; %7C is the
            // URL-encoded "|" separating marker options. For example, lat 12.9 and lng 77.6 give
            // center=12.9,77.6 and a markers value ending in %7Clabel:C%7C12.9,77.6.
            String staticMapUrl = "http://maps.google.com/maps/api/staticmap?"
                    + "center=" + locationDetail.getAddress().getLatitude() + "," + locationDetail.getAddress().getLongitude()
                    + "&zoom=16"
                    + "&size=600x600"
                    + "&sensor=false"
                    + "&markers=size:34%7Ccolor:0x00ACAE"
                    + "%7Clabel:C%7C"
                    + locationDetail.getAddress().getLatitude() + "," + locationDetail.getAddress().getLongitude();

            setImageWithGlide(this, staticMapUrl, imgMapView, 0);

            // Parts are joined with bare commas, for example "12 Main St,Springfield,IL,62701"; a
            // null part becomes the text "null" through string concatenation.
            Address = locationDetail.getAddress().getAddressLine1() + "," + locationDetail.getAddress().getCityName() + "," + locationDetail.getAddress().getStateName() + "," + locationDetail.getAddress().getZipCode();
        }
        // Each ", ," becomes ", ", so "A, ,B" becomes "A, B"; a null Address sets null text.
        txtAddress.setText(Address == null ? null : Address.replace(", ,", ", "));
        // Rows are cleared before being added again, so a refresh does not duplicate contacts.
        ll_phonecontact.removeAllViews();
        ll_emailcontact.removeAllViews();
        ll_FaxContact.removeAllViews();
        // Adds one inflated row per phone number; the separator is hidden on the last row only, so
        // there is a line between rows but none after the list.
        for (int i = 0; i < locationDetail.getPhoneContact().size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.row_phonecontactview, null);
            TextView phnNumber = view.findViewById(R.id.txtPhnNumber);
            View lineseparator = view.findViewById(R.id.lineseparator);
            if (i == locationDetail.getPhoneContact().size() - 1)
                lineseparator.setVisibility(View.GONE);

            phnNumber.setText(String.valueOf(locationDetail.getPhoneContact().get(i).getNumber()));
            // Attaches the PHONECALL action to the number's text view.
            ContactActionClickEvent(PHONECALL, String.valueOf(locationDetail.getPhoneContact().get(i).getNumber()), phnNumber);
            ll_phonecontact.addView(view);
        }
        // Email rows only receive their text; no click action is attached here.
        for (int i = 0; i < locationDetail.getEmailContact().size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.row_emailcontactview, null);
            TextView email = view.findViewById(R.id.txtEmail);
            View lineseparator = view.findViewById(R.id.lineseparator);
            if (i == locationDetail.getEmailContact().size() - 1)
                lineseparator.setVisibility(View.GONE);

            email.setText(String.valueOf(locationDetail.getEmailContact().get(i).getEmail()));
            ll_emailcontact.addView(view);
        }

        // The fax section is hidden only when the list is null; an empty list leaves the section
        // visible with no rows.
        if (locationDetail.getFaxContact() != null) {
            ll_faxMainLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < locationDetail.getFaxContact().size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.row_fax_number_view, null);
                TextView phnNumber = view.findViewById(R.id.txtPhnNumber);
                View lineseparator = view.findViewById(R.id.lineseparator);
                if (i == locationDetail.getFaxContact().size() - 1)
                    lineseparator.setVisibility(View.GONE);

                phnNumber.setText(String.valueOf(locationDetail.getFaxContact().get(i).getFax()));
                // Fax numbers get the same PHONECALL action as phone numbers.
                ContactActionClickEvent(PHONECALL, String.valueOf(locationDetail.getFaxContact().get(i).getFax()), phnNumber);
                ll_FaxContact.addView(view);
            }
        } else {
            ll_faxMainLayout.setVisibility(View.GONE);
        }
    }


}
