/*
 * Lets the user type a feedback message and send it to the server. onCreate binds the views and
 * calls initView, which sets up the toolbar, title and progress dialog. Typing updates a character
 * counter through onFeedbackTextChange. The submit button runs getViewClick, which either shows an
 * inline error or calls SyncData. SyncData posts the trimmed text with the stored session token,
 * and its callback closes the progress dialog and acts on the response code.
 */
package com.app.montessori.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.app.montessori.R;
import com.app.montessori.callBacks.getCallBackResponce;
import com.app.montessori.dialgs.CommonDialog;
import com.app.montessori.dialgs.ProgressShow;
import com.app.montessori.restApi.APIResponce;
import com.app.montessori.utils.Loggers;
import com.app.montessori.utils.Session;

import java.util.HashMap;

import org.json.JSONObject;

public class FeedbackActivity extends ParentActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.headerTitle)
    TextView headerTitle;
    @BindView(R.id.edtFeedback)
    EditText edtFeedback;
    @BindView(R.id.txtMsgCount)
    TextView txtMsgCount;
    @BindView(R.id.inputLayout)
    TextInputLayout inputLayout;
    /**
     * Created in initView, so it exists before any submit click can reach SyncData.
     */
    ProgressShow progressShow;
    APIResponce getAPIResponce;
    CommonDialog commonDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // Binding must follow setContentView and come before initView, because initView uses the
        // bound toolbar, title and counter views.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setOverflowNavigationIconColor(toolbar, Color.parseColor(getResources().getString(R.color.tootlbarNavigationIcon)));
        // A missing "DISPLAYTITLE" extra gives null, which leaves the header empty.
        String title = getIntent().getStringExtra("DISPLAYTITLE");
        headerTitle.setText(title);
        progressShow = new ProgressShow(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        txtMsgCount.setText("0/1000");
    }

    @OnTextChanged(R.id.edtFeedback)
    public void onFeedbackTextChange(CharSequence s) {
        inputLayout.setError("");
        inputLayout.setErrorEnabled(false);
        // The count uses the trimmed text, so surrounding spaces are not counted: "  hi " shows
        // "2/1000".
        txtMsgCount.setText(s.toString().trim().length() + "/1000");
    }

    @OnClick(R.id.btnSubmit)
    public void getViewClick(View view) {
        // Blank or whitespace-only input never reaches the network; it shows the error, and the
        // next text change clears it.
        if (edtFeedback.getText().toString().trim().length() > 0) {
            inputLayout.setError(null);
            SyncData();
        } else {
            inputLayout.setErrorEnabled(true);
            inputLayout.setError("Please enter your message");
        }
    }

    public void SyncData() {
        progressShow.show(getSupportFragmentManager(), "");
        HashMap<String, Object> body = new HashMap<>();
        body.put("text", edtFeedback.getText().toString().trim());
        // Posts to the "feedback" endpoint, tagged "feedback", with the token saved in the session
        // preferences and a body holding only "text".
        getAPIResponce = new APIResponce(FeedbackActivity.this, Session.getStringPref(FeedbackActivity.this, "token"), "feedback", "feedback", body, new getCallBackResponce() {
            @Override
            public void getCallBackResponce(int responcecode, String messages, String Tag, JSONObject jsonObject) {
                Loggers.D("jsonObject ", "" + jsonObject);
                // Dismissing before the branch closes the progress dialog on every outcome.
                progressShow.dismiss();
                if (responcecode == SUCCESS) {
                    // On success the server's message appears in a dialog whose OK button finishes
                    // the activity.
                    commonDialog = new CommonDialog(FeedbackActivity.this, "Feedback", messages, null, "OK", null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    }, null, null);
                    commonDialog.show();
                } else if (responcecode == SESSIONEXPIRE) {
                    sessionExpireAction();
                } else if (responcecode == NOINTERNETCONNECTION) {
                    // Both no-connection and any other failure show the returned message in a long
                    // snackbar and keep the screen open for another try.
                    Snackbar.make(toolbar, messages, Snackbar.LENGTH_LONG).show();
                } else {
                    Snackbar.make(toolbar, messages, Snackbar.LENGTH_LONG).show();
                }
            }
        }, POST);
    }
}
