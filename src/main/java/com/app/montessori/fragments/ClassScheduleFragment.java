/*
 * Shows a child's weekly class schedule behind five weekday tabs. After the view is bound, CallAPI
 * sends a GET to classschedule/student with the saved token. Its callback runs its handling only
 * while the fragment is still added, and turns a successful reply into a HomePage object. Session
 * expiry is passed to MainActivity. A missing connection, or any other failure, lays an error
 * screen from MainActivity over the view, and that screen's listener calls CallAPI again.
 */
package com.app.montessori.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.montessori.R;
import com.app.montessori.activities.MainActivity;
import com.app.montessori.callBacks.getCallBackResponce;
import com.app.montessori.customClasses.ProgressBarView;
import com.app.montessori.dialgs.ScheduleDetailsDialog;
import com.app.montessori.models.LoggedInHomepageData.HomePage;
import com.app.montessori.recyclerviewadapter.ClassScheduleAdapter;
import com.app.montessori.restApi.APIResponce;
import com.app.montessori.utils.Loggers;
import com.app.montessori.utils.Session;
import com.app.montessori.utils.Util;

import java.text.ParseException;
import java.util.HashMap;

import org.json.JSONObject;

public class ClassScheduleFragment extends BaseFragment {
    @BindView(R.id.class_schedule_recyclerView)
    RecyclerView class_schedule_recyclerView;


