/*
 * Fetches the current newsletter's details from the API and, on success, opens it in
 * WebviewActivity and finishes. synchData sends a GET request through APIResponce with the stored
 * token. Its callback stores the JSON in rsponceJsonObject and builds the download URL from
 * Urls.baseUrl plus newsLetterDataDownload, formatted with newsletter_id, with the APP_ID query
 * added; it passes this URL both raw and wrapped in the Google Docs viewer URL. Other responses
 * trigger session-expiry handling, the no-internet screen with a retry, or a toast and finish.
 * After the storage permission result, getDowbnloadTask enqueues the same URL with DownloadManager
 * and polls it on a worker thread, leaving the result in the shared status field that
 * onPostExecute reads.
 */
package com.app.montessori.activities;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.montessori.interfaces.Urls;
import com.app.montessori.R;
import com.app.montessori.callBacks.getCallBackResponce;
import com.app.montessori.customClasses.ProgressBarView;
import com.app.montessori.restApi.APIResponce;
import com.app.montessori.utils.Loggers;
import com.app.montessori.utils.Session;
import com.app.montessori.utils.Util;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsLetterActivity extends ParentActivity {
    public static final String MESSAGE_PROGRESS = "message_progress";
    /**
     * Set only by a successful synchData callback; until then getDowbnloadTask downloads nothing.
     */
    JSONObject rsponceJsonObject;
    @BindView(R.id.progressbarview)
    ProgressBarView progressbarview;

    @BindView(R.id.progress)
    ProgressBar mProgressBar;
    @BindView(R.id.progress_text)
    TextView mProgressText;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.headerTitle)
    TextView headerTitle;
    @BindView(R.id.newsLetterLayout)
    RelativeLayout newsLetterLayout;
    /**
     * Matched in onRequestPermissionsResult to recognise this activity's storage request.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    @BindView(R.id.btnDownload)
    Button btnDownload;
    View error_view;

    /**
     * Points to file.pdf in the public Downloads directory.
     */
    File outputFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "file.pdf");
    /**
     * Loop condition for the polling in downloadImageToLocal, which leaves the loop by returning
     * on a final status.
     */
    boolean downloading = true;
    /**
     * Starts as FAILED, so a task that never reaches a download shows the failure toast. Example:
     * rsponceJsonObject still null means status stays FAILED and onPostExecute shows "Download
     * Failed".
     */
    int status = DownloadManager.STATUS_FAILED;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_letter);
        ButterKnife.bind(this);
        initView();
        synchData();
        // Logs a Newsletter analytics event once per activity creation.
        HashMap<String, Object> objectHashMap = new HashMap<>();
        objectHashMap.put("newsLetterName", "NewsLetter");
        fabricLogClickEvent("Newsletter", "Text", "5", objectHashMap);
    }

    /**
     * @desc Loads the newsletter again
     */
    @OnClick(R.id.btnDownload)
    public void btnDownload() {
        // Retry button: runs the same request as onCreate.
        synchData();
    }


    private void initView() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        /**
         * To change colour of navigation Icons
         * **/
        setOverflowNavigationIconColor(toolbar, Color.parseColor(getResources().getString(R.color.tootlbarNavigationIcon)));
        /**
         * change Header title
         * **/
        headerTitle.setText("Newsletter");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Only WRITE_EXTERNAL_STORAGE is checked, although requestPermission asks for read access as
     * well.
     */
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // Write counts as granted only if at least one result came back; read is checked
                // at index 1, matching the request order, and only when write was granted.
                // Example: [GRANTED, DENIED] gives a toast and finish.
                boolean writeAccepted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                boolean readAccepted = writeAccepted && grantResults[1] == PackageManager.PERMISSION_GRANTED;
                if (writeAccepted && readAccepted) {
                    // The task is started and the activity finishes at once; the completion toasts
                    // use the application context, not this activity.
                    new getDowbnloadTask().execute();
                    finish();
                } else {
                    Util.ShowToast(NewsLetterActivity.this, "Permission Denied, Please allow to proceed !");
                    finish();
                }
                break;
        }
    }


    /**
     * Called from doInBackground on a worker thread. It blocks, polling, until the enqueued
     * download reports SUCCESSFUL or FAILED.
     */
    protected void downloadImageToLocal(String Downloadurl, String name) {
        try {
            DownloadManager.Request request;
            request = new DownloadManager.Request(Uri.parse(Downloadurl));
            request.setDescription("Wait....");
            request.setTitle("Downloading File");

            // Media scanning and the completion notification are set only from API 11 onward.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            }
            // The second argument is passed as the directory type for the app's external files
            // directory, and name, the newsletter id, becomes the file name.
            request.setDestinationInExternalFilesDir(NewsLetterActivity.this, Environment.getExternalStorageDirectory().getAbsolutePath() + "/download", name);
            final DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            long downloadId = manager.enqueue(request);

            DownloadManager.Query query = new DownloadManager.Query();
            if (query != null) {
                // only watch the download that was just enqueued
                query.setFilterById(downloadId);
                // Filtering on all five states lets the cursor return the download's row whatever
                // state it is in.
                query.setFilterByStatus(DownloadManager.STATUS_FAILED | DownloadManager.STATUS_PAUSED | DownloadManager.STATUS_PENDING | DownloadManager.STATUS_RUNNING | DownloadManager.STATUS_SUCCESSFUL);
            }


            // Polls the download manager until a download has finished or failed
            while (downloading) {

                Cursor c = manager.query(query);
                try {
                    if (c.moveToFirst()) {
                        // status is written on the worker thread here and read later on the main
                        // thread in onPostExecute.
                        status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));

                        // Returning leaves both the loop and the method, and the finally block
                        // still closes the cursor.
                        if (status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED) {
                            return;
                        }

                    }
                } finally {
                    c.close();
                }
            }
        } catch (Exception e) {
            // Any exception ends the wait with status at its last value; a PENDING, RUNNING or
            // PAUSED value there makes onPostExecute show no toast.
            e.printStackTrace();
        }
    }


    public class getDowbnloadTask extends AsyncTask<Void, Void, Void> {
        /**
         * Runs on the main thread before doInBackground starts.
         */
        protected void onPreExecute() {
            super.onPreExecute();
            Util.ShowToast(NewsLetterActivity.this, "Start Downloading....");
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // newsletter_id is read as an int for the URL and as a string for the file name; a
                // JSONException from either read is printed and nothing is downloaded.
                if (rsponceJsonObject != null)
                    downloadImageToLocal(String.format(Urls.baseUrl + Urls.newsLetterDataDownload, rsponceJsonObject.getJSONObject("data").getInt("newsletter_id")) + "?APP_ID=" + getString(R.string.appId), rsponceJsonObject.getJSONObject("data").getString("newsletter_id"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (status == DownloadManager.STATUS_FAILED) {
                Toast.makeText(getApplicationContext(), "Download Failed. Please try again...", Toast.LENGTH_SHORT).show();
            } else if (status == DownloadManager.STATUS_SUCCESSFUL) {
                Toast.makeText(getApplicationContext(), "Download Completed Successfully", Toast.LENGTH_SHORT).show();
            }
        }
    }

    // Loads the newsletter and opens it in the web view
    public void synchData() {
        // Resets the screen for a new request: shows the loading view and hides the error screen,
        // download button and progress bar.
        progressbarview.setVisibility(View.VISIBLE);
        if (error_view != null)
            error_view.setVisibility(View.GONE);
        btnDownload.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
        // The request carries an empty body.
        HashMap<String, Object> body = new HashMap<>();
        new APIResponce(NewsLetterActivity.this, Session.getStringPref(NewsLetterActivity.this, "token"), "newsletter", "newsLetterData", body, new getCallBackResponce() {
            @Override
            public void getCallBackResponce(int responceCode, String responceMsg, String Tag, JSONObject jsonObject) {

                Loggers.D("jsonObject ", "" + jsonObject);
                if (responceCode == SUCCESS) {
                    rsponceJsonObject = jsonObject;
                    Intent intent = new Intent(NewsLetterActivity.this, WebviewActivity.class);
                    try {
                        // file_size is passed only when the response has it; a missing data object
                        // is printed and the intent is still built.
                        if (jsonObject.getJSONObject("data").has("file_size")) {
                            intent.putExtra("fileSize", jsonObject.getJSONObject("data").getLong("file_size"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    intent.putExtra("title", "Newsletter");
                    intent.putExtra("isDownloadAvailable", true);
                    // optInt gives 0 when newsletter_id is absent or not numeric, so the URL is
                    // then built with 0.
                    intent.putExtra("rawPath", String.format(Urls.baseUrl + Urls.newsLetterDataDownload, jsonObject.optJSONObject("data").optInt("newsletter_id")) + "?APP_ID=" + getString(R.string.appId));
                    try {
                        // Falls back to "file_" plus the current time in milliseconds when the id
                        // cannot be read as a string.
                        intent.putExtra("NewsletterName", "" + jsonObject.getJSONObject("data").getString("newsletter_id"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        intent.putExtra("NewsletterName", "file_" + System.currentTimeMillis());
                    }
                    // The viewer URL embeds the same download URL as rawPath after the embedded
                    // and url query parameters.
                    intent.putExtra("path", "https://docs.google.com/viewer?embedded=true&url=" + String.format(Urls.baseUrl + Urls.newsLetterDataDownload, jsonObject.optJSONObject("data").optInt("newsletter_id")) + "?APP_ID=" + getString(R.string.appId));
                    startActivity(intent);
                    // The activity finishes after starting the web view and fades between the two
                    // screens.
                    finish();
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                } else if (responceCode == SESSIONEXPIRE) {
                    sessionExpireAction();
                } else if (responceCode == NOINTERNETCONNECTION) {
                    /*** No Internet Service ***/
                    callNoInternet();
                    // Hides the loading view so the no-internet screen is visible.
                    progressbarview.setVisibility(View.GONE);
                } else {
                    // Any other response code shows a toast and closes the screen.
                    Util.ShowToast(NewsLetterActivity.this, "News Letter not available");
                    finish();
                }
            }
        }, GET);
    }

    /**
     * Shows the no internet screen
     */
    public void callNoInternet() {
        // The retry listener reruns synchData, which hides this error view again before the new
        // request.
        error_view = setErrorScreen(null, R.drawable.nointernet, getString(R.string.noInternetTitle), getString(R.string.noInternetmgs), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                synchData();
            }
        }, true);
        error_view.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the no data screen
     */
    public void callNoData() {
        // Same as callNoInternet but with no image (0) and the no-feeds title; retry reruns
        // synchData.
        error_view = setErrorScreen(null, 0, getString(R.string.noMyFeedsAvailableTitle), getString(R.string.empty_string), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                synchData();
            }
        }, true);
        error_view.setVisibility(View.VISIBLE);
    }
}
