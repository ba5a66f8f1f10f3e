/*
 * Shows a school's contact screen: description, address, a static map image and lists of phone,
 * email and fax rows, all built from a Location parsed from JSON. On create it renders the JSON
 * cached in Realm under the contact key, or fetches it from the school/contact endpoint when
 * nothing is cached. Swipe-to-refresh deletes the cached row first and then fetches again. A
 * successful fetch replaces the cached row, stores the parsed Location in the location field and
 * renders it through setData. Whether location is set decides how loading and failures are shown.
 */
package com.app.montessori.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.app.montessori.utils.Session;
import com.app.montessori.utils.Util;

import io.realm.Realm;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactActivity extends ParentActivity {
    @BindView(R.id.ll_phonecontact)
    LinearLayout ll_phonecontact;
    @BindView(R.id.ll_emailcontact)
    LinearLayout ll_emailcontact;
    @BindView(R.id.ll_FaxContact)
    LinearLayout ll_FaxContact;
    @BindView(R.id.imgMapView)
    ImageView mapView;
    @BindView(R.id.txtAddress)
    TextView txtAddress;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.headerTitle)
    TextView headerTitle;
    @BindView(R.id.scrollViewMainLayout)
    NestedScrollView scrollViewMainLayout;
    @BindView(R.id.progressbarview)
    ProgressBarView progressbarview;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    @BindView(R.id.txt_description)
    TextView txt_description;
    /**
     * Last error screen built by callNoInternet or callNoData, kept so synchData can hide it
     * before the next request.
     */
    View error_view;
    /**
     * Raw joined address from setData, before the "null," clean-up; openMap passes it as the map
     * label.
     */
    String Address = null;
    /**
     * Null until the cache is read or a fetch succeeds; synchData, the failure branches and
     * openMap test it to tell whether content is already on screen.
     */
    Location location;
    /**
     * Request parameters sent with every fetch; nothing is ever put in it, so the GET carries no
     * body values.
     */
    HashMap<String, Object> body = new HashMap<>();
    private Realm realm;
    APIResponce getAPIResponce;
    /**
     * One instance reused for every cache write; each successful fetch overwrites its key and JSON
     * before copying it into Realm.
     */
    DatabaseTable databaseTable = new DatabaseTable();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        ButterKnife.bind(this);
        // Every query and write in this activity goes through this instance.
        realm = RealmController.with(this).getRealm();
        RealmController.with(this).refresh();

        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        String displayTital = getIntent().getStringExtra("DISPLAYTITLE");
        headerTitle.setText(displayTital);
        setOverflowNavigationIconColor(toolbar, Color.parseColor(getResources().getString(R.color.tootlbarNavigationIcon)));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Removing the cached row before fetching means a refresh that fails leaves
                // nothing cached, so the next launch fetches from the network instead of reusing
                // old data.
                if (realm.where(DatabaseTable.class).equalTo(RealmUtils.key, RealmUtils.contactJson).count() != 0) {
                    RealmQuery.deleteValueBykey(realm, RealmUtils.key, RealmUtils.contactJson);
                }
                synchData();
            }
        });


        // A cached row is rendered with no network call; only an empty cache triggers a fetch
        // here.
        if (realm.where(DatabaseTable.class).equalTo(RealmUtils.key, RealmUtils.contactJson).count() != 0) {
            setDataFromRealm();
        } else {
            synchData();
        }

        fabricLogClickEvent("Contact", "Text", "4", null);
    }

    /**
     * Parses the cached JSON string with the shared Gson into location, so openMap and synchData
     * see it, then renders it.
     */
    public void setDataFromRealm() {
        location = Util.gson().fromJson(RealmQuery.getValueByKey(realm, RealmUtils.key, RealmUtils.contactJson), Location.class);
        setData(location);
    }

    /**
     * Rebuilds every contact view from the given Location and can run again on each refresh. It
     * ends by hiding the full-screen progress view, showing the content and stopping the refresh
     * spinner.
     */
    public void setData(Location locationObj) {
        txt_description.setText(locationObj.getDescription());
        // Plain concatenation, so a missing part is appended as the text null.
        Address = locationObj.getAddress().getAddressLine1() + ", " + locationObj.getAddress().getAddress_line_2() + ", " + locationObj.getAddress().getStateName() + ", " + locationObj.getAddress().getCityName() + ", " + locationObj.getAddress().getZipCode();
        txtAddress.setText(Address.replace(", ,", ", "));
        // Removes each "null," left by a missing part, e.g. "12 Main St, null, Ohio" becomes "12
        // Main St,  Ohio".
        txtAddress.setText(Address.replace("null,", ""));
        // Static map request centred on the address coordinates at zoom 18 and 600x600, with one
        // marker placed at the same point.
        String mapURL = "http://maps.google.com/maps/api/staticmap?center=" + locationObj.getAddress().getLatitude() + "," + locationObj.getAddress().getLongitude() + "&zoom=18&size=600x600&sensor=false&markers=size:34%7Ccolor:0x00ACAE%7Clabel:C%7C" + locationObj.getAddress().getLatitude() + "," + locationObj.getAddress().getLongitude();
        setImageWithGlide(this, mapURL, mapView, 0);
        View view1;
        TextView txtPhnNumber;
        View lineseparator;
        TextView txtEmail;
        // Emptied first so a refresh replaces the rows from the previous render rather than
        // appending to them.
        ll_phonecontact.removeAllViews();
        ll_emailcontact.removeAllViews();
        ll_FaxContact.removeAllViews();
        // A null phone list is skipped, as is a null fax list below.
        if (locationObj.getPhoneContact() != null) {
            for (int i = 0; i < locationObj.getPhoneContact().size(); i++) {
                view1 = LayoutInflater.from(this).inflate(R.layout.row_phonecontactview, null);
                txtPhnNumber = (TextView) view1.findViewById(R.id.txtPhnNumber);
                lineseparator = view1.findViewById(R.id.lineseparator);
                // Only the last row loses its separator, e.g. with three numbers rows 0 and 1 keep
                // a line and row 2 does not.
                if (i == locationObj.getPhoneContact().size() - 1) {
                    lineseparator.setVisibility(View.GONE);
                }
                txtPhnNumber.setText(String.valueOf(locationObj.getPhoneContact().get(i).getNumber()));
                ContactActionClickEvent(PHONECALL, String.valueOf(locationObj.getPhoneContact().get(i).getNumber()), txtPhnNumber);


                ll_phonecontact.addView(view1);
            }
        }
        // Email rows are display only; no ContactActionClickEvent is attached to them, unlike
        // phone and fax rows.
        for (int i = 0; i < locationObj.getEmailContact().size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.row_emailcontactview, null);
            txtEmail = (TextView) view.findViewById(R.id.txtEmail);
            lineseparator = view.findViewById(R.id.lineseparator);
            if (i == locationObj.getEmailContact().size() - 1) {
                lineseparator.setVisibility(View.GONE);
            }
            txtEmail.setText(String.valueOf(locationObj.getEmailContact().get(i).getEmail()));
            ll_emailcontact.addView(view);
        }

        if (locationObj.getFaxContact() != null) {
            for (int i = 0; i < locationObj.getFaxContact().size(); i++) {
                view1 = LayoutInflater.from(this).inflate(R.layout.row_fax_number_view, null);
                txtPhnNumber = (TextView) view1.findViewById(R.id.txtPhnNumber);

                lineseparator = view1.findViewById(R.id.lineseparator);
                if (i == locationObj.getFaxContact().size() - 1) {
                    lineseparator.setVisibility(View.GONE);
                }
                txtPhnNumber.setText(String.valueOf(locationObj.getFaxContact().get(i).getFax()));
                ContactActionClickEvent(PHONECALL, String.valueOf(locationObj.getFaxContact().get(i).getFax()), txtPhnNumber);
                ll_FaxContact.addView(view1);
            }
        }
        progressbarview.setVisibility(View.GONE);
        swiperefreshlayout.setVisibility(View.VISIBLE);
        swiperefreshlayout.setRefreshing(false);
    }


    /**
     * Loads the contact data from the network. With content already shown, only the refresh
     * spinner runs over it; with nothing shown, the full-screen progress view replaces the hidden
     * content.
     */
    public void synchData() {
        if (location != null) {
            swiperefreshlayout.setRefreshing(true);
            progressbarview.setVisibility(View.GONE);
        } else {
            progressbarview.setVisibility(View.VISIBLE);
            swiperefreshlayout.setVisibility(View.GONE);
        }

        // Hides an earlier error screen so that a retry started from it does not leave it covering
        // the results.
        if (error_view != null) {
            error_view.setVisibility(View.GONE);
        }
        // GET request authorised with the stored "token" preference; the callback receives the
        // status, message, tag and response JSON.
        getAPIResponce = new APIResponce(this, Session.getStringPref(this, "token"), "school/contact", "contactData", body,
                new getCallBackResponce() {
                    @Override
                    public void getCallBackResponce(int status, String status_message, String Tag, JSONObject jsonObject) {
                        Loggers.D("jsonObject ", "" + jsonObject);
                        // The spinner is stopped whatever the status is.
                        swiperefreshlayout.setRefreshing(false);
                        if (status == SUCCESS) {
                            // The old row is removed before the write so the cache holds the new
                            // JSON rather than the previous one.
                            if (realm.where(DatabaseTable.class).equalTo(RealmUtils.key, RealmUtils.contactJson).count() != 0) {
                                RealmQuery.deleteValueBykey(realm, RealmUtils.key, RealmUtils.contactJson);
                            }
                            location = new Location();
                            try {
                                // If the response has no "data" object, getJSONObject throws, the
                                // catch below swallows it, nothing is cached or redrawn, and
                                // location keeps the empty Location assigned above.
                                location = Util.gson().fromJson(jsonObject.getJSONObject("data").toString(), Location.class);
                                databaseTable.setJsonData(jsonObject.getJSONObject("data").toString());
                                databaseTable.setKey(RealmUtils.contactJson);
                                // Realm only allows writes inside a transaction, so the copy is
                                // wrapped in begin and commit.
                                realm.beginTransaction();
                                realm.copyToRealmOrUpdate(databaseTable);
                                realm.commitTransaction();
                                setData(location);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else if (status == SESSIONEXPIRE) {
                            sessionExpireAction();
                        } else if (status == NOINTERNETCONNECTION) {
                            // With nothing on screen, the content is hidden and the no-internet
                            // screen offers a retry; with earlier data present, that data simply
                            // stays visible.
                            if (location == null) {
                                swiperefreshlayout.setVisibility(View.GONE);
                                callNoInternet();
                            } else {
                                swiperefreshlayout.setVisibility(View.VISIBLE);
                            }
                            progressbarview.setVisibility(View.GONE);
                        } else {
                            // For any other status with nothing on screen, the empty-state screen
                            // is shown and swipe is disabled, so its retry button is the way to
                            // fetch again.
                            if (location == null) {
                                swiperefreshlayout.setVisibility(View.VISIBLE);
                                swiperefreshlayout.setEnabled(false);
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
     * Builds the no-internet error screen through the parent, with a retry that calls synchData,
     * and keeps it in error_view.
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
     * Same as callNoInternet but with no image (0) and the empty-string message.
     */
    public void callNoData() {
        error_view = setErrorScreen(null, 0, getString(R.string.noMyFeedsAvailableTitle),
                getString(R.string.empty_string), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        synchData();
                    }
                }, true);
        error_view.setVisibility(View.VISIBLE);
    }

    /**
     * Both the map image and the directions label open the map, using the last loaded location and
     * Address; before a location has loaded they do nothing.
     */
    @OnClick({R.id.tvGetDirection, R.id.imgMapView})
    public void openMap() {
        if (location != null) {
            Util.openMap(this, location.getAddress().getLatitude(), location.getAddress().getLongitude(), Address);
        }
    }

}