    private ClassScheduleAdapter classScheduleAdapter;
    /**
     * Application context, set in onCreateView and used for the toast shown after a failed
     * request.
     */
    Context context;
    /**
     * Error screen last returned by MainActivity.setErrorScreen. It stays null until the first
     * failure, which is why every hide checks it first.
     */
    View error_view;
    /**
     * Request object for the latest call, replaced on each CallAPI.
     */
    APIResponce getAPIResponce;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.mainlayout)
    LinearLayout mainLayout;
    @BindView(R.id.progressbarview)
    ProgressBarView progressbarview;
    MainActivity mainActivity;
    /**
     * Null before the first successful reply. After one, it holds the parsed data, or an empty
     * HomePage if the reply had no keys or failed to parse.
     */
    HomePage objects;

    /**
     * The tabs' day labels, also passed to setUpTabs as its label list.
     */
    String[] ChildTabList = {"MON", "TUE", "WED", "THU", "FRI"};
    /**
     * Tab index given to the first invalidateTabs call; it stays 0, matching MON, which is added
     * as the selected tab.
     */
    int tabnaposition = 0;
    View getParentView;
    /**
     * Index into objects.getData() for the child shown, read from the childPostion argument in
     * onCreate.
     */
    int childPos = 0;

    /**
     * Stores both values under childPostion and childId. This class reads only childPostion, and a
     * missing key reads as 0.
     */
    static ClassScheduleFragment newInstance(int num, int childId) {
        ClassScheduleFragment f = new ClassScheduleFragment();
        // Supply num input as an argument.
        Bundle args = new Bundle();
        args.putInt("childPostion", num);
        args.putInt("childId", childId);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a MainActivity, or this cast throws ClassCastException; the fragment
        // uses it for error screens and session expiry.
        mainActivity = (MainActivity) getActivity();
        this.childPos = getArguments().getInt("childPostion", 0);

    }

    /**
     * Opens a details dialog for the tapped row, taken from the schedule of the child at childPos.
     * objects must already hold a parsed reply, or this throws NullPointerException.
     */
    ClassScheduleAdapter.onClickListener onClickListener = new ClassScheduleAdapter.onClickListener() {
        @Override
        public void onItemClick(int position, View view) throws ParseException {
            ScheduleDetailsDialog scheduleDetailsDialog = new ScheduleDetailsDialog(mainActivity, objects.getData().get(childPos).getSchedule().get(position));
            scheduleDetailsDialog.show();
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getActivity().getApplication();
        return inflater.inflate(R.layout.fragment_class_schedule, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound here, before CallAPI and the tab setup touch them; onCreateView only
        // inflates the layout.
        ButterKnife.bind(this, view);
        this.getParentView = view;
        CallAPI();
        // Only this first tab is added with selected set to true, so MON starts selected.
        tabLayout.addTab(tabLayout.newTab().setText(ChildTabList[0]), true);
        tabLayout.addTab(tabLayout.newTab().setText(ChildTabList[1]));
        tabLayout.addTab(tabLayout.newTab().setText(ChildTabList[2]));
        tabLayout.addTab(tabLayout.newTab().setText(ChildTabList[3]));
        tabLayout.addTab(tabLayout.newTab().setText(ChildTabList[4]));
        // setUpTabs walks the existing tab views, so it has to follow the five addTab calls.
        setUpTabs(tabLayout, ChildTabList, 16.0f);
        // A height of 0 hides the selection underline.
        tabLayout.setSelectedTabIndicatorHeight(0);
        invalidateTabs(tabLayout, tabnaposition, R.color.white, R.color.colorPrimary);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                invalidateTabs(tabLayout, tab.getPosition(), R.color.white, R.color.colorPrimary);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    /**
     * Request body for the schedule call. Nothing is ever put into it, so the GET carries an empty
     * map.
     */
    HashMap<String, Object> body = new HashMap<>();

    private void CallAPI() {
        // Before each try, the content and spinner are shown and an earlier error screen is
        // hidden, so a retry starts from the loading state.
        mainLayout.setVisibility(View.VISIBLE);
        progressbarview.setVisibility(View.VISIBLE);
        if (error_view != null) {
            error_view.setVisibility(View.GONE);
        }
        getAPIResponce = new APIResponce(mainActivity, Session.getStringPref(mainActivity, "token"), "classschedule/student", "classSchedule", body, new getCallBackResponce() {
            @Override
            public void getCallBackResponce(int code, String message, String Tag, JSONObject jsonObject) {
                // The reply can arrive after the fragment was removed, when getString and the
                // bound views can no longer be used; such replies are dropped.
                if (isAdded()) {
                    Loggers.D("jsonObject ", "" + jsonObject);
                    progressbarview.setVisibility(View.GONE);
                    if (error_view != null) {
                        error_view.setVisibility(View.GONE);
                    }
                    if (code == SUCCESS) {
                        try {
                            // objects is reset first, so a reply with no keys, or one that fails
                            // to parse, leaves an empty HomePage instead of the previous data.
                            objects = new HomePage();
                            if (jsonObject.length() > 0) {
                                objects = Util.gson().fromJson(jsonObject.toString(),HomePage.class);
                                if (objects != null) {

                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();

                        }

                    } else if (code == SESSIONEXPIRE) {
                        mainActivity.sessionExpireAction();

                    } else if (code == NOINTERNETCONNECTION) {
                        callNoInternet();
                    } else {
                        // Any other code gets both a toast and the no-data screen.
                        Util.ShowToast(context, getString(R.string.commonerror));
                        callNoData();
                    }
                }
            }
        }, GET);


    }

    /**
     * Empty here too, so a reload request for another child changes nothing in this fragment.
     */
    @Override
    public void reLodFragmentChildData(HashMap<String, Object> body) {

    }


    public void callNoInternet() {
        if (isAdded()) {
            // MainActivity lays the error view over getParentView; the listener passed here
            // requests the schedule again.
            error_view = mainActivity.setErrorScreen(getParentView, R.drawable.nointernet, getString(R.string.noInternetTitle), getString(R.string.noInternetmgs), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CallAPI();
                }
            }, true);
            // An empty click listener makes the error view clickable, so taps on it are taken by
            // the view and do not reach the views below.
            error_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            error_view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same flow as callNoInternet, but with no image and with the no-feeds title.
     */
    public void callNoData() {
        error_view = mainActivity.setErrorScreen(getParentView, 0, getString(R.string.noMyFeedsAvailableTitle), getString(R.string.empty_string), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallAPI();
            }
        }, false);
        error_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        error_view.setVisibility(View.VISIBLE);
    }
}
