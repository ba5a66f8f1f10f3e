package com.app.montessori.activities;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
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
 * Shows one web page under the "title" extra: the "path" extra (social pages, the newsletter
 * viewer), or the school's donation page when "isDonation" is set.
 */
public class WebviewActivity extends ParentActivity {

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

        headerTitle.setText(getIntent().getStringExtra("title"));

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The donation row passes no path; its page lives on the school's server.
        String path;
        if (getIntent().getBooleanExtra("isDonation", false)) {
            path = APIClient.getBaseUrl() + donation;
        } else {
            path = getIntent().getStringExtra("path");
        }

        webView.getSettings().setJavaScriptEnabled(true);
        // Links stay inside this screen; the progress view covers each page until it has loaded.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressbarview.setVisibility(View.VISIBLE);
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
