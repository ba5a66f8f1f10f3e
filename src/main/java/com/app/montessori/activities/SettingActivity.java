/*
 * Lists legal documents fetched from the server under a settings title, along with the app version
 * and a share action. onCreate sets the toolbar and title from the "DISPLAYTITLE" extra, starts
 * synchData and fills in the version text. synchData shows the progress view and issues a GET for
 * "legal-document" through APIResponce; on success it parses the JSON into documentList and calls
 * setData, which inflates one clickable row per document. Tapping a row opens
 * SettingDetailActivity with that document, while the share row sends this app's store listing
 * address as plain text.
 */
package com.app.montessori.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.montessori.R;
import com.app.montessori.callBacks.getCallBackResponce;
import com.app.montessori.customClasses.ProgressBarView;
import com.app.montessori.models.LegalDocuments.DocumentData;
import com.app.montessori.models.LegalDocuments.DocumentList;
import com.app.montessori.realm.pojo.DatabaseTable;
import com.app.montessori.restApi.APIResponce;
import com.app.montessori.utils.Loggers;
import com.app.montessori.utils.Util;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class SettingActivity extends ParentActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.headerTitle)
    TextView headerTitle;

    @BindView(R.id.mainLayout)
    ScrollView mainLayout;

    @BindView(R.id.progressbarview)
    ProgressBarView progressbarview;

    @BindView(R.id.linearList)
    LinearLayout linearList;

    @BindView(R.id.tvAppSetting)
    TextView tvAppSetting;

    /**
     * Request body handed to APIResponce; nothing in this class adds entries to it.
     */
    HashMap<String, Object> body = new HashMap<>();
    APIResponce getAPIResponce;
    DocumentList documentList;
    View error_view;
    Intent intent;
    DatabaseTable databaseTable = new DatabaseTable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setOverflowNavigationIconColor(toolbar, Color.parseColor(getResources().getString(R.color.tootlbarNavigationIcon)));

        final String title = getIntent().getStringExtra("DISPLAYTITLE");
        headerTitle.setText(title);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingActivity.this.onBackPressed();
            }
        });

        synchData();

        try {
            // If the package lookup fails, the version text is left unset, and the app name is
            // still appended below.
            tvAppSetting.setText("Version " +
                    getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        tvAppSetting.append("\n" + getString(R.string.app_name));
        fabricLogClickEvent("Settings", "Text", "13", null);
    }

    @OnClick({R.id.linearShare})
    public void onClickLinearLayout(View view) {
        switch (view.getId()) {
            case R.id.linearShare:
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject");
                // The listing address is built from this app's own package name.
                sharingIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                startActivity(Intent.createChooser(sharingIntent, "share via"));
                fabricLogClickEvent("App Share", "Url", "14", null);
                break;
        }
    }

    public void synchData() {
        // Content stays hidden behind the progress view until the callback runs.
        progressbarview.setVisibility(View.VISIBLE);
        mainLayout.setVisibility(View.GONE);

        if (error_view != null) {
            error_view.setVisibility(View.GONE);
        }

        getAPIResponce = new APIResponce(SettingActivity.this, "",
                "legal-document", "settingAPI", body, new getCallBackResponce() {
            @Override
            public void getCallBackResponce(int code, String message, String Tag, JSONObject jsonObject) {
                Loggers.D("jsonObject ", "" + jsonObject);
                progressbarview.setVisibility(View.GONE);
                // Parse or render errors are caught and printed, leaving the content visible but
                // possibly without rows.
                if (code == SUCCESS) {
                    mainLayout.setVisibility(View.VISIBLE);
                    try {
                        documentList = new DocumentList();
                        // Gson maps the whole response object onto DocumentList, replacing the
                        // instance created on the line before.
                        documentList = Util.gson().fromJson(jsonObject.toString(), DocumentList.class);
                        setData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // On session expiry the content stays hidden and sessionExpireAction takes
                    // over; every other failure shows the content again with whatever rows it
                    // already had.
                    if (code == SESSIONEXPIRE) {
                        sessionExpireAction();
                    } else if (code == NOINTERNETCONNECTION) {
                        mainLayout.setVisibility(View.VISIBLE);
                        progressbarview.setVisibility(View.GONE);
                    } else {
                        mainLayout.setVisibility(View.VISIBLE);
                        progressbarview.setVisibility(View.GONE);
                    }
                }

            }
        }, GET);

    }

    /**
     * Must run after documentList is set; old rows are removed first so repeated syncs do not
     * duplicate them.
     */
    public void setData() {
        List<DocumentData> list = documentList.getData();
        linearList.removeAllViews();

        for (int i = 0; i < list.size(); i++) {
            View addView = getLayoutInflater().inflate(R.layout.setting_container, null);

            final DocumentData documentData = documentList.getData().get(i);

            TextView tvTitle = (TextView) addView.findViewById(R.id.tvTitle);

            // A null title leaves the row's default text from its layout.
            if (documentData.getTitle() != null) {
                tvTitle.setText(documentData.getTitle());
            }

            // The row index is stored as the view id to look up the document on click
            addView.setId(i);
            addView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the index back from the clicked view's id, so the third row (id 2)
                    // opens documentList.getData().get(2) from the list current at click time.
                    DocumentData documentData = documentList.getData().get(view.getId());

                    Intent intent = new Intent(SettingActivity.this, SettingDetailActivity.class);
                    // The document travels as an intent extra, so DocumentData must be
                    // serializable or parcelable.
                    intent.putExtra("data", documentData);
                    startActivity(intent);
                }
            });
            linearList.addView(addView);
        }
    }
}
