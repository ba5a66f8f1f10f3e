/*
 * Shows the details of a single notice board entry, fetched by id from the server. The id comes
 * from the "notice_board_id" extra when the screen is opened from a notification, otherwise from
 * the NoticeBoard object passed as "data". CallAPI sends an authenticated GET, and on success
 * setData fills in the teacher photo, name, date and note. Failures branch three ways: no internet
 * shows a retry screen, a parse failure shows the no-data screen, and any other code shows the
 * server message and closes the screen. Back navigation goes through callAfterNotificationBackpage
 * when the screen was opened from a notification.
 */
package com.app.montessori.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.montessori.interfaces.Urls;
import com.app.montessori.R;
import com.app.montessori.callBacks.getCallBackResponce;
import com.app.montessori.customClasses.ProgressBarView;
import com.app.montessori.models.noticeBoard.NoticeBoard;
import com.app.montessori.restApi.APIResponce;
import com.app.montessori.utils.Loggers;
import com.app.montessori.utils.Session;
import com.app.montessori.utils.Util;

import java.util.HashMap;

import org.json.JSONObject;

public class NoticeBoardDeatilActivity extends ParentActivity{

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.headerTitle)
    TextView headerTitle;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvDescription)
    TextView tvDescription;
    @BindView(R.id.tvteacherName)
    TextView tvteacherName;
    @BindView(R.id.teacherImg)
    ImageView teacherImg;
    @BindView(R.id.progressbarview)
    ProgressBarView progressbarview;
    @BindView(R.id.mainLayout)
    LinearLayout mainLayout;


    HashMap<String, Object> body = new HashMap<>();
    NoticeBoard noticeBoard;
    APIResponce getAPIResponce;
    View error_view;
    String notice_board_id;
    /**
     * Set from the intent; it decides both how the id is obtained and how back navigation behaves.
     */
    boolean isFromNotification = false;
    int pageId = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notice_board_detail_activity);
        ButterKnife.bind(this);
        // May be null when the screen is opened from a notification; the else branch below
        // dereferences it, so it must be present whenever that case does not apply.
        noticeBoard = (NoticeBoard) getIntent().getSerializableExtra("data");
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setOverflowNavigationIconColor(toolbar, Color.parseColor(getResources().getString(R.color.tootlbarNavigationIcon)));
        headerTitle.setText("Notice Details");

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        notice_board_id = getIntent().getStringExtra("notice_board_id");
        isFromNotification = getIntent().getBooleanExtra("isFromNotification",false);
        // Both the flag and a non-null id are needed; a notification intent without an id falls
        // back to the passed NoticeBoard object.
        if (isFromNotification && notice_board_id!= null)
        CallAPI();
        else {
            // Concatenating with "" turns the id into a String, so 42 becomes "42".
            notice_board_id = noticeBoard.getNoticeBoardId() +"";
            CallAPI();

        }

    }

    public void CallAPI() {
        progressbarview.setVisibility(View.VISIBLE);
        mainLayout.setVisibility(View.GONE);
        // The id is also placed in the URL path below, so the same value appears in both the body
        // map and the path.
        body.put("notice_board_id",notice_board_id);
        getAPIResponce = new APIResponce(this, Session.getStringPref(this,"token"),
                String.format("noticeboard/%s",notice_board_id), "noticeboardDataApi", body, new getCallBackResponce() {
            @Override
            public void getCallBackResponce(int code, String message, String Tag, JSONObject jsonObject) {
                Loggers.D("jsonObject ", "" + jsonObject);
                progressbarview.setVisibility(View.GONE);
                mainLayout.setVisibility(View.VISIBLE);
                if (code == SUCCESS) {
                    try {
                        // Any exception here, including a missing "data" key or a mapping failure,
                        // sends the user to the no-data screen instead of crashing.
                        noticeBoard = Util.gson().fromJson(jsonObject.getJSONObject("data").toString(),NoticeBoard.class);
                        setData(noticeBoard);
                    } catch (Exception e) {
                        e.printStackTrace();
                        callNoData();
                    }

                } else if (code == SESSIONEXPIRE) {
                    sessionExpireAction();
                } else if (code == NOINTERNETCONNECTION) {
                    callNoInternet();
                    progressbarview.setVisibility(View.GONE);
                } else {
                    // Any other code shows the server's message and closes this screen.
                    Util.ShowToast(NoticeBoardDeatilActivity.this, message);
                    finish();
                }
            }
        }, GET);

    }


    public void callNoInternet() {
        error_view = setErrorScreen(null, R.drawable.nointernet, getString(R.string.noInternetTitle), getString(R.string.noInternetmgs), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CallAPI();
            }
        }, true);
        error_view.setVisibility(View.VISIBLE);
    }

    public void callNoData() {
        error_view = setErrorScreen(null, 0, getString(R.string.noMyFeedsAvailableTitle), getString(R.string.empty_string), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CallAPI();
            }
        }, true);
        // Setting a do-nothing listener makes the error view clickable, so taps on it are consumed
        // and do not reach the layout beneath.
        error_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        error_view.setVisibility(View.VISIBLE);
    }

    public void setData(NoticeBoard noticeBoard) {
        // The image URL is the base image URL with the notice's image id appended.
        setImageWithGlide(this, Urls.baseImageUrl + noticeBoard.getImageId(), teacherImg, R.drawable.default_boy_userpic);
        tvteacherName.setText(noticeBoard.getTeacherFirstName() +" " + noticeBoard.getTeacherLastName());
        // Produces text in the form "<month> <day>, <year>, <time>", with each part taken from
        // sentAt by the matching Util helper.
        tvDate.setText(Util.getMonthName(noticeBoard.getSentAt()) + " " + Util.getDay(noticeBoard.getSentAt()) + ", "+ Util.getYear(noticeBoard.getSentAt()) + ", " +Util.getTime(noticeBoard.getSentAt()));
        tvDescription.setText(noticeBoard.getNote());
        progressbarview.setVisibility(View.GONE);
        mainLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The toolbar's navigation click also ends up here, so the notification check applies to both
     * back paths.
     */
    @Override
    public void onBackPressed() {
        if (isFromNotification)
        callAfterNotificationBackpage();
        else
            super.onBackPressed();
    }
}
