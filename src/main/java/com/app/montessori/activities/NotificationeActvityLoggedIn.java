/*
 * Shows a paged list of the signed-in user's notifications and lets the user delete some of them
 * or all of them. synchData posts page_id and limit to the notifications endpoint and appends each
 * returned page to notificationsList, the list the adapter was built with. Pull-to-refresh and
 * delete-all first empty that list and reset pageId to 1, while the scroll listener just asks for
 * the next page. Selection mode lives in the adapter's showCheckbox flag: the Edit action turns it
 * on, the navigation icon turns it off, and updateUI keeps the toolbar actions and title in step
 * with it. Delete and Delete All ask for confirmation first, then callApi sends a DELETE request
 * and either reloads from page one or drops the deleted rows locally.
 */
package com.app.montessori.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.montessori.R;
import com.app.montessori.callBacks.LoadMoreScrollListener;
import com.app.montessori.callBacks.getCallBackResponce;
import com.app.montessori.customClasses.ProgressBarView;
import com.app.montessori.dialgs.CommonDialog;
import com.app.montessori.dialgs.ProgressShow;
import com.app.montessori.models.notification.Notification;
import com.app.montessori.models.notificationsData.NotificationsData;
import com.app.montessori.realm.controller.RealmController;
import com.app.montessori.realm.pojo.DatabaseTable;
import com.app.montessori.recyclerviewadapter.NotificationsListingAdapterLoggedIn;
import com.app.montessori.restApi.APIResponce;
import com.app.montessori.utils.Loggers;
import com.app.montessori.utils.Session;
import com.app.montessori.utils.Util;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class NotificationeActvityLoggedIn extends ParentActivity {
    /**
     * Holds the latest request; each fetch or delete builds a new one.
     */
    APIResponce getAPIResponce;
    @BindView(R.id.recyclerViewNotifications)
    RecyclerView recyclerViewNotifications;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.headerTitle)
    TextView headerTitle;
    @BindView(R.id.progressbarview)
    ProgressBarView progressbarview;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    @BindView(R.id.scrollViewMainLayout)
    RelativeLayout scrollViewMainLayout;

    /**
     * Text views inside the action views of the Edit, Delete and Delete All menu items; the
     * menuItem methods set them during onPrepareOptionsMenu and they are null until then, so
     * updateUI must not run before that.
     */
    TextView tvOptionEditTitle, tvOptionDeleteTitle, tvOptionDeleteAllTitle;

    LinearLayoutManager linearLayoutManager;
    /**
     * Next page number to request. It starts at 1, goes up by one after each successful fetch that
     * leaves the list non-empty, and goes back to 1 on refresh, on delete-all and on an empty
     * result.
     */
    int pageId = 1;
    private NotificationsListingAdapterLoggedIn notificationListingAdapter;
    /**
     * Last parsed response. It stays null until a fetch succeeds, and the failure branches use
     * that to choose between an error screen and keeping the rows already shown.
     */
    NotificationsData notificationsData;
    /**
     * Rows on screen, handed to the adapter in onCreate; every change to it is followed by
     * notifyDataSetChanged.
     */
    ArrayList<Notification> notificationsList = new ArrayList<>();
    /**
     * Request parameters for synchData, rebuilt on every call.
     */
    HashMap<String, Object> body = new HashMap<>();
    /**
     * Error screen last shown by callNoInternet or callNoData; synchData hides it before each
     * request.
     */
    View error_view;
    DatabaseTable databaseTable = new DatabaseTable();
    /**
     * Optional heading from the DISPLAYTITLE extra; updateUI puts it back when selection mode
     * ends.
     */
    String title;
    /**
     * IDs waiting for delete confirmation; the dialog's Delete button reads this field when it is
     * clicked, not when the dialog is built.
     */
    JSONArray jsonArray;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications_loggedin);
        // Binding must come before any use of the annotated view fields below.
        ButterKnife.bind(this);
        // Shown by callApi while a delete request runs.
        progressShow = new ProgressShow(this);
        RealmController.with(this).refresh();
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setOverflowNavigationIconColor(toolbar, Color.parseColor(getResources().getString(R.color.tootlbarNavigationIcon)));
        title = getIntent().getStringExtra("DISPLAYTITLE");
        // Falls back to "Notifications" when the extra is absent or empty.
        headerTitle.setText(title != null && title.length() > 0 ? title : "Notifications");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                notificationListingAdapter.getIDList();
                // The navigation icon has two roles: in selection mode it leaves the mode and
                // clears every row's selected flag, otherwise it closes the screen.
                if (notificationListingAdapter.showCheckbox) {
                    notificationListingAdapter.showCheckbox = false;
                    updateUI();
                    setSelctionListValue(false);
                    notificationListingAdapter.notifyDataSetChanged();
                } else {
                    onBackPressed();
                }
            }
        });
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // During selection mode a refresh is cancelled at once, so the rows being picked
                // stay in place; otherwise the list is emptied and loaded again from page one.
                if (!notificationListingAdapter.showCheckbox) {
                    pageId = 1;
                    notificationsList.removeAll(notificationsList);
                    notificationListingAdapter.notifyDataSetChanged();
                    synchData();
                } else {
                    swiperefreshlayout.setRefreshing(false);
                }

            }

        });
        linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        // The listeners above only fire on user input, so creating the adapter after them is fine;
        // it must exist before the synchData call at the end, whose callback notifies it.
        notificationListingAdapter = new NotificationsListingAdapterLoggedIn(notificationsList, NotificationeActvityLoggedIn.this);
        recyclerViewNotifications.setLayoutManager(linearLayoutManager);
        recyclerViewNotifications.setItemAnimator(new DefaultItemAnimator());
        recyclerViewNotifications.setAdapter(notificationListingAdapter);
        // currentPage is ignored; synchData always requests pageId, which the success callback
        // moves forward.
        recyclerViewNotifications.addOnScrollListener(new LoadMoreScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMoreData(int currentPage, int dx) {
                synchData();
            }

            @Override
            public void onMoved(int distance) {
            }

            @Override
            public void onShow() {
            }

            @Override
            public void onHide() {
            }
        });
        synchData();

        fabricLogClickEvent("Notifications", "Text", "12", null);
    }

    /**
     * Fetches page pageId with DATALIMIT rows and appends the result; any clearing of the list is
     * up to the caller.
     */
    public void synchData() {
        body = new HashMap<>();
        body.put("page_id", pageId);
        body.put("limit", DATALIMIT);

        // When rows are already shown only the pull-to-refresh spinner runs; on an empty list the
        // full-screen progress view takes the place of the content.
        if (notificationsList.size() != 0) {
            swiperefreshlayout.setRefreshing(true);
            progressbarview.setVisibility(View.GONE);
        } else {
            progressbarview.setVisibility(View.VISIBLE);
            scrollViewMainLayout.setVisibility(View.GONE);
        }
        if (error_view != null)
            error_view.setVisibility(View.GONE);

        getAPIResponce = new APIResponce(NotificationeActvityLoggedIn.this, Session.getStringPref(NotificationeActvityLoggedIn.this, "token"), "notification", "notifications", body, new getCallBackResponce() {
            @Override
            public void getCallBackResponce(int responseCode, String message, String TAG, JSONObject jsonObject) {
                Loggers.D("jsonObject ", "" + jsonObject);
                // Every response, success or not, stops both spinners and shows the content area
                // before its code is checked.
                swiperefreshlayout.setRefreshing(false);
                progressbarview.setVisibility(View.GONE);
                scrollViewMainLayout.setVisibility(View.VISIBLE);
                if (responseCode == SUCCESS) {
                    try {

                        notificationsData = new NotificationsData();
                        notificationsData = Util.gson().fromJson(jsonObject.toString(), NotificationsData.class);
                        // New rows are appended, so earlier pages stay: after two pages of 10 the
                        // list holds 20 and pageId is 3.
                        notificationsList.addAll(notificationsData.getNotifications());
                        notificationListingAdapter.notifyDataSetChanged();
                        // If the list is still empty after a load, the no-data screen appears,
                        // paging resets and selection mode is forced off with every flag cleared.
                        if (notificationsList.size() == 0) {
                            callNoData();
                            pageId = 1;
                            notificationListingAdapter.showCheckbox = false;
                            updateUI();
                            setSelctionListValue(false);
                        } else {
                            // pageId moves forward whenever the list is non-empty, even when this
                            // page added no rows.
                            pageId++;
                        }

                    } catch (Exception e) {
                        // A parse failure is only logged; the list and pageId keep their values.
                        e.printStackTrace();
                    }

                } else if (responseCode == NOINTERNETCONNECTION) {
                    // The no-internet screen, whose retry calls synchData, appears only if no page
                    // has loaded yet; otherwise the rows already shown stay visible.
                    if (notificationsData == null)
                        callNoInternet();
                    else
                        scrollViewMainLayout.setVisibility(View.VISIBLE);
                    progressbarview.setVisibility(View.GONE);

                } else if (responseCode == SESSIONEXPIRE) {
                    sessionExpireAction();
                } else {
                    // Other failures show the empty screen only when nothing has loaded yet.
                    if (notificationsData == null) {
                        scrollViewMainLayout.setVisibility(View.VISIBLE);
                        callNoData();
                    } else
                        scrollViewMainLayout.setVisibility(View.VISIBLE);
                    progressbarview.setVisibility(View.GONE);
                }
            }
        }, GET);
    }

    // save custom state
    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);

        if (notificationListingAdapter != null)
            // save custom state
            notificationListingAdapter.saveStates(bundle);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (notificationListingAdapter != null)
            // restore custom state
            notificationListingAdapter.restoreStates(savedInstanceState);
    }

    /**
     * Swaps the content for the no-internet screen; its button runs synchData again for the
     * current pageId.
     */
    public void callNoInternet() {
        error_view = setErrorScreen(null,
                R.drawable.nointernet,
                getString(R.string.noInternetTitle),
                getString(R.string.noInternetmgs),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        synchData();
                    }
                },
                true);
        error_view.setVisibility(View.VISIBLE);

    }

    /**
     * Shows the empty-list screen with icon 0 and a click handler that does nothing.
     */
    public void callNoData() {
        error_view = setErrorScreen(null, 0,
                getString(R.string.noMyFeedsAvailableTitle),
                getString(R.string.empty_string),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                },
                false);
        error_view.setVisibility(View.VISIBLE);

    }

    /**
     * Rebuilds the toolbar from showCheckbox and the adapter's selection. In selection mode the
     * icon becomes a close cross, Edit hides, Delete All shows, and Delete shows but works only
     * when rows are selected. Otherwise only Edit shows and the heading comes back.
     */
    public void updateUI() {
        if (notificationListingAdapter.showCheckbox) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_white_24dp);
            setOptionMenuUI(tvOptionEditTitle, View.GONE, true, 1.0f);
            // With no rows selected Delete is disabled at half opacity; with 3 selected it is
            // enabled at full opacity and the heading reads "(3) Selected".
            setOptionMenuUI(tvOptionDeleteTitle, View.VISIBLE, notificationListingAdapter.getSelectedList().size() > 0, notificationListingAdapter.getSelectedList().size() > 0 ? 1.0f : 0.5f);
            setOptionMenuUI(tvOptionDeleteAllTitle, View.VISIBLE, true, 1.0f);
            headerTitle.setText("(" + notificationListingAdapter.getSelectedList().size() + ") Selected");
        } else {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            setOptionMenuUI(tvOptionEditTitle, View.VISIBLE, true, 1.0f);
            setOptionMenuUI(tvOptionDeleteTitle, View.GONE, notificationListingAdapter.getSelectedList().size() > 0, notificationListingAdapter.getSelectedList().size() > 0 ? 1.0f : 0.5f);
            setOptionMenuUI(tvOptionDeleteAllTitle, View.GONE, true, 1.0f);
            headerTitle.setText(title != null && title.length() > 0 ? title : "Notifications");

        }
    }

    /**
     * Sets enabled, clickable, visibility and alpha together on one action text view; a null view
     * throws, so the menu must already be prepared.
     */
    public void setOptionMenuUI(TextView txtView, int visibility, boolean enable, float alpha) {
        txtView.setEnabled(enable);
        txtView.setClickable(enable);
        txtView.setVisibility(visibility);
        txtView.setAlpha(alpha);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.notification_menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The action views are looked up again each time the menu is prepared, so the text-view
        // fields point at the current menu before updateUI reads them.
        menuItemEdit(menu);
        menuItemDeleteAll(menu);
        menuItemDelete(menu);
        updateUI();
        return super.onPrepareOptionsMenu(menu);
    }

    public void menuItemEdit(Menu menu) {
        MenuItem menuItenEdit = menu.findItem(R.id.action_edit);
        tvOptionEditTitle = (TextView) ((RelativeLayout) menuItenEdit.getActionView()).findViewById(R.id.tvOptionTitle);
        tvOptionEditTitle.setText("Edit");
        tvOptionEditTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection mode turns on only when there is at least one row.
                if (notificationsList.size() > 0) {
                    notificationListingAdapter.showCheckbox = true;
                    updateUI();
                    notificationListingAdapter.notifyDataSetChanged();

                }
            }
        });
    }

    public void menuItemDeleteAll(Menu menu) {
        MenuItem menuItenDeleteAll = menu.findItem(R.id.action_deleteall);
        tvOptionDeleteAllTitle = (TextView) ((RelativeLayout) menuItenDeleteAll.getActionView()).findViewById(R.id.tvOptionTitle);
        tvOptionDeleteAllTitle.setText("Delete All");
        tvOptionDeleteAllTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (notificationsList.size() > 0) {
                    // -1 means no single row, so deleteAllNotification takes its IDs from the
                    // adapter.
                    deleteAllNotification(true, -1);
                }
            }
        });
    }

    public void menuItemDelete(Menu menu) {
        MenuItem menuItenDelete = menu.findItem(R.id.action_delete);
        tvOptionDeleteTitle = (TextView) ((RelativeLayout) menuItenDelete.getActionView()).findViewById(R.id.tvOptionTitle);
        tvOptionDeleteTitle.setText("Delete");
        tvOptionDeleteTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (notificationsList.size() > 0) {
                    // Also passes -1, so the IDs come from the adapter; with isAll false, callApi
                    // sends those IDs instead of the delete_all flag.
                    deleteAllNotification(false, -1);
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The Edit item is consumed here because its taps go to the listener set on its action
        // view in menuItemEdit.
        switch (item.getItemId()) {
            case R.id.action_edit:
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Sets the selected flag on every row; it is called with false to clear all choices when
     * selection mode ends.
     */
    public void setSelctionListValue(boolean selection) {
        for (int i = 0; i < notificationsList.size(); i++) {
            notificationsList.get(i).setSelected(selection);

        }

    }

    /**
     * Puts the IDs to delete into the jsonArray field, from the adapter when adaptPostion is -1 or
     * from that one row otherwise, then asks for confirmation. For a partial delete the prompt
     * counts the IDs; two IDs give "delete (2) notification?".
     */
    public void deleteAllNotification(boolean isAll, int adaptPostion) {
        jsonArray = new JSONArray();
        if (adaptPostion == -1)
            jsonArray = notificationListingAdapter.getIDList();
        else
            jsonArray.put(notificationsList.get(adaptPostion).getId());
        Loggers.D("jsonArray ", jsonArray.toString());
        String message = "Are You sure you want delete all notification?";
        if (!isAll) {
            message = "Are You sure you want delete (" + jsonArray.length() + ") notification?";

        }
        // Cancel only closes the dialog; Delete hands the choice to callApi, which closes the
        // dialog once the server reports success.
        commonDialog = new CommonDialog(this, "Logout", message, null, "Cancel", "Delete", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
            }
        }, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                callApi(isAll, jsonArray, adaptPostion);
            }
        }, null);
        commonDialog.show();
    }

    /**
     * Sends the DELETE request. The body holds either delete_all true or the IDs, turned into a
     * Gson JsonArray by parsing the org.json array's text again.
     */
    public void callApi(final boolean isAll, JSONArray jsonArray, final int adaptPostion) {
        progressShow.show();
        HashMap<String, Object> body = new HashMap<>();
        if (isAll) {
            body.put("delete_all", true);
        } else {
            JsonParser parser = new JsonParser();
            JsonArray jsonArrayObj = (JsonArray) parser.parse(jsonArray.toString());
            body.put("notification_ids", jsonArrayObj);
        }
        getAPIResponce = new APIResponce(NotificationeActvityLoggedIn.this, Session.getStringPref(NotificationeActvityLoggedIn.this, "token"), "notification", "getExperience", body, new getCallBackResponce() {
            @Override
            public void getCallBackResponce(int responseCode, String message, String TAG, JSONObject jsonObject) {
                Loggers.D("jsonObject ", "" + jsonObject);
                progressShow.dismiss();
                progressbarview.setVisibility(View.GONE);
                if (responseCode == SUCCESS) {
                    if (isAll) {

                        try {
                            // On delete-all success the list is emptied and fetched again from
                            // page one instead of being edited row by row.
                            if (commonDialog != null && commonDialog.isShowing())
                                commonDialog.dismiss();
                            pageId = 1;
                            notificationsList.removeAll(notificationsList);
                            notificationListingAdapter.notifyDataSetChanged();
                            synchData();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (commonDialog != null && commonDialog.isShowing())
                            commonDialog.dismiss();
                        // On partial delete success the adapter's selected rows are removed if
                        // there are any, otherwise the single row at adaptPostion; nothing is
                        // fetched again.
                        if (notificationListingAdapter.getSelectedList().size() > 0) {
                            notificationsList.removeAll(notificationListingAdapter.getSelectedList());
                        } else {
                            notificationsList.remove(notificationsList.get(adaptPostion));
                        }

                        notificationListingAdapter.notifyDataSetChanged();
                        updateUI();
                    }

                    // Shows the empty screen once the last row is gone.
                    if (notificationListingAdapter.getItemCount() == 0)
                        callNoData();
                } else if (responseCode == SESSIONEXPIRE) {
                    // Failures leave the list untouched: session expiry goes to
                    // sessionExpireAction and any other error only shows a toast.
                    sessionExpireAction();
                } else if (responseCode == NOINTERNETCONNECTION) {
                    Util.ShowToast(NotificationeActvityLoggedIn.this, getString(R.string.noInternetmgs));
                } else
                    Util.ShowToast(NotificationeActvityLoggedIn.this, message);

            }
        }, APIResponce.DELETE);
    }

}
