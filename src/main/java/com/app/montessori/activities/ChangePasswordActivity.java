/*
 * Lets a signed-in user change their password. It has three password fields, each with its own
 * show/hide toggle. Typing in a field clears its error. Submitting runs validation, which fills
 * current_password and new_password only when every check it makes passes, and the request is sent
 * only when both are non-empty. CallAPI posts the two values and turns the reply into a toast, the
 * screen closing, or an error screen. A shared input filter stops whitespace from being entered in
 * any of the three fields.
 */
package com.app.montessori.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.app.montessori.R;
import com.app.montessori.callBacks.getCallBackResponce;
import com.app.montessori.dialgs.ProgressShow;
import com.app.montessori.models.ChangePasswordData;
import com.app.montessori.models.login.LoginData;
import com.app.montessori.restApi.APIResponce;
import com.app.montessori.utils.Loggers;
import com.app.montessori.utils.Session;
import com.app.montessori.utils.Util;

import java.util.HashMap;

import org.json.JSONObject;

public class ChangePasswordActivity extends ParentActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.headerTitle)
    TextView headerTitle;
    @BindView(R.id.ed_current_password)
    EditText ed_current_password;
    @BindView(R.id.ed_new_pwd)
    EditText ed_new_pwd;
    @BindView(R.id.ed_retype_new_pwd)
    EditText ed_retype_new_pwd;
    @BindView(R.id.btn_submit)
    TextView btn_submit;
    @BindView(R.id.input_layout_curentPwd)
    TextInputLayout input_layout_curentPwd;
    @BindView(R.id.input_layout_newPwd)
    TextInputLayout input_layout_newPwd;
    @BindView(R.id.input_layout_retypePwd)
    TextInputLayout input_layout_retypePwd;
    @BindView(R.id.txtCurrentPwdShow)
    TextView txtCurrentPwdShow;
    @BindView(R.id.txt_new_pwd)
    TextView txt_new_pwd;
    @BindView(R.id.txt_retype_new_pwdshow)
    TextView txt_retype_new_pwdshow;
    @BindView(R.id.linearMainView)
    LinearLayout linearMainView;
    String current_password, new_password;
    View error_view;
    boolean isCuurentPwdShow = false;
    boolean isNewPwdShow = false;
    boolean isRetypePwdShow = false;
    APIResponce getAPIResponce;
    HashMap<String, Object> body = new HashMap<>();
    ProgressShow progressShow;
    ChangePasswordData changePasswordData;

    @OnClick(R.id.txtCurrentPwdShow)
    public void currentPwdClick() {
        if (!isCuurentPwdShow) {
            isCuurentPwdShow = true;
            ed_current_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            txtCurrentPwdShow.setText("HIDE");
        } else {
            isCuurentPwdShow = false;
            ed_current_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
            txtCurrentPwdShow.setText("SHOW");
        }
    }

    @OnTextChanged(R.id.ed_new_pwd)
    public void setSelectionnewpassword() {
        input_layout_newPwd.setErrorEnabled(false);
    }

    @OnTextChanged(R.id.ed_current_password)
    public void setSelectioncurrentpassword() {
        input_layout_curentPwd.setErrorEnabled(false);
    }

    @OnTextChanged(R.id.ed_retype_new_pwd)
    public void setSelectionretypepassword() {
        input_layout_retypePwd.setErrorEnabled(false);
    }

    @OnClick(R.id.txt_new_pwd)
    public void newPwdClick() {
        if (!isNewPwdShow) {
            isNewPwdShow = true;
            ed_new_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            txt_new_pwd.setText("HIDE");
        } else {
            isNewPwdShow = false;
            ed_new_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            txt_new_pwd.setText("SHOW");
        }
    }

    @OnClick(R.id.txt_retype_new_pwdshow)
    public void retypePwdClick() {
        if (!isRetypePwdShow) {
            isRetypePwdShow = true;
            ed_retype_new_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            txt_retype_new_pwdshow.setText("HIDE");
        } else {
            isRetypePwdShow = false;
            ed_retype_new_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            txt_retype_new_pwdshow.setText("SHOW");
        }
    }

    @OnClick(R.id.btn_submit)
    public void OnSubmit() {
        validation();
        if (current_password.length() != 0 && new_password.length() != 0) {
            CallAPI();
        }
    }

    public void validation() {
        // Resetting the values and the errors first means that the result of an earlier submit can
        // never be reused or left showing.
        current_password = "";
        new_password = "";
        input_layout_curentPwd.setError("");
        input_layout_newPwd.setError("");
        input_layout_retypePwd.setError("");

        if (ed_current_password.getText().toString().trim().length() == 0) {
            input_layout_curentPwd.setError("Enter Old Passoword");
        }
        if (ed_new_pwd.getText().toString().trim().length() == 0) {
            input_layout_newPwd.setError("Enter New Passoword");
        } else if (!ed_new_pwd.getText().toString().matches("((?=.*\\d)(?=.*[a-z])(?=.*[@#$%]).{6,20})") || ed_new_pwd.getText().toString().trim().length() < 6) {
            input_layout_newPwd.setError("Password should be alphanumeric and more than 6 charcters");
        }
        if (ed_retype_new_pwd.getText().toString().trim().length() == 0) {
            input_layout_retypePwd.setError("Enter Confirm Passoword");
        } else {
            // The confirmation passes the same pattern and is then compared with the new password
            // after trimming. Only after that are the values captured, so a matching confirmation
            // means the new password has passed the pattern too.
            if (ed_retype_new_pwd.getText().toString().matches("((?=.*\\d)(?=.*[a-z])(?=.*[@#$%]).{6,20})") && ed_retype_new_pwd.getText().toString().trim().length() >= 6) {
                if (!(ed_new_pwd.getText().toString().trim().equals(ed_retype_new_pwd.getText().toString().trim()))) {
                    input_layout_retypePwd.setError("Your Password does not match the confirm password");
                } else {
                    current_password = ed_current_password.getText().toString();
                    new_password = ed_new_pwd.getText().toString();
                }
            }else {
                input_layout_retypePwd.setError("Password should be alphanumeric and more than 6 charcters");
            }
        }
    }

    // Rejects any input that contains whitespace
    InputFilter filter = new InputFilter() {
        // Returning "" throws away the whole inserted chunk, not only the whitespace. For example,
        // pasting "ab c" inserts nothing, while returning null accepts the text unchanged.
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            for (int i = start; i < end; i++) {
                if (Character.isWhitespace(source.charAt(i))) {
                    return "";
                }
            }
            return null;
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);
        progressShow = new ProgressShow(this);
        btn_submit.setVisibility(View.VISIBLE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setOverflowNavigationIconColor(toolbar, Color.parseColor(getResources().getString(R.color.tootlbarNavigationIcon)));
        headerTitle.setText("Change Password");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Each field gets a new array holding the same filter instance. This replaces any filters
        // set before, such as those from the layout.
        ed_current_password.setFilters(new InputFilter[]{filter});
        ed_new_pwd.setFilters(new InputFilter[]{filter});
        ed_retype_new_pwd.setFilters(new InputFilter[]{filter});
    }

    /**
     * Shows a progress dialog and then posts both values to "password/change" with the session
     * token. The body map is a field, and the two keys are overwritten on every call.
     */
    public void CallAPI() {
        progressShow.show(getSupportFragmentManager(), "");
        body.put("current_password", current_password);
        body.put("new_password", new_password);
        getAPIResponce = new APIResponce(this, Session.getStringPref(this, "token"), "password/change", "changePassword", body, new getCallBackResponce() {
            @Override
            public void getCallBackResponce(int code, String message, String Tag, JSONObject jsonObject) {
                Loggers.D("jsonObject ", "" + jsonObject);
                // The dialog is dismissed before anything else, so every response code, session
                // expiry included, closes it.
                progressShow.dismiss();
                if (code == SUCCESS) {
                    changePasswordData = Util.gson().fromJson(jsonObject.toString(), ChangePasswordData.class);
                    // A success code is not enough on its own. The password counts as changed only
                    // when the parsed reply's data flag is true. Otherwise the server's message is
                    // shown and the user stays on the form.
                    if (changePasswordData.isData()) {
                        Toast.makeText(ChangePasswordActivity.this, "Your Password has been Changed Successfully", Toast.LENGTH_LONG).show();
                        finish();
                        // The analytics event reads the user's name and account id from the
                        // session value stored under "USERIONFO". Any failure while reading it is
                        // caught here, so it cannot undo or block the change that has already
                        // succeeded.
                        try {
                            LoginData loginData = Util.gson().fromJson(Session.getStringPref(ChangePasswordActivity.this, "USERIONFO").toString(), LoginData.class);
                            HashMap<String, Object> objectHashMap = new HashMap<>();
                            objectHashMap.put("UserName", loginData.getUserData().getFirst_name());
                            objectHashMap.put("account_id", loginData.getUserData().getAccount_id());
                            fabricCustomLogEvent("Change_Password", objectHashMap);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(ChangePasswordActivity.this, message, Toast.LENGTH_LONG).show();
                    }
                } else if (code == NOINTERNETCONNECTION) {
                    // Without a connection the form is hidden and the error screen takes its
                    // place. That screen's click listener is empty, so no retry starts from it.
                    linearMainView.setVisibility(View.GONE);
                    callNoInternet();
                } else if (code != SESSIONEXPIRE) {
                    callNoData();
                    Toast.makeText(ChangePasswordActivity.this, message, Toast.LENGTH_LONG).show();
                }
            }
        }, POST);
    }

    /**
     * Saves the screen into error_view and makes it visible. Its click handler does nothing, so
     * leaving the screen is the only way out.
     */
    public void callNoInternet() {
        error_view = setErrorScreen(null, R.drawable.nointernet, getString(R.string.noInternetTitle), getString(R.string.noInternetmgs), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        }, false);
        error_view.setVisibility(View.VISIBLE);
    }

    /**
     * Used for failure codes other than no-connection and session expiry. The caller also shows
     * the server's message in a toast.
     */
    public void callNoData() {
        error_view = setErrorScreen(null, 0, getString(R.string.noMyFeedsAvailableTitle), getString(R.string.empty_string), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        }, false);
        error_view.setVisibility(View.VISIBLE);
    }
}
