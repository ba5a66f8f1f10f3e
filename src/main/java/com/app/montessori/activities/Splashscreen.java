/*
 * Startup screen that sets the default font, wipes the local Realm data, and then either waits a
 * fixed three seconds or first loads the app settings. The settings response is saved in
 * preferences and checked for an "android" version entry. A newer version shows an update dialog
 * and stops the startup there; otherwise a push-token task starts and the same timer runs. When
 * the timer ends, it opens the main, login or landing screen according to login state and the
 * configured user type. An expired session clears the stored login and runs the whole startup
 * again through callApp.
 */
package com.app.montessori.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import com.app.montessori.R;
import com.app.montessori.callBacks.getCallBackResponce;
import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import com.app.montessori.dialgs.CommonDialog;
import com.app.montessori.models.MenuList.MenuList;
import com.app.montessori.realm.controller.RealmController;
import com.app.montessori.realm.operation.RealmQuery;
import com.app.montessori.restApi.APIResponce;
import com.app.montessori.utils.Loggers;
import com.app.montessori.utils.Session;
import com.app.montessori.utils.Util;
import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONObject;

public class Splashscreen extends ParentActivity {


    View error_view;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splashscreen);
        callApp();
    }


    public void callApp() {

        // Sets the default font for the app's text views through Calligraphy, using the font file
        // in the app assets.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/MyriadPro-Regular.otf")
                .setFontAttrId(R.attr.fontPath)
                .build()
        );

        // All local Realm data is cleared on every start, so screens reached from here begin with
        // an empty database.
        RealmQuery.clearAllRealm(RealmController.with(this).getRealm());

        // A generic-user build whose user is not logged in skips the settings request and only
        // waits; every other case loads settings first.
        if (getResources().getInteger(R.integer.userType) == getResources().getInteger(R.integer.GENRICUSER) && !Session.getBooleanPref(this, "ISLOGGEDIN")) {
            new countDownStart(3000, 1000).start();
        } else {
            syncSettingData();
        }


    }


    /**
     * Loads the settings with the stored token. On success it checks the app version and then
     * either stops at the update dialog or continues to the timer; the other statuses lead to a
     * cleared session or an error screen.
     */
    public void syncSettingData() {
        if (error_view != null) {
            error_view.setVisibility(View.GONE);
        }

        new APIResponce(Splashscreen.this
                , Session.getStringPref(Splashscreen.this, "token")
                , "setting"
                , "setting"
                , new HashMap<>()
                , new getCallBackResponce() {
            @Override
            public void getCallBackResponce(int status, String msg, String Tag, JSONObject jsonObject) {
                Loggers.D("jsonObject ", "" + jsonObject);
                if (status == SUCCESS) {
                    // The raw settings JSON is kept under "MENUSCREENDATA" before parsing, so it
                    // is saved even when the version check below throws.
                    Session.setStringPref(Splashscreen.this, "MENUSCREENDATA", jsonObject.toString());

                    try {
                        MenuList menuList = new Gson().fromJson(Session.getStringPref(Splashscreen.this, "MENUSCREENDATA"), MenuList.class);
                        // Each level is null-checked because any part of the parsed settings may
                        // be absent; a missing list skips the version check.
                        if (menuList!=null && menuList.getData() != null && menuList.getData().getAppVersion() != null && menuList.getData().getAppVersion().size() > 0) {
                            for (int i = 0; i < menuList.getData().getAppVersion().size(); i++) {
                                // Only the first entry named "android" (case ignored) is used; the
                                // break below stops the search after it.
                                if (menuList.getData().getAppVersion().get(i) != null && menuList.getData().getAppVersion().get(i).getName() != null && menuList.getData().getAppVersion().get(i).getName().equalsIgnoreCase("android")) {
                                    // A null version or the literal text "null" means no version
                                    // is published, and startup continues.
                                    if (menuList.getData().getAppVersion().get(i).getAppVersion() != null && !menuList.getData().getAppVersion().get(i).getAppVersion().equalsIgnoreCase("null")) {
                                        String installedVersion = Util.getAppVersionName(Splashscreen.this);
                                        // Versions are compared part by part as numbers, for
                                        // example installed 1.9 against server 1.10 prompts an
                                        // update. A name that does not parse throws
                                        // NumberFormatException, which the catch swallows so
                                        // startup continues.
                                        if (installedVersion != null && isNewerVersion(installedVersion, menuList.getData().getAppVersion().get(i).getAppVersion())) {
                                            // The update dialog replaces the normal flow; the
                                            // return below skips the push-token task and the
                                            // timer, so the user cannot move past this screen.
                                            new CommonDialog(Splashscreen.this, "New version available", "We are constantly working to make the app even better.\nClick below to access the new version.",
                                                    null, "Update", null, new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                                                    try {
                                                        // Tries the store app first through a market URI; if
                                                        // no app handles it, the ActivityNotFoundException
                                                        // leads to the store web page instead.
                                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                                    } catch (ActivityNotFoundException anfe) {
                                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                                                    }
                                                    // The splash screen closes after the store opens, so
                                                    // returning to the app starts it again.
                                                    finish();
                                                }
                                            }, null, null).show();
                                            return;
                                        }
                                    }
                                    break;
                                }
                            }
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // Runs whether or not the version check threw, because the catch above only
                    // logs.
                    new createGCMTOken().execute();

                    new countDownStart(3000, 1000).start();
                } else if (status == SESSIONEXPIRE) {
                    // An expired token wipes the session and restarts startup, so the user goes
                    // through the login choice again.
                    celarAppData();
                } else if (status == NOINTERNETCONNECTION) {
                    callNoInternet();
                } else {
                    callNoData(msg);
                }
            }
        }
                , GET);
    }

    /**
     * Resets the token, login flag, push-token sync flag and stored user info, clears Realm, then
     * reruns callApp; with ISLOGGEDIN now false, a generic-user build goes straight to the timer.
     */
    public void celarAppData() {
        Session.setStringPref(Splashscreen.this, "token", "");
        Session.setBooleanPref(Splashscreen.this, "ISLOGGEDIN", false);
        Session.setBooleanPref(Splashscreen.this, "ISSYNCGCMTOKEN", false);
        Session.setStringPref(Splashscreen.this, "USERIONFO", "");
        RealmQuery.clearAllRealm(RealmController.with(this).getRealm());
        callApp();
    }

    /**
     * Shows the no-internet screen, whose retry repeats only the settings request and not the font
     * and Realm setup.
     */
    public void callNoInternet() {
        error_view = setErrorScreen(null, R.drawable.nointernet, getString(R.string.noInternetTitle), getString(R.string.noInternetmgs), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                syncSettingData();
            }
        }, true);
        error_view.setVisibility(View.VISIBLE);
    }

    public void callNoData(String msg) {
        // The server message is added after the empty_string resource, so the screen shows
        // whatever text the server sent.
        error_view = setErrorScreen(null, 0, getString(R.string.noMyFeedsAvailableTitle), getString(R.string.empty_string) + msg, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                syncSettingData();
            }
        }, true);
        error_view.setVisibility(View.VISIBLE);

    }


    /**
     * Three-second delay (3000 ms total, ticks every 1000 ms) used both before and after settings
     * load; ticks do nothing and only onFinish acts.
     */
    public class countDownStart extends CountDownTimer {

        public countDownStart(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            Intent dashboardIntent;
            // A logged-in user always goes to the main screen, whatever the configured user type.
            if (Session.getBooleanPref(Splashscreen.this, "ISLOGGEDIN")) {
                dashboardIntent = new Intent(Splashscreen.this, MainActivity.class);
            } else {
                // The ONLYLOGGEDINUSER and GENRICUSER types both require login; any other type
                // opens the landing page instead.
                if (getResources().getInteger(R.integer.userType) == getResources().getInteger(R.integer.ONLYLOGGEDINUSER) || getResources().getInteger(R.integer.userType) == getResources().getInteger(R.integer.GENRICUSER)) {
                    dashboardIntent = new Intent(Splashscreen.this, LoginActivity.class);
                } else {
                    dashboardIntent = new Intent(Splashscreen.this, LandingPageActivity.class);
                }
            }

            startActivity(dashboardIntent);
            // Finishing the splash screen keeps Back from the next screen from returning here.
            finish();
        }
    }
}
