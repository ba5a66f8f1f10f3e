/*
 * Shows one teacher's profile from a Teacher object passed as the "data" extra: name, classroom
 * and program, about text, optional position and photo. The email button opens a chooser of mail
 * apps addressed to the teacher. After the views are filled, a click event is logged to record
 * that the detail was viewed.
 */
package com.app.montessori.activities;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.montessori.interfaces.Urls;
import com.app.montessori.R;
import com.app.montessori.models.LoggedInHomepageData.Teacher;

import java.util.HashMap;

public class TeacherDetailActivity extends ParentActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.headerTitle)
    TextView headerTitle;
    @BindView(R.id.imgTeacher)
    ImageView imgTeacher;
    @BindView(R.id.txtDetail)
    TextView txtDetail;
    @BindView(R.id.txtUserFirstName)
    TextView txtUserFirstName;
    @BindView(R.id.txt_program_classroom_name)
    TextView txt_program_classroom_name;
    @BindView(R.id.txt_position)
    TextView txt_position;
    @BindView(R.id.btnEmail)
    Button btnEmail;
    /**
     * The initial empty Teacher is replaced in onCreate by the intent extra, which may be null.
     */
    Teacher dataList = new Teacher();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_detail_page);


        // The layout is allowed to extend under the status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setOverflowNavigationIconColor(toolbar, Color.parseColor(getResources().getString(R.color.tootlbarNavigationIcon)));
        headerTitle.setText("");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                TeacherDetailActivity.this.onBackPressed();
            }
        });

        dataList = (Teacher) getIntent().getSerializableExtra("data");
        // With no teacher passed, all text fields keep their layout defaults and no image is
        // loaded.
        if (dataList != null) {
            txtUserFirstName.setText(dataList.getFirstName() + " " + dataList.getLastName());
            // Null parts are printed as text, for example a null program name gives "Room A -
            // null".
            txt_program_classroom_name.setText(dataList.getClassroom_name() + " - " + dataList.getProgram_name());

            if (dataList.getAbout() != null) {
                txtDetail.setText(dataList.getAbout());

            } else {
                // A missing about text shows "NA" instead of an empty field.
                txtDetail.setText("NA");

            }

            // The position view is made visible only here, when a position exists.
            if (dataList.getPosition() != null) {
                txt_position.setText(dataList.getPosition()  );
                txt_position.setVisibility(View.VISIBLE);
            }
            // The photo URL is the base image URL followed by the teacher's image path, with a
            // default picture used as the placeholder.
            setImageWithGlide(this, Urls.baseImageUrl + dataList.getImage(), imgTeacher, R.drawable.default_boy_userpic);
        }

        btnEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle email,
                // and the address is read when the button is clicked. Without a teacher there is
                // no address to send to.
                if (dataList == null)
                    return;
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto",dataList.getEmail(), null));
                startActivity(Intent.createChooser(emailIntent, "Send email..."));
            }
        });

        // The event carries the attribute isTeacherDetailViewed = true together with the fixed
        // values "Teachers", "Text" and "19".
        HashMap<String,Object> objectHashMap=new HashMap<>();
        objectHashMap.put("isTeacherDetailViewed",true);
        fabricLogClickEvent("Teachers","Text","19",objectHashMap);


    }


}
