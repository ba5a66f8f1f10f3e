/*
 * Shows a day's schedule, one row per activity, with its name and start–end time. Tapping a row
 * opens ScheduleDetailsDialog for that schedule. Tapping the more-detail button inside a row goes
 * instead to the listener set through setOnItemClickListener, with the holder's adapter position.
 * A dotted separator links rows and is hidden on the last one.
 */
package com.app.montessori.recyclerviewadapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.montessori.R;
import com.app.montessori.activities.ParentActivity;
import com.app.montessori.dialgs.ScheduleDetailsDialog;
import com.app.montessori.models.LoggedInHomepageData.Schedule;
import com.app.montessori.utils.DottedLine;
import com.app.montessori.utils.Util;

import java.text.ParseException;
import java.util.ArrayList;

public class ClassScheduleAdapter extends RecyclerView.Adapter<ClassScheduleAdapter.ProgramHolder> {

    @BindView(R.id.moreDetailBtn)
    ImageView moreDetailBtn;
    /**
     * Receives more-detail button taps; it must be set before the first such tap, as the holder
     * calls it directly.
     */
    private onClickListener onClickListener;
    ArrayList<Schedule> scheduleDetails = new ArrayList<>();
    ParentActivity context;

    public ClassScheduleAdapter(ParentActivity context, ArrayList<Schedule> scheduleDetails) {
        this.context = context;
       this.scheduleDetails=scheduleDetails;
    }

    @Override
    public ProgramHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated with the activity given to the constructor rather than the parent's
        // context.
        View view = LayoutInflater.from(context).inflate(R.layout.class_schedule_fragment_item, parent, false);
        return new ProgramHolder(view);
    }

    @Override
    public void onBindViewHolder(ProgramHolder holder, final int position) {
        holder.activityName.setText(scheduleDetails.get(position).getActivityName());
        // Both times go through Util.getTime, and the results are joined with " - " into one
        // label.
        holder.txtDayTime.setText(Util.getTime(scheduleDetails.get(position).getStartTime())+" - "+ Util.getTime(scheduleDetails.get(position).getEndTime()));
        // The row's view id holds its bound position, and the row click handler reads it back to
        // pick the schedule for the dialog.
        holder.view.setId(position);
        holder.view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ScheduleDetailsDialog scheduleDetailsDialog = new ScheduleDetailsDialog(context,scheduleDetails.get(v.getId()));
                scheduleDetailsDialog.show();
            }
        });

        // Only the last row hides its separator. The else branch is needed because holders are
        // recycled: a holder that was last and is rebound elsewhere must show the line again. With
        // 3 items, position 2 hides it and 0 and 1 show it.
        if (position == scheduleDetails.size() - 1) {
            holder.dottedLine.setVisibility(View.GONE);
        } else {
            holder.dottedLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return scheduleDetails.size();
    }

    public class ProgramHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        @BindView(R.id.activityName)
        TextView activityName;
        @BindView(R.id.txtDayTime)
        TextView txtDayTime;
        @BindView(R.id.moreDetailBtn)
        ImageView moreDetail;
        @BindView(R.id.view3)
        DottedLine dottedLine;

        View view;

        public ProgramHolder(View view) {
            super(view);
            this.view = view;
            ButterKnife.bind(this, itemView);


            // The button gets its own listener, so a tap on it is handled here and does not reach
            // the row click listener set in onBindViewHolder.
            moreDetail.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The view comparison keeps this handler limited to the more-detail button.
            if (view == moreDetail) {
                // get the click position
                try {
                    // getAdapterPosition can be NO_POSITION (-1) while the list is being updated,
                    // and that value is passed on as is. The listener may throw ParseException,
                    // which is only printed here.
                    onClickListener.onItemClick(getAdapterPosition(), view); // call the onClick in the OnItemClickListener
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /******* Implement the OnItemClickListener callback to take care of item click  ***** */
    public void setOnItemClickListener(final onClickListener onItemClickListener) {
        this.onClickListener = onItemClickListener;
    }

    /**
     * The position is the holder's adapter position and v is the tapped button.
     */
    public interface onClickListener {
        void onItemClick(int position, View v) throws ParseException;

    }
}
