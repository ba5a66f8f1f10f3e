/*
 * Fetches one notification from the server by its id and fills the detail screen with it. onCreate
 * takes the id from the "notification_id" extra or, if that is absent, from the serialized "data"
 * Notification, then calls synchData, which sends a GET to "v1/notification/" plus the id with the
 * session token. While the request runs, the content layout is hidden and the progress bar is
 * shown. The callback restores the layout and branches on the status code: it fills the views,
 * hands off to session-expiry handling, shows a retrying no-internet screen, or shows an
 * empty-state screen with a toast and starts Splashscreen. The "isFromNotification" extra decides
 * how back navigation leaves the screen.
 */
package com.app.montessori.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.montessori.R;
import com.app.montessori.callBacks.getCallBackResponce;
import com.app.montessori.customClasses.ProgressBarView;
import com.app.montessori.models.notification.Notification;
import com.app.montessori.models.notificationsData.NotificationsData;
import com.app.montessori.recyclerviewadapter.NotificationsListingAdapterLoggedIn;
import com.app.montessori.restApi.APIResponce;
import com.app.montessori.utils.Loggers;
import com.app.montessori.utils.Session;
import com.app.montessori.utils.Util;

import java.text.ParseException;
import java.util.HashMap;

import org.json.JSONObject;

