package com.app.montessori.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.montessori.R;
import com.app.montessori.customClasses.ProgressBarView;
import com.app.montessori.restApi.APIClient;

/**
 * Shows the tuition fees payment page from the "path" extra (tuitionfees/payment/{id} with the
 * JWT). It finishes with RESULT_OK once the page moves to a path with "success" in it, and with
 * RESULT_CANCELED on a path with "fail" or "cancel" in it, or on back.
 */
public class PaymentWebViewActivity extends ParentActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.headerTitle)
    TextView headerTitle;

    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.progressbarview)
    ProgressBarView progressbarview;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setOverflowNavigationIconColor(toolbar, Color.parseColor(getResources().getString(R.color.tootlbarNavigationIcon)));

        headerTitle.setText("Payment");

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // A path on Urls.baseUrl is sent to the server in use, as APIClient does for the API calls.
        String path = getIntent().getStringExtra("path");
        if (path.startsWith(baseUrl)) {
            path = APIClient.getBaseUrl() + path.substring(baseUrl.length());
        }

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressbarview.setVisibility(View.VISIBLE);
                // Only the path is read: the query holds the token.
                String urlPath = Uri.parse(url).getPath();
                if (urlPath != null) {
                    if (urlPath.contains("success")) {
                        setResult(Activity.RESULT_OK);
                        finish();
                    } else if (urlPath.contains("fail") || urlPath.contains("cancel")) {
                        setResult(Activity.RESULT_CANCELED);
                        finish();
                    }
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressbarview.setVisibility(View.GONE);
            }
        });
        progressbarview.setVisibility(View.VISIBLE);
        webView.loadUrl(path);
    }
}
