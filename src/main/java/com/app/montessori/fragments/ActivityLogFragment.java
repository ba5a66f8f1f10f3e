/*
 * Shows one child's activity log for a single day, fetched from the "activity/<childId>" endpoint
 * and listed in a RecyclerView. The date picker and the previous and next arrows each change the
 * shared activity_date string and the header text, then call CallAPI. CallAPI hides the content,
 * shows the progress view and sends a GET request. Its callback, which acts only while the
 * fragment is still added, either rebuilds the list and adapter or shows an error screen whose
 * retry calls CallAPI again with the current activity_date. Views must be bound in onViewCreated
 * before the first CallAPI, because it uses them directly.
 */
package com.app.montessori.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.montessori.R;
import com.app.montessori.activities.MainActivity;
import com.app.montessori.callBacks.getCallBackResponce;
import com.app.montessori.customClasses.ProgressBarView;
import com.app.montessori.models.activityLog.ActivityLog;
import com.app.montessori.models.activityLog.ActivityLogsList;
import com.app.montessori.recyclerviewadapter.ActivityLogAdapter;
import com.app.montessori.restApi.APIResponce;
import com.app.montessori.utils.Loggers;
import com.app.montessori.utils.Session;
import com.app.montessori.utils.Util;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONObject;

public class ActivityLogFragment extends BaseFragment implements DatePickerDialog.OnDateSetListener {
    @BindView(R.id.activity_log_recyclerView)
    RecyclerView activity_log_recyclerView;
    @BindView(R.id.imgMore)
    ImageView imgMore;
    @BindView(R.id.monthTitle)
    TextView monthTitle;
    @BindView(R.id.progressbarview)
    ProgressBarView progressbarview;

    @BindView(R.id.linearMainView)
    RelativeLayout linearMainView;

    @BindView(R.id.bottomLayout)
    RelativeLayout bottomLayout;
    /**
     * Set in onCreateView to the application context, and later wrapped with the popup theme in
     * showPopup.
     */
    Context context;
    Calendar calendar;
    LinearLayoutManager linearLayoutManager;
    int childPostion = 0;
    private ActivityLogAdapter activityLogAdapter;
    int childId = 0;


    /**
     * A new list replaces this one on every successful non-null response, and the adapter built in
     * that same callback receives it.
     */
    ArrayList<ActivityLog> activityLogsList = new ArrayList<ActivityLog>();
    /**
     * Empty means no day chosen yet. Otherwise it holds year-month-day without zero padding, as
     * built in onDateSet or returned by Util.getDate. After a non-empty load it is overwritten
     * with the date of the first entry.
     */
    String activity_date = "";
    View getParentView, error_view;
    /**
     * Shared across requests. "activity_date" is only ever put, never removed, so once a date is
     * sent, later calls with an empty string still carry the last date in the map.
     */
    HashMap<String, Object> body = new HashMap<String, Object>();
    APIResponce getAPIResponce;
    MainActivity mainActivity;
    /**
     * Starts at 1, rises by one after each non-empty load, and reloading another child resets it
     * to 1.
     */
    int pageId = 1;
    int daysCount = 0;
    DatePickerDialog datePickerDialog;

