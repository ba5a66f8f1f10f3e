/*
 * Shows one child's profile from a ChildBasicInfo passed in the launching Intent under "data". It
 * covers names, program, classroom, allergies, health issues, location and photo, plus horizontal
 * lists of parents and emergency contacts and an optional doctor section. onCreate binds the
 * views, sets the multi-location row from a session flag, reads the child record and sets up the
 * toolbar, and then setValues fills every view. The doctor click handlers read back the text that
 * setValues put into the number and email views. The location row builds a Location from the same
 * child record to open its detail page.
 */
package com.app.montessori.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.montessori.interfaces.Urls;
import com.app.montessori.R;
import com.app.montessori.models.locations.Location;
import com.app.montessori.models.profile.ChildBasicInfo;
import com.app.montessori.recyclerviewadapter.EmergencyContactListAdapter;
import com.app.montessori.recyclerviewadapter.ParentListAdapter;
import com.app.montessori.utils.Session;
import com.app.montessori.utils.Util;

public class UserProfileChildDetailActivity extends ParentActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.imgChild)
    ImageView imgChild;

    @BindView(R.id.txtChildFirstName)
    TextView txtChildFirstName;

    @BindView(R.id.txtChildLastName)
    TextView txtChildLastName;

    @BindView(R.id.txtClassName)
    TextView txtClassName;

    @BindView(R.id.txtAllergies)
    TextView txtAllergies;

    @BindView(R.id.txtHeathIssues)
    TextView txtHeathIssues;

    @BindView(R.id.txt_program_name)
    TextView txt_program_name;

    @BindView(R.id.txt_program_category)
    TextView txt_program_category;


    @BindView(R.id.txt_classroom_name)
    TextView txt_classroom_name;

    @BindView(R.id.rl_multilocation)
    RelativeLayout rl_multilocation;


    /**
     * The row is GONE unless the multi-location session flag is set, and a GONE view takes no
     * clicks, so this handler only runs with that flag on. Only the location id and name are
     * copied into the Location, so the detail page gets just those two values from this screen.
     */
    @OnClick(R.id.rl_multilocation)
    public void OnMultiLocationClick() {
        Location location = new Location();
        location.setLocationId(childBasicInfo.getLocation_id());
        location.setLocationName(childBasicInfo.getLocation_name());

        Intent intent = new Intent(this, OurLocationDetailPageActivity.class);
        intent.putExtra("locationDetail", location);
        startActivity(intent);
    }

    @BindView(R.id.txtDocName)
    TextView txtDocName;

    @BindView(R.id.txt_locationName)
    TextView txt_locationName;


    @BindView(R.id.docnumber)
    TextView docnumber;

    /**
     * Skips the call when the number view holds "NA". setValues writes a number there only when
     * the doctor's number is non-empty; otherwise it hides the row and leaves the view's text as
     * it was.
     */
    @OnClick(R.id.imgCall_doctor)
    public void onDocCallClick() {

        if (!docnumber.getText().equals("NA"))
            ContactAction(PHONECALL, docnumber.getText().toString());


    }

    /**
     * Uses the same "NA" guard as the call button, but sends a text message to the number.
     */
    @OnClick(R.id.imgMessageDoc)
    public void onDocMsgClick() {

        if (!docnumber.getText().equals("NA"))
            ContactAction(TEXTMESSAGE, docnumber.getText().toString());

    }

    @BindView(R.id.docemail)
    TextView docemail;

    /**
     * Guards the email view the same way before handing its text to ContactAction with EMAIL.
     */
    @OnClick(R.id.imgMailDoc)
    public void onDocMAilClick() {

        if (!docemail.getText().equals("NA"))
            ContactAction(EMAIL, docemail.getText().toString());


    }

    @BindView(R.id.imgCall_doctor)
    ImageView imgCall_doctor;


    @BindView(R.id.ll_emergencycontact)
    LinearLayout ll_emergencycontact;

    @BindView(R.id.ll_doctor_info)
    LinearLayout ll_doctor_info;

    @BindView(R.id.rl_emergencycontact_header)
    RelativeLayout rl_emergencycontact_header;


    @BindView(R.id.rlDoctorName)
    RelativeLayout rlDoctorName;

    @BindView(R.id.rlDoctorNumber)
    RelativeLayout rlDoctorNumber;


    @BindView(R.id.rlDoctorEmailAddress)
    RelativeLayout rlDoctorEmailAddress;


    /**
     * Set once in onCreate from the Intent extra and read by setValues and OnMultiLocationClick.
     * Neither checks it for null, so the launching screen must put a ChildBasicInfo under "data".
     */
    ChildBasicInfo childBasicInfo;

    @BindView(R.id.recycler_emergencycontacts)
    RecyclerView recycler_emergencycontacts;
    @BindView(R.id.recycler_parents)
    RecyclerView recycler_parents;


    EmergencyContactListAdapter emergencyContactListAdapter;
    ParentListAdapter parentListAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, which looks up each @BindView id
        // in this layout and attaches the @OnClick handlers.
        setContentView(R.layout.activity_user_profile_child_detail);
        ButterKnife.bind(this);


        // The session flag decides whether the location row, and with it the click-through to the
        // location page, appears.
        boolean isMultiLcoation = Session.getBooleanPref(UserProfileChildDetailActivity.this, "ISMULTILOCATIONENABLED");
        if (isMultiLcoation) {
            rl_multilocation.setVisibility(View.VISIBLE);
        } else {
            rl_multilocation.setVisibility(View.GONE);
        }

        // Read before setValues runs at the end of onCreate. If the extra is missing,
        // childBasicInfo stays null and setValues fails on its first line.
        childBasicInfo = (ChildBasicInfo) getIntent().getSerializableExtra("data");

        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only after setSupportActionBar, so these calls
        // must stay in this order.
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setOverflowNavigationIconColor(toolbar, Color.parseColor(getResources().getString(R.color.tootlbarNavigationIcon)));

        // The up arrow behaves exactly like the system back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Runs last, once the views are bound and the child record is in place.
        setValues();

    }


    /**
     * Gives each list its own horizontal LinearLayoutManager. A manager cannot be attached to two
     * RecyclerViews at once, and a RecyclerView without one lays out nothing.
     */
    public void setRecyclerviewData() {
        LinearLayoutManager horizontalLayoutManagerEmergencyContacts = new LinearLayoutManager(UserProfileChildDetailActivity.this, LinearLayoutManager.HORIZONTAL, false);
        recycler_emergencycontacts.setLayoutManager(horizontalLayoutManagerEmergencyContacts);

        LinearLayoutManager horizontalLayoutManagerparents = new LinearLayoutManager(UserProfileChildDetailActivity.this, LinearLayoutManager.HORIZONTAL, false);
        recycler_parents.setLayoutManager(horizontalLayoutManagerparents);
    }


    public void setValues() {
        // Each plain text field goes through Util.setHandleStringException with "NA" as the second
        // argument.
        txtChildFirstName.setText(Util.setHandleStringException(childBasicInfo.getBasicDetails().getFirstName(), "NA"));
        txtChildLastName.setText(Util.setHandleStringException(childBasicInfo.getBasicDetails().getLastName(), "NA"));
        txt_program_name.setText(Util.setHandleStringException(childBasicInfo.getAcademicDetails().getProgramName(), "NA"));
        txt_program_category.setText(Util.setHandleStringException(childBasicInfo.getAcademicDetails().getProgramCategoryName(), "NA"));
        txt_classroom_name.setText(Util.setHandleStringException(childBasicInfo.getAcademicDetails().getClassroomName(), "NA"));
        txtAllergies.setText(Util.setHandleStringException(childBasicInfo.getBasicDetails().getAllergies(), "NA"));
        txtHeathIssues.setText(Util.setHandleStringException(childBasicInfo.getBasicDetails().getHealthIssues(), "NA"));

        // Layout managers are installed before the adapters are attached.
        setRecyclerviewData();

        // Each adapter gets the child's list straight from childBasicInfo.
        emergencyContactListAdapter = new EmergencyContactListAdapter(UserProfileChildDetailActivity.this, childBasicInfo.getEmergencyContactDetails());
        recycler_emergencycontacts.setAdapter(emergencyContactListAdapter);


        parentListAdapter = new ParentListAdapter(UserProfileChildDetailActivity.this, childBasicInfo.getParents());
        recycler_parents.setAdapter(parentListAdapter);

        // With no doctor record the whole doctor block is hidden. Otherwise the name, number and
        // email rows are each shown or hidden on their own, and the block follows them.
        if (childBasicInfo.getDoctorDetails() != null) {

            // Doctor fields pass an empty string instead of "NA", so the length checks below
            // decide whether each row is shown.
            String first_name = Util.setHandleStringException(childBasicInfo.getDoctorDetails().getFirst_name(), "");
            String last_name = Util.setHandleStringException(childBasicInfo.getDoctorDetails().getLast_name(), "");
            String docNAme = first_name + " " + last_name;
            // If both name parts come back empty, docNAme is " ", which trims to length 0, so the
            // row is hidden and NA is written. With "Lee" and "" it becomes "Lee ", which shows as
            // "Lee".
            if (docNAme != null && docNAme.trim().length() > 0) {
                txtDocName.setText(docNAme.trim());
                rlDoctorName.setVisibility(View.VISIBLE);
            } else {
                txtDocName.setText("NA");
                rlDoctorName.setVisibility(View.GONE);
            }


            String docNumber = Util.setHandleStringException(childBasicInfo.getDoctorDetails().getPrimary_number(), "");
            String docEmail = Util.setHandleStringException(childBasicInfo.getDoctorDetails().getPrimary_email(), "");


            // An empty number hides its row and leaves the number view's text unchanged, and the
            // call and message guards then read that text.
            if (docNumber.length() == 0) {
                rlDoctorNumber.setVisibility(View.GONE);
            } else {
                docnumber.setText(docNumber);
                rlDoctorNumber.setVisibility(View.VISIBLE);
            }
            if (docEmail.length() == 0) {
                rlDoctorEmailAddress.setVisibility(View.GONE);
            } else {
                rlDoctorEmailAddress.setVisibility(View.VISIBLE);
                docemail.setText(docEmail);
            }


            // The block stays visible if any one of the three rows is visible, and is hidden only
            // when all three are.
            if (rlDoctorName.getVisibility() == View.VISIBLE
                    || rlDoctorNumber.getVisibility() == View.VISIBLE
                    || rlDoctorEmailAddress.getVisibility() == View.VISIBLE) {
                ll_doctor_info.setVisibility(View.VISIBLE);
            } else {
                ll_doctor_info.setVisibility(View.GONE);

            }

        } else {
            ll_doctor_info.setVisibility(View.GONE);

        }

        // Child photo and location do not depend on the doctor details
        setImageWithGlide(UserProfileChildDetailActivity.this, Urls.baseImageUrl + childBasicInfo.getBasicDetails().getPhotoUrl(), imgChild, R.drawable.default_boy_userpic);

        // Filled whatever the multi-location flag is, with "NA" as the second argument like the
        // other plain fields.
        txt_locationName.setText(Util.setHandleStringException(childBasicInfo.getLocation_name(), "NA"));


    }
}
