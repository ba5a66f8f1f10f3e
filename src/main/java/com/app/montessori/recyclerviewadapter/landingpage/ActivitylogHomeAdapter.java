/*
 * Binds each ActivityLog in the caller's list to a row showing the teacher name, the message, two
 * times, an activity icon and an optional photo. Tapping a row that has a photo opens it in
 * ImageGallrayViewActivity. Tapping any other row asks MainActivity to add the LANDINGPAGESTEP2
 * fragment, passing the log's position and the landing page's selected tab. The list is kept by
 * reference, so getItemCount and the click handler read whatever it holds at that moment.
 */
package com.app.montessori.recyclerviewadapter.landingpage;

import android.content.Intent;
import android.os.Bundle;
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
import com.app.montessori.interfaces.ApplicationConfig;
import com.app.montessori.models.PhotoviewListing.ImagesGallary;
import com.app.montessori.models.activityLog.ActivityLog;
import com.app.montessori.utils.Util;

import java.util.ArrayList;

/**
 * Unqualified constants used here, such as ACTIVITYLOGFRAGMENT, LANDINGPAGESTEP2 and ADD, are
 * reached through the implemented ApplicationConfig interface.
 */
public class ActivitylogHomeAdapter extends RecyclerView.Adapter<ActivitylogHomeAdapter.MyViewHolder> implements ApplicationConfig {

    MainActivity context;
    ArrayList<ActivityLog> activityLogs;

    public ActivitylogHomeAdapter(MainActivity context, ArrayList<ActivityLog> activityLogs) {
        this.context = context;
        this.activityLogs = activityLogs;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_log_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ActivityLog activityLog = activityLogs.get(position);
        holder.tvTeacherName.setText(activityLog.getTeacherFirstName());
        holder.tvActivityTitle.setText(activityLog.getMessage());
        // The start time is first formatted with getWithoutTimeZoneTime. For activities named
        // "message", in any letter case, it is then overwritten with Util.getTime of the same
        // value.
        holder.tvTimeActivity.setText(Util.getWithoutTimeZoneTime(activityLog.getActivityStartTime()));
        if (activityLog.getActivityName().equalsIgnoreCase("message")) {
            holder.tvTimeActivity.setText(Util.getTime(activityLog.getActivityStartTime()));
        }

        holder.imgSymbol.setImageResource(Util.getActivityDrawable(activityLog.getActivityName()));
        holder.tvTime.setText(Util.getTime(activityLog.getActivityCreatedAt()));
        // A null or empty image id sets the photo to GONE, so the row collapses instead of keeping
        // an empty slot. Otherwise the photo is loaded from Urls.baseImageUrl plus the id, with
        // the small thumbnail as placeholder. Visibility is set in both branches because a
        // recycled holder keeps the previous row's state.
        if (activityLog.getImageId() != null && activityLog.getImageId().length() > 0) {
            holder.imgActivityPic.setVisibility(View.VISIBLE);
            context.setImageWithGlide(context, Urls.baseImageUrl + activityLog.getImageId(), holder.imgActivityPic, R.drawable.default_image_small_thumbnail);
        } else {
            holder.imgActivityPic.setVisibility(View.GONE);
        }
        // The row view's id is overwritten with the adapter position, so the click listener can
        // read the list index back through v.getId().
        holder.view.setId(position);
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same non-empty image id test as the binding above. A row that showed a
                // photo therefore opens the gallery, and every other row opens the detail
                // fragment. A null message becomes an empty caption.
                if (activityLogs.get(v.getId()).getImageId() != null && activityLogs.get(v.getId()).getImageId().length() > 0) {
                    ArrayList<ImagesGallary> imagesGallaryList = new ArrayList<>();
                    ImagesGallary imagesGallary = new ImagesGallary();
                    imagesGallary.setImage_id(activityLogs.get(v.getId()).getImageId());
                    if (activityLogs.get(v.getId()).getMessage() != null) {
                        imagesGallary.setCaption(activityLogs.get(v.getId()).getMessage());
                    } else {
                        imagesGallary.setCaption("");
                    }
                    imagesGallaryList.add(imagesGallary);
                    Intent i = new Intent(context, ImageGallrayViewActivity.class);
                    i.putExtra("data", activityLogs.get(v.getId()));
                    i.putExtra("Image", imagesGallaryList);
                    context.startActivity(i);
                } else {
                    Bundle bundle = new Bundle();
                    // The bundle carries the landing page's child data and selected tab, this
                    // list's tab constant, and the clicked position.
                    bundle.putSerializable("childData", context.landingPageFragment.objects.getData());
                    bundle.putInt("childPostion", context.landingPageFragment.tabLayout.getSelectedTabPosition());
                    bundle.putInt("tabnaposition", ACTIVITYLOGFRAGMENT);
                    bundle.putInt("itemPositionId", v.getId());
                    context.FragmentManagement(LANDINGPAGESTEP2, ADD, bundle, true, "LANDINGPAGESTEP2", false);
                }
            }
        });
        // Converts 9 dp to pixels, rounding by adding 0.5 before truncation. At density 2.0 this
        // gives 18.5, so 18 px; at 1.5 it gives 14.0, so 14 px.
        final float scale = context.getResources().getDisplayMetrics().density;
        int sidePadding = (int) (9 * scale + 0.5f);
        // Every row gets left padding only, and the last row also gets the same padding on the
        // right. Padding is set on every bind because holders are reused across positions.
        if (position != activityLogs.size() - 1) {
            holder.itemView.setPadding(sidePadding, 0, 0, 0);
        } else {
            holder.itemView.setPadding(sidePadding, 0, sidePadding, 0);
        }
    }

    @Override
    public int getItemCount() {
        return activityLogs.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        View view;
        @BindView(R.id.imgSymbol)
        public ImageView imgSymbol;
        @BindView(R.id.imgActivityPic)
        public ImageView imgActivityPic;
        @BindView(R.id.tvTimeActivity)
        public TextView tvTimeActivity;
        @BindView(R.id.tvActivityTitle)
        public TextView tvActivityTitle;
        @BindView(R.id.tvTeacherName)
        public TextView tvTeacherName;
        @BindView(R.id.tvTime)
        public TextView tvTime;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            ButterKnife.bind(this, itemView);
        }
    }
}
