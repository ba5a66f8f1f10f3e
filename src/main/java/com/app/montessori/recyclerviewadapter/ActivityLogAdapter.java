/*
 * Lists activity-log entries as rows with teacher name, message, status icon, times and an
 * optional photo. onBindViewHolder fills each row from the entry at its position and attaches a
 * click handler that looks the entry up again by the row's id. Tapping a row that has an image
 * opens ImageGallrayViewActivity with the entry and a one-item gallery list. The MainActivity
 * passed in both loads images through its setImageWithGlide and starts that activity.
 */
package com.app.montessori.recyclerviewadapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.montessori.interfaces.Urls;
import com.app.montessori.R;
import com.app.montessori.activities.ImageGallrayViewActivity;
import com.app.montessori.activities.MainActivity;
import com.app.montessori.models.PhotoviewListing.ImagesGallary;
import com.app.montessori.models.activityLog.ActivityLog;
import com.app.montessori.utils.Util;

import java.util.ArrayList;

public class ActivityLogAdapter extends RecyclerView.Adapter {
    ArrayList<ActivityLog> activityLogsList ;
    MainActivity mainActivity;

    public ActivityLogAdapter(MainActivity mainActivity,ArrayList<ActivityLog> activityLogsList) {
        this.activityLogsList = activityLogsList;
        this.mainActivity = mainActivity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_activitylog_pic, parent, false);
            return new MyViewHolder2(itemView);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder myholder, int position) {
        // The adapter is declared with the raw ViewHolder type, so each holder is cast back; only
        // MyViewHolder2 is ever created.
        MyViewHolder2 holder = (MyViewHolder2) myholder;
        ActivityLog activityLog = activityLogsList.get(position);

        // Capitalises the first letter only, so "anna" becomes "Anna". The name needs at least one
        // character for substring(0, 1).
        String upperString = activityLog.getTeacherFirstName().substring(0, 1).toUpperCase() + activityLog.getTeacherFirstName().substring(1);
        holder.txtActivityTeacher.setText(upperString);
        holder.txtDescripotion.setText(activityLog.getMessage());
        holder.txtActivityTime.setText((Util.getWithoutTimeZoneTime(activityLog.getActivityStartTime())));
        holder.imgStatus.setImageResource(Util.getActivityDrawable(activityLog.getActivityName()));

        // For message entries, the start time shown above is replaced by the Util.getTime format
        // of the same value.
        if(activityLog.getActivityName().equalsIgnoreCase("message")){
            holder.txtActivityTime.setText(Util.getTime(activityLog.getActivityStartTime()));
        }



        holder.txtActivityCreatedTime.setText(Util.getTime(activityLog.getActivityCreatedAt()));

        // The photo is shown only for a non-null, non-empty image id; otherwise GONE also removes
        // its space in the row.
        if (activityLog.getImageId() != null && activityLog.getImageId().length() > 0){
            holder.imgActivityPic.setVisibility(View.VISIBLE);
            // The full image address is Urls.baseImageUrl with the image id appended, and
            // default_album_cover is passed along with it.
            mainActivity.setImageWithGlide(mainActivity,Urls.baseImageUrl + activityLog.getImageId(),holder.imgActivityPic,R.drawable.default_album_cover);
        }else{
            holder.imgActivityPic.setVisibility(View.GONE);
        }

        // The row id carries the list position for the click handler
        holder.view.setId(position);
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Builds a single-entry gallery from the tapped log, using an empty caption when
                // the message is null.
                ArrayList<ImagesGallary> imagesGallaryList = new ArrayList<>();
                ImagesGallary imagesGallary = new ImagesGallary();
                imagesGallary.setImage_id(activityLogsList.get(view.getId()).getImageId());
                if (activityLogsList.get(view.getId()).getMessage() != null){
                    imagesGallary.setCaption(activityLogsList.get(view.getId()).getMessage());
                }else{
                    imagesGallary.setCaption("");
                }

                imagesGallaryList.add(imagesGallary);

                // Rows without an image still respond to taps but start nothing.
                if (activityLogsList.get(view.getId()).getImageId() != null && activityLogsList.get(view.getId()).getImageId().length() > 0){
                    Intent intent = new Intent(mainActivity, ImageGallrayViewActivity.class);

                    // The extras use the keys data and Image, which the receiving activity must
                    // read back under the same names.
                    intent.putExtra("data", activityLogsList.get(view.getId()));
                    intent.putExtra("Image", imagesGallaryList);

                    mainActivity.startActivity(intent);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return activityLogsList.size();
    }

    public class MyViewHolder2 extends RecyclerView.ViewHolder {
        @BindView(R.id.imgStatus)
        ImageView imgStatus;
        @BindView(R.id.txtActivityTime)
        TextView txtActivityTime;
        @BindView(R.id.txtDescripotion)
        TextView txtDescripotion;
        @BindView(R.id.txtActivityTeacher)
        TextView txtActivityTeacher;
        @BindView(R.id.txtActivityCreatedTime)
        TextView txtActivityCreatedTime;
        @BindView(R.id.imgActivityPic)
        ImageView imgActivityPic;

        /**
         * Holds the row's root view so the adapter can set its id and click listener.
         */
        View view;

        public MyViewHolder2(View view) {
            super(view);
            this.view = view;
            ButterKnife.bind(this, itemView);
        }
    }
}
