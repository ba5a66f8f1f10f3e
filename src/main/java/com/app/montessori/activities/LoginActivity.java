/*
 * Signs a user in by email and password and sends them on to the main screen. The login button or
 * the keyboard's Done action runs login(), which checks the fields first. It then starts the
 * createGCMTOken task, and when that finishes the task calls SyncData, which posts the credentials
 * with the push token. A successful Parent sign-in stores the token and user data in Session
 * preferences. Generic-app builds then call syncSettingData, which may stop at an update prompt
 * before MainActivity opens. The userType resource decides whether the skip link and back button
 * close the screen or open the landing page.
 */
package com.app.montessori.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.montessori.R;
import com.app.montessori.callBacks.getCallBackResponce;
import com.app.montessori.dialgs.CommonDialog;
import com.app.montessori.dialgs.ProgressShow;
import com.app.montessori.models.MenuList.AppVersion;
import com.app.montessori.models.MenuList.MenuList;
import com.app.montessori.models.login.LoginData;
import com.app.montessori.realm.controller.RealmController;
import com.app.montessori.realm.operation.RealmQuery;
import com.app.montessori.restApi.APIResponce;
import com.app.montessori.utils.Loggers;
import com.app.montessori.utils.Session;
import com.app.montessori.utils.Util;
import com.google.android.gms.iid.InstanceID;
import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends ParentActivity {
    @BindView(R.id.edtUsername)
    EditText edtUsername;
    @BindView(R.id.edtPassword)
    EditText edtPassword;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    /**
     * Sign-in request body, kept as a field so each attempt overwrites the same three keys.
     */
    HashMap<String, Object> body = new HashMap<>();
    LoginData loginData;
    ProgressShow progressShow;
    APIResponce getAPIResponce;
    /**
     * Copied from the fields only after validation passes. SyncData reads them later, once the
     * token task ends, so edits made while that task runs do not change the request.
     */
    String txtUsername,txtPassword;
    @BindView(R.id.skipLogin)
    TextView skipLogin;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        ButterKnife.bind(this);
        progressShow = new ProgressShow(this);
        edtPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Either a hardware Enter key event or the keyboard's Done action starts the same
                // login() used by the button.
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    login();
                }
                // Returning false leaves the event unconsumed, so the keyboard's default handling
                // still runs.
                return false;
            }
        });

        // For these two user types skipLogin only closes this screen, so the link is hidden. Other
        // types can use it to reach the landing page.
        if(getResources().getInteger(R.integer.userType)==getResources().getInteger(R.integer.ONLYLOGGEDINUSER) ||
                getResources().getInteger(R.integer.userType)==getResources().getInteger(R.integer.GENRICUSER)){
            skipLogin.setVisibility(View.GONE);
        }else {
            skipLogin.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.skipLogin)
    public void skipLogin(){
        // Same user-type test as onCreate, so the link and the back button behave alike.
        if(getResources().getInteger(R.integer.userType)==getResources().getInteger(R.integer.ONLYLOGGEDINUSER) ||
                getResources().getInteger(R.integer.userType)==getResources().getInteger(R.integer.GENRICUSER)){
            finish();
        }else {
            Intent intent = new Intent(this, LandingPageActivity.class);
            // Clearing the task makes the landing page the new root, so back from there does not
            // return to login.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            // finishAffinity also closes the activities below this one in the task. If it throws,
            // finish() still closes at least this screen.
            try {
                finishAffinity();
            } catch (Exception e) {
                finish();
            }
        }
    }

    @OnClick(R.id.txtForgotPassword)
    public void txtForgotPassword() {
        Intent intent = new Intent(this, ForgotPasswordActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.btnLogin)
    public void login() {
        // The checks run in order and only the first failure is shown. With no network and an
        // empty username, only the network message appears.
        if (!Util.isNetworkConnected(this)) {
            Snackbar.make(btnLogin, getString(R.string.nointernetmessage), Snackbar.LENGTH_LONG).show();
        }
        else if (edtUsername.length() == 0) {
            Snackbar.make(btnLogin, getString(R.string.enter_emailid), Snackbar.LENGTH_LONG).show();

        }
        else if (!Util.isEmailValid(edtUsername.getText().toString())) {
            Snackbar.make(btnLogin, getString(R.string.invalid_emailid), Snackbar.LENGTH_LONG).show();
        }
        else if (edtPassword.length() == 0) {
            Snackbar.make(btnLogin, getString(R.string.enter_password), Snackbar.LENGTH_LONG).show();

        }
        else{
            txtUsername=edtUsername.getText().toString();
            txtPassword=edtPassword.getText().toString();
            // The token fetch runs off the main thread. SyncData is started from its
            // onPostExecute, so the sign-in request always waits for that fetch to end.
            new createGCMTOken().execute();
        }
    }

    @Override
    public void onBackPressed() {
       // Back does what the skip link does. That includes the user types whose link is hidden,
       // where it simply finishes.
       skipLogin();
    }

    /**
     * Posts the credentials and push token to the sign-in endpoint. On success for a Parent
     * account it saves the session and routes onward. Every other outcome dismisses the progress
     * dialog and shows the server's message.
     */
    public void SyncData(){
        progressShow.show(getSupportFragmentManager(), "");
        body.put("email", txtUsername);
        body.put("password", txtPassword);
        // Clears any earlier session token before it is read back as the request token, so the
        // sign-in call does not carry a previous session's token.
        Session.setStringPref(this,"token","");
        body.put("device_token", Session.getStringPref(this,"GCMTOKEN"));
        String urlPoint="signin";
        // Generic-app builds sign in through their own endpoint path. All other user types use
        // plain "signin".
        if(getResources().getInteger(R.integer.userType)==getResources().getInteger(R.integer.GENRICUSER)){
            urlPoint="genericapp/signin";
        }
        getAPIResponce =new APIResponce(this,Session.getStringPref(this,"token"), urlPoint, "signin", body, new getCallBackResponce() {
            @Override
            public void getCallBackResponce(int code, String message, String Tag, JSONObject jsonObject) {
                // the response carries the auth token, so only the status is logged
                Loggers.D("jsonObject ",""+code);
                if(code==SUCCESS){
                    try {
                        // A success code with an empty data object is handled like a failure:
                        // nothing is stored and the server message is shown.
                        if (jsonObject.getJSONObject("data").length() > 0) {
                            loginData = Util.gson().fromJson(jsonObject.getJSONObject("data").toString(), LoginData.class);
                            // Only the Parent role is accepted. Any other role gets the server
                            // message and no session values are written.
                            if(loginData.getUserData().getRole().equalsIgnoreCase("Parent")) {
                                // The token is stored with the "JWT " prefix, so the pref already
                                // holds the full value that syncSettingData sends as its token.
                                Session.setStringPref(LoginActivity.this, "token", "JWT " + loginData.getToken());
                                Session.setStringPref(LoginActivity.this, "USERIONFO", jsonObject.getJSONObject("data").toString());
                                Session.setBooleanPref(LoginActivity.this,"ISLOGGEDIN",true);
                                // Clears every local Realm record so cached data from a previous
                                // account is not shown to this one.
                                RealmQuery.clearAllRealm(RealmController.with(LoginActivity.this).getRealm());
                                Session.setBooleanPref(LoginActivity.this,"ISSYNCGCMTOKEN",false);
                                // The flag was set false just above, so only a non-empty GCMTOKEN
                                // decides whether the token is synced.
                                if(!Session.getBooleanPref(LoginActivity.this,"ISSYNCGCMTOKEN") && Session.getStringPref(LoginActivity.this,"GCMTOKEN").length()>0) {
                                    SyncTokenData();
                                }
                                HashMap<String, Object> objectHashMap = new HashMap<>();
                                objectHashMap.put("UserName", loginData.getUserData().getFirst_name());
                                objectHashMap.put("account_id", loginData.getUserData().getAccount_id());
                                fabricCustomLogEvent("Users_Login", objectHashMap);
                                // In the generic path the progress dialog stays up, because
                                // syncSettingData dismisses it when the settings call answers.
                                if(getResources().getInteger(R.integer.userType)==getResources().getInteger(R.integer.GENRICUSER)){
                                    syncSettingData();
                                }else {
                                    progressShow.dismiss();
                                    Intent i = new Intent(LoginActivity.this, MainActivity.class);
                                    // Clearing the task removes this screen from the back stack,
                                    // so back from MainActivity does not return to login.
                                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(i);
                                    finish();
                                }
                            }else {
                                progressShow.dismiss();
                                Util.ShowSnackBar(btnLogin,LoginActivity.this,message);
                            }
                        } else {
                            progressShow.dismiss();
                            Util.ShowSnackBar(btnLogin,LoginActivity.this,message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else{
                    progressShow.dismiss();
                    Util.ShowSnackBar(btnLogin,LoginActivity.this,message);
                }
            }
        }, POST);
    }

    /**
     * Fetches the settings response with the new token and caches it under MENUSCREENDATA. It then
     * checks the first "android" app-version entry against the installed version. A newer version
     * shows an update dialog; otherwise MainActivity opens.
     */
    public void syncSettingData() {
        // Local empty map that shadows the field. The GET sends no parameters.
        HashMap<String, Object> body = new HashMap<>();
        APIResponce apiResponce = new APIResponce(this, Session.getStringPref(this,"token"), "setting", "setting", body, new getCallBackResponce() {
            @Override
            public void getCallBackResponce(int code, String message, String Tag, JSONObject jsonObject) {
                Loggers.D("jsonObject ",""+jsonObject);
                // Dismissed before the code is checked, so every outcome of this call clears the
                // dialog.
                progressShow.dismiss();
                if (code == SUCCESS) {
                    Session.setStringPref(LoginActivity.this, "MENUSCREENDATA", jsonObject.toString());
                    try {
                        // Parsed from the just-stored pref, so it reads the same JSON that was
                        // cached.
                        MenuList menuList = new Gson().fromJson(Session.getStringPref(LoginActivity.this, "MENUSCREENDATA"), MenuList.class);
                        if(menuList!=null && menuList.getData()!=null && menuList.getData().getAppVersion()!=null && menuList.getData().getAppVersion().size()>0) {
                            // Only the first entry whose name is "android" (any case) is checked.
                            // The break after it ends the search whatever that entry holds.
                            for (int i=0;i<menuList.getData().getAppVersion().size();i++) {
                                if (menuList.getData().getAppVersion().get(i) != null && menuList.getData().getAppVersion().get(i).getName() != null && menuList.getData().getAppVersion().get(i).getName().equalsIgnoreCase("android")) {
                                    // Skips entries whose version is missing or is the literal
                                    // text "null", so no comparison is made for them.
                                    if(menuList.getData().getAppVersion().get(i).getAppVersion() != null && !menuList.getData().getAppVersion().get(i).getAppVersion().equalsIgnoreCase("null")) {
                                        String version = Util.getAppVersionName(LoginActivity.this);
                                        // Both names are compared part by part as numbers, for
                                        // example 1.9 < 1.10 shows the prompt. A name such as 1.x
                                        // throws NumberFormatException, which the catch below
                                        // swallows, and the app opens normally.
                                        if(version!=null && isNewerVersion(version, menuList.getData().getAppVersion().get(i).getAppVersion())) {
                                            CommonDialog commonDialog = new CommonDialog(LoginActivity.this, "New version available", "We are constantly working to make the app even better.\nClick below to access the new version.", null, "Update", null, new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                                                    try {
                                                        // Tries the store app's market URI first. If no
                                                        // activity can handle it, the web page for the same
                                                        // package opens instead.
                                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                                    } catch (android.content.ActivityNotFoundException anfe) {
                                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                                                    }
                                                    // This screen closes after the store opens,
                                                    // whichever link was used.
                                                    finish();
                                                }
                                            }, null, null);
                                            commonDialog.show();
                                            // Returning here skips MainActivity, so the user stays
                                            // on this screen with the dialog showing.
                                            return;
                                        }
                                    }
                                    break;
                                }
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    // Reached when no newer version is found, there is no android entry, or
                    // parsing threw.
                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                } else {
                    // On failure the user stays on this screen, but the token and ISLOGGEDIN
                    // values saved by SyncData remain set.
                    Util.ShowSnackBar(btnLogin, LoginActivity.this, message);
                }
            }
        }, GET);
    }

    /**
     * Fetches a push registration token in the background and saves it as GCMTOKEN. It then always
     * continues the login on the main thread.
     */
    class createGCMTOken extends AsyncTask<Void,Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            try {
                InstanceID instanceID = InstanceID.getInstance(LoginActivity.this);
                String GCMID = getString(R.string.gcmSender);
                String scope = "GCM";
                // Uses the sender id from resources and the "GCM" scope. This call blocks, which
                // is why it runs in doInBackground.
                String regId = instanceID.getToken(GCMID, scope);
                Session.setStringPref(LoginActivity.this, "GCMTOKEN", regId);
            }catch (Exception e){
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Loggers.D("regId ",Session.getStringPref(LoginActivity.this,"GCMTOKEN"));
            // Runs even when the fetch failed, so sign-in goes ahead with whatever GCMTOKEN is
            // already stored.
            SyncData();
        }
    }
}
