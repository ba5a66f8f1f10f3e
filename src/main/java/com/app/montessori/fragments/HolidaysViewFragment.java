/*
 * Shows a list of holidays and can copy them into the device calendar. A Realm entry under the
 * HolidaysJson key is used as a cache: on view creation it is parsed with Gson if present,
 * otherwise the list is fetched with a GET request and, when it is not empty, shown and written
 * back to the cache. Swipe-to-refresh deletes that entry and fetches again, and the error screens
 * retry the same fetch. Adding to the calendar needs read and write calendar permission. When it
 * is missing, the holiday waiting to be added is kept in holidaysData and is added from
 * onRequestPermissionsResult once both permissions are granted.
 */
package com.app.montessori.fragments;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.montessori.R;
import com.app.montessori.activities.EventsAndHolidaysActivity;
import com.app.montessori.callBacks.getCallBackResponce;
import com.app.montessori.customClasses.ProgressBarView;
import com.app.montessori.models.holiodays.Holidays;
import com.app.montessori.models.holiodays.HolidaysData;
import com.app.montessori.realm.controller.RealmController;
import com.app.montessori.realm.operation.RealmQuery;
import com.app.montessori.realm.pojo.DatabaseTable;
import com.app.montessori.recyclerviewadapter.HolidaysViewAdapter;
import com.app.montessori.restApi.APIResponce;
import com.app.montessori.utils.Loggers;
import com.app.montessori.utils.RealmUtils;
import com.app.montessori.utils.Session;
import com.app.montessori.utils.Util;

import io.realm.Realm;

import java.util.HashMap;

import org.json.JSONObject;

public class HolidaysViewFragment extends BaseFragment {
    /**
     * Set by casting the host activity in onCreateView, so this fragment must be hosted by an
     * EventsAndHolidaysActivity or it fails with a ClassCastException.
     */
    EventsAndHolidaysActivity context;
    @BindView(R.id.holidays_recyclerView)
    RecyclerView holidays_recyclerView;
    /**
     * The holiday data last parsed, or null before the first load. CallAPI and its callback use
     * null to choose the full-screen progress bar and the error screens over keeping a stale list.
     */
    HolidaysData holidaysObj;
    HashMap<String, Object> body = new HashMap<>();
    APIResponce getAPIResponce;
    /**
     * The single holiday waiting for permission; null means every holiday in holidaysObj should be
     * added.
     */
    Holidays holidaysData;
    @BindView(R.id.progressbarview)
    ProgressBarView progressbarview;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    private Realm realm;
    /**
     * One row object reused for every cache write, set to the HolidaysJson key just before it is
     * copied into Realm.
     */
    DatabaseTable databaseTable = new DatabaseTable();
    /**
     * rootview_view is where error screens are placed; error_view is the last one shown, null
     * until the first error.
     */
    View rootview_view, error_view;

    /**
     * The day being added to the calendar, as a date-time string that steps forward one day per
     * loop pass.
     */
    String nextDate;
    /**
     * Set to false when the day loop in addMultipleDayToCalendar reaches a holiday's end date,
     * and back to true as each holiday starts.
     */
    boolean isLastDate = true;
    private static final int PERMISSION_REQUEST_CODE = 200;
    /**
     * Asked together, and onRequestPermissionsResult reads their results by index in this order.
     */
    String perms[] = {Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};
    HashMap<String, Object> objectHashMap;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = (EventsAndHolidaysActivity) getActivity();
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_holidays_view, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before any use of the annotated view fields below.
        ButterKnife.bind(this, view);
        // This Realm instance serves every cache read, delete and write in the fragment.
        realm = RealmController.with(this).getRealm();
        RealmController.with(HolidaysViewFragment.this).refresh();

        rootview_view = view;

        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Deleting the cache first means that if the fetch fails, the list on screen
                // stays, but the next time the screen opens it goes to the network.
                if(realm.where(DatabaseTable.class).equalTo(RealmUtils.key, RealmUtils.HolidaysJson).count() != 0) {
                    RealmQuery.deleteValueBykey(realm,RealmUtils.key,RealmUtils.HolidaysJson);
                }

