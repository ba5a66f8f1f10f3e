/*
 * Shows an admin contact's name, phone and email, taken from the serialized "contact" extra, under
 * a toolbar whose navigation icon acts as back. When the extra is present, the phone number and
 * its text view are also passed to the inherited ContactActionClickEvent with the PHONECALL
 * action.
 */
package com.app.montessori.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.montessori.R;
import com.app.montessori.models.contactus.Contact;

public class AdminContactActivity extends ParentActivity {
    @BindView(R.id.txtContactPersonName)
    TextView txtContactPersonName;
    @BindView(R.id.txtPhnNumber)
    TextView txtPhnNumber;
    @BindView(R.id.txtEmail)
    TextView txtEmail;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.headerTitle)
    TextView headerTitle;
    Contact contact;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_admin);
        ButterKnife.bind(this);
        // May be null if the caller sent no "contact" extra; the check below handles that.
        contact = (Contact) getIntent().getSerializableExtra("contact");
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        headerTitle.setText("Contact");
        setOverflowNavigationIconColor(toolbar, Color.parseColor(getResources().getString(R.color.tootlbarNavigationIcon)));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Without a contact, the three fields keep their layout text and no call action is
        // attached.
        if (contact != null) {
            txtContactPersonName.setText(contact.getPerson_name());
            txtPhnNumber.setText(contact.getPrimaryNumber());
            txtEmail.setText(contact.getPrimaryEmail());
            ContactActionClickEvent(PHONECALL, String.valueOf(contact.getPrimaryNumber()), txtPhnNumber);
        }
    }
}
