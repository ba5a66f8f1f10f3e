/*
 * Fetches one legal document from the server and shows its HTML content in a WebView. The document
 * to show arrives as a serialized DocumentData extra, whose title fills the header and whose id
 * builds the request path. synchData switches the screen to a loading state and issues a GET, and
 * the callback then shows the content, an error screen or the last loaded content. The error
 * screens' retry buttons call synchData again with the same id, so loading, content and error
 * views are all driven from that one method.
 */
package com.app.montessori.activities;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.montessori.R;
import com.app.montessori.callBacks.getCallBackResponce;
import com.app.montessori.customClasses.ProgressBarView;
import com.app.montessori.models.LegalDocuments.DocumentData;
import com.app.montessori.realm.pojo.DatabaseTable;
import com.app.montessori.restApi.APIResponce;
import com.app.montessori.utils.Loggers;
import com.app.montessori.utils.Util;

import java.util.HashMap;

import org.json.JSONObject;

public class SettingDetailActivity extends ParentActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.headerTitle)
    TextView headerTitle;
    @BindView(R.id.tvDescription)
    WebView tvDescription;

    @BindView(R.id.mainLayout)
    ScrollView mainLayout;
    @BindView(R.id.progressbarview)
    ProgressBarView progressbarview;
    /**
     * Holds the most recently created error screen so that the next synchData call can hide it
     * before retrying.
     */
    View error_view;
    APIResponce getAPIResponce;
    HashMap<String, Object> body = new HashMap<>();
    DatabaseTable databaseTable = new DatabaseTable();
    /**
     * documentData is the document passed in by the caller and supplies the id and title;
     * loadedDocument is the last successfully parsed server response and stays null until the
     * first success.
     */
    DocumentData loadedDocument,documentData;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_ncondition);
        ButterKnife.bind(this);
        // Hardware acceleration is requested for the window that hosts the WebView.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);


        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setOverflowNavigationIconColor(toolbar, Color.parseColor(getResources().getString(R.color.tootlbarNavigationIcon)));

        // The caller must put a DocumentData under "data"; without it, the getTitle call on the
        // next line throws a NullPointerException.
        documentData = (DocumentData) getIntent().getSerializableExtra("data");
        headerTitle.setText(documentData.getTitle());
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        getIntent().getStringExtra("path");
        // The numeric id is turned into a string by concatenation, so id 7 requests
        // "legal-document/7".
        synchData(""+documentData.getLegalDocumentId());
    }

    /**
     * Puts the screen into its loading state by showing the progress bar and hiding the content
     * and any earlier error screen, then requests the document. The callback undoes this according
     * to the returned status.
     */
    public void synchData(String doumentId) {
        progressbarview.setVisibility(View.VISIBLE);
        mainLayout.setVisibility(View.GONE);
        if (error_view != null) {
            error_view.setVisibility(View.GONE);
        }


        // The request goes out with an empty token and the shared, empty body map, under the tag
        // "settingAPI".
        getAPIResponce = new APIResponce(SettingDetailActivity.this, "", "legal-document/" + doumentId
               , "settingAPI", body,
                new getCallBackResponce() {
                    @Override
                    public void getCallBackResponce(int status, String msg, String Tag, JSONObject jsonObject) {
                        Loggers.D("jsonObject ", "" + jsonObject);
                        progressbarview.setVisibility(View.GONE);
                        // The progress bar is already hidden at this point, so each branch below
                        // only decides between the content view and an error screen.
                        if (status == SUCCESS) {
                            mainLayout.setVisibility(View.VISIBLE);

                            try {
                                loadedDocument = new DocumentData();
                                // Only the "data" object of the response is mapped; if it is
                                // missing or not an object, getJSONObject throws and the catch
                                // shows the no-data screen.
                                loadedDocument = Util.gson().fromJson(jsonObject.getJSONObject("data").toString(), DocumentData.class);
                                Loggers.D("DataDataDataData ", loadedDocument.getContent().toString());

                                tvDescription.getSettings();
                                // The content is wrapped in a grey font tag, so plain text or HTML
                                // without its own colour renders in that shade.
                                tvDescription.loadDataWithBaseURL("//What should be my dynamic file path?", "<font color='#666666'>" + loadedDocument.getContent().toString() + "</font>", "text/html", "UTF-8", null);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                // Any parsing or rendering failure, including null content, ends
                                // on the no-data screen while the content view stays visible
                                // underneath.
                                callNoData();
                            }

                        } else if (status == SESSIONEXPIRE) {
                            sessionExpireAction();

                        } else if (status == NOINTERNETCONNECTION) {
                            // loadedDocument stays null until a first successful parse, so a failed
                            // retry after a success keeps the old content shown instead of an
                            // error screen.
                            if (loadedDocument == null) {
                                callNoInternet();
                            } else {
                                mainLayout.setVisibility(View.VISIBLE);
                            }
                            progressbarview.setVisibility(View.GONE);

                        } else {
                            // As with a lost connection, other failures show the error screen only
                            // when nothing has loaded yet.
                            if (loadedDocument == null) {
                                callNoData();
                            } else {
                                mainLayout.setVisibility(View.VISIBLE);
                            }
                            progressbarview.setVisibility(View.GONE);
                        }

                    }
                }
                , GET);
    }

    /**
     * Builds the no-internet screen with a retry button that reloads the same document, and keeps
     * it in error_view.
     */
    public void callNoInternet() {
        error_view = setErrorScreen(null, R.drawable.nointernet, getString(R.string.noInternetTitle), getString(R.string.noInternetmgs), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                synchData(""+documentData.getLegalDocumentId());
            }
        }, true);
        error_view.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a no-data screen without an image whose retry reloads the same document; like
     * callNoInternet, it replaces the stored error_view.
     */
    public void callNoData() {
        error_view = setErrorScreen(null, 0, getString(R.string.noMyFeedsAvailableTitle), getString(R.string.empty_string), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                synchData(""+documentData.getLegalDocumentId());
            }
        }, true);
        error_view.setVisibility(View.VISIBLE);

    }
}
