/*
 * Shows one AboutData item passed in the "about" intent extra: its title, an HTML description in a
 * WebView, and a cover image. It then logs an analytics event named after the title, or "About
 * School" when the title is empty. When the extra is missing, only the progress view is hidden and
 * nothing is filled in.
 */
package com.app.montessori.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.montessori.interfaces.Urls;
import com.app.montessori.R;
import com.app.montessori.customClasses.ProgressBarView;
import com.app.montessori.models.about.AboutData;

import java.util.HashMap;

public class AboutUsDetailPageActivity extends ParentActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.headerTitle)
    TextView headerTitle;

    @BindView(R.id.txt_description)
    WebView txt_description;

    @BindView(R.id.txt_title)
    TextView txt_title;

    @BindView(R.id.imgHeader)
    ImageView imgHeader;

    @BindView(R.id.relativeMainLayout)
    RelativeLayout relativeMainLayout;

    @BindView(R.id.scrollViewPrograms)
    ScrollView scrollViewPrograms;

    @BindView(R.id.progressbarview)
    ProgressBarView progressbarview;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        setContentView(R.layout.layout_about_us_detail);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The header is fixed text; the item's own title goes to txt_title.
        headerTitle.setText("About School");
        setOverflowNavigationIconColor(toolbar, Color.parseColor(getResources().getString(R.color.tootlbarNavigationIcon)));

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Read as a Serializable extra, matching how AboutUsActivity puts it; a missing extra
        // gives null.
        AboutData aboutData = (AboutData) getIntent().getSerializableExtra("about");
        if (aboutData != null) {
            ParseData(aboutData);
        } else
            progressbarview.setVisibility(View.GONE);
        // The ScrollView takes focus ahead of its children, such as the WebView.
        scrollViewPrograms.setFocusableInTouchMode(true);
        scrollViewPrograms.setDescendantFocusability(ScrollView.FOCUS_BEFORE_DESCENDANTS);
    }

    public void ParseData(AboutData aboutData) {
        if (aboutData != null) {
            txt_title.setText(aboutData.getTitle());
            // The description is inserted into the markup as HTML, without escaping, inside a font
            // tag that colours the text #666666; a null description shows as the text "null".
            txt_description.loadDataWithBaseURL(
                    "//What should be my dynamic file path?",
                    "<font color='#666666'>" + aboutData.getDescription() + "</font>",
                    "text/html",
                    "UTF-8",
                    null);

            setImageWithGlide(this, Urls.baseImageUrl + aboutData.getCoverPhoto(), imgHeader, R.drawable.default_image);
            relativeMainLayout.setVisibility(View.VISIBLE);
            progressbarview.setVisibility(View.GONE);
            HashMap<String, Object> event = new HashMap<>();
            // A null or empty title falls back to the fixed event name.
            if (aboutData.getTitle() != null && aboutData.getTitle().length()!=0) {
                event.put("aboutName", aboutData.getTitle());
            } else {
                event.put("aboutName", "About School");
            }
            fabricLogClickEvent("About", "Text", "2", event);
        }
        // Runs in both cases, so the progress view is hidden even when aboutData is null.
        progressbarview.setVisibility(View.GONE);
    }
}