    @OnClick(R.id.imgCalendarView)
    public void showCalendarView() {

        // Opens on today's year, month and day, and setMaxDate(today) keeps the user from choosing
        // a future day.
        datePickerDialog = DatePickerDialog.newInstance(this, Calendar.getInstance().get(Calendar.YEAR),
                Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setThemeDark(false);
        datePickerDialog.showYearPickerFirst(false);
        datePickerDialog.setMaxDate(Calendar.getInstance());
        datePickerDialog.setAccentColor(Color.parseColor(getString(R.color.colorPrimaryshade)));
        datePickerDialog.setTitle("Select Date");
        datePickerDialog.show(mainActivity.getFragmentManager(), "DatePickerDialog");
    }

    /**
     * Copies the caller's bundle into a fresh Bundle, so later changes to the caller's bundle do
     * not alter this fragment's arguments. onCreate reads the "childPostion" and "childId" keys
     * from it.
     */
    static ActivityLogFragment newInstance(Bundle bundle) {
        ActivityLogFragment f = new ActivityLogFragment();
        Bundle a = new Bundle();
        a.putAll(bundle);
        f.setArguments(a);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = (MainActivity) getActivity();
        // A missing key falls back to 0; for childId that makes the request path "activity/0".
        childPostion = getArguments().getInt("childPostion", 0);
        childId = getArguments().getInt("childId", 0);
        fabricLogClickEvent("Activity Log", "Text", "17", null);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getActivity().getApplication();
        return inflater.inflate(R.layout.fragment_activitylog, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        linearLayoutManager = new LinearLayoutManager(getContext());
        getParentView = view;
        imgMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopup(view);
            }
        });
        // The first load passes an empty string, so no date is added to the body and the request
        // goes out without one.
        CallAPI("");
    }

    public void showPopup(View v) {
        final Context wrapper = new ContextThemeWrapper(context, R.style.PopupMenu);
        final PopupMenu popup = new PopupMenu(wrapper, v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_activity_log, popup.getMenu());
        popup.show();

    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear from the picker is zero-based, hence the +1. For example, monthOfYear 0 and
        // day 9 give "<year>-1-9", with no zero padding.
        activity_date = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
        // The fixed time suffix turns the plain date into the full timestamp string that the Util
        // name and day formatters take.
        String activity_dd = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth + "T13:00:00.000Z";

        monthTitle.setText(Util.getMonthName(activity_dd) + " " + Util.getDay(activity_dd) + ", " + Util.getYear(activity_dd) + ", " + Util.getWithoutTimeZoneDayNameFull(activity_dd));

        CallAPI(activity_date);
    }

    /**
     * Hides the list and bottom bar and any earlier error screen before the request, so only the
     * spinner shows until the callback decides what to show.
     */
    public void CallAPI(String activity_date) {
        progressbarview.setVisibility(View.VISIBLE);
        linearMainView.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        if (error_view != null) {

            error_view.setVisibility(View.GONE);
        }
        // Only strings longer than one character are sent. An empty date leaves the body as it
        // was.
        if (activity_date.length() > 1)
            body.put("activity_date", activity_date);
        // The auth token comes from the "token" session preference, and the path is built with %d.
        // For example, childId 42 gives "activity/42".
        getAPIResponce = new APIResponce(mainActivity,
                Session.getStringPref(mainActivity, "token"),
                String.format("activity/%d", childId),
                "activityDataApi",
                body,
                new getCallBackResponce() {
                    @Override
                    public void getCallBackResponce(int status_code, String message, String Tag, JSONObject jsonObject) {
                        Loggers.D("jsonObject ", jsonObject + "");

                        // The response can arrive after the fragment has left its activity.
                        // Without this check, the view calls and getString below would run on a
                        // detached fragment.
                        if (isAdded()) {

                            progressbarview.setVisibility(View.GONE);
                            bottomLayout.setVisibility(View.VISIBLE);

                            if (status_code == SUCCESS) {
                                try {
                                    // Any exception thrown while parsing or copying the data is
                                    // caught by the outer catch, which shows the no-data screen.
                                    ActivityLogsList activityLogs = Util.gson().fromJson(jsonObject.toString(), ActivityLogsList.class);
                                    // The list area is shown before the null check, so it stays
                                    // visible even when parsing returns null.
                                    linearMainView.setVisibility(View.VISIBLE);
                                    if (activityLogs != null) {

                                        activityLogsList = new ArrayList<ActivityLog>();
                                        activityLogsList.addAll(activityLogs.getData());

                                        try {
                                            if (error_view != null) {
                                                error_view.setVisibility(View.GONE);
                                            }
                                            if (activityLogsList.size() > 0) {
                                                // The header and activity_date follow the first
                                                // entry's creation time, so later arrow steps start
                                                // from that day.
                                                String mm = activityLogsList.get(0).getActivityCreatedAt();
                                                ActivityLogFragment.this.activity_date = Util.getDate(mm);
                                                monthTitle.setText(Util.getMonthName(mm) + " " + Util.getWithoutTimeZoneDay(mm) + ", " + Util.getYear(mm) + ", " + Util.getWithoutTimeZoneDayNameFull(mm));

                                            }

                                            // A new adapter is built on every response instead of
                                            // updating the old one.
                                            activityLogAdapter = new ActivityLogAdapter(mainActivity, activityLogsList);
                                            activity_log_recyclerView.setLayoutManager(linearLayoutManager);
                                            activity_log_recyclerView.setItemAnimator(new DefaultItemAnimator());
                                            activity_log_recyclerView.setAdapter(activityLogAdapter);
                                            // An empty day puts the no-data screen over the list.
                                            // A non-empty day increases pageId.
                                            if (activityLogsList.size() == 0) {
                                                callNoData();
                                            } else {
                                                pageId++;
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            callNoData();
                                        }

                                    } else {
                                        // A null parse result shows no-data only if the list from
                                        // earlier is also empty; otherwise the old entries stay on
                                        // screen.
                                        if (activityLogsList.size() == 0) {
                                            callNoData();
                                        }
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    callNoData();
                                }

                            } else if (status_code == SESSIONEXPIRE) {
                                // On an expired session, control goes to the activity and no error
                                // screen is shown here.
                                mainActivity.sessionExpireAction();
                            } else if (status_code == NOINTERNETCONNECTION) {
                                callNoInternet();
                                progressbarview.setVisibility(View.GONE);
                            } else {

                                // Any other status code shows a generic toast and then the no-data
                                // screen.
                                Util.ShowToast(mainActivity, getString(R.string.commonerror));
                                callNoData();
                            }

                        }
                    }
                }, GET

        );
    }

    /**
     * Casts both values to Integer, so a missing key unboxes null and throws NullPointerException.
     * activity_date is kept, so the new child is loaded for the same day.
     */
    @Override
    public void reLodFragmentChildData(HashMap<String, Object> bundle) {
        childId = (Integer) bundle.get("childId");
        childPostion = (Integer) bundle.get("childPostion");
        pageId = 1;
        if (activityLogAdapter != null) {
            // Removing the list from itself empties it in place. The adapter is then told to
            // redraw, so the previous child's entries clear before the reload returns.
            activityLogsList.removeAll(activityLogsList);
            activityLogAdapter.notifyDataSetChanged();
        }
        CallAPI(activity_date);

    }

    /**
     * With no day chosen yet, the start timestamp comes from Util.changeDateFormate; otherwise the
     * suffix is added to activity_date. The day is then moved back by one.
     */
    @OnClick(R.id.imgPreviousClick)
    public void imgPreviousClick() {
        String actualdate = "";
        if (activity_date.length() == 0) {
            actualdate = Util.changeDateFormate();
        } else {
            actualdate = activity_date + "T13:00:00.000Z";
        }
        try {
            // If the shift throws, activity_date keeps its earlier value and the same day is
            // requested again.
            activity_date = Util.getDateByNextAndPrevious(actualdate, -1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String activity_dd = activity_date + "T13:00:00.000Z";
        monthTitle.setText(Util.getMonthName(activity_dd) + " " + Util.getDay(activity_dd) + ", " + Util.getYear(activity_dd) + ", " + Util.getWithoutTimeZoneDayNameFull(activity_dd));


        CallAPI(activity_date);
    }

    /**
     * Mirrors imgPreviousClick with a +1 shift. Nothing here checks against today, unlike the
     * picker's max date.
     */
    @OnClick(R.id.imgNextClick)
    public void imgNextClick() {
        String actualdate = "";
        if (activity_date.length() == 0) {
            actualdate = Util.changeDateFormate();
        } else {
            actualdate = activity_date + "T13:00:00.000Z";
        }
        try {
            activity_date = Util.getDateByNextAndPrevious(actualdate, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String activity_dd = activity_date + "T13:00:00.000Z";
        monthTitle.setText(Util.getMonthName(activity_dd) + " " + Util.getDay(activity_dd) + ", " + Util.getYear(activity_dd) + ", " + Util.getWithoutTimeZoneDayNameFull(activity_dd));
        CallAPI(activity_date);
    }

    /**
     * Stores the returned view in error_view, so the next CallAPI can hide it. Its retry reloads
     * the day that is current when tapped.
     */
    public void callNoInternet() {

        error_view = mainActivity.setErrorScreen(getParentView, R.drawable.nointernet,
                getString(R.string.noInternetTitle),
                getString(R.string.noInternetmgs),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CallAPI(activity_date);
                    }
                }, true
        );

        error_view.setVisibility(View.VISIBLE);

    }

    /**
     * Uses icon id 0 and an empty message with the no-feeds title. Its retry also reloads the
     * current activity_date.
     */
    public void callNoData() {

        error_view = mainActivity.setErrorScreen(getParentView, 0,
                getString(R.string.noMyFeedsAvailableTitle),
                getString(R.string.empty_string),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CallAPI(activity_date);
                    }
                }, true
        );
        // Swallows clicks so they don't reach views beneath the error screen
        error_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });
        error_view.setVisibility(View.VISIBLE);

    }


}
