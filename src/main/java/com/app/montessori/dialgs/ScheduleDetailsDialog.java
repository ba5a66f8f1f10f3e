/*
 * Pops up a schedule entry's activity name, description and start-to-end time. Layout and binding
 * happen in onCreate, so they run on first show rather than in the constructor. The window is then
 * sized and made transparent, and a close area dismisses the dialog.
 */
package com.app.montessori.dialgs;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.montessori.R;
import com.app.montessori.models.LoggedInHomepageData.Schedule;
import com.app.montessori.utils.Util;

public class ScheduleDetailsDialog extends Dialog{

    Activity context;
    Schedule scheduleDetail;

    @BindView(R.id.activity_name)
    TextView activity_name;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.aboutDescription)
    TextView aboutDescription;

    public ScheduleDetailsDialog(Activity context, Schedule scheduleDetail) {
        super(context);
        this.context=context;
        this.scheduleDetail=scheduleDetail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.class_schedule_moredetails);
        ButterKnife.bind(this);

        // Width is 90% of the screen width from Util, truncated, so 1080 gives 972, and the height
        // wraps the content.
        getWindow().setLayout((int) (Util.getScreenWidth(context)*.9), WindowManager.LayoutParams.WRAP_CONTENT);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        RelativeLayout dialogButton = (RelativeLayout) findViewById(R.id.dialogCloseBtn);

        // With a null schedule the three texts keep whatever the layout defines.
        if(scheduleDetail != null){
            activity_name.setText(scheduleDetail.getActivityName());
            aboutDescription.setText(scheduleDetail.getDescription());
            // Shows "start - end", with each time formatted by Util.getTime.
            time.setText(Util.getTime(scheduleDetail.getStartTime())+" - "+Util.getTime(scheduleDetail.getEndTime()));
        }

        // if button is clicked, close the custom dialog
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }
}
