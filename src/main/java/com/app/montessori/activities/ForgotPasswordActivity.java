/*
 * Collects an email address and asks the server to send password reset instructions to it.
 * btnLogin checks connectivity and the address before calling synchData. synchData posts the email
 * to an endpoint chosen by the build's user type. Its callback closes the progress dialog and
 * shows a result screen from setErrorScreen. On success that is a done screen whose Continue
 * button finishes the activity; otherwise it is a no-internet or no-data screen whose button calls
 * synchData again.
 */
package com.app.montessori.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.percent.PercentRelativeLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.montessori.R;
import com.app.montessori.callBacks.getCallBackResponce;
import com.app.montessori.dialgs.ProgressShow;
import com.app.montessori.models.LegalDocuments.DocumentData;
import com.app.montessori.realm.pojo.DatabaseTable;
import com.app.montessori.restApi.APIResponce;
import com.app.montessori.utils.Loggers;
import com.app.montessori.utils.Util;

import java.util.HashMap;

import org.json.JSONObject;

public class ForgotPasswordActivity extends ParentActivity {

    @BindView(R.id.percentRelativeLayout)
    PercentRelativeLayout percentRelativeLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.headerTitle)
    TextView headerTitle;

    /**
     * Holds the email address that synchData sends.
     */
    @BindView(R.id.edtPassword)
    EditText edtPassword;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;

    ProgressShow progressDialog;
    /**
     * Replaced with a new map in each synchData call, so entries from an earlier request are not
     * carried over.
     */
    HashMap<String, Object> body = new HashMap<>();
    DatabaseTable databaseTable = new DatabaseTable();
    APIResponce getAPIResponce;
    DocumentData documentList;
    /**
     * Holds the screen most recently returned by setErrorScreen.
     */
    View error_view;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);

        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        progressDialog = new ProgressShow(this);
        setOverflowNavigationIconColor(toolbar, Color.parseColor(getResources().getString(R.color.ForgotPasswordtLabelcolor)));
    }

    @OnClick(R.id.btnSubmit)
    public void btnLogin() {
        // Checks run in order and stop at the first failure: connectivity first, then an empty or
        // whitespace-only entry, then the email format.
        if(!Util.isNetworkConnected(this)){
            Snackbar.make(btnSubmit, getString(R.string.nointernetmessage), Snackbar.LENGTH_LONG).show();
        }else if (edtPassword.getText().toString().trim().length() == 0) {
            Util.ShowSnackBar(edtPassword,"Enter email address");
        }else if(!Util.isEmailValid(edtPassword.getText().toString())){
            Util.ShowSnackBar(edtPassword,"Enter valid email address");
        } else {
            synchData();
            // Logged only after validation passes and synchData has been called.
            fabricLogClickEvent("Forgot Password", "Text", "15", null);
        }
    }

    public void synchData() {
        progressDialog.show();
        body = new HashMap<>();
        body.put("email", edtPassword.getText().toString());
        String url = "";
        // Compares two integer resources. When userType equals GENRICUSER the path gets the
        // "genericapp/" prefix, giving "genericapp/password/forgot"; otherwise it is
        // "password/forgot".
        if (getResources().getInteger(R.integer.userType)
                == getResources().getInteger(R.integer.GENRICUSER)) {
            url = "genericapp/" + "password/forgot";
        } else {
            url = "password/forgot";
        }

        // An empty string goes in the token position, so no session token is sent; the request is
        // tagged "passwordforgot" and uses POST.
        getAPIResponce = new APIResponce(this, "", url, "passwordforgot", body, new getCallBackResponce() {
            @Override
            public void getCallBackResponce(int responcecode, String messages, String Tag, JSONObject jsonObject) {
                Loggers.D("jsonObject ", "" + jsonObject);
                progressDialog.dismiss();
                if (responcecode == SUCCESS) {
                    callContinueBtnScreen();
                    // The form layout is hidden so only the done screen remains visible.
                    percentRelativeLayout.setVisibility(View.GONE);
                } else if (responcecode == SESSIONEXPIRE) {
                    sessionExpireAction();
                } else if (responcecode == NOINTERNETCONNECTION) {
                    callNoInternet();
                } else {
                    callNoData();
                }
            }
        }, POST);
    }

    public void callContinueBtnScreen() {
        error_view = setErrorScreen(null, R.drawable.done,
                "Done", "We have sent a mail to your registered email id.Please follow the instructions to change your password", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }, true, "Continue");
        error_view.setVisibility(View.VISIBLE);
    }

    public void callNoInternet() {
        error_view = setErrorScreen(null, R.drawable.nointernet, getString(R.string.noInternetTitle), getString(R.string.noInternetmgs), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry runs the whole request again with the current text of the email field
                // and shows the progress dialog anew.
                synchData();
            }
        }, true);
        error_view.setVisibility(View.VISIBLE);
    }

    public void callNoData() {
        error_view = setErrorScreen(null, 0, getString(R.string.noMyFeedsAvailableTitle), getString(R.string.empty_string), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                synchData();
            }
        }, true);
        error_view.setVisibility(View.VISIBLE);
    }

}
