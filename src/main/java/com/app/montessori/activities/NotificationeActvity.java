/*
 * Shows the user's notifications as a paginated list with pull-to-refresh. synchData sends page_id
 * and limit (DATALIMIT) with the session token to "notification". Each successful page is appended
 * to notificationsList, the adapter is notified and pageId advances. A LoadMoreScrollListener
 * calls synchData as the user scrolls, while a swipe refresh resets pageId to 1 and clears the
 * list first. Tapping a row opens NotificationDetailsActvity with that Notification as the "data"
 * extra and marks it as not new. Whether notificationsList is empty decides which loading
 * indicator a request shows and whether a failure replaces the list with an error screen.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.montessori.R;
import com.app.montessori.callBacks.LoadMoreScrollListener;
import com.app.montessori.callBacks.getCallBackResponce;
import com.app.montessori.customClasses.ProgressBarView;
import com.app.montessori.models.notification.Notification;
import com.app.montessori.models.notificationsData.NotificationsData;
import com.app.montessori.realm.controller.RealmController;
import com.app.montessori.realm.pojo.DatabaseTable;
import com.app.montessori.recyclerviewadapter.NotificationsListingAdapter;
import com.app.montessori.restApi.APIResponce;
import com.app.montessori.utils.Loggers;
import com.app.montessori.utils.Session;
import com.app.montessori.utils.Util;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class NotificationeActvity extends ParentActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.headerTitle)
    TextView headerTitle;
    @BindView(R.id.recyclerViewNotifications)
    RecyclerView recyclerViewNotifications;

    @BindView(R.id.scrollViewMainLayout)
    RelativeLayout scrollViewMainLayout;
    @BindView(R.id.progressbarview)
    ProgressBarView progressbarview;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    /**
     * The next page to request. It starts at 1 and goes up after each successful response that
     * leaves the list non-empty: page 1 with rows makes it 2, so the next scroll requests page 2.
     */
    int pageId = 1;
    LinearLayoutManager linearLayoutManager;
    private NotificationsListingAdapter notificationListingAdapter;
    /**
     * The backing list given to the adapter. It is changed in place, so every change must be
     * followed by notifyDataSetChanged for the RecyclerView to match it.
     */
    ArrayList<Notification> notificationsList = new ArrayList<Notification>();
    NotificationsData notificationsData;
    APIResponce getAPIResponce;

    View error_view;

    HashMap<String, Object> body = new HashMap<String, Object>();
    DatabaseTable databaseTable = new DatabaseTable();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        ButterKnife.bind(this);
        RealmController.with(this).refresh();
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setOverflowNavigationIconColor(toolbar, Color.parseColor(getResources().getString(R.color.tootlbarNavigationIcon)));
        headerTitle.setText(getString(R.string.header_notifications));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // pageId is reset and the list emptied before synchData runs. The request
                // therefore asks for page 1, and because the list size is 0 it takes the full
                // progress-bar path and hides the layout.
                pageId = 1;
                notificationsList.removeAll(notificationsList);
                notificationListingAdapter.notifyDataSetChanged();
                synchData();
            }
        });

        linearLayoutManager = new LinearLayoutManager(getApplicationContext());

        notificationListingAdapter = new NotificationsListingAdapter(notificationsList, this);
        recyclerViewNotifications.setLayoutManager(linearLayoutManager);
        recyclerViewNotifications.setItemAnimator(new DefaultItemAnimator());
        recyclerViewNotifications.setAdapter(notificationListingAdapter);
        notificationListingAdapter.setOnItemClickListener(onClickListener);
        recyclerViewNotifications.addOnScrollListener(new LoadMoreScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMoreData(int pageId, int toatalItem) {
                synchData();
            }

            @Override
            public void onShow() {

            }

            @Override
            public void onHide() {

            }

            @Override
            public void onMoved(int distance) {

            }
        });

        // The first load runs with an empty list, so it shows the full progress bar rather than
        // the swipe spinner.
        synchData();
        fabricLogClickEvent("Notifications", "Text", "12", null);
    }

    NotificationsListingAdapter.onClickListener onClickListener = new NotificationsListingAdapter.onClickListener() {
        @Override
        public void onItemClick(int pos, View v) throws ParseException {
            Intent intent = new Intent(NotificationeActvity.this, NotificationDetailsActvity.class);
            // The Notification goes over as a Serializable extra. The detail screen uses its id
            // when no "notification_id" extra is present.
            intent.putExtra("data", notificationsList.get(pos));
            startActivity(intent);
            // The row is marked as not new only in the local list, after the detail screen has
            // been started, so the list redraws without the new marker.
            notificationsList.get(pos).setNew(false);
            notificationListingAdapter.notifyDataSetChanged();
        }
    };

    public void synchData() {

        body = new HashMap<String, Object>();
        body.put("page_id", pageId);
        body.put("limit", DATALIMIT);
        // With rows already listed, only the swipe spinner shows and the list stays visible. With
        // an empty list, the full progress bar replaces the hidden layout.
        if (notificationsList.size() != 0) {
            swiperefreshlayout.setRefreshing(true);
            progressbarview.setVisibility(View.GONE);
        } else {
            progressbarview.setVisibility(View.VISIBLE);
            scrollViewMainLayout.setVisibility(View.GONE);
        }
        if(error_view!=null) {
            error_view.setVisibility(View.GONE);
        }
        getAPIResponce = new APIResponce(NotificationeActvity.this, Session.getStringPref(NotificationeActvity.this, "token"), "notification", "notifications", body, new getCallBackResponce() {
            @Override
            public void getCallBackResponce(int code, String message, String Tag, JSONObject jsonObject) {
                Loggers.D("jsonObject ", "" + jsonObject);
                swiperefreshlayout.setRefreshing(false);
                progressbarview.setVisibility(View.GONE);
                scrollViewMainLayout.setVisibility(View.VISIBLE);
                if (code == SUCCESS) {
                    try {
                        notificationsData = new NotificationsData();
                        notificationsData = Util.gson().fromJson(jsonObject.toString(), NotificationsData.class);
                        // Rows are appended, not replaced, so each page follows the ones already
                        // loaded.
                        notificationsList.addAll(notificationsData.getNotifications());
                        notificationListingAdapter.notifyDataSetChanged();

                        // The check uses the whole list, not this page. If page 1 returns no rows,
                        // the empty-state screen shows and pageId stays 1. If page 3 returns no
                        // rows after 20 have loaded, the size is still 20, so pageId moves to 4.
                        if (notificationsList.size() == 0) {
                            callNoData();
                        } else {
                            pageId++;
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                } else if (code == SESSIONEXPIRE) {
                    sessionExpireAction();
                } else if (code == NOINTERNETCONNECTION) {
                    // With rows still listed a 606 keeps the list visible instead of showing the
                    // no-internet screen; after a pull-to-refresh has emptied it, the screen shows.
                    if (notificationsList.size() == 0) {
                        callNoInternet();
                    } else {
                        scrollViewMainLayout.setVisibility(View.VISIBLE);
                    }
                    progressbarview.setVisibility(View.GONE);

                } else {
                    // Any other status shows the empty-state screen only if no rows are listed.
                    if (notificationsList.size() == 0) {
                        scrollViewMainLayout.setVisibility(View.VISIBLE);
                        callNoData();
                    } else {
                        scrollViewMainLayout.setVisibility(View.VISIBLE);
                    }
                    progressbarview.setVisibility(View.GONE);
                }
            }


        }, GET);
    }

    public void callNoInternet() {
        error_view = setErrorScreen(null, R.drawable.nointernet, getString(R.string.noInternetTitle), getString(R.string.noInternetmgs), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries with the current pageId, so the page that failed is requested again.
                synchData();
            }
        }, true);
        error_view.setVisibility(View.VISIBLE);
    }

    public void callNoData() {
        // Empty-state screen: no icon (0), an empty message and a click listener that does
        // nothing. Only pull-to-refresh can trigger another fetch from here.
        error_view = setErrorScreen(null, 0, getString(R.string.noMyFeedsAvailableTitle), getString(R.string.empty_string), new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }, false);
        error_view.setVisibility(View.VISIBLE);
    }
}