                CallAPI();
            }
        });

        // A cached reply shows the list without any request; only a missing entry triggers the
        // fetch.
        if (realm.where(DatabaseTable.class).equalTo(RealmUtils.key, RealmUtils.HolidaysJson).count() != 0) {
            setDataFromRealm();

        } else {
            CallAPI();

        }
        fabricLogClickEvent("Holidays","Text","9",null);
    }

    public void setDataFromRealm() {
        // The cache holds the raw reply JSON, so it is parsed into the same HolidaysData type as a
        // fresh response.
        holidaysObj = Util.gson().fromJson(RealmQuery.getValueByKey(realm, RealmUtils.key, RealmUtils.HolidaysJson), HolidaysData.class);

        ParseData(holidaysObj);
    }

    public void ParseData(HolidaysData obj) {
        // A new adapter is built on each call and replaces the old one; getHolidays must not be
        // null here.
        HolidaysViewAdapter holidaysViewAdapter = new HolidaysViewAdapter(context, HolidaysViewFragment.this, obj.getHolidays());
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        holidays_recyclerView.setLayoutManager(mLayoutManager);
        holidays_recyclerView.setAdapter(holidaysViewAdapter);

        // Both progress indicators are cleared, whichever one CallAPI showed.
        swiperefreshlayout.setRefreshing(false);
        progressbarview.setVisibility(View.GONE);

    }

    public void CallAPI() {
        // A non-null holidaysObj means a list is already on screen. The swipe spinner then shows
        // progress in place of the full-screen progress bar.
        if(holidaysObj != null) {
            swiperefreshlayout.setRefreshing(true);
            progressbarview.setVisibility(View.GONE);
        } else {
            progressbarview.setVisibility(View.VISIBLE);
        }

        if(error_view != null) {
            error_view.setVisibility(View.GONE);
        }

        // The list stays hidden until the callback decides to show it again, for a non-empty
        // success, for a failure while data is loaded, or for any other code.
        swiperefreshlayout.setVisibility(View.GONE);
        // Sends the stored session token with a GET request; the empty body map carries no
        // parameters.
        getAPIResponce  = new APIResponce(context, Session.getStringPref(context, "token"), "holiday" , "holidays", body,
                new getCallBackResponce() {
                    @Override
                    public void getCallBackResponce(int responceValue, String error, String Tag, JSONObject jsonObject) {
                        Loggers.D("jsonObject ", ""+jsonObject);
                        // The reply can come after the screen is left; getString and the
                        // activity need the fragment added.
                        if (!isAdded()) {
                            return;
                        }

                        swiperefreshlayout.setRefreshing(false);
                        // Only a 200 response replaces holidaysObj and the cache. An empty holiday
                        // list shows the no-data screen and is not cached.
                        if (responceValue == SUCCESS) {
                            try {
                                holidaysObj = new HolidaysData();
                                holidaysObj = Util.gson().fromJson(jsonObject.toString(), HolidaysData.class);

                                // A null holidays list throws here, and the catch below only logs
                                // it, so the progress indicators keep their state.
                                if(!holidaysObj.getHolidays().isEmpty()) {

                                    ParseData(holidaysObj);

                                    databaseTable.setJsonData(jsonObject.toString());
                                    databaseTable.setKey(RealmUtils.HolidaysJson);

                                    // Writing inside a transaction stores the reply under
                                    // HolidaysJson, which onViewCreated checks when the screen is
                                    // next opened.
                                    realm.beginTransaction();
                                    realm.copyToRealmOrUpdate(databaseTable);
                                    realm.commitTransaction();
                                    progressbarview.setVisibility(View.GONE);
                                    swiperefreshlayout.setVisibility(View.VISIBLE);
                                } else {
                                    // holidaysObj now holds the empty result rather than null, so
                                    // a later fetch uses the swipe spinner instead of the
                                    // full-screen bar.
                                    callNoData();
                                    progressbarview.setVisibility(View.GONE);
                                    swiperefreshlayout.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }  else if (responceValue == SESSIONEXPIRE) {
                            // An expired session is handled by the activity rather than by this
                            // screen.
                            context.sessionExpireAction();
                        } else if (responceValue == NOINTERNETCONNECTION) {
                            // Offline with nothing loaded shows the no-internet screen; offline
                            // with a list already parsed keeps that list visible.
                            if(holidaysObj == null) {
                                swiperefreshlayout.setVisibility(View.GONE);
                                callNoInternet();
                            } else {
                                swiperefreshlayout.setVisibility(View.VISIBLE);
                            }
                            progressbarview.setVisibility(View.GONE);
                        } else {

                            // Any other code shows the no-data screen only when nothing has been
                            // loaded, while the list container is made visible in both branches.
                            if(holidaysObj == null) {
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

    public void callNoInternet() {
        // The error screen is placed over rootview_view; its retry calls CallAPI, which hides it
        // again before fetching.
        error_view = context.setErrorScreen(rootview_view, R.drawable.nointernet, getString(R.string.noInternetTitle), getString(R.string.noInternetmgs), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CallAPI();
            }
        }, true);

        error_view.setVisibility(View.VISIBLE);
    }

    public void callNoData() {
        // The no-data screen passes 0 as its image and an empty message, and retries the same
        // fetch.
        error_view = context.setErrorScreen(rootview_view, 0, getString(R.string.noMyFeedsAvailableTitle), getString(R.string.empty_string), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CallAPI();
            }
        }, true);

        error_view.setVisibility(View.VISIBLE);
    }

    /**
     * Without calendar permission, it only requests it, with holidaysData cleared, so that
     * onRequestPermissionsResult adds all the holidays once permission is granted.
     */
    public void addAllHolidaysToCalendar() {
        // With nothing loaded yet, the call does nothing.
        if(holidaysObj != null) {
            if (!checkPermission()) {
                holidaysData = null;
                requestPermission();
                return;
            }
            // Each holiday is added in its own try, so one failure is logged and the loop moves
            // on. Two analytics events are sent per holiday added.
            for (int i = 0; i < holidaysObj.getHolidays().size(); i++) {
                try {
                    addMultipleDayToCalendar(holidaysObj.getHolidays().get(i));
                    objectHashMap = new HashMap<>();
                    objectHashMap.put("isHolidayAddedToCalendar",true);
                    fabricLogClickEvent("Holidays","Text","9",objectHashMap);

                    objectHashMap = new HashMap<>();
                    objectHashMap.put("category","Holiday");
                    fabricCustomLogEvent("Added_To_Calendar",objectHashMap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Adds a calendar entry for the start day, then one for each following day up to the end date.
     * For a holiday ending two days after it starts, the start day is added, then the next day,
     * whose date is not the end, then the end day, where the match sets isLastDate false and
     * breaks: three entries in all.
     */
    public void addMultipleDayToCalendar(Holidays event) throws Exception {
        // Stored before the permission check so that onRequestPermissionsResult can retry this
        // same holiday.
        holidaysData = event;
        nextDate = event.getStartDate();
        // Reset for each holiday, because the previous one may have ended with it set to false.
        isLastDate = true;

        if (!checkPermission()) {

            // Nothing is added now; onRequestPermissionsResult retries once permission is granted.
            requestPermission(); // Code for permission

        } else {
            try {
                // A failing insert is only logged, so the following days are still tried.
                Util.addToCalender(context,nextDate,nextDate, false, event.getTitle(), "Holiday", "", -1, null, false, "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A null end date, or the text "null", means only the start day is added.
            if(event.getEndDate() != null && !event.getEndDate().equalsIgnoreCase("null")) {
                // Runs only while the day reached is before the end date, so a one-day holiday (or
                // one whose end precedes its start) adds its start day alone.
                while (Util.getWithoutTimeZoneDate(nextDate).compareTo(Util.getWithoutTimeZoneDate(event.getEndDate())) < 0) {
                    if(!isLastDate) {
                        return;
                    }
                    // Steps nextDate one day forward and appends a fixed time part to the string
                    // that Util returns.
                    nextDate = Util.getDateByNextAndPrevious(nextDate, 1) + "T07:00:00.000Z";
                    try {
                        Util.addToCalender(context,nextDate,nextDate, false, event.getTitle(), "Holiday", "", -1, null, false, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Compares only the date parts; reaching the end date stops the loop after
                    // that day has been added.
                    if(Util.getWithoutTimeZoneDate(nextDate).equalsIgnoreCase(Util.getWithoutTimeZoneDate(event.getEndDate()))) {
                        isLastDate = false;
                        break;
                    }
                }
            }
        }
    }

    public boolean checkPermission() {
        int readResult = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR);
        int writeResult = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR);
        // Both permissions must be granted; one alone counts as no permission.
        return readResult == PackageManager.PERMISSION_GRANTED && writeResult == PackageManager.PERMISSION_GRANTED;
    }

    public void requestPermission() {
        // Asked through the fragment, so that the answer reaches onRequestPermissionsResult here.
        requestPermissions(perms, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // The results array can be empty when the request is interrupted, and then nothing
                // happens.
                if (grantResults.length > 0) {

                    boolean readCalendarAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    // Index 1 is the write permission because perms lists read first.
                    boolean writeCalendarAccepted = grantResults[1] == PackageManager.PERMISSION_GRANTED;

                    if (readCalendarAccepted && writeCalendarAccepted) {
                        try {
                            // Retries the holiday stored in holidaysData, or all of them when
                            // addAllHolidaysToCalendar asked for the permission.
                            if (holidaysData == null) {
                                addAllHolidaysToCalendar();
                            } else {
                                addMultipleDayToCalendar(holidaysData);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // On denial, a dialog is shown only when this rationale check passes;
                            // its OK button requests the same two permissions again.
                            if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                showMessageOKCancel("You need to allow access to the permissions",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                    requestPermissions(perms, PERMISSION_REQUEST_CODE);
                                                }
                                            }
                                        });
                            }
                        }
                    }
                }
                break;
        }
    }

    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        // Cancel has no listener, so it only dismisses the dialog.
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }
}