public class NotificationDetailsActvity extends ParentActivity {
    @BindView(R.id.scrollViewMainLayout)
    RelativeLayout scrollViewMainLayout;

    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.txtDescription)
    WebView txtDescription;
    @BindView(R.id.txtDate)
    TextView txtDate;
    @BindView(R.id.txtTag)
    TextView txtTag;
    @BindView(R.id.progressbarview)
    ProgressBarView progressbarview;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.headerTitle)
    TextView headerTitle;
    /**
     * Replaced on every synchData call and holds the request object from the latest fetch.
     */
    APIResponce getAPIResponce;

    Notification notification;
    /**
     * Set by callNoInternet or callNoData and hidden again at the start of each synchData, so a
     * retry does not leave the previous error screen over the content.
     */
    View error_view;

    String notification_id;
    /**
     * Read once from the intent in onCreate; onBackPressed uses it to choose between the custom
     * return path and the default back behaviour.
     */
    boolean isFromNotification = false;
    HashMap<String, Object> body = new HashMap<String, Object>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications_details);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        // Read for the id lookup below, which falls back to this object's id. The notification
        // field stays null until a fetch has filled the screen: the error branches read a non-null
        // notification as content already shown, so a failure keeps the layout instead of showing
        // an error screen.
        Notification data = (Notification) getIntent().getSerializableExtra("data");
        isFromNotification = getIntent().getBooleanExtra("isFromNotification", false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setOverflowNavigationIconColor(toolbar, Color.parseColor(getResources().getString(R.color.tootlbarNavigationIcon)));
        headerTitle.setText(getString(R.string.header_notifications));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        notification_id = getIntent().getStringExtra("notification_id");
        // The explicit id extra takes priority. Otherwise the id comes from the serialized object,
        // so the intent must carry one of the two extras or data.getId() throws a
        // NullPointerException. For example, an id of 42 becomes "" + 42 = "42", and the request
        // path becomes "v1/notification/42".
        if (notification_id != null) {
            synchData(notification_id);
        } else {
            notification_id = "" + data.getId();
            synchData(notification_id);
        }
        // The view event is logged as soon as the fetch starts, without waiting for the response
        // or its outcome.
        HashMap<String, Object> objectHashMap = new HashMap<>();
        objectHashMap.put("isNotificationDetailViewed", true);
        fabricLogClickEvent("Notifications", "Text", "12", objectHashMap);
    }

    NotificationsListingAdapterLoggedIn.onClickListener onClickListener = new NotificationsListingAdapterLoggedIn.onClickListener() {
        @Override
        public void onItemClick(int pos, View v) throws ParseException {
            Intent intent = new Intent(NotificationDetailsActvity.this, NotificationDetailsActvity.class);
            startActivity(intent);
        }
    };

    /**
     * Only hides the progress bar; it does not touch any of the text views or the WebView.
     */
    public void parseData(NotificationsData news) {
        progressbarview.setVisibility(View.GONE);

    }

    public void synchData(String id) {

        // A fresh empty map is sent with every fetch, so no parameters carry over from an earlier
        // call; the id travels in the path.
        body = new HashMap<String, Object>();
        progressbarview.setVisibility(View.VISIBLE);
        if(error_view!=null) {
            error_view.setVisibility(View.GONE);
        }
        // Content stays hidden until the callback runs, so a half-filled screen is not shown while
        // loading.
        scrollViewMainLayout.setVisibility(View.GONE);
        getAPIResponce = new APIResponce(NotificationDetailsActvity.this, Session.getStringPref(NotificationDetailsActvity.this, "token"), "v1/notification/" + id, "notifications", body, new getCallBackResponce() {
            @Override
            public void getCallBackResponce(int code, String message, String Tag, JSONObject jsonObject) {
                Loggers.D("jsonObject ", "" + jsonObject);

                // These views are reset before the status branch, so every outcome leaves the
                // progress bar hidden and the layout visible.
                progressbarview.setVisibility(View.GONE);
                scrollViewMainLayout.setVisibility(View.VISIBLE);
                if (code == SUCCESS) {

                    try {
                        // Only the response's "data" object is parsed. If parsing or any view
                        // update below throws, the catch only prints the trace, so the views keep
                        // whatever was set before the failure.
                        notification = Util.gson().fromJson(jsonObject.getJSONObject("data").toString(), Notification.class);

                        txtTitle.setText(notification.getTitle());
                        // The description is loaded as HTML wrapped in a font tag, so it renders
                        // in gray #666666 in the WebView, UTF-8 encoded.
                        txtDescription.loadDataWithBaseURL("//What should be my dynamic file path?", "<font color='#666666'>" + notification.getDescription() + "</font>", "text/html", "UTF-8", null);
                        // Each part is derived separately from the same sent_at value and joined
                        // as month name, day, comma, year, comma, time.
                        txtDate.setText(Util.getMonthName(notification.getSent_at()) + " " + Util.getDay(notification.getSent_at()) + ", " + Util.getYear(notification.getSent_at()) + ", " + Util.getTime(notification.getSent_at()));
                        // The tag is shown only when both the academic details and the classroom
                        // name are non-null; in every other case it is hidden.
                        if (notification.getAcademicDetails() != null && notification.getAcademicDetails().getClassroomName() != null) {
                            txtTag.setText(notification.getAcademicDetails().getClassroomName());
                            txtTag.setVisibility(View.VISIBLE);
                        } else {
                            txtTag.setText(notification.getAcademicDetails() != null ? notification.getAcademicDetails().getClassroomName() : null);
                            txtTag.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                } else if (code == SESSIONEXPIRE) {
                    sessionExpireAction();
                } else if (code == NOINTERNETCONNECTION) {
                    // If no notification has been loaded yet, a retrying no-internet screen
                    // appears; otherwise the existing content simply stays visible.
                    if (notification == null) {
                        callNoInternet();
                    } else {
                        scrollViewMainLayout.setVisibility(View.VISIBLE);
                    }
                    progressbarview.setVisibility(View.GONE);

                } else {
                    // For any other status, the empty-state screen appears only if nothing has
                    // been loaded. The server message is then toasted and Splashscreen is started
                    // in both cases.
                    if (notification == null) {
                        scrollViewMainLayout.setVisibility(View.VISIBLE);
                        callNoData();
                    } else {
                        scrollViewMainLayout.setVisibility(View.VISIBLE);
                    }
                    progressbarview.setVisibility(View.GONE);
                    Util.ShowToast(NotificationDetailsActvity.this, message);
                    Intent intent = new Intent(NotificationDetailsActvity.this, Splashscreen.class);
                    startActivity(intent);
                }
            }


        }, GET);
    }

    public void callNoInternet() {
        error_view = setErrorScreen(null, R.drawable.nointernet, getString(R.string.noInternetTitle), getString(R.string.noInternetmgs), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries with the id stored in onCreate, so the same notification is requested
                // again.
                synchData(notification_id);
            }
        }, true);
        error_view.setVisibility(View.VISIBLE);
    }

    public void callNoData() {
        // Empty-state screen: no icon (0), an empty message and a click listener that does
        // nothing, so it offers no retry.
        error_view = setErrorScreen(null, 0, getString(R.string.noMyFeedsAvailableTitle), getString(R.string.empty_string), new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }, false);
        error_view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // When opened from a notification, control goes to callAfterNotificationBackpage instead
        // of the normal back stack pop.
        if (isFromNotification) {
            callAfterNotificationBackpage();
        } else {
            super.onBackPressed();
        }
    }
}
