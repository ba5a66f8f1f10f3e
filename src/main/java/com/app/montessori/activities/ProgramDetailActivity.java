/*
 * Shows one program's details: its title, an HTML description in a WebView, a cover image, an
 * optional horizontal strip of locations and a contact button. onCreate sets up the toolbar, reads
 * the serialized "program" and "contact" extras, then calls setData, which fills every view from
 * those two objects and logs two analytics events. The contact button passes the same Contact
 * object on to AdminContactActivity. setData dereferences programsData throughout, so the extras
 * must be read before it runs.
 */
package com.app.montessori.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.montessori.interfaces.Urls;
import com.app.montessori.R;
import com.app.montessori.models.contactus.Contact;
import com.app.montessori.models.programs.ProgramsData;
import com.app.montessori.recyclerviewadapter.ProgramMultiLocationAdapter;
import com.app.montessori.utils.Session;

import java.util.HashMap;

public class ProgramDetailActivity extends ParentActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.headerTitle)
    TextView headerTitle;

    @BindView(R.id.txt_description)
    WebView txt_description;

    @BindView(R.id.txtHistory)
    TextView txtHistory;
    @BindView(R.id.txtHeading)
    TextView txtHeading;

    @BindView(R.id.imgMain)
    ImageView imgMain;

    @BindView(R.id.scrollViewPrograms)
    ScrollView scrollViewPrograms;

    @BindView(R.id.relativeButtonLayout)
    RelativeLayout relativeButtonLayout;

    @BindView(R.id.recyclerViewlocations)
    RecyclerView recyclerViewlocations;
    @BindView(R.id.ll_multilocation)
    LinearLayout ll_multilocation;

    /**
     * Program read from the "program" extra in onCreate; setData reads it without a null check.
     */
    ProgramsData programsData;
    /**
     * Optional contact from the "contact" extra; null hides the button row in setData and is
     * forwarded unchanged by the contact button.
     */
    Contact contact;
    /**
     * Replaced by a new map before each analytics event, so the second event does not carry the
     * first event's "programName" key.
     */
    HashMap<String, Object> objectHashMap;
    ProgramMultiLocationAdapter multiLocationDataAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the layout extend behind the status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        setContentView(R.layout.activity_program_detail);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        headerTitle.setText("Program Details");

        // The color resource is read as a string and parsed, so it must be a plain #RRGGBB or
        // #AARRGGBB value or parseColor throws.
        setOverflowNavigationIconColor(toolbar, Color.parseColor(getResources().getString(R.color.tootlbarNavigationIcon)));

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProgramDetailActivity.this.onBackPressed();
            }
        });

        // Both extras are read before setData, which depends on them.
        programsData = (ProgramsData) getIntent().getSerializableExtra("program");

        contact = (Contact) getIntent().getSerializableExtra("contact");

        setData();
    }

    /**
     * Called through the binding class's debounced click listener on the contact button.
     */
    @OnClick(R.id.btnContact)
    public void showContacClick() {
        Intent i = new Intent(ProgramDetailActivity.this, AdminContactActivity.class);
        i.putExtra("contact", contact);
        startActivity(i);
    }

    private void setData() {
        // The location strip shows only when the session flag is on and the program has at least
        // one location; every other case hides it.
        boolean isMultiLcoation = Session.getBooleanPref(this, "ISMULTILOCATIONENABLED");
        if (isMultiLcoation) {
            if (programsData.getLocations() != null && !programsData.getLocations().isEmpty()) {
                // Horizontal and not reversed, so locations scroll left to right in list order.
                LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
                recyclerViewlocations.setLayoutManager(horizontalLayoutManagaer);
                multiLocationDataAdapter = new ProgramMultiLocationAdapter(this, programsData);
                recyclerViewlocations.setAdapter(multiLocationDataAdapter);
                ll_multilocation.setVisibility(View.VISIBLE);
            } else {
                ll_multilocation.setVisibility(View.GONE);
            }
        } else {
            ll_multilocation.setVisibility(View.GONE);
        }


        txtHeading.setText(programsData.getTitle());

        String mime = "text/html";
        String encoding = "UTF-8";
        String htmlText = "<font color='#666666'>" + 
        		programsData.getDescription()
                    + "</font>";
        // Renders the wrapped HTML with the given MIME type and encoding; the trailing null means
        // no history URL is recorded.
        txt_description.loadDataWithBaseURL("//What should be my dynamic file path?", htmlText, mime, encoding, null);

        // The cover photo value is appended directly to the shared image base URL, and
        // default_image is passed along with it.
        String imgpath = Urls.baseImageUrl + programsData.getCoverPhoto();
        setImageWithGlide(ProgramDetailActivity.this, imgpath, imgMain, R.drawable.default_image);

        // FOCUS_BEFORE_DESCENDANTS lets the ScrollView itself take focus before any child, such as
        // the WebView, can.
        scrollViewPrograms.setFocusableInTouchMode(true);
        scrollViewPrograms.setDescendantFocusability(ScrollView.FOCUS_BEFORE_DESCENDANTS);

        // The contact button row is only useful when a Contact was passed in.
        if (contact == null) {
            relativeButtonLayout.setVisibility(View.GONE);
        } else {
            relativeButtonLayout.setVisibility(View.VISIBLE);
        }

        objectHashMap = new HashMap<>();
        // A null or empty title falls back to "About Program" for the click event; the custom
        // event on the next lines logs the raw title, even when null.
        if (programsData.getTitle() != null &&
                programsData.getTitle().length() != 0) {
            objectHashMap.put("programName", programsData.getTitle());
        } else {
            objectHashMap.put("programName", "About Program");
        }
        fabricLogClickEvent("Programs", "Text", "1", objectHashMap);

        objectHashMap = new HashMap<>();
        objectHashMap.put("category", programsData.getTitle());
        fabricCustomLogEvent("Programs", objectHashMap);
    }
}
